/*
 * Gesture listener that turns a downward drag at the top of PullListView into a pull. It stores
 * the start Y and the pull distance and scrolls the view by half that distance. Every other
 * callback returns false and leaves the event unhandled.
 */
package com.telberix.app;

import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;

class PullScrollGestureListener implements OnGestureListener {
    final PullListView owner;

    PullScrollGestureListener(PullListView listView) {
        this.owner = listView;
    }

    public void onShowPress(MotionEvent event) {}

    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int firstVisible = this.owner.getFirstVisiblePosition();
        // While pulling, if the list no longer shows its first item, the scroll offset is reset
        // and the event is left unhandled.
        if(this.owner.pulling && firstVisible != 0) {
            this.owner.scrollTo(0, 0);
            return false;
        } else {
            View child = this.owner.getChildAt(firstVisible);
            // Until a pull begins, startY follows each scroll event, so the distance is measured
            // from where the pull starts.
            if(!this.owner.pulling) {
                this.owner.startY = (int)e2.getRawY();
            }

            // A pull starts only when the first item sits at top 0 and distanceY is negative,
            // meaning the finger moves down. Once pulling is true, later moves continue it
            // whatever their direction.
            if(child != null && (this.owner.pulling || firstVisible == 0 && child.getTop() == 0 && distanceY < 0.0F)) {
                // With startY 300 and raw Y 400, pullDistance is -100 and scrollTo(0, -50) shifts
                // the content down 50 px, half the finger's travel.
                this.owner.pullDistance = this.owner.startY - (int)e2.getRawY();
                this.owner.scrollTo(0, this.owner.pullDistance / 2);
                return true;
            } else {
                return false;
            }
        }
    }

    public void onLongPress(MotionEvent event) {}

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public boolean onDown(MotionEvent event) {
        return false;
    }
}
