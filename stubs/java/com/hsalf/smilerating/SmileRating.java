// Stand-in for the com.hsalf.smilerating library (not served by any registry): a plain view
// showing five coloured circles (TERRIBLE..GREAT, left to right); a tap, or
// setSelectedSmile(), selects one and reports it to the listener.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SmileRating extends BaseRating {
    public interface OnSmileySelectionListener {
        void onSmileySelected(@BaseRating.Smiley int smiley, boolean reselected);
    }

    private static final int[] COLORS = {
        Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0xFB, 0x8C, 0x00), Color.rgb(0xFD, 0xD8, 0x35),
        Color.rgb(0x7C, 0xB3, 0x42), Color.rgb(0x2E, 0x7D, 0x32)
    };

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSmileySelectionListener listener;
    private int selected = NONE;

    public SmileRating(Context context) {
        super(context);
    }

    /**
     * Here attrs reach only View, while the library's view reads its own XML attributes, such as
     * face and text colours, from them.
     */
    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmileRating(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    /** Selects a face as a tap on it would, and reports it to the listener. */
    public void setSelectedSmile(@Smiley int smiley) {
        if (smiley < TERRIBLE || smiley > GREAT) {
            return;
        }
        boolean reselected = smiley == selected;
        selected = smiley;
        invalidate();
        if (listener != null) {
            listener.onSmileySelected(smiley, reselected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(5 * size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 5f;
        float radius = Math.min(cell, getHeight()) / 2f * 0.8f;
        for (int i = 0; i < 5; i++) {
            paint.setColor(COLORS[i]);
            float r = i == selected ? radius : radius * 0.8f;
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only lifting the finger selects here, and dragging across the faces does nothing, unlike
        // the library's sliding selection.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int face = (int) (event.getX() * 5 / getWidth());
            setSelectedSmile(Math.max(TERRIBLE, Math.min(GREAT, face)));
            performClick();
        }
        return true;
    }
}
