/*
 * Collects a fixed-length password without an EditText. The view declares itself a text editor and
 * hands the soft keyboard a BaseInputConnection whose commitText and deleteSurroundingText feed
 * addChars() and deleteChar(); it also takes hardware keys in onKeyDown. Both paths end in
 * changed(), which redraws the view and reports to the listener, and onDraw() paints the boxes
 * from the password buffer. Size and look come once from the styled attributes read in the
 * constructor.
 */
package com.drasadex.anytag_hz.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.drasadex.anytag_hz.R;

/**
 * Password entry: a row of pass_leng boxes, one character in each. A tap focuses it and opens the
 * soft keyboard; typed characters fill the boxes from the left, backspace takes the last one off.
 * Only printable ASCII characters are taken, so each character is one byte of the password that
 * PasswordActivity sends to the tag.
 * <p>
 * Attributes (PassWordLayoutStyle): box_draw_type 0 = a box round each character, 1 = a line under
 * it; pass_inputed_type 0 = show the character, 1 = a dot in its place; box_input_color /
 * box_no_input_color colour the boxes that hold a character / are still empty; is_show_input_line
 * draws a cursor line in input_line_color in the next box while the view has focus.
 */
public class PassWordLayout extends View {

    public static final int BOX_RECT = 0;
    public static final int BOX_LINE = 1;
    public static final int SHOW_TEXT = 0;
    public static final int SHOW_DOT = 1;

    /**
     * Holds the entered characters. Its length never exceeds passLength, as addChars() stops at
     * that length.
     */
    private final StringBuilder password = new StringBuilder();
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int passLength;
    private int boxDrawType;
    private int inputedType;
    private int boxInputColor;
    private int boxNoInputColor;
    private int inputLineColor;
    private boolean showInputLine;
    private float boxLineSize;
    private int itemWidth;
    private int itemHeight;
    private int intervalWidth;
    private pwdChangeListener listener;

    public interface pwdChangeListener {
        /** After every character added or removed, with the whole entry. */
        void onChange(String pwd);

        /** The last character was removed. */
        void onNull();

