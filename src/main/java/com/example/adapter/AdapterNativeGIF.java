/*
 * Feeds a RecyclerView a grid of GIF thumbnails, with banner ad rows mixed in when the device was
 * online at the last setItems call. setItems swaps in the list, drops cached ad views and takes a
 * connectivity snapshot. The row count, the row types and the row to list index mapping all come
 * from that snapshot. GIF rows load their image with Picasso and show a favourite star read from
 * DBHelper; tapping the star toggles the favourite, and tapping the image opens
 * SlideImageActivityGIF. Banner rows reuse or create an AdView for their ad slot and move it into
 * the row's container.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.item.ItemGIF;
import com.example.util.Constant;
import com.example.util.DBHelper;
import com.fbcoms.sowaroum.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.syrelio.gifs.SlideImageActivityGIF;
import com.mother.sowar.gif.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterNativeGIF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private DBHelper dbHelper;
    /**
     * Items in display order; every index into it here is a row position already mapped past the
     * banner rows.
     */
    private ArrayList<ItemGIF> list = new ArrayList<>();
    /**
     * AdViews cached per banner slot and looked up by position / 17; emptied on each setItems so
     * ads are rebuilt for the new list.
     */
    private ArrayList<AdView> adlist = new ArrayList<>();
    private InterstitialAd mInterstitial;
    private int show = 0;
    // Connectivity as it was when the items were set; the row types, the count and the row to
    // list index mapping all read it, so they agree until the next setItems.
    private boolean online;
    private static final int GIF_ITEM_VIEW_TYPE = 0;
    private static final int BANNER_AD_VIEW_TYPE = 1;

    public AdapterNativeGIF(Context context) {
        this.context = context;
        dbHelper = new DBHelper(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences("key", Context.MODE_PRIVATE);
        show = sharedPreferences.getInt("show", show);
    }

    /**
     * Keeps the caller's ArrayList itself rather than a copy, then drops cached AdViews and
     * rereads connectivity before notifying.
     */
    public void setItems(ArrayList<ItemGIF> arrayOfCategoryImage) {
        list = arrayOfCategoryImage;
        adlist = new ArrayList<>();
        online = Util.isOnLine(context);
        notifyDataSetChanged();
    }

    /**
     * Example: 17 GIFs online give 17 + (17 + 15) / 16 = 19 rows, with banners at rows 0 and 17;
     * an empty list gives 0 rows and no banner.
     */
    @Override
    public int getItemCount() {
        // While online one banner row leads each run of up to 16 GIF rows.
        return online ? list.size() + (list.size() + 15) / 16 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a banner slot when the items were set online and its position is a multiple
        // of 17, so row 0 is always an ad while online.
        if (online && position % 17 == 0) {
            return BANNER_AD_VIEW_TYPE;
        } else {
            return GIF_ITEM_VIEW_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than the GIF type gets the banner layout, whose root later serves as the
        // AdView container.
        switch (viewType) {
            case GIF_ITEM_VIEW_TYPE:
                View gifItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_gif, parent, false);
                viewHolder = new MyViewHolder(gifItemLayoutView);
                break;
            default:
                View bannerLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner_ad, parent, false);
                viewHolder = new AdapterNativeGIF.AdViewHolder(bannerLayoutView);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case GIF_ITEM_VIEW_TYPE:
                final MyViewHolder viewHolder = (MyViewHolder) holder;
                final int itemIndex;
                // When online every 17th row is a banner, so skip the ad slots before this position
                if (online) {
                    // Example: row 1 maps to index 0, and row 18 maps to 18 - 1 - 1 = 16, the 17th
                    // GIF, because rows 0 and 17 are banners.
                    itemIndex = position - (position / 17) - 1;
                } else {
                    itemIndex = position;
                }

                final ItemGIF itemGIF = list.get(itemIndex);

                // The star is reset from the database on every bind, so a recycled holder never
                // keeps the previous item's star.
                FirstFav(itemIndex, viewHolder.imageView_fav);
                viewHolder.imageView_gif.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Square cell sized from Constant.columnWidth, which SplashActivity sets to half
                // the usable screen width.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Constant.columnWidth, Constant.columnWidth);
                viewHolder.imageView_gif.setLayoutParams(layoutParams);
                // Spaces in the image URL are percent-encoded before loading; other characters
                // pass through unchanged.
                Picasso.with(context).load(itemGIF.getImage().replace(" ", "%20")).placeholder(R.mipmap.placeholder).into(viewHolder.imageView_gif);

                viewHolder.imageView_fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String image_id = itemGIF.getId();
                        // Chooses add or remove by looking the id up in the favourites table, not
                        // by reading the current icon.
                        ArrayList<ItemGIF> pojolist = dbHelper.getFavRowGIF(image_id);
                        if (pojolist.size() == 0) {

                            AddtoFav(itemIndex);
                            viewHolder.imageView_fav.setImageDrawable(context.getResources()
                                    .getDrawable(R.mipmap.fav_ind_active));
                        } else {
                            // A non-empty result removes the favourite only when its first row has
                            // the same id; otherwise nothing changes.
                            if (pojolist.get(0).getId().equals(image_id)) {
                                RemoveFav(itemIndex);
                                viewHolder.imageView_fav.setImageDrawable(context.getResources()
                                        .getDrawable(R.mipmap.fav_ind));
                            }
                        }

                    }
                });

                viewHolder.imageView_gif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<ItemGIF> tmpList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i) instanceof ItemGIF) {
                                tmpList.add(list.get(i));
                            }
                        }
                        // Refills the shared static Constant.arrayListGIF from this adapter's list
                        // before starting the slider, which receives itemIndex as POSITION_ID.
                        Constant.arrayListGIF.clear();
                        Constant.arrayListGIF.addAll(tmpList);

                        Intent intslider = new Intent(context, SlideImageActivityGIF.class);
                        intslider.putExtra("POSITION_ID", itemIndex);
                        context.startActivity(intslider);
                    }
                });
                break;
            default:
                final AdViewHolder bannerHolder = (AdViewHolder) holder;
                AdView adView;
                // Reuses a cached AdView when the cache holds more entries than the slot index
                // position / 17; otherwise it builds a large banner with the unit id from
                // resources and appends it.
                if (adlist.size() > position / 17) {
                    adView = adlist.get(position / 17);
                } else {
                    adView = new AdView(context);
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    adView.setAdUnitId(context.getResources().getString(R.string.admob_banner_id));
                    adlist.add(adView);
                }
                if (adView != null) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // A new ad request is sent on every bind, for reused AdViews too.
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }
                    });
                    ViewGroup adCardView = (ViewGroup) bannerHolder.itemView;
                    // Empties the container so a recycled banner holder shows only this slot's
                    // AdView.
                    if (adCardView.getChildCount() > 0) {
                        adCardView.removeAllViews();
                    }
                    // A View can have only one parent, and addView throws if it still has one, so
                    // the cached AdView is first detached from whichever row held it.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    adCardView.addView(adView);
                }
                break;

        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textView_totviews;
        private ImageView imageView_gif;
        private ImageView imageView_fav;

        private MyViewHolder(View view) {
            super(view);
            imageView_gif = view.findViewById(R.id.imageView_gifitem);
            imageView_fav = view.findViewById(R.id.imageView_favourite);
        }
    }

    /**
     * pos is a list index, not a row position; the active icon means a favourites row exists for
     * the item's id.
     */
    public void FirstFav(int pos, ImageView imageView) {
        if (list.get(pos) instanceof ItemGIF) {
            ArrayList<ItemGIF> pojolist = dbHelper.getFavRowGIF(list.get(pos).getId());
            if (pojolist.size() == 0) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav_ind));
            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav_ind_active));
            }
        }
    }

    /**
     * Deletes by the item's id, then shows a short confirmation toast.
     */
    public void RemoveFav(int position) {
        if (list.get(position) instanceof ItemGIF) {
            dbHelper.removeFavGIF(list.get(position).getId());
            Toast.makeText(context, "تمت الإزالة من المفضلة", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores the whole item rather than only its id, then shows a short confirmation toast.
     */
    public void AddtoFav(int position) {
        if (list.get(position) instanceof ItemGIF) {
            dbHelper.addtoFavoriteGIF(list.get(position));
            Toast.makeText(context, "تمت الاضافة للمفضلة", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds only the banner container; the AdView is attached to it at bind time.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        AdViewHolder(View view) {
            super(view);
        }
    }
}
