/*
 * For each class name LauncherTest.launcherActivities gives, builds the launcher intent, brings
 * the activity up visible, drains the main looper, saves the decor view as a PNG named after the
 * class, then prints its texts. Nothing is caught, so one failing activity ends the run.
 */
package com.torlarex.agecalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches each launcher entry of the manifest in Robolectric, the app's host here,
 * writes a picture of its first screen to target/start/ and prints the screen's texts.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        for (String name : LauncherTest.launcherActivities()) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.torlarex.agecalculator", name);
            // Class.forName needs fully qualified names; setup() takes the activity through
            // create, start and resume, and visible() shows its window.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup().visible().get();
            // Runs the main-looper tasks already due, so posted work is done before drawing.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            // A decor view of zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(dir, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + name + " -> " + png);
            printTexts(root);
        }
    }

    private static void printTexts(View view) {
        // Walks the tree depth-first in child order; only TextViews that are shown and hold text
        // are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
