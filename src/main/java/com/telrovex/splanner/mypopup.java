/*
 * A popup menu of text buttons for an Android activity. initialize makes one button per string in
 * a list, sizes every button to the widest and tallest one, and stacks them in a scroll view.
 * showat, reached through show or showtopleft, lays a full-screen translucent panel over the
 * activity and animates the scroll view out from the anchor view, opening upwards or downwards
 * depending on which half of the screen the anchor is in. A button click passes the button's text
 * to the callback's <eventPrefix>_BtnClick sub, if that sub exists, and then hides the popup; a
 * click on the backing panel only hides it. initialize must run before any show call.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class mypopup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by every instance; it is loaded from the class on the first initialize and
     * reused after that.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA object is created only once per instance, but class_globals runs on every call, so
     * all fields go back to their defaults before _initialize stores its arguments.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.telrovex.splanner.mypopup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called through reflection; otherwise it is raised as an
        // event through BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", mypopup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object callback = null;
public String eventPrefix = "";
public anywheresoftware.b4a.objects.collections.List buttons = null;
public anywheresoftware.b4a.objects.ConcreteViewWrapper anchorView = null;
/**
 * Largest measured button width plus 2*padding; every button is later given this width. It is
 * reset only by class_globals.
 */
public int maxButtonWidth = 0;
public int maxButtonHeight = 0;
public int borderWidth = 0;
public int padding = 0;
public int margin = 0;
public int cornerRadius = 0;
public int borderColor = 0;
public anywheresoftware.b4a.objects.PanelWrapper panel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper scrollView = null;
public int screenWidth = 0;
public int screenHeight = 0;
/**
 * Anchor codes 1 and 2 that showat passes to switchObjectToInt.
 */
public int _anchor_bottommiddle = 0;
public int _anchor_topleft = 0;
/**
 * When true, the next showat call hides the popup instead of showing it again.
 */
public boolean isShowing = false;
public int textColor = 0;
public int buttonHeight = 0;
public anywheresoftware.b4a.objects.ActivityWrapper activity = null;
public int buttonColor = 0;
public float _btnfontsize = 0f;
public int animationDuration = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper typeface = null;
public b4a.example.dateutils _dateutils = null;
public com.telrovex.splanner.main _main = null;
public com.telrovex.splanner.statemanager _statemanager = null;
public com.telrovex.splanner.starter _starter = null;
public com.telrovex.splanner.resizeviews _resizeviews = null;
public com.telrovex.splanner.sizetofit _sizetofit = null;
public com.telrovex.splanner.useful _useful = null;
public String  _btn_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _sender = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sender is the clicked button, and its text tells the callback which entry was chosen.
_sender.setObject((android.widget.Button)(__c.Sender(ba)));
String _t = _sender.getText();
// The SubExists check lets a callback that has no handler still work, and the popup hides either
// way.
if (__c.SubExists(ba,callback,eventPrefix+"_BtnClick")) { 
__c.CallSubNew2(ba,callback,eventPrefix+"_BtnClick",(Object)(_t));};
_hide();
return "";
}
public String  _class_globals() throws Exception{
callback = new Object();
eventPrefix = "";
buttons = new anywheresoftware.b4a.objects.collections.List();
anchorView = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
maxButtonWidth = (int) (0);
maxButtonHeight = (int) (0);
borderWidth = (int) (1);
padding = __c.DipToCurrent((int) (5));
margin = __c.DipToCurrent((int) (3));
borderColor = __c.Colors.White;
panel = new anywheresoftware.b4a.objects.PanelWrapper();
scrollView = new anywheresoftware.b4a.objects.ScrollViewWrapper();
screenWidth = (int) (0);
screenHeight = (int) (0);
_anchor_bottommiddle = (int) (1);
_anchor_topleft = (int) (2);
isShowing = false;
textColor = __c.Colors.Black;
buttonHeight = __c.DipToCurrent((int) (45));
cornerRadius = __c.DipToCurrent((int) (5));
activity = new anywheresoftware.b4a.objects.ActivityWrapper();
buttonColor = __c.Colors.LightGray;
_btnfontsize = (float) (18);
animationDuration = (int) (300);
typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
return "";
}
/**
 * Returns {x, y} in screen pixels. showat subtracts the activity's location from this to get
 * coordinates relative to the activity.
 */
