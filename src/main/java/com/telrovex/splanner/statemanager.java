/*
 * Keeps four string key-value stores, each an in-memory B4A Map backed by its own file in the
 * internal directory and loaded lazily on first access. Every get, put and remove first loads its
 * map when the map is uninitialized or when the shared _reloadpending flag is set. That load calls
 * _clearreloadpending, which resets the other three maps so they re-read their own files later.
 * Keys are lowercased, and values are held as UTF-8 bytes inside an ISO-8859-1 string, converted
 * on each put and get. Puts and removes change only memory; the matching save method must be
 * called to write a map back to its file.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class statemanager 
{
    private static statemanager instance;
    /**
     * Set by _process_globals; every load and save of the primary map uses this name in the
     * internal directory, and the other three names play the same role for their maps.
     */
    public static String  _primaryfilename = "";
    public static String  _secondaryfilename = "";
    public static String  _tertiaryfilename = "";
    public static String  _quaternaryfilename = "";
    /**
     * Each map stays uninitialized until a get, put or remove loads it. Being uninitialized is
     * what triggers a read from disk, and the save methods skip a map in that state.
     */
    public static Map _primarymap;
    public static Map _secondarymap;
    public static Map _tertiarymap;
    public static Map _quaternarymap;
    // when set, the next access re-reads the maps from their files
    public static boolean _reloadpending = false;
    public Common __c = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public starter _starter = null;
    public resizeviews _resizeviews = null;
    public sizetofit _sizetofit = null;
    public useful _useful = null;
	/**
	 * Always throws, so callers use this class only through its static methods.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Uses an empty string as the default, so a caller cannot tell a missing key from a stored empty
 * value.
 */
public static String _gettertiaryvalue(anywheresoftware.b4a.BA ba,String _key) throws Exception{
return _gettertiaryvalueordefault(ba,_key,"");
}
/**
 * Loads the tertiary map from its file when needed, then looks up the lowercased key. When a load
 * is needed but the file does not exist, it returns _defaultval without touching the map or the
 * reload flag, so a pending reload stays pending. A missing key also yields _defaultval, returned
 * as given without the encoding step.
 */
public static String _gettertiaryvalueordefault(anywheresoftware.b4a.BA ba,String _key,String _defaultval) throws Exception{
String _value;
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_tertiarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tertiaryfilename)))) { 
return _defaultval;}
_tertiarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tertiaryfilename);
_clearreloadpending(ba,_tertiarymap);
 }
// Keys are stored lowercased, so "Theme" and "THEME" read the same entry.
if (anywheresoftware.b4a.keywords.Common.Not(_tertiarymap.ContainsKey((Object)(_key.toLowerCase())))) { 
return _defaultval;}
// The ContainsKey check above means GetDefault finds the key here, so its default is not reached.
_value = BA.ObjectToString(_tertiarymap.GetDefault((Object)(_key.toLowerCase()),(Object)(_defaultval)));
// values are stored as UTF-8 bytes read as ISO-8859-1; turn them back into UTF-8 text
_utf8bytes = _value.getBytes("ISO-8859-1");
// Example: a stored two-character string "Ã©" gives bytes C3 A9, which decode as UTF-8 to "é".
return anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"UTF8");
}
public static String _getsecondaryvalue(anywheresoftware.b4a.BA ba,String _key) throws Exception{
return _getsecondaryvalueordefault(ba,_key,"");
}
/**
 * Same steps as the tertiary getter, applied to the secondary map and its file.
 */
public static String _getsecondaryvalueordefault(anywheresoftware.b4a.BA ba,String _key,String _defaultval) throws Exception{
String _value;
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_secondarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_secondaryfilename)))) { 
return _defaultval;}
_secondarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_secondaryfilename);
_clearreloadpending(ba,_secondarymap);
 }
if (anywheresoftware.b4a.keywords.Common.Not(_secondarymap.ContainsKey((Object)(_key.toLowerCase())))) { 
return _defaultval;}
_value = BA.ObjectToString(_secondarymap.GetDefault((Object)(_key.toLowerCase()),(Object)(_defaultval)));
_utf8bytes = _value.getBytes("ISO-8859-1");
return anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"UTF8");
}
public static String _getprimaryvalue(anywheresoftware.b4a.BA ba,String _key) throws Exception{
return _getprimaryvalueordefault(ba,_key,"");
}
/**
 * Same steps as the tertiary getter, applied to the primary map and its file.
 */
public static String _getprimaryvalueordefault(anywheresoftware.b4a.BA ba,String _key,String _defaultval) throws Exception{
String _value;
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_primarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_primaryfilename)))) { 
return _defaultval;}
_primarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_primaryfilename);
_clearreloadpending(ba,_primarymap);
 }
