/*
 * Starts the program as an Android activity. On the first creation in a process it builds the
 * process-wide BA and runs every module's process globals. On each creation it builds the activity
 * BA, creates the table, popup and markbook objects and starts the starter service.
 * Activity_Create lays out a six-by-ten timetable and a one-button popup. A tap or long tap on a
 * cell shows the popup at that cell, and its Markbook button opens markbook.csv from internal
 * storage. Statics such as processBA, _canvas and the admin flags outlive a recreated activity;
 * the instance fields do not.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * The launcher activity: the timetable grid, with a popup that opens the markbook.
 */
public class main extends android.app.Activity{
	public static main mostCurrent;
	public static BA processBA;
	public BA activityBA;
	public anywheresoftware.b4a.objects.ActivityWrapper _activity;
	/**
	 * Guards initializeProcessGlobals so that a second call, from the starter or from a recreated
	 * activity, does nothing.
	 */
	private static boolean processGlobalsRun = false;

	/** Runs the process globals of every module once per process; the starter calls it by reflection. */
	public static void initializeProcessGlobals() {
		if (main.processGlobalsRun == false) {
			main.processGlobalsRun = true;
			try {
				main._process_globals();
				starter._process_globals();
				statemanager._process_globals();
				resizeviews._process_globals();
				sizetofit._process_globals();
				useful._process_globals();
			} catch (Exception e) {
				// A failing process global stops startup as an unchecked exception.
				// processGlobalsRun is already true by then, so the globals are not run again.
				throw new RuntimeException(e);
			}
		}
	}
	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		// processBA is static, so only the first activity in a process creates it and later
		// instances reuse it.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.telrovex.splanner", "com.telrovex.splanner.main");
			initializeProcessGlobals();
		}
		BALayout layout = new BALayout(this);
		setContentView(layout);
		activityBA = new BA(this, layout, processBA, "com.telrovex.splanner", "com.telrovex.splanner.main");
		activityBA.loadHtSubs(this.getClass());
		_activity = (anywheresoftware.b4a.objects.ActivityWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ActivityWrapper(), layout);
		// _globals must run before activity_create is raised, because that handler calls
		// _initialize on the objects created here.
		_globals();
		// The starter service is started on every onCreate, not only the first.
		startService(new android.content.Intent(this, starter.class));
		// Activity_Create runs once the layout has its size, so that 100%x and 100%y are the activity's.
		layout.post(new Runnable() {
			public void run() {
				activityBA.raiseEvent(null, "activity_create", true);
			}
		});
	}
	public static Class<?> getObject() {
		return main.class;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _adminuid = "";
public static boolean _iscloudadmin = false;
public static String _logsource = "";
public static String _currentpage = "";
/**
 * _canvas is static and created in the process globals, but it is initialized only in
 * activity_create, against the current activity's view.
 */
public static anywheresoftware.b4a.objects.B4XCanvas _canvas = null;
/**
 * These per-activity objects are replaced by _globals on each creation, unlike the static fields
 * above.
 */
public com.telrovex.splanner.newtable _table = null;
public com.telrovex.splanner.mypopup _popup = null;
public com.telrovex.splanner.markbook _markbook = null;
public static String  _process_globals() throws Exception{
// No admin's uid is known to this code, so nobody signs in as the cloud admin.
_adminuid = "";
_iscloudadmin = false;
_logsource = "main";
_currentpage = "";
_canvas = new anywheresoftware.b4a.objects.B4XCanvas();
return "";
}
public static String  _globals(){
mostCurrent._table = new com.telrovex.splanner.newtable();
mostCurrent._popup = new com.telrovex.splanner.mypopup();
mostCurrent._markbook = new com.telrovex.splanner.markbook();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _buttons = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
// the timetable: six columns of 100dip and ten rows of 50dip, filling the activity and scrolling within it
mostCurrent._table._initialize(mostCurrent.activityBA,main.getObject(),"Table");
// Both loop bounds are inclusive, so 0..5 adds six widths and 0..9 adds ten heights. The lists
// must be filled before _layouttable reads them.
for (_i = 0; _i <= 5; _i++) {
mostCurrent._table._colwidths.Add((Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))));
}
for (_i = 0; _i <= 9; _i++) {
mostCurrent._table._rowheights.Add((Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
}
mostCurrent._table._layouttable(mostCurrent._activity,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The popup's buttons are given as a list of texts. The text "Markbook" must match, case and all,
// the case tested in _popup_btnclick.
_buttons = new anywheresoftware.b4a.objects.collections.List();
_buttons.Initialize();
_buttons.Add((Object)("Markbook"));
_typeface = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), android.graphics.Typeface.DEFAULT);
// Because the prefix is Popup and main is the module, the popup's button taps arrive at
// _popup_btnclick.
mostCurrent._popup._initialize(mostCurrent.activityBA,mostCurrent._activity,main.getObject(),"Popup",_buttons,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA),_typeface);
// markbook measures the text of its cells with this canvas
_canvas.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), mostCurrent._activity.getObject()));
return "";
}
/**
 * Raised by the table for a cell tap. The label is looked up in _cells by the tag's Row and Col,
 * so both must lie within the grid.
 */
public static String  _table_cellclick(com.telrovex.splanner.newtable._celltag _tag) throws Exception{
// the popup opens under the clicked cell
mostCurrent._popup._show((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._table._cells[_tag.Row][_tag.Col].lbl.getObject())));
return "";
}
public static String  _table_celllongclick(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
// a long tap opens it at the cell's top left
mostCurrent._popup._showtopleft((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject())));
return "";
}
public static String  _popup_btnclick(String _text) throws Exception{
// switchObjectToInt returns the index of the matching text, 0 for Markbook. Any other text matches
// no case, and nothing happens.
switch (BA.switchObjectToInt(_text,"Markbook")) {
case 0: {
// The markbook edits its own copy of markbook.csv, made from the assets the first time.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"markbook.csv"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"markbook.csv",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"markbook.csv");};
// The markbook is initialized anew on every tap, with the activity as its parent and the internal
// copy as its file.
mostCurrent._markbook._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"markbook.csv");
 break; }
}
;
return "";
}
}
