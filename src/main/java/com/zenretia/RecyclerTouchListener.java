package com.zenretia;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on the rows of a RecyclerView into row callbacks: a tap, a long press, and a
 * horizontal swipe to the left or right. The position handed over is the adapter position of the
 * row under the touch, which can be negative (RecyclerView.NO_POSITION) while the list changes.
 * Touches outside any row call nothing. The list keeps its own scrolling.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private GestureDetector gestureDetector;
    private OnTouchActionListener listener;

    public interface OnTouchActionListener {
        void onLeftSwipe(View view, int position);

        void onRightSwipe(View view, int position);

        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final OnTouchActionListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    View child = recyclerView.findChildViewUnder(e1.getX(), e1.getY());
                    if (child != null) {
                        int position = recyclerView.getChildAdapterPosition(child);
                        System.out.println("RecyclerTouchListener swipe diffX: " + diffX + " position: " + position);
                        if (diffX > 0) {
                            listener.onRightSwipe(child, position);
                        } else {
                            listener.onLeftSwipe(child, position);
                        }
                    }
                }
                // false keeps a swipe from also counting as a tap below.
                return false;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector answers true only for the lifting of a tap.
        if (gestureDetector.onTouchEvent(e) && child != null) {
            listener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
