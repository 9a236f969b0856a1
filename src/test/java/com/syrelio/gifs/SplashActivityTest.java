/*
 * Launches the app's launcher activity with saved "setting" preferences. It checks what the splash
 * copies into Constant and that the splash moves on to MainActivity. The splash works on another
 * thread, so the test polls isFinishing for up to 100 × 100 ms, about 10 seconds, before reading
 * the started intent.
 */
package com.syrelio.gifs;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.example.util.Constant;
import com.fbcoms.sowaroum.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the app as a launcher would; the splash goes on to MainActivity. */
    @Test
    public void splashReadsSettingsAndStartsMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the values are in place before the splash reads them.
        app.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("noti", false).putInt("color", 42).commit();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        assertFalse(Constant.isToggle);
        assertEquals(42, Constant.color);
        assertEquals(R.drawable.bg_nav_theme1, Constant.drawable);
        assertEquals(R.style.AppTheme, Constant.theme);

        ShadowApplication shadowApp = shadowOf(app);
        // The splash thread starts MainActivity and then finishes.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        Intent next = shadowApp.getNextStartedActivity();
        assertNotNull("MainActivity was not started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, app.getResources().getDisplayMetrics());
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Two columns share the width minus three 3 dp paddings; at 320 px and density 1, (320 -
        // 9) / 2 = 155.5, cut to 155.
        assertEquals((int) ((width - 3 * padding) / 2), Constant.columnWidth);
        assertEquals(true, splash.isFinishing());
        // The started intent must be enough to build a working MainActivity with its adapter.
        assertNotNull(Robolectric.buildActivity(MainActivity.class, next).setup().get().adapter);
    }
}
