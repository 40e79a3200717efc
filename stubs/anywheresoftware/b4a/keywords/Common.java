// Stand-in for the Basic-to-Android runtime's keywords: constants, sizes, maths, logging, subs called by
// name, Sleep and WaitFor, and the toast and message box, handing on to Android.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static anywheresoftware.b4a.keywords.constants.Colors Colors = null;
    public static android.view.Gravity Gravity = null;
    public static anywheresoftware.b4a.objects.streams.File File = null;
    private static final Random random = new Random();

    public static int DipToCurrent(int dip) {
        return Math.round(dip * BA.applicationContext.getResources().getDisplayMetrics().density);
    }

    /** Percent of the activity's width, or of the screen's before the activity is laid out. */
    public static int PerXToCurrent(float percent, BA ba) {
        View v = ba.vg;
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.round(percent / 100 * (v != null && v.getWidth() > 0 ? v.getWidth() : dm.widthPixels));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        View v = ba.vg;
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.round(percent / 100 * (v != null && v.getHeight() > 0 ? v.getHeight() : dm.heightPixels));
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static double Abs(double a) {
        return Math.abs(a);
    }

    public static double Ceil(double a) {
        return Math.ceil(a);
    }

    public static double Floor(double a) {
        return Math.floor(a);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    /** A random whole number from min to max - 1. */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    /**
     * The format is ignored, so a number always comes out in NumberToString's form. The runtime
     * applies the format given in the smart string.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : BA.ObjectToString(value);
    }

    public static List ArrayToList(Object[] array) {
        List list = new List();
        list.setObject(new java.util.ArrayList<>(Arrays.asList(array)));
        return list;
    }

    /**
     * The id and colour are ignored, and the text goes to the Android log only. The runtime's IDE
     * log uses the colour.
     */
    public static void LogImpl(String id, String message, int color) {
        Log.i("B4A", message);
    }

    public static Object LastException(BA ba) {
        return (ba.processBA != null ? ba.processBA : ba).getLastException();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * This shows the dialog and returns at once. The runtime's Msgbox is modal and returns only
     * after the user closes the box.
     */
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    /** The sub of a class instance, or the static sub of a module given as its class. */
    private static Method sub(Object target, String sub) {
        Class<?> c = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : c.getMethods())
            if (m.getName().equals("_" + sub.toLowerCase()))
                return m;
        return null;
    }

    public static boolean SubExists(BA ba, Object target, String sub) {
        return target != null && sub(target, sub) != null;
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        Method m = sub(target, sub);
        return m == null ? null : BA.invoke(m, Modifier.isStatic(m.getModifiers()) ? null : target, arg);
    }

    /** Resumes the sub on the main looper after the delay. */
    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> BA.resume(ba, rsub, null), milliseconds);
    }

    /** Resumes the sub, with the event's parameters, when the sender raises the event. */
    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
        BA.waitFor(sender, event.toLowerCase(), ba, rsub);
    }
}
