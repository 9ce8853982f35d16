/*
 * A WebView that negotiates touch handling with its parent. On a finger-down it claims the
 * gesture. During moves it keeps the claim while horizontal travel exceeds vertical travel and
 * hands the gesture back when vertical travel dominates, so an enclosing vertical scroller can
 * still scroll the page around it.
 */
package com.solvitec.hs.yzc.wigget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
    /**
     * These hold the finger-down position so each later move event can measure travel from it.
     */
    private float startx,starty;
    private float offsetx,offsety;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Claiming on the down event stops the parent from intercepting before the drag
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                startx = event.getX();
                starty = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetx = Math.abs(event.getX() - startx);
                offsety = Math.abs(event.getY() - starty);
                // For example, dx 30 and dy 10 keeps the claim, while dx 5 and dy 20 releases it;
                // equal travel also releases it to the parent.
                if(offsetx>offsety){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // The web view always processes the event itself; only the parent's right to intercept
        // changes.
        return super.onTouchEvent(event);
    }
}
