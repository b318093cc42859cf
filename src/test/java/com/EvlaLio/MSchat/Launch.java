package com.EvlaLio.MSchat;

import android.app.Activity;
import android.content.Intent;

import com.EvlaLio.MSchat.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): starts the app as a launcher does and writes what the screen shows,
 * a PNG under target/ and its visible texts on standard output. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        AppHost.startBackend();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = AppHost.follow(SplashActivity.class, launcher, 5);
        File png = new File("target/screen.png");
        AppHost.screenshot(screen, png);
        System.out.println("screen: " + screen.getClass().getSimpleName() + " -> " + png.getAbsolutePath());
        for (String text : AppHost.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
    }
}
