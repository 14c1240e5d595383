package com.drasadex.anytag_hz.base;

import android.app.Application;
import android.graphics.Bitmap;

/**
 * The application: it opens the saved settings and holds the picture chosen to be sent to a tag.
 */
public class BaseApplication extends Application {

    private Bitmap bitmap;

    @Override
    public void onCreate() {
        super.onCreate();
        SetOrGetInfo.getInstance().init(this);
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
