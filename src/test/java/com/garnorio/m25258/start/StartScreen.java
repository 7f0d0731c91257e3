/*
 * Starts WelcomeActivity, idles 1600 ms so it can start its next screen, then launches that intent
 * and lets the screen settle. It prints the screen's class name and all of its window text. It
 * then draws the decor view into an ARGB bitmap and writes it as a PNG to the path in the
 * screen.png property, target/screen.png by default. Native graphics mode is what makes the
 * drawing produce real pixels.
 */
package com.garnorio.m25258.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garnorio.m25258.app.WelcomeActivity;
import com.garnorio.m25258.AppScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Runs the launcher as the device would, then prints and saves the screen it reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    @Test
    public void start() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppScreens.idleFor(1600);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity screen = AppScreens.launch(next);
        AppScreens.settle();
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println(AppScreens.text(root));
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // gives a 1 by 1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        String file = System.getProperty("screen.png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
