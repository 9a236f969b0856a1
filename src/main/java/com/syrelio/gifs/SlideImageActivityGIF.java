/*
 * Pages full-screen through Constant.arrayListGIF, starting at the index in the POSITION_ID extra,
 * or 0 when it is absent. It keeps no list of its own, so the list must be filled before this
 * activity starts; MainActivityTest shows the grid's click doing that. Each page is a new
 * ImageView loaded by Picasso and removed when the pager discards it.
 */
package com.syrelio.gifs;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.util.Constant;
import com.fbcoms.sowaroum.R;
import com.squareup.picasso.Picasso;

public class SlideImageActivityGIF extends AppCompatActivity {
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_image);
        viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new ImagePagerAdapter());
        viewpager.setCurrentItem(getIntent().getIntExtra("POSITION_ID", 0));
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return Constant.arrayListGIF.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(SlideImageActivityGIF.this);
            // Spaces in a file name are escaped so the asset URL stays valid; the placeholder
            // shows until the image loads.
            Picasso.with(SlideImageActivityGIF.this).load(Constant.arrayListGIF.get(position).getImage().replace(" ", "%20")).placeholder(R.mipmap.placeholder).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