        /** All pass_leng characters are in. */
        void onFinished(String pwd);
    }

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PassWordLayoutStyle);
        // When the layout sets none, the defaults are 4 boxes of 40dp by 40dp with 8dp between
        // them, a 1dp line and 20sp text.
        passLength = a.getInt(R.styleable.PassWordLayoutStyle_pass_leng, 4);
        boxDrawType = a.getInt(R.styleable.PassWordLayoutStyle_box_draw_type, BOX_RECT);
        inputedType = a.getInt(R.styleable.PassWordLayoutStyle_pass_inputed_type, SHOW_TEXT);
        boxInputColor = a.getColor(R.styleable.PassWordLayoutStyle_box_input_color, Color.DKGRAY);
        boxNoInputColor = a.getColor(R.styleable.PassWordLayoutStyle_box_no_input_color, Color.LTGRAY);
        inputLineColor = a.getColor(R.styleable.PassWordLayoutStyle_input_line_color, Color.DKGRAY);
        showInputLine = a.getBoolean(R.styleable.PassWordLayoutStyle_is_show_input_line, false);
        boxLineSize = a.getDimension(R.styleable.PassWordLayoutStyle_draw_box_line_size, dp(1));
        itemWidth = a.getDimensionPixelSize(R.styleable.PassWordLayoutStyle_item_width, (int) dp(40));
        itemHeight = a.getDimensionPixelSize(R.styleable.PassWordLayoutStyle_item_height, (int) dp(40));
        intervalWidth = a.getDimensionPixelSize(R.styleable.PassWordLayoutStyle_interval_width, (int) dp(8));
        textPaint.setColor(a.getColor(R.styleable.PassWordLayoutStyle_text_input_color, Color.BLACK));
        textPaint.setTextSize(a.getDimension(R.styleable.PassWordLayoutStyle_draw_txt_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics())));
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
        boxPaint.setStrokeWidth(boxLineSize);
        // Focusable in touch mode, so the tap handled in onTouchEvent can take focus and the
        // keyboard can attach.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setPwdChangeListener(pwdChangeListener listener) {
        this.listener = listener;
    }

    public String getPassString() {
        return password.toString();
    }

    private void addChars(CharSequence text) {
        // Stops at the first full box, so extra characters in one commit are dropped, and space
        // and anything outside 0x21..0x7E are skipped. Each accepted character calls changed() on
        // its own, so committing "ab" into an empty 4-box view gives onChange("a") and then
        // onChange("ab").
        for (int i = 0; i < text.length() && password.length() < passLength; i++) {
            char c = text.charAt(i);
            if (c > ' ' && c < 0x7F) {
                password.append(c);
                changed();
            }
        }
    }

    private void deleteChar() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            changed();
        }
    }

    /**
     * Listener order: onChange always, then onNull when the entry became empty or onFinished when
     * it reached passLength. With passLength 4, the fourth character gives onChange and then
     * onFinished with the same string.
     */
    private void changed() {
        invalidate();
        if (listener == null) {
            return;
        }
        String pwd = password.toString();
        listener.onChange(pwd);
        if (pwd.isEmpty()) {
            listener.onNull();
        } else if (pwd.length() == passLength) {
            listener.onFinished(pwd);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus and keyboard come when the finger lifts. Every touch event is consumed, so a
        // parent never sees this view's touches.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
            performClick();
        }
        return true;
    }

    /**
     * Returning true lets the input method manager treat this view as an editor and ask it for an
     * input connection.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The password text type asks the keyboard not to suggest or learn words, and no extract
        // UI keeps the full-screen landscape editor from opening.
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        outAttrs.imeOptions = EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        // false marks the connection as not a full editor; the buffer that counts is password, fed
        // through the two overrides.
        return new BaseInputConnection(this, false) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                addChars(text);
                return true;
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Removes beforeLength characters from the end, with one changed() per character.
                // afterLength has no effect, as the entry is only ever edited at its end.
                for (int i = 0; i < beforeLength; i++) {
                    deleteChar();
                }
                return true;
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware keys: DEL removes one character, a printable key adds one, and anything else
        // goes to View's default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            deleteChar();
            return true;
        }
        int c = event.getUnicodeChar();
        if (c > ' ' && c < 0x7F) {
            addChars(String.valueOf((char) c));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Redraws so the cursor line, drawn only while focused, appears or disappears.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 4 boxes of 40 px with 8 px gaps give 4*40 + 3*8 = 184 px plus padding.
        // resolveSize then fits this to the parent's constraints.
        int width = getPaddingLeft() + getPaddingRight() + passLength * itemWidth + (passLength - 1) * intervalWidth;
        int height = getPaddingTop() + getPaddingBottom() + itemHeight;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on their path, so boxes are inset by half the line width to keep the
        // whole stroke inside the box.
        float half = boxLineSize / 2;
        float top = getPaddingTop();
        float bottom = top + itemHeight;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so shifting the box centre by half their sum
        // centres the glyphs vertically.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < passLength; i++) {
            float left = getPaddingLeft() + i * (itemWidth + intervalWidth);
            float right = left + itemWidth;
            float centerX = (left + right) / 2;
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setColor(i < password.length() ? boxInputColor : boxNoInputColor);
            if (boxDrawType == BOX_LINE) {
                canvas.drawLine(left, bottom - half, right, bottom - half, boxPaint);
            } else {
                canvas.drawRect(left + half, top + half, right - half, bottom - half, boxPaint);
            }
            if (i < password.length()) {
                if (inputedType == SHOW_DOT) {
                    canvas.drawCircle(centerX, (top + bottom) / 2, textPaint.getTextSize() / 4, textPaint);
                } else {
                    canvas.drawText(String.valueOf(password.charAt(i)), centerX, baseline, textPaint);
                }
            } else if (i == password.length() && showInputLine && hasFocus()) {
                boxPaint.setColor(inputLineColor);
                canvas.drawLine(centerX, top + itemHeight / 4f, centerX, bottom - itemHeight / 4f, boxPaint);
            }
        }
    }
}
