/*
 * Holds what ViewsFragment needs to rebuild a picture after its state is saved. Java serialization
 * writes the name, the slider table and the cache path, while writeObject and readObject carry the
 * bitmap through the file at cachePath. Both must use the same path, and the bitmap must be set
 * when the object is written.
 */
package com.drasadex.anytag_hz.data;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A picture for ViewsFragment: the bitmap, its file name (null for a picture not saved yet) and its
 * slider table, one row per preview slot with the columns contrast, brightness and red threshold.
 * The bitmap is not serialized: when the screen's state is saved, it is written to the cache file,
 * and it is read back from there when the state is restored.
 */
public class PicData implements Serializable {

    private transient Bitmap bitmap;
    private String picName;
    private int[][] seekBardata;
    private String cachePath;

    public PicData(Bitmap bitmap, String picName, int[][] seekBardata, String cachePath) {
        this.bitmap = bitmap;
        this.picName = picName;
        this.seekBardata = seekBardata;
        this.cachePath = cachePath;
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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        try (FileOutputStream file = new FileOutputStream(cachePath)) {
            // PNG is lossless, so the quality 100 is ignored and the restored bitmap has the same
            // pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // decodeFile returns null when the file cannot be read or decoded.
        bitmap = BitmapFactory.decodeFile(cachePath);
    }
}
