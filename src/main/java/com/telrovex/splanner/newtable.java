/*
 * Builds a grid of label cells inside a two-dimensional scroll view, paints custom cell
 * backgrounds, forwards cell clicks to a caller-chosen target, and plays snapshot-based shrink and
 * sweep animations over the table. _initialize must run first: it resets every field through
 * class_globals and creates the 30 by 20 label pairs. _layouttable then sizes and places those
 * labels from the colwidths and rowheights lists. _drawbackground, _addcellunderline,
 * _captureviewbitmap and the animations all read label or scroll view geometry, so they belong
 * after layout. The animations share the _imageview overlay and the _isanimating flag, which lets
 * only one run at a time.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class newtable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup map shared by every instance; it is filled from the class once, on the first
     * innerInitialize, and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Grid dimensions fixed at 30 rows by 20 columns in class_globals; _cells is sized from them, so
 * colwidths and rowheights may not hold more entries than these.
 */
public int _rowcount = 0;
public int _colcount = 0;
public flm.b4a.scrollview2d.ScrollView2DWrapper _scrollview = null;
/**
 * Indexed [row][col]; each entry's lbl is the clickable cell and its bklbl is an overlay label
 * placed just inside it.
 */
public newtable._cell[][] _cells = null;
/**
 * Pixel widths per column, read in order by _layouttable; their sum becomes the scroll content
 * width and their count the number of columns placed.
 */
public anywheresoftware.b4a.objects.collections.List _colwidths = null;
public anywheresoftware.b4a.objects.collections.List _rowheights = null;
public int _gridcolor = 0;
public int _textcolor = 0;
public int _cellcolor = 0;
/**
 * Gap in pixels (1 dip) subtracted from every cell's width and height so the grid colour shows
 * between cells.
 */
public int _borderwidth = 0;
/**
 * Object whose subs named _eventname + "_CellClick" or "_CellLongClick" receive cell events.
 */
public Object _eventtarget = null;
public String _eventname = "";
/**
 * Side of each icon square as a fraction of the background bitmap's width (portrait) or height
 * (landscape).
 */
public float _iconscale = 0f;
/**
 * Border inset as a fraction of the background bitmap's width (portrait) or height (landscape).
 */
public float _borderratio = 0f;
/**
 * Scratch drawing objects reused by every _drawbackground call; each call overwrites what the
 * previous one left here.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _backgroundbitmap = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _iconbitmap = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview = null;
/**
 * Length in milliseconds of both the shrink and sweep animations, and of the Sleep that waits for
 * them.
 */
public int _animationduration = 0;
/**
 * Guard shared by _disappear and _sweep; while true, a new animation request ends without doing
 * anything.
 */
public boolean _isanimating = false;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _snapshot = null;
public b4a.example.dateutils _dateutils = null;
public com.telrovex.splanner.main _main = null;
public com.telrovex.splanner.statemanager _statemanager = null;
public com.telrovex.splanner.starter _starter = null;
public com.telrovex.splanner.resizeviews _resizeviews = null;
public com.telrovex.splanner.sizetofit _sizetofit = null;
public com.telrovex.splanner.useful _useful = null;
    /**
     * Creates the BA wrapper only on the first call and loads the shared sub map only if no
     * instance has loaded it yet. It then runs class_globals, through reflection in shell mode or
     * as an event otherwise. Every field is reset to its default, so this must come before
     * anything else in _initialize.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.telrovex.splanner.newtable");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", newtable.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Paints one cell's background into a bitmap the size of its label and sets the result as the
 * label's background. Because the size comes from the label, call it only after _layouttable has
 * given the label real bounds.
 */
