/*
 * Tests startup, the timetable popup, and how sign-in sets main's cloud admin flag. Sign-in is
 * faked through FirebaseAuthWrapper's test hooks and is undone after every test by signOut.
 */
package com.telrovex.splanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import anywheresoftware.b4a.objects.FirebaseAuthWrapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void signOut() {
        FirebaseAuthWrapper.signOutForTest();
    }

    @Test
    public void startShowsTheGridAndThePopupFollowsTaps() {
        main m = App.start();
        View cell = (View) m._table._cells[1][1].lbl.getObject();
        // Each cell label sits in the scroll view's inner panel, two levels below the scroll view.
        assertSame(m._table._scrollview.getObject(), ((View) cell.getParent()).getParent());
        assertEquals(m.findViewById(android.R.id.content).getWidth(), m._table._scrollview.getWidth());
        // The scroll view is only as wide as the content view, while its panel holds all six
        // 100dip columns.
        assertEquals(m._table._scrollview.getPanel().getWidth(), 6 * anywheresoftware.b4a.keywords.Common.DipToCurrent(100));
        assertTrue(new java.io.File(starter._fileprovidermodule._sharedfolder).isDirectory());
        assertEquals(new java.io.File(m.getFilesDir(), "shared").toString(), starter._fileprovidermodule._sharedfolder);

        cell.performClick();
        App.idleFor(400);
        mypopup popup = m._popup;
        assertTrue(popup.isShowing);
        // A tap places the popup's scroll view at the cell's horizontal centre, just below the
        // cell.
        assertEquals(cell.getLeft() + cell.getWidth() / 2, popup.scrollView.getLeft());
        assertEquals(cell.getTop() + cell.getHeight(), popup.scrollView.getTop());
        assertTrue(App.find((View) popup.scrollView.getObject(), "Markbook").isShown());

        // A second tap on the cell closes the popup and removes its panel from the view tree.
        cell.performClick();
        assertFalse(popup.isShowing);
        assertNull(((View) popup.panel.getObject()).getParent());

        cell.performLongClick();
        App.idleFor(400);
        assertTrue(popup.isShowing);
        assertEquals(cell.getLeft(), popup.scrollView.getLeft());
        assertEquals(cell.getTop() + cell.getHeight(), popup.scrollView.getTop());

        ((View) popup.panel.getObject()).performClick();
        // A tap on the popup's own panel also closes it.
        assertFalse(popup.isShowing);
    }

    @Test
    public void signInGreetsTheUserAndOnlyTheAdminIsCloudAdmin() {
        // The statics are set before starting and reset at the end, so later tests see no admin.
        main._adminuid = "admin-7";
        main._iscloudadmin = false;
        FirebaseAuthWrapper.signInForTest("user-1", "Ada", "ada@example.com");
        App.start();
        assertEquals("Welcome back Ada (ada@example.com)!", ShadowToast.getTextOfLatestToast());
        assertFalse(main._iscloudadmin);

        FirebaseAuthWrapper.signInForTest("admin-7", "Root", "root@example.com");
        // Each start builds a new activity, so the greeting is shown again for the new user and
        // the flag is worked out again.
        App.start();
        assertEquals("Welcome back Root (root@example.com)!", ShadowToast.getTextOfLatestToast());
        assertTrue(main._iscloudadmin);
        main._adminuid = "";
        main._iscloudadmin = false;
    }
}
