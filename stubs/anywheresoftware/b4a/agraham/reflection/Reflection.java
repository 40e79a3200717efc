// Stand-in for the reflection library of the Basic-to-Android runtime: fields and methods of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
    public Object Target;

    /** The BA of the activity that a process or class BA belongs to. */
    public Object GetActivityBA(BA ba) {
        return ba.activityBA != null ? ba.activityBA : ba;
    }

    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** Runs the method with the named parameter types (class names) on Target. */
    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types.length];
        for (int i = 0; i < types.length; i++)
            classes[i] = Class.forName(types[i]);
        Method m = Target.getClass().getMethod(name, classes);
        return m.invoke(Target, args);
    }
}