public String  _drawbackground(int _row,int _col,newtable._backgrounddetail _backdetails) throws Exception{
int _iconylocation = 0;
int _iconxlocation = 0;
int _i = 0;
// An out-of-range row or column, or a label whose size cannot back a bitmap, lands in the catch:
// the error is logged with the coordinates and nothing is painted.
try {
_backgroundbitmap.InitializeMutable(_cells[_row][_col].lbl.getWidth(),_cells[_row][_col].lbl.getHeight());
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("62031620","Error in NewTable. Background. Out of bounds? Row="+BA.NumberToString(_row)+", col="+BA.NumberToString(_col),0);
return "";
 };
if (_backdetails.isABorder==anywheresoftware.b4a.keywords.Common.False) { 
_canvas.Initialize2((android.graphics.Bitmap)(_backgroundbitmap.getObject()));
_canvas.DrawColor(_backdetails.baseColor);
 }else {
_canvas.Initialize2((android.graphics.Bitmap)(_backgroundbitmap.getObject()));
// For a border, the whole bitmap is filled with borderColor and an inset rectangle is filled with
// baseColor. Example in portrait with a 200x100 bitmap and ratio 0.10: the inset is 200*0.10 = 20,
// giving the rectangle (20,20)-(180,80). In landscape it is 100*0.10 = 10, giving
// (10,10)-(190,90).
_canvas.DrawColor(_backdetails.borderColor);
// The border thickness follows the shorter screen side
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)) { 
_rect.Initialize((int) (_backgroundbitmap.getWidth()*_borderratio),(int) (_backgroundbitmap.getWidth()*_borderratio),(int) (_backgroundbitmap.getWidth()-_backgroundbitmap.getWidth()*_borderratio),(int) (_backgroundbitmap.getHeight()-_backgroundbitmap.getWidth()*_borderratio));
 }else {
_rect.Initialize((int) (_backgroundbitmap.getHeight()*_borderratio),(int) (_backgroundbitmap.getHeight()*_borderratio),(int) (_backgroundbitmap.getWidth()-_backgroundbitmap.getHeight()*_borderratio),(int) (_backgroundbitmap.getHeight()-_backgroundbitmap.getHeight()*_borderratio));
 };
_canvas.DrawRect(_rect.getObject(),_backdetails.baseColor,anywheresoftware.b4a.keywords.Common.True,(float) (1));
 };
// Each icon is scaled into a square placed next to the previous one. Example in portrait with
// width 200 and scale 0.25: the squares are 50 px wide at x = 0, 50, 100 and 150. A fifth icon
// would start at x = 200, past the bitmap's right edge.
if (_backdetails.areIcons==anywheresoftware.b4a.keywords.Common.True) { 
_iconylocation = 0;
_iconxlocation = 0;
{
final int step58 = 1;
final int limit58 = (int) (_backdetails.iconList.getSize()-1);
_i = (int) (0) ;
for (;(step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58) ;_i = ((int)(0 + _i + step58))  ) {
// Entries of iconList are taken as android Bitmaps; any other object fails this cast.
_iconbitmap.setObject((android.graphics.Bitmap)(_backdetails.iconList.Get(_i)));
// Icons are laid out in a row in portrait and in a column in landscape
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)) { 
_rect.Initialize(_iconxlocation,(int) (0),(int) (_iconxlocation+_backgroundbitmap.getWidth()*_iconscale),(int) (_backgroundbitmap.getWidth()*_iconscale));
 }else {
_rect.Initialize((int) (0),_iconylocation,(int) (_backgroundbitmap.getHeight()*_iconscale),(int) (_iconylocation+_backgroundbitmap.getHeight()*_iconscale));
 };
// A null source rectangle draws the whole icon bitmap, stretched into the target square.
_canvas.DrawBitmap((android.graphics.Bitmap)(_iconbitmap.getObject()),(android.graphics.Rect) (anywheresoftware.b4a.keywords.Common.Null),_rect.getObject());
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)<anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)) { 
_iconxlocation = (int) (_iconxlocation+_backgroundbitmap.getWidth()*_iconscale);
 }else {
_iconylocation = (int) (_iconylocation+_backgroundbitmap.getHeight()*_iconscale);
 };
 }
};
 };
// The finished canvas bitmap is passed to useful._roundcorners with a 5 dip argument, and the
// bitmap it returns becomes the label background.
_snapshot = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) useful._roundcorners(ba,(anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(_canvas.getBitmap().getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cells[_row][_col].lbl.SetBackgroundImageNew((android.graphics.Bitmap)(_snapshot.getObject()));
return "";
}
/**
 * Sender is the cell label that was tapped. Its tag is the _celltag made in _initialize, so the
 * handler receives the Row and Col. If the target has no matching sub, the click is ignored.
 */
public String  _cell_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _sclicked = null;
newtable._celltag _tag = null;
_sclicked = new anywheresoftware.b4a.objects.LabelWrapper();
_sclicked.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tag = (newtable._celltag)(_sclicked.getTag());
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,_eventname+"_CellClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,_eventname+"_CellClick",(Object)(_tag));
 };
return "";
}
/**
 * Unlike _cell_click, the handler receives the label object itself, from which the tag can still
 * be read.
 */
