// Stand-in for the B4XDialog library class (outside code that no registry serves): shows a template's panel over a
// parent view with a button for each non-empty text. A button closes the dialog and completes what _showtemplate
// returned with XUI's DialogResponse Positive, Negative or Cancel, which resumes a sub that waits for "complete".
package com.telrovex.splanner;

import android.view.ViewGroup;
import android.widget.Button;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
    private BA ba;
    private B4XViewWrapper parent;

    public void _initialize(BA ba, B4XViewWrapper parent) {
        this.ba = ba;
        this.parent = parent;
    }

    /**
     * The returned completion is a plain Object that raises "complete", where the library's
     * ShowTemplate returns a ResumableSub.
     */
    public Object _showtemplate(Object template, Object yes, Object no, Object cancel) {
        final b4xinputtemplate t = (b4xinputtemplate) template;
        final Object completion = new Object();
        final BALayout overlay = new BALayout(ba.context);
        overlay.setBackgroundColor(0x80000000);
        overlay.setClickable(true);
        ((ViewGroup) parent.getObject()).addView(overlay, new BALayout.LayoutParams(0, 0, parent.getWidth(), parent.getHeight()));
        int margin = Common.DipToCurrent(10), width = Math.min(parent.getWidth() - 2 * margin, Common.DipToCurrent(300));
        int height = Common.DipToCurrent(100), buttonWidth = Common.DipToCurrent(90), buttonHeight = Common.DipToCurrent(45);
        int left = (parent.getWidth() - width) / 2, top = Math.max(0, (parent.getHeight() - height - buttonHeight) / 2);
        overlay.addView((android.view.View) t._mbase.getObject(), new BALayout.LayoutParams(left, top, width, height));
        t._show();
        Object[] texts = {cancel, no, yes};
        int[] results = {B4XViewWrapper.XUI.DialogResponse_Cancel, B4XViewWrapper.XUI.DialogResponse_Negative, B4XViewWrapper.XUI.DialogResponse_Positive};
        int right = left + width;
        for (int i = texts.length - 1; i >= 0; i--) {
            if (BA.ObjectToString(texts[i]).isEmpty())
                continue;
            final int result = results[i];
            Button b = new Button(ba.context);
            b.setText(BA.ObjectToString(texts[i]));
            b.setOnClickListener(v -> {
                t._dialogclosed(result);
                overlay.removeAllViews();
                ((ViewGroup) overlay.getParent()).removeView(overlay);
                ba.raiseEvent(completion, "complete", result);
            });
            overlay.addView(b, new BALayout.LayoutParams(right - buttonWidth, top + height, buttonWidth, buttonHeight));
            right -= buttonWidth;
        }
        return completion;
    }
}
