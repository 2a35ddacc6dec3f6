package jp.co.recruit_lifestyle.android.floatingview;

/**
 * Stand-in for the FloatingView library (not served here): what FloatingViewManager reports.
 */
public interface FloatingViewListener {
    /** The floating view was dropped on the trash. */
    void onFinishFloatingView();

    /** A drag ended at x, y on the screen; isFinishing is true when it ended on the trash. */
    void onTouchFinished(boolean isFinishing, int x, int y);
}
