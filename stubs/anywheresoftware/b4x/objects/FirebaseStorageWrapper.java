// Stand-in for the Firebase cloud storage service, which is not rebuilt here: it stores nothing.
package anywheresoftware.b4x.objects;

public class FirebaseStorageWrapper {
    /**
     * Does nothing here, whereas the library's Initialize sets up access to the named storage
     * bucket.
     */
    public void Initialize(String eventName, String bucket) {
    }
}
