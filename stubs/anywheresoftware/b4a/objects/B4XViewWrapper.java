// Stand-in for the Basic-to-Android runtime's cross-platform view, with XUI, B4XBitmap and B4XFont.
// Font sizes are in the units of TextView.setTextSize.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View view() {
        return (View) getObject();
    }

    public B4XViewWrapper GetView(int index) {
        return ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    public String getText() {
        return ((TextView) getObject()).getText().toString();
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void setTextColor(int color) {
        ((TextView) getObject()).setTextColor(color);
    }

    public B4XFont getFont() {
        TextView v = (TextView) getObject();
        return new B4XFont(v.getTypeface(), TextViewWrapper.textSize(v));
    }

    public void setFont(B4XFont font) {
        ((TextView) getObject()).setTypeface(font.typeface);
        ((TextView) getObject()).setTextSize(font.size);
    }

    /** Horizontal and vertical alignment: "LEFT", "CENTER" or "RIGHT", and "TOP", "CENTER" or "BOTTOM". */
    public void SetTextAlignment(String vertical, String horizontal) {
        int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((TextView) getObject()).setGravity(v | h);
    }

    public int getWidth() {
        return ViewWrapper.bounds(view())[2];
    }

    public int getHeight() {
        return ViewWrapper.bounds(view())[3];
    }

    public void setHeight(int height) {
        int[] b = ViewWrapper.bounds(view());
        ViewWrapper.setBounds(view(), b[0], b[1], b[2], height);
    }

    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        ViewWrapper.animate(view(), duration, left, top, width, height);
    }

    public void setColor(int color) {
        view().setBackgroundColor(color);
    }

    /** The view drawn into a bitmap of its size; a view that no parent has laid out is laid out at its size first. */
    public B4XBitmapWrapper Snapshot() {
        View v = view();
        int[] b = ViewWrapper.bounds(v);
        if (v.getWidth() != b[2] || v.getHeight() != b[3]) {
            v.measure(View.MeasureSpec.makeMeasureSpec(b[2], View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(b[3], View.MeasureSpec.EXACTLY));
            v.layout(b[0], b[1], b[0] + b[2], b[1] + b[3]);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, b[2]), Math.max(1, b[3]), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return ConvertToWrapper(new B4XBitmapWrapper(), bitmap);
    }

    public static class XUI {
        public static final int DialogResponse_Positive = -1;
        public static final int DialogResponse_Cancel = -3;
        public static final int DialogResponse_Negative = -2;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return ConvertToWrapper(new B4XViewWrapper(), p.getObject());
        }

        public static B4XFont CreateFont(Typeface typeface, float size) {
            return new B4XFont(typeface, size);
        }
    }

    public static class B4XFont {
        final Typeface typeface;
        final float size;

        B4XFont(Typeface typeface, float size) {
            this.typeface = typeface;
            this.size = size;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public float getWidth() {
            return getObject().getWidth();
        }

        public float getHeight() {
            return getObject().getHeight();
        }

        public B4XBitmapWrapper Crop(int left, int top, int width, int height) {
            return ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createBitmap(getObject(), left, top, width, height));
        }

        public B4XBitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
            if (keepAspectRatio) {
                float scale = Math.min((float) width / getObject().getWidth(), (float) height / getObject().getHeight());
                width = Math.round(getObject().getWidth() * scale);
                height = Math.round(getObject().getHeight() * scale);
            }
            return ConvertToWrapper(new B4XBitmapWrapper(), Bitmap.createScaledBitmap(getObject(), width, height, true));
        }
    }
}
