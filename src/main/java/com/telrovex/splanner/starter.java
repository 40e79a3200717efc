/*
 * Runs the app's starter service and hosts its Firebase setup: it creates the process-wide BA
 * once, starts the program's globals through main, and passes Android lifecycle calls on as
 * service_create, service_start and service_taskremoved events. _process_globals builds the
 * analytics, auth, storage and file provider objects, and _service_create then initializes them
 * with their event prefixes. After sign-in, fibauth_signedin keeps the user's name and email and
 * marks admin status on main.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends android.app.Service{
	/**
	 * Wakes the service from a broadcast, passing the received intent along as an extra so that
	 * the start handling can recover it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
    static starter mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup happens only on the first create in a process, and later creates
        // reuse processBA.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.telrovex.splanner", "com.telrovex.splanner.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);		    
            }
            try {
                // The program's globals are started by reflection on main; any failure here is
                // rethrown and stops the service.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }	
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.telrovex.splanner.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        ServiceHelper.StarterHelper.runWaitForLayouts();
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
        onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // If the helper cannot start now, the start is queued until layouts are ready, and the
        // queued runnable raises service_create again before handling the start.
        if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			public void run() {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Service (starter) Create **");
                processBA.raiseEvent(null, "service_create");
                handleStart(intent);
                ServiceHelper.StarterHelper.removeWaitForLayout();
			}
		});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate the service after killing it unless it is started again.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Only a service_start routine registered in htSubs gets called, and it receives the
    	// wrapped intent only if it declares a parameter.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
		// Destruction only logs; no event is raised and no state is cleared.
		BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        // Returning null makes the service start-only, with no binding.
        return null;
    }public static anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _analytics = null;
public static anywheresoftware.b4a.objects.FirebaseAuthWrapper _auth = null;
public static anywheresoftware.b4x.objects.FirebaseStorageWrapper _storage = null;
public static String _storagebucket = "";
public static anywheresoftware.b4j.object.JavaObject _javahelper = null;
public static String _signedinusername = "";
public static String _signedinuseremail = "";
public static com.telrovex.splanner.fileprovider _fileprovidermodule = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.telrovex.splanner.main _main = null;
public com.telrovex.splanner.statemanager _statemanager = null;
public com.telrovex.splanner.resizeviews _resizeviews = null;
public com.telrovex.splanner.sizetofit _sizetofit = null;
public com.telrovex.splanner.useful _useful = null;
/**
 * Returning True from this error handler lets the default error handling go ahead.
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Runs on the fibAuth SignedIn event from the auth object set up in _service_create. It keeps the
 * user's name and email, and sets the cloud-admin flag on main when the current uid equals main's
 * admin uid. It never clears that flag.
 */
public static String  _fibauth_signedin(anywheresoftware.b4a.objects.FirebaseAuthWrapper.FirebaseUserWrapper _user) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","SignedIn: "+_user.getDisplayName(),0);
_signedinusername = _user.getDisplayName();
_signedinuseremail = _user.getEmail();
if (_auth.getCurrentUser().getUid().equals(mostCurrent._main._adminuid)) { 
mostCurrent._main._iscloudadmin = anywheresoftware.b4a.keywords.Common.True;
 };
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence("Welcome back "+_signedinusername+" ("+_signedinuseremail+")!"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Builds the Firebase and helper objects; _service_create must run after this, because it
 * initializes them.
 */
public static String  _process_globals() throws Exception{
_analytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
_auth = new anywheresoftware.b4a.objects.FirebaseAuthWrapper();
_storage = new anywheresoftware.b4x.objects.FirebaseStorageWrapper();
_storagebucket = anywheresoftware.b4a.BA.__b(new byte[]{},767460);
_javahelper = new anywheresoftware.b4j.object.JavaObject();
_signedinusername = "";
_signedinuseremail = "";
_fileprovidermodule = new com.telrovex.splanner.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
_analytics.Initialize();
// The event prefix "fibAuth" is what routes sign-in events to _fibauth_signedin.
_auth.Initialize(processBA,"fibAuth");
_storage.Initialize("fibStorage",_storagebucket);
_fileprovidermodule._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Kept with a parameter so that handleStart passes the start intent wrapped in an IntentWrapper.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
