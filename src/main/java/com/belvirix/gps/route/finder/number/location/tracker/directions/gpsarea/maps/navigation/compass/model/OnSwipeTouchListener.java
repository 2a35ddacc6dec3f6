/*
 * Turns touches on a view into swipe callbacks. onTouch passes each event to a GestureDetector,
 * whose inner listener classifies a fling by its larger axis and calls one of the four
 * SwipeListener methods.
 */
package com.belvirix.gps.route.finder.number.location.tracker.directions.gpsarea.maps.navigation.compass.model;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener implements View.OnTouchListener {

    private final GestureDetector gestureDetector;
    private SwipeListener listener;

    public OnSwipeTouchListener(Context ctx, SwipeListener listener) {
        gestureDetector = new GestureDetector(ctx, new GestureListener());
        this.listener = listener;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Both limits are strict minimums: pixels of travel and pixels per second, checked on the
         * dominant axis only.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // Claiming the down event makes onTouch return true for it. Without that, the view
            // would not receive the rest of the gesture and no fling would be seen.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = event2.getY() - event1.getY();
                float diffX = event2.getX() - event1.getX();
                // Ties go to the vertical branch. For example, 150 px right and 40 px down at 500
                // px/s horizontally is a horizontal swipe and calls onSwipeRight, while 90 px
                // right fails the distance limit and returns false.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            listener.onSwipeRight();
                        } else {
                            listener.onSwipeLeft();
                        }
                        result = true;
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        listener.onSwipeBottom();
                    } else {
                        listener.onSwipeTop();
                    }
                    result = true;
                }


            } catch (Exception exp1) {
                exp1.printStackTrace();
            }
            return result;
        }
    }
}
