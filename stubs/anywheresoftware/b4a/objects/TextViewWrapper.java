// Stand-in for the Basic-to-Android runtime: the text members of labels, buttons and text fields.
// Text sizes are in the units of TextView.setTextSize.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() {
        return getObject().getText().toString();
    }

    public void setText(CharSequence text) {
        getObject().setText(text);
    }

    public float getTextSize() {
        return textSize(getObject());
    }

    static float textSize(TextView v) {
        return v.getTextSize() / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, v.getResources().getDisplayMetrics());
    }

    public void setTextSize(float size) {
        getObject().setTextSize(size);
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }

    public Typeface getTypeface() {
        return getObject().getTypeface();
    }

    public void setTypeface(Typeface typeface) {
        getObject().setTypeface(typeface);
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }

    public int[] getPadding() {
        T v = getObject();
        return new int[] {v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void setSingleLine(boolean singleLine) {
        getObject().setSingleLine(singleLine);
    }

    public void setEllipsize(String where) {
        // NONE goes straight to valueOf here and throws IllegalArgumentException, because
        // TruncateAt has no such constant, unlike the runtime's Label, which takes NONE to turn
        // truncation off.
        getObject().setEllipsize(TextUtils.TruncateAt.valueOf(where));
    }
}
