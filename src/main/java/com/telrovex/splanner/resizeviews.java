/*
 * Sizes Android buttons, edit texts and labels to their text, either by widening a button to fit
 * its text or by choosing the largest text size that fits inside a view. Each method builds a
 * canvas on a 1x1 bitmap only to measure the width of the text as one unbroken line, and uses the
 * shared textMeasurer for the height of the text as the view lays it out. The fit methods set the
 * text and start at size 4. They grow the size in steps of 2 while the measured height and width
 * stay inside the view less a margin, then step back once. Variants let the text wrap over several
 * lines, or cap the size at the size the view had before the call.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;

public class resizeviews {

private static resizeviews mostCurrent = new resizeviews();
/**
 * Shared by every measuring method and null until _process_globals runs, so calling a fit method
 * before it throws a NullPointerException.
 */
public static StringUtils textMeasurer =null;
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public com.telrovex.splanner.main _main = null;
public com.telrovex.splanner.statemanager _statemanager = null;
public com.telrovex.splanner.starter _starter = null;
public com.telrovex.splanner.sizetofit _sizetofit = null;
public com.telrovex.splanner.useful _useful = null;
/**
 * Always throws; the module is used only through its static methods.
 */
public static Object getObject(){
		   throw new RuntimeException("Code module does not support this method.");
}

public static String  _process_globals() throws Exception{
textMeasurer = new StringUtils();
return "";
}
/**
 * Changes only the button's width; its height and text size stay as they are. Example: a 200 wide
 * button whose text measures 90 gets buffer 20 and a new width of 90 + 40 = 130.
 */
public static String  _resizebuttonwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _button) throws Exception{
int _buffer = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
// The margin comes from the width before it is replaced, so a wide button keeps a wide margin
// however short its text.
_buffer = (int) (_button.getWidth()*0.1);
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is never shown; the canvas needs one before MeasureStringWidth can be called.
_bm.InitializeMutable((int) (1),(int) (1));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(_bm.getObject());
// width of the text plus a 10% margin on each side
_button.setWidth((int) (_cv.MeasureStringWidth(_button.getText(),_button.getTypeface(),_button.getTextSize()))+_buffer*2);
return "";
}
/**
 * Replaces the button's text and picks its size. Example: a button 100 high and 300 wide gets pad
 * 10 and buffer 30, so the text must stay under 80 high and 240 wide.
 */
public static String  _fitbuttontext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _button,String _text) throws Exception{
int _pad = 0;
int _buffer = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _h = 0;
int _w = 0;
_pad = (int) (_button.getHeight()*0.1);
_buffer = (int) (_button.getWidth()*0.1);
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.InitializeMutable((int) (1),(int) (1));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(_bm.getObject());
_button.setText(BA.ObjectToCharSequence(_text));
// Starting small lets the loop grow upward. If even size 4 does not fit, the loop is skipped and
// the step back leaves size 2.
_button.setTextSize((float) (4));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_button.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_button.getTypeface(),_button.getTextSize()));
// grow the text in steps of 2 while it fits, then step back once
while (_h<_button.getHeight()-_pad*2 && _w<_button.getWidth()-_buffer*2) {
_button.setTextSize((float) (_button.getTextSize()+2));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_button.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_button.getTypeface(),_button.getTextSize()));
// Past 80 the method returns at once and skips the step back, so the size stays at 82, which is 4
// plus 39 steps of 2.
if (_button.getTextSize()>80) { 
if (true) return "";
 };
 }
;
// The loop ends on the first size that no longer fits, so undoing that one step gives the last
// size that fitted. Example: 24 fits and 26 does not, which leaves 24.
_button.setTextSize((float) (_button.getTextSize()-2));
return "";
}
/**
 * Uses the same steps as _fitbuttontext on an EditText, and the given text replaces whatever the
 * field held.
 */
public static String  _fiteditextsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _et,String _text) throws Exception{
int _pad = 0;
int _buffer = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _h = 0;
int _w = 0;
_pad = (int) (_et.getHeight()*0.1);
_buffer = (int) (_et.getWidth()*0.1);
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.InitializeMutable((int) (1),(int) (1));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(_bm.getObject());
_et.setText(BA.ObjectToCharSequence(_text));
_et.setTextSize((float) (4));
// The height is measured with the EditText's own layout, so its wrapping and padding count toward
// the limit.
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_et.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_et.getTypeface(),_et.getTextSize()));
// grow the text in steps of 2 while it fits, then step back once
while (_h<_et.getHeight()-_pad*2 && _w<_et.getWidth()-_buffer*2) {
_et.setTextSize((float) (_et.getTextSize()+2));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_et.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_et.getTypeface(),_et.getTextSize()));
if (_et.getTextSize()>80) { 
if (true) return "";
 };
 }