public float[] _getlocation(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
// position of the view on the screen, as returned by View.getLocationOnScreen
int[] _loc = new int[(int) (2)];
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_v.getObject()));
_jo.RunMethod("getLocationOnScreen",new Object[]{(Object)(_loc)});
return new float[]{(float)(_loc[(int) (0)]),(float)(_loc[(int) (1)])};
}
/**
 * RemoveAllViews detaches the scroll view from the panel, but its buttons stay in its inner panel,
 * so the next show can attach it again without rebuilding anything.
 */
public String  _hide() throws Exception{
panel.SendToBack();
panel.RemoveAllViews();
panel.RemoveView();
isShowing = __c.False;
return "";
}
/**
 * innerInitialize must come first, because its class_globals call would overwrite the fields set
 * below. typeface must also be set before _fitbuttonwidth reads it. Three passes follow: measure,
 * grow and stack.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity1,Object _callbacksub,String _event,anywheresoftware.b4a.objects.collections.List _listbuttons,int _swidth,int _sheight,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _ts) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
String _i = "";
int _top = 0;
int _size = 0;
typeface = _ts;
screenWidth = _swidth;
screenHeight = _sheight;
callback = _callbacksub;
eventPrefix = _event;
activity = _activity1;
// Holds the raw Button objects, not wrappers. Later loops wrap each one again with setObject.
buttons.Initialize();
panel.Initialize(ba,"Pnl");
panel.setColor(__c.Colors.Transparent);
scrollView.Initialize(ba,(int) (1));
scrollView.setColor(__c.Colors.Transparent);
{
final anywheresoftware.b4a.BA.IterableList group17 = _listbuttons;
final int groupLen17 = group17.getSize()
;int index17 = 0;
;
for (; index17 < groupLen17;index17++){
_i = BA.ObjectToString(group17.Get(index17));
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(ba,"Btn");
// Each button gets a ColorDrawable with the button color, the corner radius and a border of
// borderWidth in borderColor.
_setborderbackground((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btn.getObject())),borderWidth,cornerRadius,borderColor,buttonColor);
_btn.setTextSize(_btnfontsize);
_btn.setSingleLine(__c.True);
_btn.setEllipsize("END");
_btn.setGravity(__c.Gravity.CENTER_VERTICAL);
_btn.setPadding(new int[]{padding,padding,padding,padding});
_btn.setTypeface((android.graphics.Typeface)(_ts.getObject()));
_setbuttontextcolor(_btn,textColor);
_btn.setText(BA.ObjectToCharSequence(_i));
// Added with width 1 and buttonHeight so that the button has a size; _fitbuttonwidth replaces the
// width right after.
scrollView.getPanel().AddView((android.view.View)(_btn.getObject()),(int) (0),(int) (0),(int) (1),buttonHeight);
_fitbuttonwidth(_btn);
// Example with padding 5: a text 80 wide gets width 80+2*10=100, so it offers 100+10=110 as
// maxButtonWidth.
if ((_btn.getWidth()+padding*2)>maxButtonWidth) { 
maxButtonWidth = (int) (_btn.getWidth()+padding*2);};
if ((_btn.getHeight()+padding*2)>maxButtonHeight) { 
maxButtonHeight = (int) (_btn.getHeight()+padding*2);};
buttons.Add((Object)(_btn.getObject()));
 }
};
// grow all buttons to the largest size
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
{
final anywheresoftware.b4a.BA.IterableList group29 = buttons;
final int groupLen29 = group29.getSize()
;int index29 = 0;
;
for (; index29 < groupLen29;index29++){
_btn.setObject((android.widget.Button)(group29.Get(index29)));
if (_btn.getWidth()<maxButtonWidth) { 
_btn.setWidth(maxButtonWidth);};
if (_btn.getHeight()<maxButtonHeight) { 
_btn.setHeight(maxButtonHeight);};
 }
};
// stack the buttons vertically, separated by the margin
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
// Example with margin 3, maxButtonHeight 55 and three buttons: the tops are 3, 61 and 119, and
// _top ends at 174.
_top = (int) (0);
{
final anywheresoftware.b4a.BA.IterableList group35 = buttons;
final int groupLen35 = group35.getSize()
;int index35 = 0;
;
for (; index35 < groupLen35;index35++){
_btn.setObject((android.widget.Button)(group35.Get(index35)));
_btn.setLeft(margin);
_btn.setWidth(maxButtonWidth);
_btn.setTop((int) (_top+margin));
_btn.setHeight(maxButtonHeight);
_top = (int) (_top+margin+maxButtonHeight);
 }
};
// Adds the trailing margin, so 174 becomes an inner height of 177.
_size = (int) (_top+margin);
scrollView.getPanel().setHeight(_size);
// The inner width is the shared button width plus one margin on each side.
scrollView.getPanel().setWidth((int) (maxButtonWidth+2*margin));
return "";
}
public String  _pnl_click() throws Exception{
_hide();
return "";
}
/**
 * Updates the bounds that showat clamps against and resizes the backing panel to match.
 */
