/*
 * Runs before any screen starts. onCreate opens the shared SetOrGetInfo store, so that its calls
 * without a Context work, and then creates the picture folder. The held bitmap is a single slot
 * shared by the whole process, and each set replaces the previous one.
 */
package com.drasadex.anytag_hz.base;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * The application: it opens the saved settings, makes the picture folder and holds the picture
 * chosen to be sent to a tag.
 */
public class BaseApplication extends Application {

    private Bitmap bitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        SetOrGetInfo.getInstance().init(this);
        // The app's picture folder, where pictures are saved and the gallery lists them.
        new File(Environment.getExternalStorageDirectory(), "Android/data/" + getPackageName()).mkdirs();
    }

    /**
     * Stand-in for the analytics start-up (there is no analytics service here): it does nothing.
     */
    public void initUMeng() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