if (anywheresoftware.b4a.keywords.Common.Not(_primarymap.ContainsKey((Object)(_key.toLowerCase())))) { 
return _defaultval;}
_value = BA.ObjectToString(_primarymap.GetDefault((Object)(_key.toLowerCase()),(Object)(_defaultval)));
// Unlike the other getters, this one treats a null value as an empty string before re-encoding.
_utf8bytes = (_value==null ? "" : _value).getBytes("ISO-8859-1");
return anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"UTF8");
}
public static String _getquaternaryvalue(anywheresoftware.b4a.BA ba,String _key) throws Exception{
return _getquaternaryvalueordefault(ba,_key,"");
}
/**
 * Same steps as the tertiary getter, applied to the quaternary map and its file.
 */
public static String _getquaternaryvalueordefault(anywheresoftware.b4a.BA ba,String _key,String _defaultval) throws Exception{
String _value;
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_quaternarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_quaternaryfilename)))) { 
return _defaultval;}
_quaternarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_quaternaryfilename);
_clearreloadpending(ba,_quaternarymap);
 }
if (anywheresoftware.b4a.keywords.Common.Not(_quaternarymap.ContainsKey((Object)(_key.toLowerCase())))) { 
return _defaultval;}
_value = BA.ObjectToString(_quaternarymap.GetDefault((Object)(_key.toLowerCase()),(Object)(_defaultval)));
_utf8bytes = _value.getBytes("ISO-8859-1");
return anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"UTF8");
}
/**
 * Resets all shared state: the four file names, four fresh uninitialized maps and a cleared reload
 * flag. As a result, each map is read from its file on first access after this runs.
 */
public static String  _process_globals() throws Exception{
_primaryfilename = "";
_secondaryfilename = "";
_tertiaryfilename = "";
_quaternaryfilename = "";
// Each file name comes from a BA.__b call, and every read and write of the matching map uses that
// name.
_primaryfilename = BA.__b(new byte[]{},822504);
_secondaryfilename = BA.__b(new byte[]{},464606);
_tertiaryfilename = BA.__b(new byte[]{},93826);
_quaternaryfilename = BA.__b(new byte[]{},635331);
_primarymap = new anywheresoftware.b4a.objects.collections.Map();
_secondarymap = new anywheresoftware.b4a.objects.collections.Map();
_tertiarymap = new anywheresoftware.b4a.objects.collections.Map();
_quaternarymap = new anywheresoftware.b4a.objects.collections.Map();
_reloadpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
// The reload flag stands for all four maps: the map that saw it has just re-read its file, so the
// other three are emptied, and each re-reads its own file on its next access.
public static String  _clearreloadpending(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.Map _reloaded) throws Exception{
// Other maps are discarded only when a reload is pending. On a first-time load with the flag
// clear, the other maps keep their contents.
if (_reloadpending) { 
// The comparison is by reference: _reloaded is the object just assigned to one field, so only that
// field is kept. Any unsaved puts in the other three maps are lost at this point.
if (_primarymap!=_reloaded) _primarymap = new anywheresoftware.b4a.objects.collections.Map();
if (_secondarymap!=_reloaded) _secondarymap = new anywheresoftware.b4a.objects.collections.Map();
if (_tertiarymap!=_reloaded) _tertiarymap = new anywheresoftware.b4a.objects.collections.Map();
if (_quaternarymap!=_reloaded) _quaternarymap = new anywheresoftware.b4a.objects.collections.Map();
 }
// Cleared in every case, so the flag triggers at most one round of reloads.
_reloadpending = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Writes the whole tertiary map to its file, replacing what was there. A map that was never
 * loaded, or was reset by _clearreloadpending, is uninitialized, so nothing is written and the
 * file keeps its earlier content.
 */
public static String  _savetertiarymap(anywheresoftware.b4a.BA ba) throws Exception{
if (_tertiarymap.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tertiaryfilename,_tertiarymap);
 }
return "";
}
/**
 * Same rule as _savetertiarymap, for the secondary map.
 */
public static String  _savesecondarymap(anywheresoftware.b4a.BA ba) throws Exception{
if (_secondarymap.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_secondaryfilename,_secondarymap);
 }
return "";
}
/**
 * Same rule as _savetertiarymap, for the primary map.
 */
public static String  _saveprimarymap(anywheresoftware.b4a.BA ba) throws Exception{
if (_primarymap.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_primaryfilename,_primarymap);
 }
return "";
}
/**
 * Same rule as _savetertiarymap, for the quaternary map.
 */
public static String  _savequaternarymap(anywheresoftware.b4a.BA ba) throws Exception{
if (_quaternarymap.IsInitialized()) { 
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_quaternaryfilename,_quaternarymap);
 }
return "";
}
/**
 * Unlike the getters, a missing file does not end the call. The map is initialized empty so the
 * value can be stored, and the file is created only by a later _savetertiarymap.
 */
public static String _puttertiaryvalue(anywheresoftware.b4a.BA ba,String _key,String _value) throws Exception{
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_tertiarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tertiaryfilename))) { 
_tertiarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tertiaryfilename);
 }else {
// Initialize gives an empty map, so if a reload was pending, any entries the map already held in
// memory are dropped.
_tertiarymap.Initialize();
 }