public String  _setsize(int _w,int _h) throws Exception{
screenWidth = _w;
screenHeight = _h;
panel.setWidth(screenWidth);
panel.setHeight(screenHeight);
return "";
}
public String  _setborderbackground(anywheresoftware.b4a.objects.ConcreteViewWrapper _cv,int _bw,int _cr,int _bc,int _bgc) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(_bgc,_cr,_bw,_bc);
_cv.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
return "";
}
public String  _setbuttontextcolor(anywheresoftware.b4a.objects.ButtonWrapper _btn,int _color) throws Exception{
_btn.setTextColor(_color);
return "";
}
public String  _fitbuttonwidth(anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
int _w = 0;
int _padd = 0;
// Side padding is 10% of the current width but at least 10. During initialize the width is still
// 1, so this gives 10.
_padd = (int) (__c.Max(_btn.getWidth()*0.1,10));
// 1x1 dummy bitmap, only needed to measure the text
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeMutable((int) (1),(int) (1));
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cvs.Initialize2((android.graphics.Bitmap)(_bmp.getObject()));
// Measured with the popup's typeface and the button's own text size.
_w = (int) (_cvs.MeasureStringWidth(_btn.getText(),(android.graphics.Typeface)(typeface.getObject()),_btn.getTextSize()));
_btn.setWidth((int) (_w+2*_padd));
return "";
}
public String  _show(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
_showat(_v,_anchor_bottommiddle);
return "";
}
public String  _showtopleft(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
_showat(_v,_anchor_topleft);
return "";
}
public String  _showat(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,int _anchor) throws Exception{
int _w = 0;
int _h = 0;
int _l = 0;
int _t = 0;
float[] _vl = null;
float[] _al = null;
// A show call while the popup is visible acts as a toggle and hides it.
if (isShowing) { 
_hide();
 }else {
_l = (int) (0);
_t = (int) (0);
anchorView = _v;
_h = anchorView.getHeight();
_w = anchorView.getWidth();
_vl = _getlocation(_v);
_al = _getlocation((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(activity.getObject())));
// position relative to the activity
_vl[(int) (0)] = (float) (_vl[(int) (0)]-_al[(int) (0)]);
_vl[(int) (1)] = (float) (_vl[(int) (1)]-_al[(int) (1)]);
// Returns 0 for _anchor_bottommiddle and 1 for _anchor_topleft.
switch (BA.switchObjectToInt(_anchor,_anchor_bottommiddle,_anchor_topleft)) {
case 0: {
// Left edge at the anchor's horizontal middle, moved back if the popup would run off the right
// side. Example: screenWidth 400, anchor x 300 and width 100 give 350; then 350+110+6>400, so the
// left edge becomes 284.
_l = (int) (_vl[(int) (0)]+_w/(double)2);
if ((_l+maxButtonWidth+margin*2)>screenWidth) { 
_l = (int) (screenWidth-maxButtonWidth-margin*2);
 };
// anchor in the lower half: open upwards, otherwise below the anchor
if (_vl[(int) (1)]>0.5*screenHeight) { 
// When opening upwards, the popup's bottom meets the anchor's top, and a negative top is clamped
// to 0.
_t = (int) (_vl[(int) (1)]-scrollView.getPanel().getHeight());
if (_t<0) { 
_t = (int) (0);};
 }else {
// Below the anchor; if one button would not fit, the top is pulled up to
// screenHeight-maxButtonHeight, but never above 0.
_t = (int) (_vl[(int) (1)]+_h);
if ((_t+maxButtonHeight)>screenHeight) { 
_t = (int) (__c.Max(screenHeight-maxButtonHeight,0));};
 };
 break; }
case 1: {
// Left-aligned with the anchor and moved back only by maxButtonWidth, with no margin term here.
if (_vl[(int) (0)]+maxButtonWidth>screenWidth) { 
_l = (int) (screenWidth-maxButtonWidth);}
else {
_l = (int) (_vl[(int) (0)]);};
if (_vl[(int) (1)]>0.5*screenHeight) { 
_t = (int) (_vl[(int) (1)]-scrollView.getPanel().getHeight());
if (_t<0) { 
_t = (int) (0);};
 }else {
_t = (int) (_vl[(int) (1)]+_h);
if ((_t+maxButtonHeight)>screenHeight) { 
_t = (int) (__c.Max(screenHeight-maxButtonHeight,0));};
 };
 break; }
}
;
// The panel may still be attached from an earlier show, and Android rejects adding a view that
// already has a parent.
panel.RemoveView();
activity.AddView((android.view.View)(panel.getObject()),(int) (0),(int) (0),screenWidth,screenHeight);
// Elevation 99 and BringToFront keep the panel above the activity's other views, so it catches
// clicks outside the buttons.
panel.setElevation((float) (99));
panel.BringToFront();
panel.setColor(__c.Colors.ARGB((int) (80),(int) (255),(int) (255),(int) (255)));
// The scroll view starts as a 1x1 view at the anchor position. SetLayoutAnimated then grows it to
// its final bounds over animationDuration milliseconds (300 by default).
panel.AddView((android.view.View)(scrollView.getObject()),(int) (_vl[(int) (0)]),(int) (_vl[(int) (1)]),(int) (1),(int) (1));
panel.setVisible(__c.True);
scrollView.setVisible(__c.True);
scrollView.setColor(__c.Colors.ARGB((int) (170),(int) (255),(int) (255),(int) (255)));
// limit the scroll view to the space left below its top
if (scrollView.getPanel().getHeight()+_t<=screenHeight) { 
scrollView.SetLayoutAnimated(animationDuration,_l,_t,scrollView.getPanel().getWidth(),scrollView.getPanel().getHeight());
 }else {
// Example: with _t 500, inner height 300 and screenHeight 700, the view gets height 200 and the
// rest of the buttons scroll.
scrollView.SetLayoutAnimated(animationDuration,_l,_t,scrollView.getPanel().getWidth(),(int) (screenHeight-_t));
 };
scrollView.BringToFront();
isShowing = __c.True;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so that Sender calls inside the sub can read it.
BA.senderHolder.set(sender);
// Only SHOW can be called by name; any other sub name returns SubNotFound.
return BA.fastSubCompare(sub, "SHOW") ? _show((anywheresoftware.b4a.objects.ConcreteViewWrapper) args[0]) : BA.SubDelegator.SubNotFound;
}
}
