/*
 * Draws the keys array as equal-height rows and turns a vertical touch position into a row index.
 * onDraw and onTouchEvent share selectedIndex, so the row under the finger is the one drawn in
 * selectedColor. setSortKey replaces the keys and converts the text size. setSlideLetter supplies
 * the listener that onTouchEvent calls with show on a press or a change of row, and with hide on
 * release or cancel. It must be set before the first touch.
 */
package com.zenrato.kantu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter bar: the keys are drawn evenly down the height; touching or sliding reports the
 * key under the finger, lifting hides it.
 */
public class MyLetterView extends View {
    /**
     * The titles of city.json, in file order.
     */
    public static String[] sortKey = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M",
            "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};

    /**
     * Starts as the shared sortKey array itself, not a copy, until setSortKey replaces it.
     */
    private String[] keys = sortKey;
    private float textSize;
    private int selectedColor;
    /**
     * -1 means no row is highlighted; onTouchEvent sets it on a press and resets it on release or
     * cancel.
     */
    private int selectedIndex = -1;
    private SlideLetter slideLetter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * textSize is in sp; selectedColor draws the key under the finger.
     */
    public void setSortKey(String[] keys, int textSize, int selectedColor) {
        this.keys = keys;
        // Converts sp to pixels with the display metrics, e.g. 14 sp at a scale of 2 gives 28 px.
        // onDraw uses the result as the starting size for every key.
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                getResources().getDisplayMetrics());
        this.selectedColor = selectedColor;
        invalidate();
    }

    public void setSlideLetter(SlideLetter slideLetter) {
        this.slideLetter = slideLetter;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float itemHeight = (float) getHeight() / keys.length;
        for (int i = 0; i < keys.length; i++) {
            paint.setColor(i == selectedIndex ? selectedColor : Color.parseColor("#666666"));
            // Reset for each key, because a shrink below stays in the shared paint and would
            // otherwise carry over to the next key.
            paint.setTextSize(textSize);
            // Keys wider than the bar (e.g. "热门城市") are shrunk to fit.
            float textWidth = paint.measureText(keys[i]);
            if (textWidth > width) {
                // Scales the size by width / textWidth, e.g. 14 px text measuring 56 px in a 40 px
                // bar becomes 14 * 40 / 56 = 10 px.
                paint.setTextSize(textSize * width / textWidth);
            }
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Centres the glyphs in row i: the row's middle minus the average of ascent (negative)
            // and descent. For example itemHeight 20, i = 1, ascent -10 and descent 3 give 30 +
            // 3.5 = 33.5.
            float baseline = itemHeight * i + itemHeight / 2 - (fontMetrics.ascent + fontMetrics.descent) / 2;
            canvas.drawText(keys[i], width / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a row by proportion, e.g. y = 230 in a 460 px bar with 23 keys gives 11.5,
        // truncated to 11. A y above or below the bar is clamped to the first or last row on the
        // next line.
        int index = (int) (event.getY() / getHeight() * keys.length);
        index = Math.max(0, Math.min(keys.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectedIndex = index;
                slideLetter.show(keys[index]);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a change of row is reported, so sliding within one row does not repeat show
                // or redraw.
                if (index != selectedIndex) {
                    selectedIndex = index;
                    slideLetter.show(keys[index]);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                slideLetter.hide();
                invalidate();
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the move, up and cancel
        // events of the gesture coming to this view.
        return true;
    }

    public interface SlideLetter {
        void show(String letters);

        void hide();
    }
}
