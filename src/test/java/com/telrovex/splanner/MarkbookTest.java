/*
 * Tests the markbook through its UI. Each test starts the program, taps a cell and then the
 * popup's Markbook button, and edits cells by tapping them, typing into the dialog's text field
 * and pressing OK or CANCEL. Results are read both from the shown views and from markbook.csv in
 * the internal folder, which main copies from the assets on first open.
 */
package com.telrovex.splanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.keywords.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MarkbookTest {
    private main m;

    /** Opens the markbook as a user does: a tap on a cell, then "Markbook" in the popup. */
    private void open() {
        m = App.start();
        ((View) m._table._cells[0][0].lbl.getObject()).performClick();
        // 400 ms of looper time lets the popup appear before its button is searched for.
        App.idleFor(400);
        App.find(content(), "Markbook").performClick();
    }

    private View content() {
        return m.findViewById(android.R.id.content);
    }

    /** Taps the cell (or header) that shows the text, types into the dialog and taps the button. */
    private String edit(String cell, String typed, String button) {
        ((View) App.find(content(), cell).getParent()).performClick();
        // A cell is reached by its shown text, so that text must be unique on screen, and the
        // click goes to the label's parent. The first EditText in tree order is taken as the
        // dialog's field.
        EditText field = (EditText) find(content(), EditText.class);
        String shown = field.getText().toString();
        field.setText(typed);
        App.find(content(), button).performClick();
        return shown;
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v))
            return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private String file() throws Exception {
        return new String(Files.readAllBytes(Paths.get(Common.File.getDirInternal(), "markbook.csv")), StandardCharsets.UTF_8);
    }

    @Test
    public void openShowsTheFile() {
        open();
        assertEquals("Editing markbook.csv", m.getTitle().toString());
        assertEquals(Common.DipToCurrent(400), m._markbook._tblmarkbook._getcolumn("2").Width);
        assertTrue(App.find(content(), "Amy Brook").isShown());
        assertTrue(App.find(content(), "Excellent, keep it up").isShown());
    }

    @Test
    public void editAndCancel() throws Exception {
        open();
        // edit returns the field's text from before typing, so this checks that the dialog opens
        // with the cell's current value.
        assertEquals("72", edit("72", "75", "OK"));
        assertEquals("1", ((TextView) m._markbook.inputTemplate._lbltitle.getObject()).getText().toString());
        assertTrue(App.find(content(), "75").isShown());
        assertEquals("65", edit("65", "99", "CANCEL"));
        assertNull(App.find(content(), "99"));
        assertTrue(App.find(content(), "65").isShown());
        assertNull(find(content(), EditText.class));
    }

    @Test
    public void renameWritesTheFile() throws Exception {
        open();
        edit("72", "75", "OK");
        assertEquals("Comments", edit("Comments", "Notes", "OK"));
        assertTrue(App.find(content(), "Notes").isShown());
        // Renaming a header rewrites the whole file. It keeps the earlier mark edit, ends every
        // row with a newline and keeps the value that holds a comma quoted.
        assertEquals("Name,Mark,Notes\nAmy Brook,75,Steady work all term\nBen Carter,65,Needs to show working\n"
                + "Chloe Dunn,88,\"Excellent, keep it up\"\n", file());
    }

    @Test
    public void autoWidthAndEmptyValue() throws Exception {
        open();
        b4xtable._b4xtablecolumn name = m._markbook._tblmarkbook._getcolumn("0");
        int before = name.Width;
        edit("Ben Carter", "Benedict Carter-Fitzwilliam of the Upper Sixth", "OK");
        // Column 0 widens by itself to fit the longer text.
        assertTrue(name.Width > before);
        App.idle();
        // Once the looper has laid it out, the column is one pixel wider than the view that holds
        // the cell's label.
        assertEquals(name.Width, ((View) App.find(content(), "Benedict Carter-Fitzwilliam of the Upper Sixth").getParent()).getWidth() + 1);
        edit("88", "", "OK");
        // An emptied field stores an empty string in row 3, column 1.
        assertEquals("", m._markbook._tblmarkbook._getrow(3).Get("1"));
    }
}
