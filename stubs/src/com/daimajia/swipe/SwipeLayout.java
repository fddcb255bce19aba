/*
 * Stand-in for SwipeLayout of com.daimajia.swipelayout: the served library needs a newer support
 * library (ViewDragHelper, GravityCompat) than the support-v4 r7 this app is built on, so it cannot
 * run here. Called members only: a row whose first child is the hidden bottom view (the delete
 * control) and whose last child is the surface; toggle() shows or hides the bottom view beside
 * the surface instead of dragging it open.
 */
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeLayout extends LinearLayout {

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(0).setVisibility(GONE);
        }
    }

    /** Opens the row (shows the bottom view) when it is closed, closes it when it is open. */
    public void toggle() {
        if (getChildCount() > 1) {
            View bottom = getChildAt(0);
            bottom.setVisibility(bottom.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }
}
