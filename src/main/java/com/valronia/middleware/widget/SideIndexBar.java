/*
 * View for a side index bar. It keeps a navigation bar height, which onSizeChanged uses to choose
 * a list height. On touch it calls performClick and redraws when the gesture ends.
 */
package com.valronia.middleware.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class SideIndexBar extends View {
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        throw null;
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    /**
     * Compared in onSizeChanged with the change in height; it can be set directly or through
     * setNavigationBarHeight.
     */
    public int navigationBarHeight;

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int currentWidth = getWidth();

        // A change equal to navigationBarHeight is kept as is; otherwise the larger of the current
        // and old heights is used. For example, h=1800, oldh=1920 and navigationBarHeight=120 give
        // 120, while navigationBarHeight=96 gives max(1800, 1920)=1920.
        int listHeight = Math.abs(h - oldh);
        if(listHeight != navigationBarHeight){
            listHeight = Math.max(getHeight(),oldh);
        }
        throw null;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // performClick runs for every touch event, before its action is examined.
        performClick();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                event.getY();
                throw null;
            case MotionEvent.ACTION_UP:
                // Redrawing on release or cancel makes the view reflect the gesture that has
                // ended.
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                invalidate();
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }

    protected SideIndexBar() {
        super(null);
    }
}
