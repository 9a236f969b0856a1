/*
 * Shows a splash screen that restores the saved theme, color, drawable and notification flag into
 * the shared Constant fields. It then computes the GIF grid column width and hands off to
 * MainActivity. A background thread waits about two seconds before the handoff while a progress
 * bar animates.
 */
package com.syrelio.gifs;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.util.Constant;
import com.example.util.JsonUtils;
import com.fbcoms.sowaroum.R;

public class SplashActivity extends AppCompatActivity {
    ImageView img;
    ProgressBar mProgressBar;
    JsonUtils util;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme already held in Constant is applied before super.onCreate, then applied again
        // once the saved theme has been read into it.
        setTheme(Constant.theme);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        sharedPreferences = getSharedPreferences("setting", MODE_PRIVATE);
        Constant.isToggle = sharedPreferences.getBoolean("noti", true);
        Constant.color = sharedPreferences.getInt("color", -13130321);
        Constant.drawable = sharedPreferences.getInt("draw", R.drawable.bg_nav_theme1);
        Constant.theme = sharedPreferences.getInt("theme", R.style.AppTheme);
        setTheme(Constant.theme);


        setContentView(R.layout.splash);
        img = findViewById(R.id.imageView);
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_down);
        img.setAnimation(anim);
        mProgressBar = findViewById(R.id.progressBar);
        // The bar animates for 4000 ms while the thread waits only about 2000 ms, so the splash
        // normally closes before the bar is full.
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", 0, 100);
        animation.setDuration(4000);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        // Thread for splashTimer

        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while (waited < 2000) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // An interruption only cuts the wait short
                } finally {
                    // Placed in finally so the width is set and MainActivity opens even when the
                    // wait is interrupted.
                    util = new JsonUtils(SplashActivity.this);
                    Resources r = getResources();
                    float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0F, r.getDisplayMetrics());
                    // Two columns share the width left after three 3 dp gaps; a 1080 px screen at
                    // density 3 gives a padding of 9 px, and (1080 - 27) / 2 = 526.5 is truncated
                    // to 526.
                    float screen_width = util.getScreenWidth() - 3 * padding;
                    Constant.columnWidth = (int) (screen_width / 2);
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);
                    // Finishing takes the splash off the back stack, so Back does not return to
                    // it.
                    finish();

                }
            }
        };
        splashThread.start();

    }
}
