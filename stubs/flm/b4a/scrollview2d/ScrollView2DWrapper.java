// Stand-in for the two-way scroll view library: a panel of the given size that scrolls both ways, by dragging
// or fully to an edge.
package flm.b4a.scrollview2d;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ScrollView2DWrapper extends ViewWrapper<ScrollView2DWrapper.TwoWayScrollView> {
    public void Initialize(BA ba, int width, int height, String eventName) {
        init(ba, eventName, new TwoWayScrollView(ba.context));
        getObject().addView(new BALayout(ba.context), new FrameLayout.LayoutParams(width, height));
    }

    public PanelWrapper getPanel() {
        return AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    /** Scrolls to the start (left or top) or the end (right or bottom) of the panel; axis 0 is horizontal. */
    public void FullScroll(int axis, boolean end, boolean smooth) {
        TwoWayScrollView v = getObject();
        boolean horizontal = axis == 0;
        int target = end ? (horizontal ? v.maxX() : v.maxY()) : 0;
        if (smooth)
            ObjectAnimator.ofInt(v, horizontal ? "scrollX" : "scrollY", target).start();
        else if (horizontal)
            v.scrollTo(target, v.getScrollY());
        else
            v.scrollTo(v.getScrollX(), target);
    }

    public static class TwoWayScrollView extends FrameLayout {
        private float lastX, lastY;
        private boolean dragging;

        public TwoWayScrollView(Context context) {
            super(context);
        }

        int maxX() {
            return Math.max(0, getChildAt(0).getLayoutParams().width - getWidth());
        }

        int maxY() {
            return Math.max(0, getChildAt(0).getLayoutParams().height - getHeight());
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, heightSpec);
            View child = getChildAt(0);
            child.measure(MeasureSpec.makeMeasureSpec(child.getLayoutParams().width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY));
        }

        @Override
        public void scrollTo(int x, int y) {
            super.scrollTo(Math.max(0, Math.min(x, maxX())), Math.max(0, Math.min(y, maxY())));
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
            } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                dragging |= Math.abs(e.getX() - lastX) > slop || Math.abs(e.getY() - lastY) > slop;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // The view only follows the finger and does not fling on release, unlike the library's
            // scroll view.
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                scrollBy(Math.round(lastX - e.getX()), Math.round(lastY - e.getY()));
                lastX = e.getX();
                lastY = e.getY();
            } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
                lastX = e.getX();
                lastY = e.getY();
            }
            return true;
        }
    }
}
