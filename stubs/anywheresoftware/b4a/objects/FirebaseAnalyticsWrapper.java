// Stand-in for the Firebase analytics service, which is not rebuilt here: it records nothing.
package anywheresoftware.b4a.objects;

public class FirebaseAnalyticsWrapper {
    public void Initialize() {
    }
}