;
_et.setTextSize((float) (_et.getTextSize()-2));
return "";
}
/**
 * Uses the same steps as _fitbuttontext on a label. Here the margins are taken after the canvas is
 * set up, which changes nothing, because neither depends on the other.
 */
public static String  _fitlabeltext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _pad = 0;
int _buffer = 0;
int _h = 0;
int _w = 0;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.InitializeMutable((int) (1),(int) (1));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(_bm.getObject());
_buffer = (int) (_lbl.getWidth()*0.1);
_pad = (int) (_lbl.getHeight()*0.1);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize((float) (4));
// Each measurement uses the label's current text size, so it must follow the setTextSize call just
// above it.
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
// grow the text in steps of 2 while it fits, then step back once
while (_h<_lbl.getHeight()-_pad*2 && _w<_lbl.getWidth()-_buffer*2) {
_lbl.setTextSize((float) (_lbl.getTextSize()+2));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
if (_lbl.getTextSize()>80) { 
if (true) return "";
 };
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()-2));
return "";
}
/**
 * Lets the text wrap and sizes it by the wrapped height only. The test uses <=, so a height
 * exactly at the limit still grows one more step before the step back.
 */
public static String  _fitmultilinelabeltext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _pad = 0;
int _buffer = 0;
int _h = 0;
int _w = 0;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.InitializeMutable((int) (1),(int) (1));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(_bm.getObject());
_buffer = (int) (_lbl.getWidth()*0.1);
_pad = (int) (_lbl.getHeight()*0.1);
_lbl.setText(BA.ObjectToCharSequence(_text));
// Wrapping is switched on before measuring, so the height counts wrapped lines. The width is still
// measured as one unbroken line, and a wider line only wraps, so the height alone limits the size.
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_lbl.setTextSize((float) (4));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
// grow the text while its wrapped height still has room, then step back once
while (_h<=_lbl.getHeight()-_pad*2) {
_lbl.setTextSize((float) (_lbl.getTextSize()+2));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
if (_lbl.getTextSize()>80) { 
if (true) return "";
 };
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()-2));
return "";
}
/**
 * Shrinks text to fit the label without ever growing it past the size it had when called. The pad
 * here is 5% of the height, against 10% in the methods above.
 */
public static String  _fitlabeltexttooriginalsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _pad = 0;
int _buffer = 0;
int _originalsize = 0;
int _h = 0;
int _w = 0;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.InitializeMutable((int) (1),(int) (1));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(_bm.getObject());
_buffer = (int) (_lbl.getWidth()*0.1);
_pad = (int) (_lbl.getHeight()*0.05);
_lbl.setText(BA.ObjectToCharSequence(_text));
// The cast drops any fraction. Example: a size of 15.5 caps at 15; the loop grows to 16, breaks,
// and steps back to 14.
_originalsize = (int) (_lbl.getTextSize());
_lbl.setTextSize((float) (4));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
// grow the text while it fits, never past the size it had before
while (_h<_lbl.getHeight()-_pad*2 && _w<_lbl.getWidth()-_buffer*2 && _lbl.getTextSize()<=_originalsize) {
_lbl.setTextSize((float) (_lbl.getTextSize()+2));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
// Past originalsize the loop ends, and the step back below returns to a size that is not past it.
if (_lbl.getTextSize()>_originalsize) { 
if (true) break;
 };
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()-2));
return "";
}
/**
 * Caps wrapped text at the label's earlier size. Unlike _fitmultilinelabeltext, the unbroken line
 * width also limits the size, and the height test is strict.
 */
public static String  _fitmultilinelabeltexttooriginalsize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _pad = 0;
int _buffer = 0;
int _originalsize = 0;
int _h = 0;
int _w = 0;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm.InitializeMutable((int) (1),(int) (1));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(_bm.getObject());
_buffer = (int) (_lbl.getWidth()*0.1);
_pad = (int) (_lbl.getHeight()*0.05);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
// The cap is read after wrapping is switched on but before the size is reset to 4, so it holds the
// size the label was given before the call.
_originalsize = (int) (_lbl.getTextSize());
_lbl.setTextSize((float) (4));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
// grow the text while it fits, never past the size it had before
while (_h<_lbl.getHeight()-_pad*2 && _w<_lbl.getWidth()-_buffer*2 && _lbl.getTextSize()<=_originalsize) {
_lbl.setTextSize((float) (_lbl.getTextSize()+2));
_h = (int) (textMeasurer.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text)));
_w = (int) (_cv.MeasureStringWidth(_text,_lbl.getTypeface(),_lbl.getTextSize()));
// Past originalsize the loop ends, and the step back below returns to a size that is not past it.
if (_lbl.getTextSize()>_originalsize) { 
if (true) break;
 };
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()-2));
return "";
}
}
