// Stand-in for androidx core's TextViewCompat, which no registry here serves: hands on to TextView's own call.
package androidx.core.widget;

import android.widget.TextView;

public final class TextViewCompat {
    public static void setAutoSizeTextTypeWithDefaults(TextView textView, int autoSizeTextType) {
        // This always calls TextView's own method, which exists only from Android 8.0 (API 26).
        // The androidx class makes that call only on newer Android levels and uses its own
        // auto-size support on older ones.
        textView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }
}
