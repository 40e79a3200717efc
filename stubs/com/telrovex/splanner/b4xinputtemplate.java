// Stand-in for the B4XInputTemplate library class (outside code that no registry serves): a title label and a text
// field on a panel. The dialog shows _text in the field and, on OK, puts the typed text back into _text.
package com.telrovex.splanner;

import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate {
    public String _text = "";
    public B4XViewWrapper _lbltitle;
    /** The panel that the dialog shows. */
    public B4XViewWrapper _mbase;
    private EditText field;

    public void _initialize(BA ba) {
        BALayout base = new BALayout(ba.context);
        base.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(ba.context);
        title.setTextColor(0xFF000000);
        field = new EditText(ba.context);
        field.setSingleLine(true);
        int width = Common.DipToCurrent(260);
        base.addView(title, new BALayout.LayoutParams(Common.DipToCurrent(10), Common.DipToCurrent(5), width, Common.DipToCurrent(30)));
        base.addView(field, new BALayout.LayoutParams(Common.DipToCurrent(10), Common.DipToCurrent(40), width, Common.DipToCurrent(50)));
        _lbltitle = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), title);
        _mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
    }

    void _show() {
        field.setText(_text);
    }

    void _dialogclosed(int result) {
        if (result == B4XViewWrapper.XUI.DialogResponse_Positive)
            _text = field.getText().toString();
    }
}
