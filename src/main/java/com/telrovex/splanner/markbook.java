/*
 * Shows a comma-separated file as an editable table and writes changes back to it. Initialization
 * loads the page layout and reads the file; its header becomes one text column per entry, and the
 * rows become the table data. Clicking a cell opens an input dialog and stores the new text in the
 * table's database. Clicking a header renames that column, saves the whole file and reloads it.
 * After each data update, columns are resized to fit their visible text. columnTitles, columns,
 * fileName and directory are shared by all these steps, so _initialize must run before any table
 * event.
 */
package com.telrovex.splanner;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

import java.lang.reflect.Method;
import java.util.HashMap;

public class markbook extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance and filled only on the first initialization, so later instances
     * reuse the same method lookup.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only once per instance, then runs _class_globals: by reflection in shell
     * mode, otherwise through raiseEvent2.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.telrovex.splanner.markbook");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.telrovex.splanner.markbook.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    
            /**
             * Runs as a state machine. State 0 shows the dialog and returns, and state 5 takes the
             * dialog result. State 1 chooses state 3 (apply) or state 4 (finish).
             */
            public static class ResumableSub_tblMarkbook_HeaderClicked extends BA.ResumableSub  {
                public ResumableSub_tblMarkbook_HeaderClicked(com.telrovex.splanner.markbook parent,String columnId) {
                    this.parent = parent;
                    this.columnId = columnId;

                }
                com.telrovex.splanner.markbook parent;
                String columnId;
                b4xtable._b4xtablecolumn column = null;
                int result = 0;

                @Override
                public void resume(BA ba, Object[] args) throws Exception{

                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
this.state = 1;
column = parent._tblmarkbook._getcolumn(columnId);
// Prefills the dialog with the current title.
parent.inputTemplate._text = column.Title;
// the dialog result arrives in state 5
Common.WaitFor("complete", ba, this, parent.dialog._showtemplate((Object)(parent.inputTemplate),(Object)("OK"),(Object)(""),(Object)("CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
result = (Integer) args[0];
;
if (true) break;

case 1:
this.state = 4;
// Any response other than positive, such as CANCEL, goes straight to state 4 and changes nothing.
if (result==parent.xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// rename the column, save the file and reload the columns from it
column.Title = parent.inputTemplate._text;
// The Id is parsed as a list index because _loadcsvcolumns sets each Id to its position, so Id "2"
// means index 2. Removing and then inserting replaces the entry in place and leaves the other
// columns where they are.
parent._tblmarkbook._columns.RemoveAt((int)(Double.parseDouble(columnId)));
parent._tblmarkbook._columns.InsertAt((int)(Double.parseDouble(columnId)),(Object)(column));
parent.columnTitles.RemoveAt((int)(Double.parseDouble(columnId)));
parent.columnTitles.InsertAt((int)(Double.parseDouble(columnId)),(Object)(column.Title));
// _exportcsv writes columnTitles as the file header, so the new title must already be in that
// list.
parent._exportcsv();
parent._tblmarkbook._clear();
parent._loadcsvcolumns();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

                            }
                        }
                    }

            }
        
            /**
             * Follows the same state sequence as the header handler, but edits one cell in the
             * database instead of the file.
             */
            public static class ResumableSub_tblMarkbook_CellClicked extends BA.ResumableSub  {
                public ResumableSub_tblMarkbook_CellClicked(com.telrovex.splanner.markbook parent,String columnId,long row) {
                    this.parent = parent;
                    this.columnId = columnId;
                    this.row = row;

                }
                com.telrovex.splanner.markbook parent;
                String columnId;
                long row;
                b4xtable._b4xtablecolumn _column = null;
                String value = "";
                int result = 0;

                @Override
                public void resume(BA ba, Object[] args) throws Exception{

                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
this.state = 1;
_column = parent._tblmarkbook._getcolumn(columnId);
// The row is read as a map keyed by column Id.
value = BA.ObjectToString(parent._tblmarkbook._getrow(row).Get((Object)(columnId)));
parent.inputTemplate._text = value;
// The dialog label shows the column Id, which is its position, not its title.
parent.inputTemplate._lbltitle.setText(BA.ObjectToCharSequence(_column.Id));
// the dialog result arrives in state 5
Common.WaitFor("complete", ba, this, parent.dialog._showtemplate((Object)(parent.inputTemplate),(Object)("OK"),(Object)(""),(Object)("CANCEL")));
this.state = 5;
return;
case 5:
this.state = 1;
result = (Integer) args[0];
;
if (true) break;

case 1:
this.state = 4;
if (result==parent.xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The column's SQLID is built into the statement as the column name, while the new text and the
// row id are bound as parameters.
parent._tblmarkbook._sql1.ExecNonQuery2("UPDATE data SET "+Common.SmartStringFormatter("",(Object)(_column.SQLID))+" = ? WHERE rowid = ?",(List)(Common.ArrayToList(new String[]{parent.inputTemplate._text,BA.NumberToString(row)})));
parent._tblmarkbook._refresh();
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

                            }
                        }
                    }

            }
public Common __c = null;
public b4xtable _tblmarkbook = null;
public b4xdialog dialog = null;
public b4xinputtemplate inputTemplate = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
/**
 * Header names in file order. They are refilled on load and written as the header on export.
 */
public anywheresoftware.b4a.objects.collections.List columnTitles = null;
/**
 * Together with directory, this names the file that is both read and overwritten.
 */
public String fileName = "";
public String directory = "";
/**
 * Table columns in the same order as columnTitles, iterated by _tblmarkbook_dataupdated.
 */
public anywheresoftware.b4a.objects.collections.List columns = null;
public b4a.example.dateutils _dateutils = null;
public com.telrovex.splanner.main _main = null;
public com.telrovex.splanner.statemanager _statemanager = null;
public com.telrovex.splanner.starter _starter = null;
public com.telrovex.splanner.resizeviews _resizeviews = null;
public com.telrovex.splanner.sizetofit _sizetofit = null;
public com.telrovex.splanner.useful _useful = null;
/**
 * Lists are only created here; _loadcsvcolumns initializes columnTitles and columns before use.
 */
public String  _class_globals() throws Exception{
_tblmarkbook = new b4xtable();
dialog = new b4xdialog();
inputTemplate = new b4xinputtemplate();
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
columnTitles = new anywheresoftware.b4a.objects.collections.List();
fileName = "";
directory = "";
columns = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Reads every row of the table's data table into a String array indexed by column position, then
 * saves all rows under the columnTitles header.
 */
public String  _exportcsv() throws Exception{
anywheresoftware.b4a.objects.collections.List _sheet = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
String[] _columnvalues = null;
int _i = 0;

_sheet = new anywheresoftware.b4a.objects.collections.List();
_sheet.Initialize();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject((android.database.Cursor)(_tblmarkbook._sql1.ExecQuery("SELECT * FROM data")));
// one row of values per table row, in column order
while (_rs.NextRow()) {
_columnvalues = new String[_tblmarkbook._columns.getSize()];
java.util.Arrays.fill(_columnvalues,"");
{
final int step17 = 1;
// The limit is inclusive, so with zero columns the loop is skipped and each row array is empty.
final int limit17 = (int) (_tblmarkbook._columns.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit17 ;_i = _i + step17 ) {
_columnvalues[_i] = _rs.GetString(((b4xtable._b4xtablecolumn)_tblmarkbook._columns.Get(_i)).SQLID);
 }
};
_sheet.Add((Object)(_columnvalues));
 }
;
// The cursor is closed before the file is written.
_rs.Close();
new anywheresoftware.b4a.objects.StringUtils().SaveCSV2(directory,fileName,BA.ObjectToChar(","),_sheet,columnTitles);
return "";
}
/**
 * Initializing both lists first means a reload starts them empty rather than appending to the
 * previous columns.
 */
public String  _loadcsvcolumns() throws Exception{
anywheresoftware.b4a.objects.collections.List _sheet = null;
int _i = 0;
b4xtable._b4xtablecolumn _column = null;

_sheet = new anywheresoftware.b4a.objects.collections.List();
columnTitles.Initialize();
columns.Initialize();
// the header line of the file fills columnTitles
_sheet = new anywheresoftware.b4a.objects.StringUtils().LoadCSV2(directory,fileName,BA.ObjectToChar(","),columnTitles);
{
final int step7 = 1;
final int limit7 = (int) (columnTitles.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_column = _tblmarkbook._addcolumn(BA.ObjectToString(columnTitles.Get(_i)),_tblmarkbook._column_type_text);
// Gives each column its position as its Id; for example, the third header entry gets Id "2". Both
// click handlers rely on this.
_column.Id = BA.NumberToString(_i);
columns.Add((Object)(_column));
// Sorting is turned off for each column.
_column.Sortable = __c.False;
 }
};
_tblmarkbook._setdata(_sheet);
return "";
}
/**
 * The file location must be stored before _loadcsvcolumns reads it. The input template and dialog
 * are set up last, after the table has its columns.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _parent,String _filedirectory,String _filename) throws Exception{
innerInitialize(_ba);
fileName = _filename;
directory = _filedirectory;
// Clears the activity so this page's layout replaces whatever it showed before.
_parent.RemoveAllViews();
_parent.LoadLayout("markbook",ba);
_main._currentpage /*String*/  = "markbook";
_loadcsvcolumns();
// This runs after _loadcsvcolumns because the columns exist only once the file is loaded. The
// file's header needs a "Comments" column, found by its Id: its position in the header.
_tblmarkbook._getcolumn(BA.NumberToString(columnTitles.IndexOf((Object)("Comments")))).Width = __c.DipToCurrent(400);
_parent.setTitle(BA.ObjectToCharSequence(("Editing "+_filename)));
inputTemplate._initialize(ba);
// The dialog is attached to the table's base view.
dialog._initialize(ba,_tblmarkbook._mbase);
return "";
}
public void  _tblmarkbook_cellclicked(String _columnid,long _row) throws Exception{
// Runs only until the first WaitFor; the rest resumes when the dialog completes.
ResumableSub_tblMarkbook_CellClicked rsub = new ResumableSub_tblMarkbook_CellClicked(this,_columnid,_row);
rsub.resume(ba, null);
}
public void  _complete(int _result) throws Exception{
}
/**
 * For each column, takes the widest text among its cells' first child labels as measured by main's
 * canvas, plus 10dip. For example, text 90dip wide gives 100dip.
 */
public String  _tblmarkbook_dataupdated() throws Exception{
b4xtable._b4xtablecolumn _column = null;
int _width = 0;
boolean _changes = false;
int _row = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _panel1 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _label = null;

{
final anywheresoftware.b4a.BA.IterableList group1 = columns;
final int groupLen1 = group1.getSize()
;int index1 = 0;
;
for (; index1 < groupLen1;index1++){
_column = (b4xtable._b4xtablecolumn)(group1.Get(index1));
_width = 0;
{
final int step10 = 1;
final int limit10 = _tblmarkbook._visiblerowids.getSize();
_row = (int) (0) ;
for (;_row <= limit10 ;_row = _row + step10 ) {
_panel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel1.setObject((Object)(_column.CellsLayouts.Get(_row)));
_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_label = _panel1.GetView((int) (0));
_width = (int) (__c.Max(_width,_main._canvas .MeasureText(_label.getText(),_label.getFont()).getWidth()+__c.DipToCurrent((int) (10))));
 }
};
// resize only when the text is wider than the column or the column is too wide by more than the tolerance
if (_width>_column.ComputedWidth || _width<_column.ComputedWidth-__c.DipToCurrent((int) (20))) { 
_column.Width = _width;
_changes = __c.True;
 };
 }
};
// Refreshes once at the end, and only if some column changed width.
if (_changes) { 
_tblmarkbook._refresh();};
return "";
}
public void  _tblmarkbook_headerclicked(String _columnid) throws Exception{
ResumableSub_tblMarkbook_HeaderClicked rsub = new ResumableSub_tblMarkbook_HeaderClicked(this,_columnid);
rsub.resume(ba, null);
}
/**
 * Stores the sender, then reports SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
