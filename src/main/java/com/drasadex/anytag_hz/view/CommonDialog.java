/*
 * Shows a message dialog whose content is held in fields and copied into the views only by
 * refreshView(), which runs after every show(). The first show() makes Dialog call onCreate(), so
 * the binding exists before refreshView() uses it. A setter called while the dialog is showing
 * takes effect at the next show().
 */
package com.drasadex.anytag_hz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drasadex.anytag_hz.R;
import com.drasadex.anytag_hz.databinding.LayoutComonDialogBinding;

/**
 * A message dialog with a title, an optional image and one or two buttons. The setters chain and
 * may be called before or after show().
 */
public class CommonDialog extends Dialog {

    private LayoutComonDialogBinding binding;
    private String title;
    private String message;
    /**
     * -1 means no image, and the image view is hidden.
     */
    private int imageResId = -1;
    private boolean isSingle = false;
    private OnClickBottomListener onClickBottomListener;

    public CommonDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LayoutComonDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Touches outside the dialog leave it open.
        setCanceledOnTouchOutside(false);
        // The listener is read at click time, so it may be set or replaced after show(). A null
        // listener makes the buttons do nothing.
        binding.positive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onPositiveClick();
            }
        });
        binding.negtive.setOnClickListener(v -> {
            if (onClickBottomListener != null) {
                onClickBottomListener.onNegtiveClick();
            }
        });
    }

    @Override
    public void show() {
        // super.show() must come first, since it triggers onCreate() on the first call and binding
        // is null before that.
        super.show();
        refreshView();
    }

    private void refreshView() {
        binding.title.setText(title);
        // A null title hides the title view, while the message view stays visible even when the
        // message is null.
        binding.title.setVisibility(title == null ? View.GONE : View.VISIBLE);
        binding.message.setText(message);
        if (imageResId != -1) {
            binding.image.setImageResource(imageResId);
            binding.image.setVisibility(View.VISIBLE);
        } else {
            binding.image.setVisibility(View.GONE);
        }
        // Single mode hides both the negtive button and columnLine.
        binding.negtive.setVisibility(isSingle ? View.GONE : View.VISIBLE);
        binding.columnLine.setVisibility(isSingle ? View.GONE : View.VISIBLE);
    }

    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommonDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CommonDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

    public CommonDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