public String  _cell_longclick() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _sclicked = null;
_sclicked = new anywheresoftware.b4a.objects.LabelWrapper();
_sclicked.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_eventtarget,_eventname+"_CellLongClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_eventtarget,_eventname+"_CellLongClick",(Object)(_sclicked));
 };
return "";
}
/**
 * Resets all defaults. The 30x20 _cell objects are built without calling their Initialize, so lbl
 * and bklbl stay null until _initialize assigns them.
 */
public String  _class_globals() throws Exception{
_rowcount = (int) (30);
_colcount = (int) (20);
_scrollview = new flm.b4a.scrollview2d.ScrollView2DWrapper();
_cells = new newtable._cell[_rowcount][];
{
int d0 = _cells.length;
int d1 = _colcount;
for (int i0 = 0;i0 < d0;i0++) {
_cells[i0] = new newtable._cell[d1];
for (int i1 = 0;i1 < d1;i1++) {
_cells[i0][i1] = new newtable._cell();
}
}
}
;
_colwidths = new anywheresoftware.b4a.objects.collections.List();
_rowheights = new anywheresoftware.b4a.objects.collections.List();
_gridcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_cellcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_borderwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_eventtarget = new Object();
_eventname = "";
_iconscale = (float) (0.25);
_borderratio = (float) (0.10);
_backgroundbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_iconbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_imageview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animationduration = (int) (400);
_isanimating = anywheresoftware.b4a.keywords.Common.False;
_snapshot = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
return "";
}
/**
 * Starts the resumable sub; control returns to the caller at its first Sleep, before the animation
 * ends.
 */
public void  _disappear(anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
ResumableSub_disappear rsub = new ResumableSub_disappear(this,_act);
rsub.resume(ba, null);
}
/**
 * Steps through numbered states: check the guard, mark busy, create the overlay if needed, show a
 * snapshot over the table, shrink it, wait, then remove it.
 */
