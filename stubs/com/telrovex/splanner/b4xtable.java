// Stand-in for the B4XTable library class (outside code that no registry serves): a table of text columns kept in the
// table `data` of an in-memory SQLite database, shown as a header row and a row of cells for each data row, each cell a
// panel holding a label. A tap on a cell raises <event>_CellClicked(column Id, rowid), a tap on a header
// <event>_HeaderClicked(column Id), and every fill or refresh ends with <event>_DataUpdated.
package com.telrovex.splanner;

import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import flm.b4a.scrollview2d.ScrollView2DWrapper;

public class b4xtable {
    public final int _column_type_text = 1;
    public SQL _sql1;
    public List _columns;
    /** The table's base view. */
    public B4XViewWrapper _mbase;
    /** The row ids on show. */
    public List _visiblerowids;
    private BA ba;
    private String eventName;
    private ScrollView2DWrapper scroll;

    /** Called by the layout loader, with the loading class's BA, the loading class and the view's name. */
    public void _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase();
        _columns = new List();
        _columns.Initialize();
        _visiblerowids = new List();
        _visiblerowids.Initialize();
        _sql1 = new SQL();
        _sql1.InitializeInMemory();
    }

    /** Called by the layout loader with the panel that the layout places. */
    public void _designercreateview(Object base) {
        _mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    public _b4xtablecolumn _addcolumn(String title, int columnType) {
        _b4xtablecolumn c = new _b4xtablecolumn();
        c.Title = title;
        c.Id = title;
        c.SQLID = "c" + _columns.getSize();
        c.Width = Common.DipToCurrent(100);
        c.CellsLayouts = new List();
        c.CellsLayouts.Initialize();
        _columns.Add(c);
        return c;
    }

    public _b4xtablecolumn _getcolumn(String id) {
        for (int i = 0; i < _columns.getSize(); i++) {
            _b4xtablecolumn c = (_b4xtablecolumn) _columns.Get(i);
            if (c.Id.equals(id))
                return c;
        }
        return null;
    }

    /** Fills the table with the rows (String[], in column order) and shows them. */
    public void _setdata(List rows) {
        // Returns nothing, where the library's SetData is a resumable sub that callers wait on for
        // Complete.
        StringBuilder columns = new StringBuilder(), marks = new StringBuilder();
        for (int i = 0; i < _columns.getSize(); i++) {
            columns.append(i > 0 ? ", " : "").append(((_b4xtablecolumn) _columns.Get(i)).SQLID).append(" TEXT");
            marks.append(i > 0 ? ", ?" : "?");
        }
        _sql1.ExecNonQuery("DROP TABLE IF EXISTS data");
        _sql1.ExecNonQuery("CREATE TABLE data (" + columns + ")");
        for (int r = 0; r < rows.getSize(); r++) {
            String[] row = (String[]) rows.Get(r);
            List args = new List();
            args.Initialize();
            for (int i = 0; i < _columns.getSize(); i++)
                args.Add(i < row.length ? row[i] : "");
            _sql1.ExecNonQuery2("INSERT INTO data VALUES (" + marks + ")", args);
        }
        _refresh();
    }

    /** The row's values by column Id. */
    public Map _getrow(long rowId) {
        Map m = new Map();
        m.Initialize();
        Cursor c = _sql1.ExecQuery2("SELECT * FROM data WHERE rowid = ?", new String[] {String.valueOf(rowId)});
        if (c.moveToFirst())
            for (int i = 0; i < _columns.getSize(); i++) {
                _b4xtablecolumn col = (_b4xtablecolumn) _columns.Get(i);
                m.Put(col.Id, c.getString(c.getColumnIndexOrThrow(col.SQLID)));
            }
        c.close();
        return m;
    }

    /** Shows the rows of `data` again, each column at its Width. */
    public void _refresh() {
        // Shows every row at once in a two-way scroll view, where the library shows one page at a
        // time and keeps only that page's ids in VisibleRowIds.
        _visiblerowids.Initialize();
        java.util.List<String[]> values = new java.util.ArrayList<>();
        Cursor c = _sql1.ExecQuery("SELECT rowid, * FROM data");
        while (c.moveToNext()) {
            _visiblerowids.Add(c.getLong(0));
            String[] row = new String[_columns.getSize()];
            for (int i = 0; i < row.length; i++)
                row[i] = c.getString(c.getColumnIndexOrThrow(((_b4xtablecolumn) _columns.Get(i)).SQLID));
            values.add(row);
        }
        c.close();
        int rowHeight = Common.DipToCurrent(40), totalWidth = 0;
        for (int i = 0; i < _columns.getSize(); i++)
            totalWidth += ((_b4xtablecolumn) _columns.Get(i)).Width;
        removeRows();
        scroll = new ScrollView2DWrapper();
        scroll.Initialize(ba, totalWidth, rowHeight * (values.size() + 1), "");
        ((BALayout) _mbase.getObject()).addView(scroll.getObject(), 0, new BALayout.LayoutParams(0, 0, _mbase.getWidth(), _mbase.getHeight()));
        PanelWrapper panel = scroll.getPanel();
        panel.setColor(0xFFB0B0B0);
        int x = 0;
        for (int i = 0; i < _columns.getSize(); i++) {
            final _b4xtablecolumn col = (_b4xtablecolumn) _columns.Get(i);
            col.ComputedWidth = col.Width;
            col.CellsLayouts.Initialize();
            // A header tap here only raises HeaderClicked, where the library also sorts the table
            // when the column is Sortable.
            col.CellsLayouts.Add(cell(panel, x, 0, col.Width, rowHeight, col.Title, 0xFFDDDDDD,
                    v -> ba.raiseEvent(null, eventName + "_headerclicked", col.Id)));
            for (int r = 0; r < values.size(); r++) {
                final Object rowId = _visiblerowids.Get(r);
                col.CellsLayouts.Add(cell(panel, x, rowHeight * (r + 1), col.Width, rowHeight, values.get(r)[i], 0xFFFFFFFF,
                        v -> ba.raiseEvent(null, eventName + "_cellclicked", col.Id, rowId)));
            }
            x += col.Width;
        }
        ba.raiseEvent(null, eventName + "_dataupdated");
    }

    private BALayout cell(PanelWrapper parent, int left, int top, int width, int height, String text, int color, View.OnClickListener click) {
        BALayout p = new BALayout(ba.context);
        TextView label = new TextView(ba.context);
        label.setText(text);
        label.setTextColor(0xFF000000);
        label.setSingleLine(true);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setPadding(Common.DipToCurrent(5), 0, Common.DipToCurrent(5), 0);
        p.addView(label, new BALayout.LayoutParams(0, 0, width - 1, height - 1));
        p.setBackgroundColor(color);
        p.setOnClickListener(click);
        parent.AddView(p, left, top, width - 1, height - 1);
        return p;
    }

    private void removeRows() {
        if (scroll != null)
            scroll.RemoveView();
    }

    /** Clears the columns and the data, so that they can be loaded again. */
    public void _clear() {
        _columns.Initialize();
        _visiblerowids.Initialize();
        _sql1.ExecNonQuery("DROP TABLE IF EXISTS data");
        removeRows();
    }

    public static class _b4xtablecolumn {
        public String Title;
        /** The column's key in events, _getcolumn and _getrow. */
        public String Id;
        /** The column's name in the table `data`. */
        public String SQLID;
        public boolean Sortable;
        /** The width asked for. */
        public int Width;
        /** The width in use. */
        public int ComputedWidth;
        /** The panels of the column's cells, the header first. */
        public List CellsLayouts;
    }
}
