/*
 * Tests the resizeviews, sizetofit and useful helpers for views and bitmaps on real views added to
 * the started activity. label builds a LabelWrapper, sets its text and places it at 30,40 with the
 * given size. Most checks compare two labels that differ in one thing, instead of expecting fixed
 * font sizes.
 */
package com.telrovex.splanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private static LabelWrapper label(main m, int width, int height, String text) {
        LabelWrapper l = new LabelWrapper();
        l.Initialize(m.activityBA, "");
        l.setText(text);
        // The position 30,40 matters later, where the screen location check expects x 30.
        m._activity.AddView((View) l.getObject(), 30, 40, width, height);
        return l;
    }

    private static final String LONG = "A timetable entry whose text is far too long for the label";

    @Test
    public void resizeViews() throws Exception {
        main m = App.start();
        BA ba = m.activityBA;
        LabelWrapper shortText = label(m, 60, 60, ""), longText = label(m, 60, 60, "");
        resizeviews._fitlabeltext(ba, shortText, "Mon");
        resizeviews._fitlabeltext(ba, longText, LONG);
        // In the same 60 by 60 box, the long text is fitted at a smaller size than the
        // three-letter text.
        assertTrue(longText.getTextSize() < shortText.getTextSize());

        LabelWrapper single = label(m, 300, 200, ""), multi = label(m, 300, 200, "");
        single.setTextSize(15);
        multi.setTextSize(15);
        resizeviews._fitlabeltexttooriginalsize(ba, single, "Mon");
        resizeviews._fitmultilinelabeltexttooriginalsize(ba, multi, "Mon");
        // Starting from 15, the test expects both original-size fits to stay at most 15 and above
        // 4.
        assertTrue(single.getTextSize() <= 15 && single.getTextSize() > 4);
        assertTrue(multi.getTextSize() <= 15 && multi.getTextSize() > 4);

        // a wrapping label's text grows only while its height has room, however wide the label
        LabelWrapper low = label(m, 300, 20, ""), high = label(m, 300, 200, "");
        resizeviews._fitmultilinelabeltext(ba, low, "Mon");
        resizeviews._fitmultilinelabeltext(ba, high, "Mon");
        assertTrue(low.getTextSize() < high.getTextSize());

        ButtonWrapper button = new ButtonWrapper();
        button.Initialize(ba, "");
        button.setText(LONG);
        m._activity.AddView((View) button.getObject(), 0, 0, 5, 40);
        // A button 5 pixels wide with long text is widened to fit that text.
        resizeviews._resizebuttonwidth(ba, button);
        assertTrue(button.getWidth() > 5);
    }

    @Test
    public void sizeToFit() throws Exception {
        main m = App.start();
        BA ba = m.activityBA;
        LabelWrapper l = label(m, 300, 10, LONG);
        // Called with -300, the label ends up narrower than 300. Fitting it again to its new width
        // keeps the same height.
        sizetofit._fitlabeltowidth(ba, l, -300);
        int height = l.getHeight();
        assertTrue(l.getWidth() < 300);
        sizetofit._fitlabeltowidth(ba, l, l.getWidth());
        assertEquals(height, l.getHeight());

        LabelWrapper byHeight = label(m, 300, 10, LONG);
        // A limit of three times the recorded height keeps the label at most that tall and
        // narrower than 300.
        sizetofit._fitwidthtoheight(ba, byHeight, 3 * height);
        assertTrue(byHeight.getHeight() <= 3 * height && byHeight.getWidth() < 300);

        LabelWrapper low = label(m, 200, height / 2, ""), high = label(m, 200, height * 4, "");
        // The same text gets a smaller font in a box half the recorded height than in one four
        // times as tall.
        sizetofit._fitfonttobox(ba, low, "Fit me");
        sizetofit._fitfonttobox(ba, high, "Fit me");
        assertTrue(low.getTextSize() < high.getTextSize());

        LabelWrapper measured = label(m, 50, 20, "Measure me");
        int views = ((android.view.ViewGroup) m._activity.getObject()).getChildCount();
        // measurelabel reports the size the label would take at width 150 without resizing it. The
        // measured label stays 50 wide, its metrics equal what fitlabeltowidth gives an identical
        // label, and the activity gains no view beyond the new label.
        sizetofit._sizetofit_metrics metrics = sizetofit._measurelabel(ba, measured, 150, 0);
        LabelWrapper same = label(m, 50, 20, "Measure me");
        sizetofit._fitlabeltowidth(ba, same, 150);
        assertEquals(same.getWidth(), metrics.Width, 0);
        assertEquals(same.getHeight(), metrics.Height, 0);
        assertEquals(50, measured.getWidth());
        assertEquals(views + 1, ((android.view.ViewGroup) m._activity.getObject()).getChildCount());
    }

    @Test
    public void usefulImagesAndViews() throws Exception {
        main m = App.start();
        BA ba = m.activityBA;
        CanvasWrapper.BitmapWrapper photo = new CanvasWrapper.BitmapWrapper();
        photo.InitializeMutable(30, 20);
        // A 30 by 20 bitmap keeps its size through a JPEG round trip, and null bytes give an
        // uninitialized bitmap rather than an error.
        CanvasWrapper.BitmapWrapper back = useful._makebitmapfrombytes(ba, useful._bitmaptojpegbytes(ba, photo));
        assertEquals(30, back.getWidth());
        assertEquals(20, back.getHeight());
        assertFalse(useful._makebitmapfrombytes(ba, null).IsInitialized());

        B4XViewWrapper.B4XBitmapWrapper wide = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        // From a 300 by 200 source, makecircular gives a square of the requested side, while
        // roundcorners keeps the source size.
        B4XViewWrapper.B4XBitmapWrapper circle = useful._makecircular(ba, wide, 64);
        assertEquals(64, circle.getWidth(), 0);
        assertEquals(64, circle.getHeight(), 0);
        B4XViewWrapper.B4XBitmapWrapper rounded = useful._roundcorners(ba, wide, 10);
        assertEquals(300, rounded.getWidth(), 0);
        assertEquals(200, rounded.getHeight(), 0);
        // At text size 20, both icon makers give bitmaps 32dip on a side.
        int icon = Common.DipToCurrent(32);
        assertEquals(icon, useful._makefontawesomeicon(ba, "A", 20).getWidth(), 0);
        assertEquals(icon, useful._makeiconbitmap(ba, "B", true, 20, Common.Colors.Black).getHeight(), 0);
        // The stamp takes the given width of 120 and gets its height from the text.
        B4XViewWrapper.B4XBitmapWrapper stamp = useful._renderstamptextbitmap(ba, 120,
                B4XViewWrapper.XUI.CreateFont(android.graphics.Typeface.DEFAULT, 14), Common.Colors.Black, "Stamp");
        assertEquals(120, stamp.getWidth(), 0);
        assertTrue(stamp.getHeight() > 0);

        LabelWrapper l = label(m, 100, 50, "View");
        ConcreteViewWrapper v = AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), l.getObject());
        // The background becomes a GradientDrawable, and enableautosizetext turns on uniform
        // auto-size for the TextView.
        useful._setbackgroundcolordrawable(ba, v, 2, 8, Common.Colors.Black, Common.Colors.White);
        assertTrue(((View) l.getObject()).getBackground() instanceof GradientDrawable);
        useful._enableautosizetext(ba, v);
        assertEquals(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM, ((TextView) l.getObject()).getAutoSizeTextType());
        // The screen location is read after layout, and the helper's float pair must match
        // Android's own values.
        App.idle();
        int[] onScreen = new int[2];
        ((View) l.getObject()).getLocationOnScreen(onScreen);
        assertArrayEquals(new float[] {onScreen[0], onScreen[1]}, useful._getviewscreenlocation(ba, v), 0);
        assertEquals(30, onScreen[0]);
    }
}
