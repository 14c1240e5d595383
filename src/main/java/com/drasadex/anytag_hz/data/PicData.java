package com.drasadex.anytag_hz.data;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * A picture for ViewsFragment: the bitmap, its file name (null for a picture not saved yet) and its
 * slider table, one row per preview slot with the columns contrast, brightness and red threshold.
 * The bitmap is not serialized.
 */
public class PicData implements Serializable {

    private transient Bitmap bitmap;
    private String picName;
    private int[][] seekBardata;

    public PicData(Bitmap bitmap, String picName, int[][] seekBardata) {
        this.bitmap = bitmap;
        this.picName = picName;
        this.seekBardata = seekBardata;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPicName() {
        return picName;
    }

    public int[][] getSeekBardata() {
        return seekBardata;
    }
}
