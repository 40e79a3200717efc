// Stand-in for the Basic-to-Android runtime's View wrapper: places a view in its absolute-layout parent, moves,
// sizes and animates it, and raises <event>_Click and <event>_LongClick on its BA with the view as Sender.
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected void init(final BA ba, String eventName, T view) {
        setObject(view);
        final String event = eventName.toLowerCase();
        if (ba.subExists(event + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, event + "_click"));
        if (ba.subExists(event + "_longclick"))
            view.setOnLongClickListener(v -> {
                ba.raiseEvent(v, event + "_longclick");
                return true;
            });
    }

    /** Left, top, width and height as the parent places the view. */
    static int[] bounds(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null)
            return new int[] {v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()};
        boolean absolute = lp instanceof BALayout.LayoutParams;
        return new int[] {absolute ? ((BALayout.LayoutParams) lp).left : v.getLeft(), absolute ? ((BALayout.LayoutParams) lp).top : v.getTop(),
                lp.width >= 0 ? lp.width : v.getWidth(), lp.height >= 0 ? lp.height : v.getHeight()};
    }

    static void setBounds(View v, int left, int top, int width, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null)
            v.setLayoutParams(lp = new BALayout.LayoutParams(left, top, width, height));
        if (lp instanceof BALayout.LayoutParams) {
            ((BALayout.LayoutParams) lp).left = left;
            ((BALayout.LayoutParams) lp).top = top;
        }
        lp.width = width;
        lp.height = height;
        v.requestLayout();
    }

    /** Moves and sizes the view over the given milliseconds. */
    static void animate(final View v, int duration, final int left, final int top, final int width, final int height) {
        if (duration <= 0) {
            setBounds(v, left, top, width, height);
            return;
        }
        final int[] from = bounds(v);
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
        animator.addUpdateListener(a -> {
            float f = a.getAnimatedFraction();
            setBounds(v, Math.round(from[0] + (left - from[0]) * f), Math.round(from[1] + (top - from[1]) * f),
                    Math.round(from[2] + (width - from[2]) * f), Math.round(from[3] + (height - from[3]) * f));
        });
        animator.start();
    }

    public int getLeft() {
        return bounds(getObject())[0];
    }

    public int getTop() {
        return bounds(getObject())[1];
    }

    public int getWidth() {
        return bounds(getObject())[2];
    }

    public int getHeight() {
        return bounds(getObject())[3];
    }

    public void setLeft(int left) {
        int[] b = bounds(getObject());
        setBounds(getObject(), left, b[1], b[2], b[3]);
    }

    public void setTop(int top) {
        int[] b = bounds(getObject());
        setBounds(getObject(), b[0], top, b[2], b[3]);
    }

    public void setWidth(int width) {
        int[] b = bounds(getObject());
        setBounds(getObject(), b[0], b[1], width, b[3]);
    }

    public void setHeight(int height) {
        int[] b = bounds(getObject());
        setBounds(getObject(), b[0], b[1], b[2], height);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        animate(getObject(), duration, left, top, width, height);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setElevation(float elevation) {
        getObject().setElevation(elevation);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getParent() {
        return getObject().getParent();
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    public void SendToBack() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null) {
            parent.removeView(getObject());
            parent.addView(getObject(), 0);
        }
    }

    public void RemoveView() {
        ViewGroup parent = (ViewGroup) getObject().getParent();
        if (parent != null)
            parent.removeView(getObject());
    }
}
