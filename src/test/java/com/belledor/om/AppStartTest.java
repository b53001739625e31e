/*
 * Launches the app from its launcher intent under Robolectric and keeps starting whatever activity
 * each screen opens. It stops once no new screen has started for three seconds. It then reports
 * the last screen and its visible texts and renders that screen at a fixed size. collect walks the
 * view tree depth first to gather the texts in layout order.
 */
package com.belledor.om;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start: does the host's part and no more. Launches the manifest's launcher activity, follows
 * the screens it opens, prints the screen it reaches and draws it into target/start-screen.png.
 */

public class AppStartTest extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Fails when the manifest declares no launcher activity, since getLaunchIntentForPackage
        // then returns null.
        assertNotNull(launch);
        Activity screen = follow(launch);
        // This is a quiet window: each new screen moves the deadline 3000 ms ahead, so the loop
        // ends only after three seconds with no new start.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            // An always-true condition makes waitFor return after a single idle of the main
            // looper. Posted work, such as delayed navigation, therefore runs before the next
            // started activity is checked.
            waitFor(() -> true);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = follow(next);
                end = System.currentTimeMillis() + 3000;
            }
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts:" + texts);
        // Exact 720 by 1280 specs make the layout independent of the test display, and the same
        // size is used for layout and for the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is resolved from the working directory, and FileOutputStream throws if the
        // target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, StringBuilder texts) {
        // Stops at invisible or gone views, which also skips their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Any non-empty TextView, including subclasses such as Button, appends " [text]"; for
        // example, a button reading OK adds " [OK]".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
