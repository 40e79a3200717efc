// Stand-in for the Basic-to-Android runtime's cross-platform canvas: draws into a bitmap of the view's size,
// shown as the view's background. Font sizes are in the units of TextView.setTextSize.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class B4XCanvas {
    private View view;
    private Bitmap bitmap;
    private Canvas canvas;

    public void Initialize(B4XViewWrapper target) {
        view = (View) target.getObject();
        bitmap = Bitmap.createBitmap(Math.max(1, target.getWidth()), Math.max(1, target.getHeight()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.Initialize(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    public void ClipPath(B4XPath path) {
        canvas.save();
        canvas.clipPath(path.path);
    }

    public void RemoveClip() {
        canvas.restore();
    }

    public void DrawBitmap(Bitmap b, B4XRect target) {
        canvas.drawBitmap(b, null, target.rect, CanvasWrapper.paint(0xFF000000, true, 0));
    }

    public void DrawRect(B4XRect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect.rect, CanvasWrapper.paint(color, filled, strokeWidth));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, CanvasWrapper.paint(color, filled, strokeWidth));
    }

    public void DrawText(BA ba, String text, float x, float y, B4XViewWrapper.B4XFont font, int color, Paint.Align align) {
        Paint p = CanvasWrapper.textPaint(font.typeface, font.size);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    /** The text's box from its baseline, as wide as the text advances: the top is negative above the baseline. */
    public B4XRect MeasureText(String text, B4XViewWrapper.B4XFont font) {
        Paint p = CanvasWrapper.textPaint(font.typeface, font.size);
        Rect bounds = new Rect();
        p.getTextBounds(text, 0, text.length(), bounds);
        B4XRect r = new B4XRect();
        r.Initialize(0, bounds.top, p.measureText(text), bounds.bottom);
        return r;
    }

    public void Invalidate() {
        view.invalidate();
    }

    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }

    public void Release() {
        canvas = null;
    }

    public static class B4XRect {
        final RectF rect = new RectF();

        public void Initialize(float left, float top, float right, float bottom) {
            rect.set(left, top, right, bottom);
        }

        public float getTop() {
            return rect.top;
        }

        public float getWidth() {
            return rect.width();
        }

        public float getHeight() {
            return rect.height();
        }

        public float getCenterX() {
            return rect.centerX();
        }

        public float getCenterY() {
            return rect.centerY();
        }
    }

    public static class B4XPath {
        final Path path = new Path();

        public B4XPath InitializeOval(B4XRect rect) {
            path.reset();
            path.addOval(rect.rect, Path.Direction.CW);
            return this;
        }

        public B4XPath InitializeRoundedRect(B4XRect rect, float cornerRadius) {
            path.reset();
            path.addRoundRect(rect.rect, cornerRadius, cornerRadius, Path.Direction.CW);
            return this;
        }
    }
}
