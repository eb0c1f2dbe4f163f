/*
 * A six-box code entry field built on AppCompatEditText. The constructor forces a numeric input
 * class, caps the length at six, and hides the cursor and the default background. onDraw paints
 * the boxes and characters without calling the EditText's own drawing. onSelectionChanged pins the
 * caret to the end, so input only appends or deletes at the tail. A TextWatcher passes every
 * change to the listener and fires the completion callback at six characters.
 */
package com.lanrarex.shopexpert.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.lanrarex.shopexpert.R;

/**
 * 验证码输入框: a row of boxes, one per character (6), drawn over an EditText that takes digits
 * only. A password input type (android:inputType="numberPassword") shows dots instead of digits.
 * The listener hears every change and, once all boxes are filled, the completed code.
 */
public class VerifyCodeEditText extends AppCompatEditText {

    public interface OnVerifyCodeChangedListener {
        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }

    /**
     * Sets the length filter, the number of boxes drawn and the length that counts as complete.
     */
    private static final int FIGURES = 6;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnVerifyCodeChangedListener mListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the class bits are checked, so numberPassword from XML survives. Any other class,
        // e.g. text, becomes plain number input and loses its variation.
        if ((getInputType() & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_NUMBER) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // setFilters replaces any filters set in XML, so only this length cap applies.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(FIGURES)});
        setCursorVisible(false);
        // With long press off, no selection or paste menu opens.
        setLongClickable(false);
        // The transparent background hides the standard EditText background so only the drawn
        // boxes show.
        setBackgroundColor(Color.TRANSPARENT);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp; onDraw insets each box by half of it so the outline stays inside the
        // box.
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.gray33));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListener != null) {
                    mListener.onVerCodeChanged(s, start, before, count);
                    // This is checked on every change, so completion fires again whenever the text
                    // returns to six characters, e.g. after one is deleted and retyped. With no
                    // listener, neither callback runs.
                    if (s.length() == FIGURES) {
                        mListener.onInputCompleted(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setOnVerifyCodeChangedListener(OnVerifyCodeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Input always goes to the end, box after box.
        CharSequence text = getText();
        // Any caret move or selection, e.g. from a tap, collapses back to the end of the text.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float gap = 8 * density;
        float half = mBoxPaint.getStrokeWidth() / 2;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Boxes are square: the width left after five gaps, split six ways, but no taller than the
        // content height. For example, width 600px at density 2 (gap 16px) gives (600 - 80) / 6 ≈
        // 86.7px; with a height of 60 the box is 60.
        float box = Math.min((width - gap * (FIGURES - 1)) / FIGURES, height);
        // Centres the row horizontally. With the example above, 600 - 360 - 80 = 160 spare pixels,
        // so the row starts 80px after the left padding.
        float left = getPaddingLeft() + (width - box * FIGURES - gap * (FIGURES - 1)) / 2;
        float top = getPaddingTop() + (height - box) / 2;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        // Dots replace digits only when the variation bits equal number-password.
        boolean secret = (getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        // Text height is half the box; dots below use a radius of 12% of the box.
        mTextPaint.setTextSize(box * 0.5f);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < FIGURES; i++) {
            float x = left + i * (box + gap);
            mRect.set(x + half, top + half, x + box - half, top + box - half);
            // The green box is where the next character goes, or the last box once all six are
            // filled, and only while the view has focus.
            mBoxPaint.setColor(ContextCompat.getColor(getContext(),
                    i == Math.min(length, FIGURES - 1) && isFocused() ? R.color.green29 : R.color.grayB2));
            canvas.drawRoundRect(mRect, 4 * density, 4 * density, mBoxPaint);
            if (i < length) {
                float cx = mRect.centerX();
                float cy = mRect.centerY();
                if (secret) {
                    canvas.drawCircle(cx, cy, box * 0.12f, mTextPaint);
                } else {
                    // Subtracting half of ascent plus descent puts the glyphs' middle on the box
                    // centre; ascent is negative, so the baseline moves down.
                    canvas.drawText(String.valueOf(text.charAt(i)), cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
                }
            }
        }
    }
}
