// Stand-in for the Basic-to-Android runtime: an exception as the program's error sub receives it.
package anywheresoftware.b4a.objects;

public class B4AException extends anywheresoftware.b4a.AbsObjectWrapper<Exception> {
}