public static class ResumableSub_disappear extends BA.ResumableSub {
public ResumableSub_disappear(newtable parent,anywheresoftware.b4a.objects.ActivityWrapper _act) {
this.parent = parent;
this._act = _act;
}
newtable parent;
anywheresoftware.b4a.objects.ActivityWrapper _act;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// When busy, state 3 returns without touching the flag, so an overlapping request is dropped
// rather than queued.
if (parent._isanimating) {
this.state = 3;
}
if (true) break;

case 3:
// Another animation is still running: stop here
this.state = 6;
return;

case 6:
this.state = 7;
// The flag is set before the snapshot, so any request arriving during the Sleep below is dropped.
parent._isanimating = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 12;
// The overlay ImageView is created once, with event name "imv", and reused by later animations.
if (parent._imageview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
parent._imageview.Initialize(ba,"imv");
if (true) break;

case 12:
this.state = -1;
parent._imageview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The snapshot comes from _captureviewbitmap, which needs the scroll view already built by
// _layouttable.
parent._imageview.setBitmap((android.graphics.Bitmap)(parent._captureviewbitmap().getObject()));
// The overlay takes the scroll view's exact bounds, so the snapshot covers the live table before
// it moves.
_act.AddView((android.view.View)(parent._imageview.getObject()),parent._scrollview.getLeft(),parent._scrollview.getTop(),parent._scrollview.getWidth(),parent._scrollview.getHeight());
parent._imageview.BringToFront();
// Shrink the snapshot towards the centre of the table
parent._imageview.SetLayoutAnimated(parent._animationduration,(int) (parent._scrollview.getLeft()+parent._scrollview.getWidth()/(double)2),(int) (parent._scrollview.getTop()+parent._scrollview.getHeight()/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Sleep returns out of resume; the framework calls resume again at state 13 once the duration has
// passed.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animationduration);
this.state = 13;
return;

case 13:
this.state = -1;
// Removing the overlay and clearing the flag lets the next animation start.
parent._imageview.RemoveView();
parent._isanimating = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
/**
 * innerInitialize runs first because class_globals recreates the lists and the cell array. Then
 * every grid position gets a tagged, clickable lbl with event prefix "Cell", routed to _cell_click
 * and _cell_longclick, and a transparent bklbl with no events. No label is added to a parent here;
 * _layouttable does that.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _ev,String _eve) throws Exception{
int _row = 0;
int _col = 0;
newtable._celltag _tag = null;
anywheresoftware.b4a.objects.LabelWrapper _bklbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
innerInitialize(_ba);
_colwidths.Initialize();
_rowheights.Initialize();
_eventtarget = _ev;
_eventname = _eve;
{
final int step6 = 1;
final int limit6 = (int) (_rowcount-1);
_row = (int) (0) ;
for (;(step6 > 0 && _row <= limit6) || (step6 < 0 && _row >= limit6) ;_row = ((int)(0 + _row + step6))  ) {
{
final int step7 = 1;
final int limit7 = (int) (_colcount-1);
_col = (int) (0) ;
for (;(step7 > 0 && _col <= limit7) || (step7 < 0 && _col >= limit7) ;_col = ((int)(0 + _col + step7))  ) {
_tag = new newtable._celltag();
// Initialize zeroes all five tag numbers; only Row and Col are set afterwards.
_tag.Initialize();
_tag.Row = _row;
_tag.Col = _col;
_bklbl = new anywheresoftware.b4a.objects.LabelWrapper();
_bklbl.Initialize(ba,"");
_bklbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bklbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_cells[_row][_col].bklbl = _bklbl;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"Cell");
_lbl.setTag((Object)(_tag));
_lbl.setColor(_cellcolor);
_lbl.setTextColor(_textcolor);
_cells[_row][_col].lbl = _lbl;
 }
};
 }
};
return "";
}
// Renders the scroll view's panel into a new bitmap through its draw(Canvas) method
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _captureviewbitmap() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs1 = null;
Object[] _o = null;
String[] _s = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r2 = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r.Target = (Object)(_scrollview.getPanel().getObject());
_bmp1.InitializeMutable(_scrollview.getWidth(),_scrollview.getHeight());
_cvs1.Initialize2((android.graphics.Bitmap)(_bmp1.getObject()));
// Argument and type arrays for a one-argument reflective call; their placeholder contents are
// replaced below.
_o = new Object[(int) (1)];
{
int d0 = _o.length;
for (int i0 = 0;i0 < d0;i0++) {
_o[i0] = new Object();
}
}
;
_s = new String[(int) (1)];
java.util.Arrays.fill(_s,"");
_r2.Target = (Object)(_cvs1);
// RunMethod4 needs the raw android.graphics.Canvas inside the CanvasWrapper, which is read from
// its "canvas" field. The type name in _s selects the draw(Canvas) overload.
_r2.Target = _r2.GetField("canvas");
_o[(int) (0)] = _r2.Target;
_s[(int) (0)] = "android.graphics.Canvas";
_r.RunMethod4("draw",_o,_s);
return _bmp1;
}
/**
 * Adds two strips of height borderwidth directly below the cell, with the cell's left and width:
 * first in the grid colour, then in the given colour. The second strip is added later, so it is
 * drawn above the first. It reads lbl geometry, so it only makes sense after _layouttable.
 */
public String  _addcellunderline(int _row,int _col,int _color) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _underline = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_underline = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setColor(_gridcolor);
_scrollview.getPanel().AddView((android.view.View)(_lbl.getObject()),_cells[_row][_col].lbl.getLeft(),(int) (_cells[_row][_col].lbl.getTop()+_cells[_row][_col].lbl.getHeight()),_cells[_row][_col].lbl.getWidth(),_borderwidth);
_underline.Initialize(ba,"");
_underline.setColor(_color);
_scrollview.getPanel().AddView((android.view.View)(_underline.getObject()),_cells[_row][_col].lbl.getLeft(),(int) (_cells[_row][_col].lbl.getTop()+_cells[_row][_col].lbl.getHeight()),_cells[_row][_col].lbl.getWidth(),_borderwidth);
return "";
}
/**
 * First sums the sizes to set the scroll content size, then places cells row by row. Example with
 * colwidths [100, 80] and borderwidth 2: cell 0 sits at x=0 with width 98, cell 1 at x=100 with
 * width 78, and the content is 180 wide. A list longer than the grid dimensions makes _cells
 * throw.
 */
public String  _layouttable(anywheresoftware.b4a.objects.ActivityWrapper _act,int _left,int _top,int _width,int _height) throws Exception{
int _totalwidth = 0;
int _totalheight = 0;
int _xoffset = 0;
int _yoffset = 0;
int _i = 0;
int _j = 0;
int _r = 0;
int _c = 0;
_totalwidth = (int) (0);
_totalheight = (int) (0);
_xoffset = (int) (0);
_yoffset = (int) (0);
{
final int step4 = 1;
final int limit4 = (int) (_colwidths.getSize()-1);
_i = (int) (0) ;
for (;(step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4) ;_i = ((int)(0 + _i + step4))  ) {
_totalwidth = (int) (_totalwidth+BA.ObjectToNumber(_colwidths.Get(_i)));
 }
};
{
final int step7 = 1;
final int limit7 = (int) (_rowheights.getSize()-1);
_j = (int) (0) ;
for (;(step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7) ;_j = ((int)(0 + _j + step7))  ) {
_totalheight = (int) (_totalheight+BA.ObjectToNumber(_rowheights.Get(_j)));
 }
};
// Content size is the sum of all sizes, while the on-screen bounds come from the arguments, so
// larger content becomes scrollable.
_scrollview.Initialize(ba,_totalwidth,_totalheight,"SV");
_scrollview.setColor(_gridcolor);
_act.AddView((android.view.View)(_scrollview.getObject()),_left,_top,_width,_height);
{
final int step11 = 1;
final int limit11 = (int) (_rowheights.getSize()-1);
_r = (int) (0) ;
for (;(step11 > 0 && _r <= limit11) || (step11 < 0 && _r >= limit11) ;_r = ((int)(0 + _r + step11))  ) {
{
final int step12 = 1;
final int limit12 = (int) (_colwidths.getSize()-1);
_c = (int) (0) ;
for (;(step12 > 0 && _c <= limit12) || (step12 < 0 && _c >= limit12) ;_c = ((int)(0 + _c + step12))  ) {
// The grid colour of the scroll view shows through the gaps left by borderWidth
_scrollview.getPanel().AddView((android.view.View)(_cells[_r][_c].lbl.getObject()),_xoffset,_yoffset,(int) (BA.ObjectToNumber(_colwidths.Get(_c))-_borderwidth),(int) (BA.ObjectToNumber(_rowheights.Get(_r))-_borderwidth));
// bklbl is added after lbl, so it draws above it, shifted by 1 px and 1 px smaller again.
_scrollview.getPanel().AddView((android.view.View)(_cells[_r][_c].bklbl.getObject()),(int) (_xoffset+1),(int) (_yoffset+1),(int) (BA.ObjectToNumber(_colwidths.Get(_c))-_borderwidth-1),(int) (BA.ObjectToNumber(_rowheights.Get(_r))-_borderwidth-1));
_xoffset = (int) (_xoffset+BA.ObjectToNumber(_colwidths.Get(_c)));
 }
};
// At each row end, y advances by that row's height and x returns to the left edge.
_yoffset = (int) (_yoffset+BA.ObjectToNumber(_rowheights.Get(_r)));
_xoffset = (int) (0);
 }
};
return "";
}
/**
 * Sleep(0) defers the scroll until events already queued have run; the only difference from
 * _scrollright is the second FullScroll argument, false here and true there.
 */
public void  _scrollleft() throws Exception{
ResumableSub_ScrollLeft rsub = new ResumableSub_ScrollLeft(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ScrollLeft extends BA.ResumableSub {
public ResumableSub_ScrollLeft(newtable parent) {
this.parent = parent;
}
newtable parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
parent._scrollview.FullScroll((byte) 0,false,true);
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public void  _scrollright() throws Exception{
ResumableSub_ScrollRight rsub = new ResumableSub_ScrollRight(this);
rsub.resume(ba, null);
}
public static class ResumableSub_ScrollRight extends BA.ResumableSub {
public ResumableSub_ScrollRight(newtable parent) {
this.parent = parent;
}
newtable parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
this.state = -1;
parent._scrollview.FullScroll((byte) 0,true,true);
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public void  _sweep(anywheresoftware.b4a.objects.ActivityWrapper _act,boolean _goleft) throws Exception{
ResumableSub_sweep rsub = new ResumableSub_sweep(this,_act,_goleft);
rsub.resume(ba, null);
}
/**
 * Follows the same states and guard as ResumableSub_disappear. The overlay collapses to a
 * full-height strip 10 dip wide, at the table's left edge when _goleft is true and at its right
 * edge otherwise.
 */
public static class ResumableSub_sweep extends BA.ResumableSub {
public ResumableSub_sweep(newtable parent,anywheresoftware.b4a.objects.ActivityWrapper _act,boolean _goleft) {
this.parent = parent;
this._act = _act;
this._goleft = _goleft;
}
newtable parent;
anywheresoftware.b4a.objects.ActivityWrapper _act;
boolean _goleft;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (parent._isanimating) {
this.state = 3;
}
if (true) break;

case 3:
// Another animation is still running: stop here
this.state = 6;
return;

case 6:
this.state = 7;
parent._isanimating = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 7:
this.state = 12;
if (parent._imageview.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 12;
parent._imageview.Initialize(ba,"imv");
if (true) break;

case 12:
this.state = 13;
parent._imageview.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
parent._imageview.setBitmap((android.graphics.Bitmap)(parent._captureviewbitmap().getObject()));
_act.AddView((android.view.View)(parent._imageview.getObject()),parent._scrollview.getLeft(),parent._scrollview.getTop(),parent._scrollview.getWidth(),parent._scrollview.getHeight());
parent._imageview.BringToFront();
if (true) break;

case 13:
this.state = 18;
if (_goleft) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
parent._imageview.SetLayoutAnimated(parent._animationduration,parent._scrollview.getLeft(),parent._scrollview.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),parent._scrollview.getHeight());
 if (true) break;

case 17:
this.state = 18;
// Example: scroll view left 0 and width 400 puts the strip's left at 400 minus 10 dip, flush with
// the right edge.
parent._imageview.SetLayoutAnimated(parent._animationduration,(int) ((parent._scrollview.getLeft()+parent._scrollview.getWidth())-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),parent._scrollview.getTop(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),parent._scrollview.getHeight());
 if (true) break;

case 18:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,parent._animationduration);
this.state = 19;
return;

case 19:
this.state = -1;
parent._imageview.RemoveView();
parent._isanimating = anywheresoftware.b4a.keywords.Common.False;
if (true) break;

default:
if (true) break;
            }
        }
    }
}
public String  _sweepleft(anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
_sweep(_act,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _sweepright(anywheresoftware.b4a.objects.ActivityWrapper _act) throws Exception{
_sweep(_act,anywheresoftware.b4a.keywords.Common.False);
return "";
}

public static class _cell {
public boolean IsInitialized;
public anywheresoftware.b4a.objects.LabelWrapper lbl;
public anywheresoftware.b4a.objects.LabelWrapper bklbl;
public void Initialize() {
IsInitialized = true;
lbl = new anywheresoftware.b4a.objects.LabelWrapper();
bklbl = new anywheresoftware.b4a.objects.LabelWrapper();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
/**
 * Settings read by _drawbackground: borderColor only when isABorder is true, iconList only when
 * areIcons is true.
 */
public static class _backgrounddetail {
public boolean IsInitialized;
public int baseColor;
public boolean isABorder;
public int borderColor;
public boolean areIcons;
public anywheresoftware.b4a.objects.collections.List iconList;
public void Initialize() {
IsInitialized = true;
baseColor = 0;
isABorder = false;
borderColor = 0;
areIcons = false;
iconList = new anywheresoftware.b4a.objects.collections.List();
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}
public static class _celltag {
public boolean IsInitialized;
public int Row;
public int Col;
public int Lesson;
public int Day;
public int theType;
public void Initialize() {
IsInitialized = true;
Row = 0;
Col = 0;
Lesson = 0;
Day = 0;
theType = 0;
}
@Override
public String toString() {
return BA.TypeToString(this, false);
}}

  /**
   * Stores the sender for Sender() and answers SubNotFound, so no sub is run from here.
   */
  @Override
  public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
