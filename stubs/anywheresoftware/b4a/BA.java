// Stand-in for the Basic-to-Android runtime's BA: the context, the event target and its subs, and the
// conversions that generated code calls. Subs are found by name: "_" + the lower-cased event name.
package anywheresoftware.b4a;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.IdentityHashMap;

public class BA {
    public static Context applicationContext;
    public static ThreadLocal<Object> senderHolder = new ThreadLocal<>();
    /** The subs waiting (Common.WaitFor) for an event of an object: sender -> {event, BA, ResumableSub}. */
    private static final IdentityHashMap<Object, Object[]> waiting = new IdentityHashMap<>();

    public final Context context;
    public final String className;
    public final Object eventTarget;
    public HashMap<String, Method> htSubs;
    /** The activity's root layout. */
    public BALayout vg;
    public BA processBA;
    public BA activityBA;
    public Object service;
    private Exception lastException;

    /** A BA of an activity or a service; an activity BA names its root layout and its process BA. */
    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        this.context = context;
        this.vg = vg;
        this.processBA = processBA;
        this.className = className;
        this.eventTarget = null;
        if (processBA != null)
            processBA.activityBA = this;
        applicationContext = context.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
    }

    /** The BA of a class instance, created on the BA of its parent. */
    public BA(BA parent, Object eventTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.vg = parent.vg;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.eventTarget = eventTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public void loadHtSubs(Class<?> c) {
        htSubs = new HashMap<>();
        for (Method m : c.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
    }

    public boolean subExists(String event) {
        return htSubs != null && htSubs.containsKey(event.toLowerCase());
    }

    /**
     * This always gives false. The runtime's BA reports here whether the program is running in its
     * debugger's shell mode.
     */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean throwErrorIfMissing, String event, boolean wait, Object... params) {
        event = event.toLowerCase();
        Object[] waiter = sender == null ? null : waiting.get(sender);
        if (waiter != null && waiter[0].equals(event)) {
            waiting.remove(sender);
            resume((BA) waiter[1], (ResumableSub) waiter[2], params);
            return null;
        }
        // A missing sub gives null even when throwErrorIfMissing is true. The runtime throws in
        // that case.
        Method m = htSubs == null ? null : htSubs.get(event);
        if (m == null)
            return null;
        senderHolder.set(sender);
        return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : eventTarget, params);
    }

    public static Object invoke(Method m, Object target, Object... params) {
        try {
            return m.invoke(target, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void waitFor(Object sender, String event, BA ba, ResumableSub rsub) {
        waiting.put(sender, new Object[] {event, ba, rsub});
    }

    public static void resume(BA ba, ResumableSub rsub, Object[] args) {
        try {
            rsub.resume(ba, args);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void runHook(String hook, Object target, Object[] args) {
    }

    /**
     * The body is empty, so nothing records the pause and events still reach subs. The runtime's
     * BA ignores events raised while its activity is paused.
     */
    public void setActivityPaused(boolean paused) {
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static String ObjectToString(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(ObjectToString(o));
    }

    public static boolean ObjectToBoolean(Object o) {
        return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(ObjectToString(o));
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : ObjectToString(o).charAt(0);
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? Long.toString((long) d) : Double.toString(d);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    /** The public fields of a type, as [name=value, ...]. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            try {
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append('=').append(f.get(o));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append(']').toString();
    }

    /** The index of the first value that equals o (numbers by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (o instanceof Number && values[i] instanceof Number
                    ? ((Number) o).doubleValue() == ((Number) values[i]).doubleValue() : values[i].equals(o))
                return i;
        }
        return -1;
    }

    public static boolean fastSubCompare(String sub, String name) {
        return sub.equalsIgnoreCase(name);
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
        return Enum.valueOf(c, name);
    }

    /** Hidden strings stay hidden: the bytes come back as text, and the key is ignored. */
    public static String __b(byte[] b, int key) {
        return new String(b, StandardCharsets.UTF_8);
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that waits: resume runs it from its state until it returns. */
    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] args) throws Exception;
    }
}
