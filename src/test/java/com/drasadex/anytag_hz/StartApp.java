/*
 * Runs the app's start path inside Robolectric and records where it ends. From the launcher intent
 * it builds each activity, lets the main looper run two simulated seconds so delayed starts fire,
 * and follows the next started activity until none is started. It then prints the visible texts of
 * the final screen and of any showing dialog, and draws the decor view into a PNG under target/.
 */
package com.drasadex.anytag_hz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasadex.anytag_hz.base.SetOrGetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: Robolectric is the host. It launches the manifest's launcher activity, follows each
 * activity that is started, prints the screen it reaches with its texts and saves a screenshot
 * under target/. -DfirstRun=false starts as a later run (the first open already recorded).
 * Run: mvn -B test -Dtest=StartApp -DfirstRun=true
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reports the NFC feature as present to the package manager.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        SetOrGetInfo.getInstance().setFirstOpen(app, "first11111",
                Boolean.parseBoolean(System.getProperty("firstRun", "true")));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the screen is fully
            // shown before idling.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Robolectric's clock is simulated, so this runs tasks posted up to 2 s ahead without
            // waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Null when the activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        // 360 × 720 dp at xhdpi, 2 px per dp, gives 720 × 1440 px, matching the @Config size.
        int width = 720;
        int height = 1440;
        // EXACTLY forces that size, so the screenshot does not depend on earlier measures.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream needs target/ to exist, as it does under a Maven build.
        File file = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // Returns for INVISIBLE and GONE views, skipping their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
