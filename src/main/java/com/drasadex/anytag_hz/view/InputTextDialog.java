/*
 * Text-entry dialog with confirm and cancel buttons whose results go to a single OnClickListener.
 * onCreate builds the view and wires up the buttons and a text watcher. The confirm button passes
 * the entered text only when it is non-empty, and the watcher reports each change as it happens.
 * The dialog never closes itself, so the listener must dismiss it.
 */
package com.drasadex.anytag_hz.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.drasadex.anytag_hz.R;

public class InputTextDialog extends Dialog {
    public OnClickListener onClickBottomListener;
    EditText mEdInput;
    private Button positiveBn;
    private Button negtiveBn;
    /**
     * Kept for the toast and string lookup in the confirm handler.
     */
    private Context context;

    public InputTextDialog(Context context) {
        super(context, R.style.ShowPicDialog);
        this.context = context;
    }

    /**
     * 确定按钮和取消按钮的初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog);
        setCanceledOnTouchOutside(false);
        initEvent();
    }

    private void initEvent() {
        mEdInput = findViewById(R.id.ed_input);

        //确定按钮的回调
        findViewById(R.id.positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // Empty input shows a toast and skips the callback; with no listener set the
                    // check is skipped too, so nothing is shown.
                    if (mEdInput.getText().toString().isEmpty()) {
                        Toast.makeText(context, context.getString(R.string.cannot_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        onClickBottomListener.onPositiveClick(mEdInput.getText().toString());
                    }
                }
            }
        });

        //取消按钮的回调
        findViewById(R.id.negtive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });

        mEdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Receives the whole current text on every edit, including edits made through
                // setEditViewText.
                if (onClickBottomListener != null) {
                    onClickBottomListener.getEditText(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 显示文本
     *
     * @param text
     */
    public void setEditViewText(String text) {
        // mEdInput is only assigned in onCreate, so this must be called after the dialog has been
        // shown.
        mEdInput.setText(text);
    }


    /**
     * 设置两个按钮的点击事件
     */
    public InputTextDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickBottomListener = onClickListener;
        return this;
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * onPositiveClick and onNegtiveClick come from the buttons, getEditText from the text watcher.
     */
    public interface OnClickListener {
        void onPositiveClick(String text);

        void onNegtiveClick();

        void getEditText(String text);
    }

}
