/*
 * Tests the helpers of the useful and statemanager modules against a started program, whose BA
 * they need. It covers strict parsing, password rules, text clean-up, file round trips, the state
 * store on disk, and app and colour facts. Failures are seen through Robolectric: dialogs through
 * ShadowAlertDialog, and log lines under the B4A tag through ShadowLog.
 */
package com.telrovex.splanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UsefulTest {
    private static boolean logged(String text) {
        // Searches every line logged under the B4A tag for the text, so a matching line from
        // earlier in the same test also counts.
        return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void parsing() throws Exception {
        BA ba = App.start().activityBA;
        assertTrue(useful._parsestrictbool(ba, "true"));
        // Only the exact word true gives true. 0 and yes both give false, and yes also shows a
        // dialog that names the value.
        assertFalse(useful._parsestrictbool(ba, "0"));
        assertFalse(useful._parsestrictbool(ba, "yes"));
        assertTrue(shadowOfLatestDialogMessage().contains("value: yes"));
        // Decimals are cut toward zero, so -2.7 becomes -2. Text that is not a number gives 0 and
        // logs a NumberFormatException.
        assertEquals(-2, useful._parseint(ba, "-2.7"));
        assertEquals(0, useful._parseint(ba, "x"));
        assertTrue(logged("NumberFormatException"));
        // parselong turns the word null into 0 and reads scientific notation, so 1.5e3 becomes
        // 1500.
        assertEquals(0, useful._parselong(ba, "null"));
        assertEquals(1500, useful._parselong(ba, "1.5e3"));
    }

    private static String shadowOfLatestDialogMessage() {
        return org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void text() throws Exception {
        BA ba = App.start().activityBA;
        // In call order, the flags require lower case, upper case, a digit and a symbol, followed
        // by the minimum and maximum length. Each false case breaks a single rule, and the last
        // one contains a space.
        assertTrue(useful._validatepassword(ba, "abC1!xyz", true, true, true, true, 8, 20));
        assertFalse(useful._validatepassword(ba, "ABC1!XYZ", true, false, false, false, 0, 0));
        assertFalse(useful._validatepassword(ba, "abcdefgh", false, true, false, false, 0, 0));
        assertFalse(useful._validatepassword(ba, "abcdefgh", false, false, true, false, 0, 0));
        assertFalse(useful._validatepassword(ba, "abcdefgh", false, false, false, true, 0, 0));
        assertFalse(useful._validatepassword(ba, "abc", false, false, false, false, 4, 0));
        assertFalse(useful._validatepassword(ba, "abcdef", false, false, false, false, 0, 5));
        assertFalse(useful._validatepassword(ba, "ab cd", false, false, false, false, 0, 0));
        assertEquals("cafe creme", useful._removediacritics(ba, "café crème"));
        // Tags are removed, &nbsp; becomes a space, and other entities stay as they are.
        assertEquals("bold text&amp;", useful._striphtml(ba, "<b>bold</b>&nbsp;<i>text</i>&amp;"));
        // The result keeps the given total length: 10 gives seven characters plus three dots.
        // Shorter text comes back unchanged.
        assertEquals("Hello w...", useful._ellipsize(ba, 10, "Hello world!"));
        assertEquals("Hi", useful._ellipsize(ba, 10, "Hi"));
        assertTrue(useful._randomsixdigitcode(ba).matches("\\d{6}"));
    }

    @Test
    public void files() throws Exception {
        BA ba = App.start().activityBA;
        String dir = Common.File.getDirInternal();
        // The second save replaces the first rather than adding to it.
        useful._saveit(ba, dir, "note.txt", "first".getBytes(StandardCharsets.UTF_8));
        useful._saveit(ba, dir, "note.txt", "second".getBytes(StandardCharsets.UTF_8));
        assertEquals("second", new String(useful._readfile(ba, dir, "note.txt"), StandardCharsets.UTF_8));
        assertEquals("c.txt", useful._getfilename(ba, "a/b/c.txt"));
        assertEquals("a/b", useful._getparentpath(ba, "a/b/c.txt"));
        assertEquals("file:///android_asset/pic.png", useful._getasseturl(ba, "Pic.PNG"));
    }

    @Test
    public void stateStore() throws Exception {
        BA ba = App.start().activityBA;
        // the four file names are hidden strings, empty here, so the test names two of the files
        statemanager._primaryfilename = "primary.map";
        statemanager._quaternaryfilename = "quaternary.map";
        // The value is saved before the reload below, so it is read back from disk.
        useful._setstatevalue(ba, "Room", "Zimmer \u00fc");
        statemanager._putquaternaryvalue(ba, "empty", "");
        statemanager._saveprimarymap(ba);
        statemanager._savequaternarymap(ba);
        assertTrue(statemanager._removequaternaryvaluewaspresent(ba, "empty"));
        assertFalse(statemanager._removequaternaryvaluewaspresent(ba, "missing"));

        // the reload flag makes every map read its file again, not only the first one reached
        statemanager._reloadpending = true;
        // Keys are looked up without regard to case: Room is saved and room is read, and the
        // non-ASCII text survives the file.
        assertEquals("Zimmer \u00fc", useful._getstatevalue(ba, "room"));
        // The empty entry was removed in memory before the reload, yet it comes back from the
        // saved file.
        assertTrue(statemanager._removequaternaryvaluewaspresent(ba, "empty"));
    }

    @Test
    public void appAndDevice() throws Exception {
        BA ba = App.start().activityBA;
        assertEquals("splanner", useful._getapplabel(ba));
        assertEquals("1.0", useful._getappversionname(ba));
        // The components come out in the order alpha, red, green, blue, and 0x80 is 128.
        assertArrayEquals(new int[] {128, 255, 0, 0}, useful._argbtocomponents(ba, 0x80FF0000));
        useful._logdebug(ba, "quiet");
        assertFalse(logged("quiet"));
        // With _debugmode on, the logged line includes the module name main before the text.
        useful._debugmode = true;
        useful._logdebug(ba, "loud");
        useful._debugmode = false;
        assertTrue(logged(", in main:loud"));
    }
}
