/*
 * Tests the table's drawing and motion helpers on the started timetable. It covers painting a cell
 * background from a detail record, adding an underline view below a cell, animated horizontal
 * scrolling, the snapshot-and-sweep transition, and popup sizing. Animations run on Robolectric's
 * paused main looper, so each test advances it with idleFor before checking where views ended up.
 */
package com.telrovex.splanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TimetableTest {
    @Test
    public void painting() throws Exception {
        main m = App.start();
        newtable._backgrounddetail detail = new newtable._backgrounddetail();
        detail.Initialize();
        // The border and icon flags are both set, with two blank 8 by 8 bitmaps, so those paths
        // run as well.
        detail.baseColor = 0xFF2196F3;
        detail.isABorder = true;
        detail.borderColor = 0xFFFF5722;
        detail.areIcons = true;
        detail.iconList.Initialize();
        detail.iconList.Add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        detail.iconList.Add(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        m._table._drawbackground(2, 3, detail);
        View cell = (View) m._table._cells[2][3].lbl.getObject();
        Bitmap painted = ((BitmapDrawable) cell.getBackground()).getBitmap();
        // The painted background is a bitmap of exactly the label's size.
        assertEquals(m._table._cells[2][3].lbl.getWidth(), painted.getWidth());
        assertEquals(m._table._cells[2][3].lbl.getHeight(), painted.getHeight());

        Drawable before = ((View) m._table._cells[0][0].lbl.getObject()).getBackground();
        // Row 30 and column 20 lie outside the 10 by 6 grid. Each call logs the row and column
        // under the B4A tag and leaves every cell as it was.
        m._table._drawbackground(30, 0, detail);
        m._table._drawbackground(0, 20, detail);
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("Out of bounds? Row=30, col=0")));
        assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains("Out of bounds? Row=0, col=20")));
        assertSame(before, ((View) m._table._cells[0][0].lbl.getObject()).getBackground());
    }

    @Test
    public void underline() throws Exception {
        main m = App.start();
        ViewGroup panel = (ViewGroup) m._table._scrollview.getPanel().getObject();
        int views = panel.getChildCount();
        m._table._addcellunderline(2, 3, 0xFFFF0000);
        // The underline adds two views to the panel, and the second one added is the line.
        assertEquals(views + 2, panel.getChildCount());
        View cell = (View) m._table._cells[2][3].lbl.getObject();
        View line = panel.getChildAt(views + 1);
        // Positions are read only after idle, once the panel has laid out the new line.
        App.idle();
        assertEquals(0xFFFF0000, ((ColorDrawable) line.getBackground()).getColor());
        assertEquals(cell.getLeft(), line.getLeft());
        assertEquals(cell.getBottom(), line.getTop());
        assertEquals(cell.getWidth(), line.getWidth());
        assertEquals(Common.DipToCurrent(1), line.getHeight());
    }

    @Test
    public void scroll() throws Exception {
        main m = App.start();
        View grid = (View) m._table._scrollview.getObject();
        m._table._scrollright();
        // scrollright animates, so nothing moves until the looper runs. One second of looper time
        // brings the view to the far right, at panel width minus view width.
        assertEquals(0, grid.getScrollX());
        App.idleFor(1000);
        assertEquals(m._table._scrollview.getPanel().getWidth() - grid.getWidth(), grid.getScrollX());
        // scrollleft returns to offset 0 with the same kind of animation.
        m._table._scrollleft();
        App.idleFor(1000);
        assertEquals(0, grid.getScrollX());
    }

    @Test
    public void disappearAndSweep() throws Exception {
        main m = App.start();
        ViewGroup activity = (ViewGroup) m._activity.getObject();
        int views = activity.getChildCount();
        // disappear adds the table's image view directly to the activity.
        m._table._disappear(m._activity);
        View snapshot = (View) m._table._imageview.getObject();
        assertSame(activity, snapshot.getParent());
        m._table._sweepleft(m._activity);
        assertEquals(views + 1, activity.getChildCount());
        // At 200 ms the image has moved right and narrowed. By 500 ms it has been removed and
        // _isanimating is false again.
        App.idleFor(200);
        assertTrue(m._table._imageview.getLeft() > 0 && m._table._imageview.getWidth() < m._table._scrollview.getWidth());
        App.idleFor(300);
        assertNull(snapshot.getParent());
        assertFalse(m._table._isanimating);

        // A second sweepleft narrows the image while its left edge stays at 0, and sweepright
        // slides it right at full height. Afterwards the activity's child count is back where it
        // started.
        m._table._sweepleft(m._activity);
        App.idleFor(200);
        assertEquals(0, m._table._imageview.getLeft());
        assertTrue(m._table._imageview.getWidth() < m._table._scrollview.getWidth());
        App.idleFor(300);
        m._table._sweepright(m._activity);
        App.idleFor(200);
        assertTrue(m._table._imageview.getLeft() > 0);
        assertEquals(m._table._scrollview.getHeight(), m._table._imageview.getHeight());
        App.idleFor(300);
        assertEquals(views, activity.getChildCount());
    }

    @Test
    public void popupFollowsTheScreenSize() throws Exception {
        main m = App.start();
        // setsize fixes the panel in pixels. The later tap must keep that size and fit the scroll
        // view within the 200 pixel width.
        m._popup._setsize(200, 300);
        assertEquals(200, m._popup.panel.getWidth());
        assertEquals(300, m._popup.panel.getHeight());
        View cell = (View) m._table._cells[0][1].lbl.getObject();
        cell.performClick();
        App.idleFor(400);
        assertEquals(200, m._popup.panel.getWidth());
        assertTrue(m._popup.scrollView.getLeft() + m._popup.scrollView.getWidth() <= 200);
        assertNotSame(0, m._popup.scrollView.getWidth());
    }
}
