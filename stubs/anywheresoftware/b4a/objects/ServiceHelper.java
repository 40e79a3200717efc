// Stand-in for the Basic-to-Android runtime's service helper. The starter service runs its start at once,
// so no start waits for a layout.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public ServiceHelper(Service service) {
    }

    public static void init() {
    }

    public static class StarterHelper {
        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> ba) {
            // The foreground argument is ignored and startService is always called, unlike the
            // runtime, which starts the service with startForegroundService when asked to on
            // Android 8 and later.
            context.startService(intent);
        }

        public static boolean onStartCommand(BA processBA, Runnable start) {
            start.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
        }

        public static void runWaitForLayouts() {
        }

        public static void removeWaitForLayout() {
        }

        /** The intent that started the service, or the one a receiver handed on inside it. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            Intent inner = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent", Intent.class);
            return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), inner != null ? inner : intent);
        }
    }
}
