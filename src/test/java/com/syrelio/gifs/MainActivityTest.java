/*
 * Robolectric tests of the GIF grid. They cover the banner row shown only when online, how adapter
 * positions past the banners map to list indexes, and favourites toggled through DBHelper with
 * their icon and toast. They also cover the hand-off of the tapped index to SlideImageActivityGIF.
 * Connectivity is switched off by clearing the shadow ConnectivityManager's active network, which
 * makes Util.isOnLine false.
 */
package com.syrelio.gifs;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.adapter.AdapterNativeGIF;
import com.example.item.ItemGIF;
import com.example.util.Constant;
import com.example.util.DBHelper;
import com.fbcoms.sowaroum.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        // Normally the splash sets the column width, as SplashActivityTest checks; here
        // MainActivity is built directly, so a value is set first.
        Constant.columnWidth = 100;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs pending main-looper work so the RecyclerView has laid out and bound its first rows
        // before row() looks them up.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    private RecyclerView.ViewHolder row(MainActivity activity, int position) {
        return activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private int iconOf(RecyclerView.ViewHolder holder) {
        ImageView fav = holder.itemView.findViewById(R.id.imageView_favourite);
        // Gives the resource id the drawable was built from, so the favourite state can be
        // compared with R.mipmap ids.
        return shadowOf(fav.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void gridShowsShippedGifsWithBannerAtRowZeroWhileOnline() throws Exception {
        MainActivity activity = start();
        String[] gifs = activity.getAssets().list("gif");
        // When online, row 0 holds an AdView and the first GIF moves to row 1.
        assertTrue(((ViewGroup) row(activity, 0).itemView).getChildAt(0) instanceof AdView);
        ImageView gif = row(activity, 1).itemView.findViewById(R.id.imageView_gifitem);
        assertNotNull(gif.getDrawable());
        gif.performClick();
        // The click is expected to copy the adapter's list into Constant.arrayListGIF, which the
        // slider reads.
        assertEquals("file:///android_asset/gif/" + gifs[0], Constant.arrayListGIF.get(0).getImage());
        assertEquals(gifs.length, Constant.arrayListGIF.size());
        // One banner row leads the shipped GIFs; an empty list has no rows.
        assertEquals(gifs.length + 1, activity.adapter.getItemCount());
        activity.adapter.setItems(new ArrayList<ItemGIF>());
        assertEquals(0, activity.adapter.getItemCount());
    }

    @Test
    public void gridHasNoBannerWhileOffline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before start() so that the grid is built offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start();
        // Without a banner, the first GIF sits at row 0 and the row count equals the asset count.
        assertNotNull(row(activity, 0).itemView.findViewById(R.id.imageView_gifitem));
        assertEquals(activity.getAssets().list("gif").length, activity.adapter.getItemCount());
    }

    @Test
    public void gridKeepsItsRowsWhenConnectivityChanges() throws Exception {
        MainActivity activity = start();
        AdapterNativeGIF adapter = activity.adapter;
        // Holders are created and bound by hand so that binding happens after the connectivity
        // change, not during layout.
        RecyclerView.ViewHolder banner = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(0));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Rebinding the banner position offline must not shift the rows: the last position still
        // maps to the last asset, whose favourite is then stored.
        adapter.bindViewHolder(banner, 0);
        int last = adapter.getItemCount() - 1;
        RecyclerView.ViewHolder gif = adapter.createViewHolder(activity.recyclerView, adapter.getItemViewType(last));
        adapter.bindViewHolder(gif, last);
        ImageView fav = gif.itemView.findViewById(R.id.imageView_favourite);
        fav.performClick();
        String[] gifs = activity.getAssets().list("gif");
        assertEquals(1, new DBHelper(activity).getFavRowGIF(gifs[gifs.length - 1]).size());
    }

    @Test
    public void favouriteIsStoredKeptAcrossStartsAndRemoved() throws Exception {
        MainActivity activity = start();
        String id = activity.getAssets().list("gif")[0];
        DBHelper dbHelper = new DBHelper(activity);
        // Row 1 is the first asset because row 0 is the banner while online.
        row(activity, 1).itemView.findViewById(R.id.imageView_favourite).performClick();
        assertEquals(1, dbHelper.getFavRowGIF(id).size());
        assertEquals("تمت الاضافة للمفضلة", ShadowToast.getTextOfLatestToast());

        // A fresh activity reads the stored favourite, so its icon starts active; clicking again
        // removes it and resets the icon.
        RecyclerView.ViewHolder holder = row(start(), 1);
        assertEquals(R.mipmap.fav_ind_active, iconOf(holder));
        holder.itemView.findViewById(R.id.imageView_favourite).performClick();
        assertEquals(0, dbHelper.getFavRowGIF(id).size());
        assertEquals(R.mipmap.fav_ind, iconOf(holder));
        assertEquals("تمت الإزالة من المفضلة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingGifPastBannerOpensSliderOnItsListIndex() {
        MainActivity activity = start();
        ArrayList<ItemGIF> items = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty items with distinct ids g0 to g19 cycle through the four asset files gif1.gif
            // to gif4.gif.
            items.add(new ItemGIF("g" + i, "file:///android_asset/gif/gif" + (i % 4 + 1) + ".gif"));
        }
        AdapterNativeGIF adapter = activity.adapter;
        adapter.setItems(items);
        // Two banner rows, 0 and 17, before any row is bound.
        assertEquals(22, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.recyclerView, adapter.getItemViewType(18));
        adapter.onBindViewHolder(holder, 18);
        holder.itemView.findViewById(R.id.imageView_gifitem).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SlideImageActivityGIF.class.getName(), intent.getComponent().getClassName());
        // The slider gets the list index, not the adapter position, and Constant.arrayListGIF now
        // holds all 20 items.
        assertEquals(16, intent.getIntExtra("POSITION_ID", -1));
        assertEquals(20, Constant.arrayListGIF.size());
        ViewPager pager = Robolectric.buildActivity(SlideImageActivityGIF.class, intent).setup().get().viewpager;
        assertEquals(16, pager.getCurrentItem());
        // ViewPager keeps one page on each side by default, so pages 15, 16 and 17 are attached.
        assertEquals(3, pager.getChildCount());
    }
}