_clearreloadpending(ba,_tertiarymap);
 }
// store the UTF-8 bytes as an ISO-8859-1 string so they survive the map file unchanged
_utf8bytes = _value.getBytes("UTF8");
// Example: "é" becomes bytes C3 A9 and is stored as the two-character string "Ã©", which the
// getter turns back into "é".
_value = anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"ISO-8859-1");
// A put with a key that matches an existing one after lowercasing replaces that value.
_tertiarymap.Put((Object)(_key.toLowerCase()),(Object)(_value));
return "";
}
/**
 * Same steps as _puttertiaryvalue, for the secondary map and its file.
 */
public static String _putsecondaryvalue(anywheresoftware.b4a.BA ba,String _key,String _value) throws Exception{
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_secondarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_secondaryfilename))) { 
_secondarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_secondaryfilename);
 }else {
_secondarymap.Initialize();
 }
_clearreloadpending(ba,_secondarymap);
 }
_utf8bytes = _value.getBytes("UTF8");
_value = anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"ISO-8859-1");
_secondarymap.Put((Object)(_key.toLowerCase()),(Object)(_value));
return "";
}
/**
 * Same steps as _puttertiaryvalue, for the primary map and its file.
 */
public static String _putprimaryvalue(anywheresoftware.b4a.BA ba,String _key,String _value) throws Exception{
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_primarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_primaryfilename))) { 
_primarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_primaryfilename);
 }else {
_primarymap.Initialize();
 }
_clearreloadpending(ba,_primarymap);
 }
_utf8bytes = _value.getBytes("UTF8");
_value = anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"ISO-8859-1");
_primarymap.Put((Object)(_key.toLowerCase()),(Object)(_value));
return "";
}
/**
 * Same steps as _puttertiaryvalue, for the quaternary map and its file.
 */
public static String _putquaternaryvalue(anywheresoftware.b4a.BA ba,String _key,String _value) throws Exception{
byte[] _utf8bytes;
if ((anywheresoftware.b4a.keywords.Common.Not(_quaternarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_quaternaryfilename))) { 
_quaternarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_quaternaryfilename);
 }else {
_quaternarymap.Initialize();
 }
_clearreloadpending(ba,_quaternarymap);
 }
_utf8bytes = _value.getBytes("UTF8");
_value = anywheresoftware.b4a.keywords.Common.BytesToString(_utf8bytes,(int) (0),_utf8bytes.length,"ISO-8859-1");
_quaternarymap.Put((Object)(_key.toLowerCase()),(Object)(_value));
return "";
}
/**
 * Loads the same way as the put methods, so removing from a map whose file is absent leaves an
 * empty initialized map. Removing a key that is not present leaves the map unchanged, and the
 * change reaches the file only through _savetertiarymap.
 */
public static String _removetertiaryvalue(anywheresoftware.b4a.BA ba,String _key) throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Not(_tertiarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tertiaryfilename))) { 
_tertiarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_tertiaryfilename);
 }else {
_tertiarymap.Initialize();
 }
_clearreloadpending(ba,_tertiarymap);
 }
_tertiarymap.Remove((Object)(_key.toLowerCase()));
return "";
}
/**
 * Same steps as _removetertiaryvalue, for the secondary map.
 */
public static String _removesecondaryvalue(anywheresoftware.b4a.BA ba,String _key) throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Not(_secondarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_secondaryfilename))) { 
_secondarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_secondaryfilename);
 }else {
_secondarymap.Initialize();
 }
_clearreloadpending(ba,_secondarymap);
 }
_secondarymap.Remove((Object)(_key.toLowerCase()));
return "";
}
/**
 * Same steps as _removetertiaryvalue, for the primary map.
 */
public static String _removeprimaryvalue(anywheresoftware.b4a.BA ba,String _key) throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Not(_primarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_primaryfilename))) { 
_primarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_primaryfilename);
 }else {
_primarymap.Initialize();
 }
_clearreloadpending(ba,_primarymap);
 }
_primarymap.Remove((Object)(_key.toLowerCase()));
return "";
}
/**
 * Loads like the other remove methods, then returns true when Remove gives a non-null result for
 * the lowercased key. A key that is absent gives false.
 */
public static boolean  _removequaternaryvaluewaspresent(anywheresoftware.b4a.BA ba,String _key) throws Exception{
if ((anywheresoftware.b4a.keywords.Common.Not(_quaternarymap.IsInitialized())) || ((_reloadpending==anywheresoftware.b4a.keywords.Common.True))) { 
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_quaternaryfilename))) { 
_quaternarymap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_quaternaryfilename);
 }else {
_quaternarymap.Initialize();
 }
_clearreloadpending(ba,_quaternarymap);
 }
return _quaternarymap.Remove((Object)(_key.toLowerCase()))!=null;
}

public statemanager() {
}
static {
    instance = new statemanager();

}
}
