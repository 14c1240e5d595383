/*
 * Shows a dialog holding a single image and hands a tap on that image to a callback set by the
 * caller. Touching outside does not close it, and the dialog never dismisses itself, so the
 * callback decides what happens next.
 */
package com.drasadex.anytag_hz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.drasadex.anytag_hz.R;

public class ActiviteAppDialog extends Dialog {
    public OnClickListener onClickListener;
    ImageView iv_activite_app;

    public ActiviteAppDialog(Context context) {
        super(context, R.style.TransDataDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_activite_app);
        setCanceledOnTouchOutside(false);

        // A tap with no listener set does nothing; the listener is read at click time, so it may
        // be attached before or after show().
        findViewById(R.id.iv_activite_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.clickDialog();
                }
            }
        });
    }


    /**
     * 设置点击事件
     */
    public ActiviteAppDialog setOnClickBottomListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }


    public interface OnClickListener {

        void clickDialog();
    }

}
