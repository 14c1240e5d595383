/*
 * Shows the picture files of the assets folder TEMPLATE_FOLDER in a two-column grid and returns
 * the tapped one's file name to the caller. onCreate reads the folder's list of names and its
 * bitmaps, scaled to the item size, and hands both to PictureAdapter. A tap binds a position to
 * names[position], so the i-th bitmap is taken as the picture of the i-th name. choose sets the
 * result and closes the screen.
 */
package com.drasadex.anytag_hz.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.databinding.ItemPictureListBinding;
import com.drasadex.anytag_hz.utils.AssetsFileUtils;

import java.io.IOException;
import java.util.List;

/**
 * The template pictures from the assets folder TEMPLATE_FOLDER, which the edit bar's picture
 * button opens for request code 203. A tap returns RESULT_OK with the file name under PIC_NAME;
 * back returns nothing.
 */
public class PictureListActivity extends AppCompatActivity {

    public static final String TEMPLATE_FOLDER = "template";
    /** Result extra: the chosen file's name in TEMPLATE_FOLDER. */
    public static final String PIC_NAME = "pic_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piecture_list);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        String[] names;
        try {
            // If the folder cannot be read, the name list is empty and the screen still opens. The
            // number of grid items comes from the bitmap list, not from this array.
            names = getAssets().list(TEMPLATE_FOLDER);
        } catch (IOException e) {
            names = new String[0];
        }
        // The item's picture is 120dp high.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        // size is 120dp in pixels, truncated: with a density of 2.625 it is 315. The same value is
        // passed as both the width and the height bound of the scaled bitmaps.
        List<Bitmap> bitmaps = AssetsFileUtils.getBitmaps(this, TEMPLATE_FOLDER, size, size);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(new PictureAdapter(bitmaps, names));
    }

    private void choose(String name) {
        setResult(RESULT_OK, new Intent().putExtra(PIC_NAME, name));
        finish();
    }

    private class PictureAdapter extends RecyclerView.Adapter<PictureHolder> {
        private final List<Bitmap> bitmaps;
        private final String[] names;

        PictureAdapter(List<Bitmap> bitmaps, String[] names) {
            this.bitmaps = bitmaps;
            this.names = names;
        }

        @Override
        public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PictureHolder(ItemPictureListBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(PictureHolder holder, int position) {
            holder.binding.iv.setImageBitmap(bitmaps.get(position));
            // position is captured when the item is bound, so each rebind replaces the listener
            // with one for the item's current slot.
            holder.itemView.setOnClickListener(v -> choose(names[position]));
        }

        @Override
        public int getItemCount() {
            return bitmaps.size();
        }
    }

    private static class PictureHolder extends RecyclerView.ViewHolder {
        final ItemPictureListBinding binding;

        PictureHolder(ItemPictureListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
