// Stand-in for the runtime's JavaObject: runs methods and reads fields of an object, or of a class given by name,
// through java reflection. A String passed where an enum is expected names the constant.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** From now on the methods and fields are the static ones of the named class. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    private boolean isStatic() {
        return getObject() instanceof Class;
    }

    public Object GetField(String name) throws Exception {
        Class<?> c = isStatic() ? (Class<?>) getObject() : getObject().getClass();
        return c.getField(name).get(isStatic() ? null : getObject());
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Class<?> c = isStatic() ? (Class<?>) getObject() : getObject().getClass();
        // a public type that declares the method, so that it can be called on an object of a hidden class
        ArrayDeque<Class<?>> types = new ArrayDeque<>();
        types.add(c);
        while (!types.isEmpty()) {
            Class<?> t = types.poll();
            if (Modifier.isPublic(t.getModifiers()))
                for (Method m : t.getMethods())
                    if (m.getName().equals(name) && fits(m.getParameterTypes(), a))
                        return BA.invoke(m, isStatic() ? null : getObject(), enums(m.getParameterTypes(), a));
            if (t.getSuperclass() != null)
                types.add(t.getSuperclass());
            types.addAll(java.util.Arrays.asList(t.getInterfaces()));
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }

    private static boolean fits(Class<?>[] params, Object[] args) {
        if (params.length != args.length)
            return false;
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i].isPrimitive() ? MethodType.methodType(params[i]).wrap().returnType() : params[i];
            if (args[i] == null ? params[i].isPrimitive() : !p.isInstance(args[i]) && !(p.isEnum() && args[i] instanceof String))
                return false;
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object[] enums(Class<?>[] params, Object[] args) {
        Object[] a = args.clone();
        for (int i = 0; i < a.length; i++)
            if (params[i].isEnum() && a[i] instanceof String)
                a[i] = Enum.valueOf((Class<Enum>) params[i], (String) a[i]);
        return a;
    }
}
