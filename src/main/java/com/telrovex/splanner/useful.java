/*
 * Collects static helpers: parsing strings into booleans, numbers and dates, file and byte I/O,
 * shaping bitmaps and drawing icon glyphs on off-screen canvases, random codes, password checks,
 * device and network queries, and access to saved state. Every method takes the BA context first,
 * and the only mutable flag the methods read is _debugmode, which _logdebug checks and
 * _process_globals resets. _formatdate and _formattime both go through _parselong, so blank or
 * "null" input becomes time 0. Each canvas helper sizes a panel, binds a B4XCanvas to it, draws,
 * takes the bitmap and only then releases the canvas. State reads and writes go through
 * statemanager, with null and "null" both mapped to empty strings.
 */
package com.telrovex.splanner;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class useful {

    private static useful mostCurrent = new useful();
    /**
     * Only _logdebug reads this flag; _process_globals sets it back to false.
     */
    public static boolean _debugmode = false;
    public Common __c = null;

    public dateutils _dateutils = null;
    public main _main = null;
    public statemanager _statemanager = null;
    public starter _starter = null;
    public resizeviews _resizeviews = null;
    public sizetofit _sizetofit = null;

    /**
     * The class works only through its static methods, so asking it for an instance object always
     * throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _saveit(BA ba, String _dir, String _name, byte[] _contents) throws Exception {
        // Opening with append set to false replaces any existing file of that name rather than
        // adding to it.
        File.OutputStreamWrapper _out = File.OpenOutput(_dir, _name, false);
        _out.WriteBytes(_contents, 0, _contents.length);
        _out.Close();
        return "";
    }

    public static CanvasWrapper.BitmapWrapper _makebitmapfrombytes(BA ba, byte[] _bitmaptoload) throws Exception {
        CanvasWrapper.BitmapWrapper _b;
        // A null array yields a wrapper around a null bitmap instead of throwing, so callers can
        // pass stored image bytes that may be absent.
        if (_bitmaptoload == null) {
            _b = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) Common.Null);
        } else {
            File.InputStreamWrapper _in = new File.InputStreamWrapper();
            _in.InitializeFromBytesArray(_bitmaptoload, 0, _bitmaptoload.length);
            _b = new CanvasWrapper.BitmapWrapper();
            _b.Initialize2(_in.getObject());
        }
        return _b;
    }

    /**
     * Matching is exact and case-sensitive: "", "0" and "false" give false, "1", "-1" and "true"
     * give true, and any other text, such as "True" or "yes", shows an error dialog and returns
     * false.
     */
    public static boolean _parsestrictbool(BA ba, String _boolstring) throws Exception {
        boolean _r = false;
        switch (BA.switchObjectToInt(_boolstring, "", "0", "false", "1", "-1", "true")) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
            case 4:
            case 5:
                _r = true;
                break;
            default:
                Common.Msgbox(BA.ObjectToCharSequence("Error: non-sensicle bool encountered, value: " + _boolstring
                        + ". Call tech support!"), BA.ObjectToCharSequence("Error"), ba);
                break;
        }
        return _r;
    }

    // Anything other than "0" or "false" counts as true.
    public static boolean _parseloosebool(BA ba, String _boolstring) throws Exception {
        boolean _r = false;
        switch (BA.switchObjectToInt(_boolstring, "0", "false", "1", "-1", "true")) {
            case 0:
            case 1:
                break;
            case 2:
            case 3:
            case 4:
                _r = true;
                break;
            default:
                _r = true;
                break;
        }
        return _r;
    }

    /**
     * Converts millisecond text through _parselong, so empty, "null" or "false" input formats as
     * the date of time 0 rather than throwing.
     */
    public static String _formatdate(BA ba, String _dateinmillis) throws Exception {
        long _milliseconds = _parselong(ba, _dateinmillis);
        return DateTime.Date(_milliseconds);
    }

    public static float _parsefloat(BA ba, String _text) throws Exception {
        // Unlike _parseint, nothing here catches a parse failure, so text such as "abc" throws
        // NumberFormatException to the caller; only null or "" give 0.
        return _text != null && !_text.equals("") ? (float) Double.parseDouble(_text) : 0.0F;
    }

    public static int _parseint(BA ba, String _text) throws Exception {
        int _fromtext;
        if (_text != null && !_text.equals("")) {
            try {
                // Parsing as a double first lets decimal text through, truncated toward zero:
                // "12.7" gives 12 and "-3.9" gives -3.
                _fromtext = (int) Double.parseDouble(_text);
            } catch (Exception e) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                Common.LogImpl("648168965", BA.ObjectToString(Common.LastException(ba)), 0);
                _fromtext = 0;
            }
        } else {
            _fromtext = 0;
        }
        return _fromtext;
    }

    // Empty, "null" and "false" values are read as 0.
    public static long _parselong(BA ba, String _text) throws Exception {
        long _fromtext;
        if (_text != null && !_text.equals("") && !_text.equals("null") && !_text.equals("Null")
                && !_text.equals("False") && !_text.equals("false")) {
            try {
                // Decimal text is accepted and truncated, so "1699.9" becomes 1699; unparseable
                // text is logged and gives 0.
                _fromtext = (long) Double.parseDouble(_text);
            } catch (Exception e) {
                (ba.processBA == null ? ba : ba.processBA).setLastException(e);
                Common.LogImpl("648234502", BA.ObjectToString(Common.LastException(ba)), 0);
                _fromtext = 0L;
            }
        } else {
            _fromtext = 0L;
        }
        return _fromtext;
    }

    public static B4XViewWrapper.B4XBitmapWrapper _makecircular(BA ba, B4XViewWrapper.B4XBitmapWrapper _source,
            int _finalsize) throws Exception {
        // Crop non-square sources to a centered square first.
        if (_source.getWidth() != _source.getHeight()) {
            // For a 300 x 200 source the side is 200 and the crop starts at x = 150 - 100 = 50, y
            // = 100 - 100 = 0, keeping the middle 200 x 200.
            int _minside = (int) Common.Min(_source.getWidth(), _source.getHeight());
            _source = _source.Crop((int) (_source.getWidth() / 2.0 - _minside / 2.0),
                    (int) (_source.getHeight() / 2.0 - _minside / 2.0), _minside, _minside);
        }
        B4XCanvas _cvs = new B4XCanvas();
        B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(ba.processBA != null ? ba.processBA : ba, "");
        _p.SetLayoutAnimated(0, 0, 0, _finalsize, _finalsize);
        // The white panel background stays visible outside the oval clip, so the result has white
        // corners rather than transparent ones.
        _p.setColor(Colors.White);
        _cvs.Initialize(_p);
        B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
        _path.InitializeOval(_cvs.getTargetRect());
        _cvs.ClipPath(_path);
        // The clip must be set before this draw so that only the oval receives the photo;
        // RemoveClip then lets the ring be drawn freely.
        _cvs.DrawBitmap(_source.Resize(_finalsize, _finalsize, false).getObject(), _cvs.getTargetRect());
        _cvs.RemoveClip();
        float _x = _cvs.getTargetRect().getCenterX();
        float _y = _cvs.getTargetRect().getCenterY();
        // The ring's centre line sits 2 dip inside the edge with a 5 dip stroke, so the white band
        // overlaps the rim of the photo.
        float _radius = (float) (_cvs.getTargetRect().getWidth() / 2.0 - Common.DipToCurrent(2));
        _cvs.DrawCircle(_x, _y, _radius, Colors.White, false, Common.DipToCurrent(5));
        // Invalidate commits the drawing before CreateBitmap reads it, and Release comes only
        // after the bitmap is taken.
        _cvs.Invalidate();
        B4XViewWrapper.B4XBitmapWrapper _res = _cvs.CreateBitmap();
        _cvs.Release();
        return _res;
    }

    public static B4XViewWrapper.B4XBitmapWrapper _roundcorners(BA ba, B4XViewWrapper.B4XBitmapWrapper _source,
            float _cornerradius) throws Exception {
        // With a 0 dip border the inner rectangle equals the target rectangle and the inner radius
        // equals the corner radius, so the black fill shows only through transparent pixels of the
        // source.
        int _borderwidth = Common.DipToCurrent(0);
        B4XCanvas _cvs = new B4XCanvas();
        B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(ba.processBA != null ? ba.processBA : ba, "");
        _p.SetLayoutAnimated(0, 0, 0, (int) _source.getWidth(), (int) _source.getHeight());
        _cvs.Initialize(_p);
        B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
        _path.InitializeRoundedRect(_cvs.getTargetRect(), _cornerradius);
        _cvs.ClipPath(_path);
        // The black rounded fill is drawn under the same clip, outlining the shape that the image
        // is then drawn into.
        _cvs.DrawRect(_cvs.getTargetRect(), Colors.Black, true, _borderwidth);
        _cvs.RemoveClip();
        B4XCanvas.B4XRect _r = new B4XCanvas.B4XRect();
        _r.Initialize(_borderwidth, _borderwidth, _cvs.getTargetRect().getWidth() - _borderwidth,
                _cvs.getTargetRect().getHeight() - _borderwidth);
        _path.InitializeRoundedRect(_r, (float) (_cornerradius - 0.7 * _borderwidth));
        _cvs.ClipPath(_path);
        _cvs.DrawBitmap(_source.getObject(), _r);
        _cvs.RemoveClip();
        _cvs.Invalidate();
        B4XViewWrapper.B4XBitmapWrapper _res = _cvs.CreateBitmap();
        _cvs.Release();
        return _res;
    }

    /**
     * Same conversion as _formatdate but for the time of day; blank or "null" input formats time
     * 0.
     */
    public static String _formattime(BA ba, String _timeinmillis) throws Exception {
        long _milliseconds = _parselong(ba, _timeinmillis);
        return DateTime.Time(_milliseconds);
    }

    public static String _ellipsize(BA ba, int _maxlength, String _text) throws Exception {
        // The three dots count toward the limit: maxLength 10 on "Hello wonderful world" keeps 7
        // characters plus "...", giving 10; text no longer than the limit comes back unchanged.
        return _text.length() > _maxlength ? _text.substring(0, _maxlength - 3) + "..." : _text;
    }

    public static byte[] _readfile(BA ba, String _dir, String _name) throws Exception {
        // Reads the whole file into memory in one call, so its size is bounded by available
        // memory.
        return Bit.InputStreamToBytes(File.OpenInput(_dir, _name).getObject());
    }

    public static B4XViewWrapper.B4XBitmapWrapper _makefontawesomeicon(BA ba, String _faicon, float _textsize)
            throws Exception {
        PanelWrapper _panel = new PanelWrapper();
        _panel.setObject((ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba.processBA == null ? ba
                : ba.processBA, "").getObject());
        // The glyph is drawn into a fixed 32 x 32 dip square whatever the text size, and the
        // result is white on a transparent background.
        _panel.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _panel.getObject()));
        B4XViewWrapper.B4XFont _font = B4XViewWrapper.XUI.CreateFont(TypefaceWrapper.getFONTAWESOME(), _textsize);
        B4XCanvas.B4XRect _textrect = _cvs.MeasureText(_faicon, _font);
        // MeasureText returns bounds relative to the baseline, with top usually negative, so the
        // baseline is centreY - height/2 - top; for centreY 16, height 20 and top -16 that is 16 -
        // 10 + 16 = 22.
        int _yalign = (int) (_cvs.getTargetRect().getCenterY() - _textrect.getHeight() / 2.0 - _textrect.getTop());
        _cvs.DrawText(ba.processBA == null ? ba : ba.processBA, _faicon, _cvs.getTargetRect().getCenterX(), _yalign,
                _font, Colors.White, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _res = _cvs.CreateBitmap();
        _cvs.Release();
        return _res;
    }

    // matOrFa: true selects Material Icons, false selects FontAwesome.
    public static B4XViewWrapper.B4XBitmapWrapper _makeiconbitmap(BA ba, String _icon, boolean _matorfa,
            float _textsize, int _iconcolor) throws Exception {
        PanelWrapper _panel = new PanelWrapper();
        _panel.setObject((ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba.processBA == null ? ba
                : ba.processBA, "").getObject());
        _panel.SetLayoutAnimated(0, 0, 0, Common.DipToCurrent(32), Common.DipToCurrent(32));
        B4XCanvas _cvs = new B4XCanvas();
        _cvs.Initialize((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _panel.getObject()));
        TypefaceWrapper _iconfont = new TypefaceWrapper();
        if (_matorfa) {
            _iconfont.setObject(TypefaceWrapper.getMATERIALICONS());
        } else {
            _iconfont.setObject(TypefaceWrapper.getFONTAWESOME());
        }
        B4XViewWrapper.B4XFont _font = B4XViewWrapper.XUI.CreateFont(_iconfont.getObject(), _textsize);
        B4XCanvas.B4XRect _textrect = _cvs.MeasureText(_icon, _font);
        // Same vertical centring as _makefontawesomeicon, here with a caller-chosen font and
        // colour.
        int _yalign = (int) (_cvs.getTargetRect().getCenterY() - _textrect.getHeight() / 2.0 - _textrect.getTop());
        _cvs.DrawText(ba.processBA == null ? ba : ba.processBA, _icon, _cvs.getTargetRect().getCenterX(), _yalign,
                _font, _iconcolor, BA.getEnumFromString(Paint.Align.class, "CENTER"));
        B4XViewWrapper.B4XBitmapWrapper _res = _cvs.CreateBitmap();
        _cvs.Release();
        return _res;
    }

    // Returns a zero-padded six digit code.
    public static String _randomsixdigitcode(BA ba) throws Exception {
        // Rnd's upper bound is exclusive, giving 0 to 999999; prefixing five zeros and keeping the
        // last six characters pads the result, so 42 becomes "0000042" and then "000042".
        String _rtn = "00000" + BA.NumberToString(Common.Rnd(0, 1000000));
        if (_rtn.length() == 5) {
            _rtn = "0" + _rtn;
        }
        return _rtn.substring(_rtn.length() - 6);
    }

    // Builds a random hex UUID-like string and returns 10 characters of it.
    public static String _randomuuid(BA ba) throws Exception {
        StringBuilderWrapper _uuid = new StringBuilderWrapper();
        _uuid.Initialize();
        // Group sizes sum to 32 hex characters, appended with no separators between groups.
        int[] _groupsizes = {8, 4, 4, 4, 12};
        for (int _count : _groupsizes) {
            for (int _j = 1; _j <= _count; _j++) {
                int _charnum = Common.Rnd(0, 16);
                if (_charnum < 10) {
                    // Adding 48 maps 0 to 9 onto the ASCII digits, and adding 55 maps 10 to 15
                    // onto "A" to "F", so the hex letters are uppercase.
                    _charnum += 48;
                } else {
                    _charnum += 55;
                }
                _uuid.Append(BA.ObjectToString(Common.Chr(_charnum)));
            }
        }
        // Keeps the characters at indices 4 to 13 of the 32, so the result is always 10 uppercase
        // hex characters.
        return _uuid.ToString().substring(4, 14);
    }

    public static String _getapplabel(BA ba) throws Exception {
        return B4AApplication.getLabelName();
    }

    /**
     * Returns alpha, red, green, blue in that order; 0x80FF4020 gives [128, 255, 64, 32].
     */
    public static int[] _argbtocomponents(BA ba, int _argb) throws Exception {
        int[] _component = new int[4];
        // The unsigned shift keeps alpha within 0 to 255 even when the top bit makes the int
        // negative.
        _component[0] = Bit.UnsignedShiftRight(Bit.And(_argb, 0xff000000), 24);
        _component[1] = Bit.UnsignedShiftRight(Bit.And(_argb, 0xff0000), 16);
        _component[2] = Bit.UnsignedShiftRight(Bit.And(_argb, 0xff00), 8);
        _component[3] = Bit.And(_argb, 0xff);
        return _component;
    }

    public static String _getdevicemodel(BA ba) throws Exception {
        Phone _p = new Phone();
        return _p.getModel();
    }

    public static String _getdevicename(BA ba) throws Exception {
        Phone _p = new Phone();
        // Joins manufacturer and product with one space.
        return _p.getManufacturer() + " " + _p.getProduct();
    }

    public static String _getfilename(BA ba, String _filepath) throws Exception {
        // Takes everything after the last "/"; "/a/b/c.txt" gives "c.txt", and a path without "/"
        // comes back whole.
        return _filepath.substring(_filepath.lastIndexOf("/") + 1);
    }

    public static String _getfileextension(BA ba, String _filepath) throws Exception {
        // Takes everything after the last "."; "archive.tar.gz" gives "gz", and a name without a
        // dot comes back whole.
        return _filepath.substring(_filepath.lastIndexOf(".") + 1);
    }

    public static CanvasWrapper.BitmapWrapper _getappicon(BA ba) throws Exception {
        return B4AApplication.getIcon();
    }

    // Returns the first broadcast address of a non-loopback interface, or "" if none.
    public static String _getbroadcastaddress(BA ba) throws Exception {
        JavaObject _interfaces = new JavaObject();
        // NetworkInterface is reached through reflection; its enumeration is walked with
        // hasMoreElements and nextElement.
        _interfaces.setObject(_interfaces.InitializeStatic("java.net.NetworkInterface")
                .RunMethod("getNetworkInterfaces", (Object[]) Common.Null));
        while (BA.ObjectToBoolean(_interfaces.RunMethod("hasMoreElements", (Object[]) Common.Null))) {
            JavaObject _ni = new JavaObject();
            _ni.setObject(_interfaces.RunMethod("nextElement", (Object[]) Common.Null));
            if (_ni.RunMethod("isLoopback", (Object[]) Common.Null).equals(false)) {
                List _addresses = new List();
                _addresses.setObject((java.util.List) _ni.RunMethod("getInterfaceAddresses",
                        (Object[]) Common.Null));
                JavaObject _address = new JavaObject();
                int _size = _addresses.getSize();
                for (int _i = 0; _i < _size; _i++) {
                    _address.setObject(_addresses.Get(_i));
                    // getBroadcast is null for addresses that have no broadcast address, such as
                    // IPv6 ones, so those are skipped.
                    Object _inetaddress = _address.RunMethod("getBroadcast", (Object[]) Common.Null);
                    if (_inetaddress != null) {
                        // InetAddress.toString() starts with "/"
                        return BA.ObjectToString(_inetaddress).substring(1);
                    }
                }
            }
        }
        return "";
    }

    public static float[] _getviewscreenlocation(BA ba, ConcreteViewWrapper _v) throws Exception {
        int[] _location = new int[2];
        JavaObject _jo = new JavaObject();
        _jo.setObject(_v.getObject());
        // The Java int array is filled in place by the view with its x and y in screen pixels.
        _jo.RunMethod("getLocationOnScreen", new Object[]{_location});
        return new float[]{_location[0], _location[1]};
    }

    public static String _getparentpath(BA ba, String _filepath) throws Exception {
        // Strips the file name and the slash before it: "/a/b/c.txt" gives "/a/b"; a path with no
        // "/" makes the end index -1, so substring throws.
        return _filepath.substring(0, _filepath.length() - _getfilename(ba, _filepath).length() - 1);
    }

    public static String _getappversionname(BA ba) throws Exception {
        return B4AApplication.getVersionName();
    }

    public static byte[] _bitmaptojpegbytes(BA ba, CanvasWrapper.BitmapWrapper _b) throws Exception {
        File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
        // The in-memory stream starts empty and grows as the encoder writes.
        _out.InitializeToBytesArray(0);
        // JPEG quality 70 out of 100
        _b.WriteToStream(_out.getObject(), 70, BA.getEnumFromString(Bitmap.CompressFormat.class, "JPEG"));
        // The stream is closed before its bytes are read so the complete JPEG data is returned.
        _out.Close();
        return _out.ToBytesArray();
    }

    public static int _dividetoint(BA ba, float _numerator, float _denominator) throws Exception {
        // Truncates toward zero: 7/2 gives 3 and -7/2 gives -3; a zero denominator yields
        // infinity, cast to Integer.MAX_VALUE, or NaN for 0/0, cast to 0.
        return (int) ((double) _numerator / _denominator);
    }

    public static boolean _generalerror(BA ba, Object _error) throws Exception {
        // Returns true only when no error object is given.
        return _error == null;
    }

    /**
     * Builds one anchored regex from lookaheads and matches the whole password against it; for
     * lowercase plus number with minimum 8 and no maximum it is
     * ^(?=.*[a-z])(?=.*[0-9])(?!.*\s).{8,}$.
     */
    public static boolean _validatepassword(BA ba, String _pw, boolean _requirelowercase, boolean _requirenumber,
            boolean _requireuppercase, boolean _requirespecialcharacters, int _requireminimumpwlength,
            int _requiremaximumpwlength) throws Exception {
        StringBuilderWrapper _regex = new StringBuilderWrapper();
        _regex.Initialize();
        _regex.Append("^");
        if (_requirelowercase) {
            _regex.Append("(?=.*[a-z])");
        }
        if (_requirenumber) {
            _regex.Append("(?=.*[0-9])");
        }
        if (_requireuppercase) {
            _regex.Append("(?=.*[A-Z])");
        }
        if (_requirespecialcharacters) {
            // Only these listed symbols count as special characters; others, such as "*" or "?",
            // do not satisfy this lookahead.
            _regex.Append("(?=.*[~!@#$%^&+=])");
        }
        // no whitespace allowed
        _regex.Append("(?!.*\\s)");
        // A length quantifier is added only when a minimum or a maximum is positive; minimum 0 and
        // maximum 12 give .{0,12}.
        if (_requireminimumpwlength > 0 || _requiremaximumpwlength > 0) {
            _regex.Append(".{");
            _regex.Append(BA.NumberToString(_requireminimumpwlength) + ",");
            if (_requiremaximumpwlength > 0) {
                _regex.Append(BA.NumberToString(_requiremaximumpwlength) + "}");
            } else {
                _regex.Append("}");
            }
        }
        _regex.Append("$");
        return Regex.IsMatch(_regex.ToString(), _pw);
    }

    // Logs the message with a timestamp only when debug mode is on.
    public static String _logdebug(BA ba, String _msg) throws Exception {
        if (_debugmode) {
            String _date = DateTime.Date(DateTime.getNow());
            String _time = DateTime.Time(DateTime.getNow());
            // Each line carries date, time and main._logsource ahead of the message.
            Common.LogImpl("648562179", _date + " " + _time + ", in " + main._logsource + ":" + _msg, 0);
        }
        return "";
    }

    public static String _getstatevalue(BA ba, String _fromnameid) throws Exception {
        String _desiredval = statemanager._getprimaryvalue(ba, _fromnameid);
        // statemanager may hand back the text "null" for a missing value; it is turned into an
        // empty string so callers always get a usable string.
        return _desiredval.equals("null") ? "" : _desiredval;
    }

    public static String _process_globals() throws Exception {
        _debugmode = false;
        return "";
    }

    /**
     * NFD normalization splits accented letters into a base letter plus combining marks, and the
     * loop drops the marks, so "Café" becomes "Cafe"; letters with no decomposition, such as "ø",
     * stay as they are.
     */
    public static String _removediacritics(BA ba, String _s) throws Exception {
        JavaObject _o = new JavaObject();
        _o.InitializeStatic("java.text.Normalizer");
        String _nrm = BA.ObjectToString(_o.RunMethod("normalize", new Object[]{_s, "NFD"}));
        StringBuilderWrapper _sb = new StringBuilderWrapper();
        _sb.Initialize();
        for (int _i = 0; _i <= _nrm.length() - 1; _i++) {
            if (!Regex.IsMatch("\\p{InCombiningDiacriticalMarks}", BA.ObjectToString(_nrm.charAt(_i)))) {
                _sb.Append(BA.ObjectToString(_nrm.charAt(_i)));
            }
        }
        return _sb.ToString();
    }

    public static String _setstatevalue(BA ba, String _fromnameid, String _desiredval) throws Exception {
        // Null is stored as an empty string, matching how _getstatevalue returns missing values.
        if (_desiredval == null) {
            _desiredval = "";
        }
        statemanager._putprimaryvalue(ba, _fromnameid, _desiredval);
        return "";
    }

    public static String _enableautosizetext(BA ba, ConcreteViewWrapper _paramview) throws Exception {
        JavaObject _tvc = new JavaObject();
        // TextViewCompat is called through reflection, and the defaults variant uses the
        // platform's standard minimum, maximum and step sizes.
        _tvc.InitializeStatic("androidx.core.widget.TextViewCompat");
        // 1 = AUTO_SIZE_TEXT_TYPE_UNIFORM
        _tvc.RunMethod("setAutoSizeTextTypeWithDefaults", new Object[]{_paramview.getObject(), 1});
        return "";
    }

    public static String _setbackgroundcolordrawable(BA ba, ConcreteViewWrapper _v, int _borderthickness,
            int _radius, int _bordercolor, int _fillcolor) throws Exception {
        ColorDrawable _cd = new ColorDrawable();
        // Builds a rounded, bordered colour drawable and replaces the view's current background
        // with it.
        _cd.Initialize2(_fillcolor, _radius, _borderthickness, _bordercolor);
        _v.setBackground(_cd.getObject());
        return "";
    }

    public static String _striphtml(BA ba, String _htmlasastring) throws Exception {
        // Tags are removed and only &nbsp; is decoded. Other entities stay as they are.
        return Regex.Replace("<[^>]*>", _htmlasastring, "").replace("&nbsp;", " ");
    }

    // Renders centered, wrapped text into a bitmap of the given width.
    public static B4XViewWrapper.B4XBitmapWrapper _renderstamptextbitmap(BA ba, int _stampwidth,
            B4XViewWrapper.B4XFont _font, int _color, String _text) throws Exception {
        LabelWrapper _lb = new LabelWrapper();
        _lb.Initialize(ba, "");
        B4XViewWrapper _b4lb = new B4XViewWrapper();
        _b4lb.setObject(_lb.getObject());
        _b4lb.setFont(_font);
        _b4lb.setTextColor(_color);
        _b4lb.SetTextAlignment("CENTER", "CENTER");
        // The width is fixed before measuring because MeasureMultilineTextHeight wraps the text at
        // the label's current width to find the needed height.
        _b4lb.SetLayoutAnimated(0, 0, 0, _stampwidth, 0);
        _b4lb.setHeight(new StringUtils()
                .MeasureMultilineTextHeight((TextView) _b4lb.getObject(), BA.ObjectToCharSequence(_text)));
        _b4lb.setText(BA.ObjectToCharSequence(_text));
        // Snapshot captures the label as laid out, so the bitmap's height is the measured text
        // height.
        return _b4lb.Snapshot();
    }

    // Returns a file URL for an asset, using the virtual assets folder when one is set.
    public static String _getasseturl(BA ba, String _assetname) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic("anywheresoftware.b4a.objects.streams.File");
        String _filelocation;
        // When no virtual assets folder is set, the URL points into the APK asset directory with
        // the name lowercased; otherwise it points at the unpacked copy in that folder, with the
        // name as given.
        if (_jo.GetField("virtualAssetsFolder") == null) {
            _filelocation = "file:///android_asset/" + _assetname.toLowerCase();
        } else {
            _filelocation = "file://" + File.Combine(BA.ObjectToString(_jo.GetField("virtualAssetsFolder")),
                    BA.ObjectToString(_jo.RunMethod("getUnpackedVirtualAssetFile", new Object[]{_assetname})));
        }
        return _filelocation;
    }
}
