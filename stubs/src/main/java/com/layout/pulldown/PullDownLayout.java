// Stand-in for PullDownLayout (com.layout.pulldown), a pull-to-dismiss layout with no published
// artifact: a FrameLayout whose children follow a downward drag. The callback hears when the pull
// starts, how far it has gone (0 to 1 of the layout's height) and whether it was let go short of a
// quarter of the height (cancelled: the children slide back) or beyond it (complete). A drag that
// a child could take by scrolling up is left to the child.
package com.layout.pulldown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PullDownLayout extends FrameLayout {

    public interface Callback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private static final float COMPLETE_FRACTION = 0.25f;

    private final int touchSlop;
    private Callback callback;
    private float downX;
    private float downY;
    private boolean pulling;

    public PullDownLayout(Context context) {
        this(context, null);
    }

    public PullDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && isPullDown(event) && !canChildScrollUp(this, event.getX(), event.getY())) {
                    startPull();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && isPullDown(event)) startPull();
                if (pulling) {
                    float distance = Math.max(0f, event.getY() - downY);
                    setChildrenTranslation(distance);
                    if (callback != null) callback.onPull(Math.min(1f, distance / Math.max(1, getHeight())));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    float distance = Math.max(0f, event.getY() - downY);
                    boolean complete = event.getActionMasked() == MotionEvent.ACTION_UP
                            && distance > getHeight() * COMPLETE_FRACTION;
                    if (complete) {
                        if (callback != null) callback.onPullComplete();
                        // The layout may be shown again later: its children go back in place.
                        setChildrenTranslation(0f);
                    } else {
                        for (int i = 0; i < getChildCount(); i++) {
                            getChildAt(i).animate().translationY(0f).setDuration(200L).start();
                        }
                        if (callback != null) callback.onPullCancel();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean isPullDown(MotionEvent event) {
        float dy = event.getY() - downY;
        return dy > touchSlop && dy > Math.abs(event.getX() - downX);
    }

    private void startPull() {
        pulling = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (callback != null) callback.onPullStart();
    }

    private void setChildrenTranslation(float translation) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().cancel();
            child.setTranslationY(translation);
        }
    }

    /** Whether a shown view under (x, y) of {@code group}'s coordinates can still scroll up. */
    private static boolean canChildScrollUp(ViewGroup group, float x, float y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) continue;
            float localX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
            float localY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
            if (localX < 0 || localY < 0 || localX >= child.getWidth() || localY >= child.getHeight()) continue;
            if (child.canScrollVertically(-1)) return true;
            if (child instanceof ViewGroup && canChildScrollUp((ViewGroup) child, localX, localY)) return true;
        }
        return false;
    }
}
