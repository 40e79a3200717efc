// Stand-in for the Firebase sign-in service, which is not rebuilt here. Nobody is signed in unless a test's own
// call signs a user in (signInForTest); Initialize then raises <event>_SignedIn with that user.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class FirebaseAuthWrapper {
    private static FirebaseUserWrapper signedIn;

    public static void signInForTest(String uid, String displayName, String email) {
        signedIn = new FirebaseUserWrapper(uid, displayName, email);
    }

    public static void signOutForTest() {
        signedIn = null;
    }

    public void Initialize(BA ba, String eventName) {
        if (signedIn != null)
            ba.raiseEvent(this, eventName + "_signedin", signedIn);
    }

    public FirebaseUserWrapper getCurrentUser() {
        // Gives null when nobody is signed in, unlike the runtime's FirebaseAuth, whose
        // CurrentUser then gives a user wrapper that is not initialized.
        return signedIn;
    }

    public static class FirebaseUserWrapper {
        private final String uid, displayName, email;

        FirebaseUserWrapper(String uid, String displayName, String email) {
            this.uid = uid;
            this.displayName = displayName;
            this.email = email;
        }

        public String getUid() {
            return uid;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getEmail() {
            return email;
        }
    }
}
