package jp.co.recruit_lifestyle.android.floatingview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the FloatingView library (not served here). It puts a view, wrapped in a container,
 * into the window manager as an overlay over other apps, and takes it out again. Dragging moves
 * it; while dragging, a trash target shows at the bottom of the screen (the fixed trash icon, the
 * action icon while the finger is over it). A drag released over the trash calls
 * onTouchFinished(true, x, y) and onFinishFloatingView(); released elsewhere, onTouchFinished(false,
 * x, y). A tap without a drag goes to the view itself.
 */
public class FloatingViewManager {
    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private final List<View> containers = new ArrayList<>();
    private int fixedTrashIcon;
    private int actionTrashIcon;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setFixedTrashIconImage(int resId) {
        fixedTrashIcon = resId;
    }

    public void setActionTrashIconImage(int resId) {
        actionTrashIcon = resId;
    }

    /** The view is placed within the window, so a display cutout needs no extra inset here. */
    public void setSafeInsetRect(Rect safeInsetRect) {
    }

    public void addViewToWindow(View view, Options options) {
        WindowManager.LayoutParams params = overlayParams(FrameLayout.LayoutParams.WRAP_CONTENT);
        params.x = options.overMargin;
        params.y = options.overMargin;
        FrameLayout container = new DraggableContainer(params);
        container.addView(view);
        windowManager.addView(container, params);
        containers.add(container);
    }

    public void removeAllViewToWindow() {
        for (View container : containers) {
            windowManager.removeViewImmediate(container);
        }
        containers.clear();
    }

    private static WindowManager.LayoutParams overlayParams(int size) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    /** Display options of the floating view. */
    public static class Options {
        /** How far, in pixels, the view starts from the top left corner of the screen. */
        public int overMargin;
        /** Fling physics are not modelled; the view stays where it is dropped. */
        public boolean usePhysics;
    }

    private class DraggableContainer extends FrameLayout {
        private final WindowManager.LayoutParams params;
        private final int touchSlop;
        private ImageView trash;
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        DraggableContainer(WindowManager.LayoutParams params) {
            super(context);
            this.params = params;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging && Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                        dragging = true;
                        showTrash();
                        // The view under the finger gets no click for a drag.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (dragging) {
                        params.x = startX + (int) (event.getRawX() - downX);
                        params.y = startY + (int) (event.getRawY() - downY);
                        windowManager.updateViewLayout(this, params);
                        trash.setImageResource(overTrash(x, y) ? actionTrashIcon : fixedTrashIcon);
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        boolean finishing = event.getActionMasked() == MotionEvent.ACTION_UP && overTrash(x, y);
                        windowManager.removeViewImmediate(trash);
                        trash = null;
                        dragging = false;
                        listener.onTouchFinished(finishing, x, y);
                        if (finishing) {
                            listener.onFinishFloatingView();
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
            super.dispatchTouchEvent(event);
            return true;
        }

        private void showTrash() {
            trash = new ImageView(context);
            trash.setImageResource(fixedTrashIcon);
            WindowManager.LayoutParams trashParams = overlayParams(WindowManager.LayoutParams.WRAP_CONTENT);
            trashParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            trashParams.y = trashMargin();
            windowManager.addView(trash, trashParams);
        }

        /** The trash area: a square of twice the margin, centred above the bottom of the screen. */
        private boolean overTrash(int x, int y) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            int half = trashMargin();
            return Math.abs(x - width / 2) <= half && y >= height - 3 * half;
        }

        private int trashMargin() {
            return (int) (48 * context.getResources().getDisplayMetrics().density);
        }
    }
}
