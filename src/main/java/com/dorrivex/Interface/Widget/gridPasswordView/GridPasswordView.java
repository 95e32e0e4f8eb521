/*
 * A digit-only EditText that paints its own six-box grid. The constructor fixes number-password
 * input, a six-character length filter and a hidden cursor, and registers the view as its own
 * TextWatcher. onDraw does not call super, so the typed characters never appear; it draws one box
 * per cell and one dot per character of the current text. afterTextChanged passes the text to the
 * listener on every edit, and passes it again through onMaxLength once six characters are present.
 */
package com.dorrivex.Interface.Widget.gridPasswordView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-cell password field (digits): each typed digit shows as a dot in its cell. The listener
 * hears every change, and the whole password once all cells are filled.
 */
public class GridPasswordView extends EditText implements TextWatcher {

    /**
     * Sets three things at once: the LengthFilter cap, the number of boxes drawn and the length
     * that triggers onMaxLength.
     */
    private static final int MAX_LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setFilters replaces any filters set from XML. With this filter a seventh digit is
        // rejected, so afterTextChanged never sees more than six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        addTextChangedListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells split the width evenly. A 360-pixel-wide view gives 60-pixel cells, and dot i is
        // centred at 60i+30 with a radius of 60/8 = 7.5.
        float cell = getWidth() / (float) MAX_LENGTH;
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < MAX_LENGTH; i++) {
            // The -1 on the right and bottom edges keeps each stroke inside the view's bounds.
            canvas.drawRect(i * cell, 0, (i + 1) * cell - 1, getHeight() - 1, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(i * cell + cell / 2, getHeight() / 2f, cell / 8, paint);
        }
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        // Clearing goes through the TextWatcher, so a listener hears onChanged with an empty
        // string.
        setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With no listener set, changes are simply dropped.
        if (listener == null) return;
        String psw = s.toString();
        listener.onChanged(psw);
        // A full password reaches the listener twice: first through onChanged, then through
        // onMaxLength.
        if (psw.length() == MAX_LENGTH) {
            listener.onMaxLength(psw);
        }
    }

    public interface OnPasswordChangedListener {
        void onChanged(String psw);

        void onMaxLength(String psw);
    }
}
