/*
 * Binds the gallery's list of bitmaps, and a parallel list of checked flags read at the same
 * positions, to grid items. Taps, long presses and check changes go on to the three listeners the
 * owner sets. Both lists are kept by reference, so the owner changes them and then notifies the
 * adapter. Whether the check boxes show is read from GalleryActivity.isDeleteMode at bind time, so
 * a change of mode shows only after a rebind.
 */
package com.drasadex.anytag_hz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.drasadex.anytag_hz.activity.GalleryActivity;
import com.drasadex.anytag_hz.databinding.LvGalleryItemBinding;

import java.util.List;

/**
 * The gallery grid: one picture per item, with a check box that shows only in delete mode. A tap
 * goes to the ItemClickListener, a long press to the AllItemClickListener, and a change of a check
 * box to the CheckBoxClickListener.
 */
public class RecycleViewAdapter extends RecyclerView.Adapter<RecycleViewAdapter.ViewHolder> {

    private final Context context;
    private final List<Bitmap> bitmapList;
    /**
     * One flag per picture. It must be at least as long as bitmapList, since getItemCount counts
     * only the bitmap list.
     */
    private final List<Boolean> checkList;
    private ItemClickListener itemClickListener;
    private AllItemClickListener allItemListener;
    private CheckBoxClickListener checkBoxClickListener;

    public RecycleViewAdapter(Context context, List<Bitmap> bitmapList, List<Boolean> checkList) {
        this.context = context;
        this.bitmapList = bitmapList;
        this.checkList = checkList;
    }

    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setAllItemListener(AllItemClickListener listener) {
        allItemListener = listener;
    }

    public void setCheckBoxClickListener(CheckBoxClickListener listener) {
        checkBoxClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LvGalleryItemBinding.inflate(LayoutInflater.from(context), parent, false).getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.ivPicture.setImageBitmap(bitmapList.get(position));
        CheckBox checkBox = holder.getCheckBox();
        // A recycled holder still carries the listener of its previous position. Removing it
        // before setChecked keeps the new state from being reported as a change for that position.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(checkList.get(position));
        checkBox.setVisibility(GalleryActivity.isDeleteMode() ? View.VISIBLE : View.GONE);
        // position is fixed at bind time, while each listener is checked for null only when its
        // event happens, so a listener set after binding still takes effect.
        checkBox.setOnCheckedChangeListener((button, isChecked) -> {
            if (checkBoxClickListener != null) {
                checkBoxClickListener.radioChanged(position, isChecked);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.itemClick(v, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (allItemListener != null) {
                allItemListener.onItemClick(v, position);
            }
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return bitmapList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final LvGalleryItemBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder binds again to the view that onCreateViewHolder inflated, so the
            // binding's fields point into that item.
            binding = LvGalleryItemBinding.bind(itemView);
        }

        public CheckBox getCheckBox() {
            return binding.cbCheckbox;
        }
    }

    public interface ItemClickListener {
        void itemClick(View view, int position);
    }

    /** A long press on an item. */
    public interface AllItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface CheckBoxClickListener {
        void radioChanged(int position, boolean isSelect);
    }
}
