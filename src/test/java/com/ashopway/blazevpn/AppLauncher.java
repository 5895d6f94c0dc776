/*
 * Opens IntroActivity as a user would, continues to the first load and waits for it, and records
 * each stage. The run uses native graphics at 360x640dp xhdpi. For each stage it prints the
 * visible texts and writes a PNG of the window under target/screens. It asserts nothing.
 */
package com.ashopway.blazevpn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashopway.blazevpn.activities.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start for tools/start.sh (not part of the tests): opens the launcher activity as a user
 * would, goes on past the intro to the first load from the server-list API, and shows each screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void start() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        show(intro, "intro");
        intro.findViewById(R.id.continueToApp).performClick();
        shadowOf(getMainLooper()).idle();
        // Polls up to 100 times with 100 ms real sleeps, about 10 s in all. The sleeps give the
        // load time to finish, and idle() runs whatever it posted to the main looper; the retry
        // button is enabled once loading ends.
        for (int i = 0; i < 100 && !intro.findViewById(R.id.retry).isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        show(intro, "first-load");
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        print(root);
        // 720x1280 px is 360x640dp at xhdpi's density of 2, matching the configured qualifiers.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run, since FileOutputStream does not create
        // directories.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(" + file + ")");
    }

    private static void print(View view) {
        // Walks the tree depth-first and prints each shown TextView with text, including buttons,
        // which extend TextView.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
