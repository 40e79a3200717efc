// Stand-in for the Basic-to-Android runtime: the activity's root layout, its title, and the layouts loaded into it.
// A layout is the asset <name>.layout, one view a line: "<class> <name> <left> <top> <width> <height>", with sizes in dip
// or as a percent of the activity ("100%x", "100%y"); a line starting with # is a comment. Each view is a custom view:
// a class of the program that the loader initializes with (BA, the loading class, the view's name as event name),
// then hands a base panel to (_designercreateview) and stores in the loading class's field "_" + lower-cased name.
package anywheresoftware.b4a.objects;

import android.app.Activity;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

public class ActivityWrapper extends PanelWrapper {
    public void setTitle(CharSequence title) {
        ((Activity) getObject().getContext()).setTitle(title);
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        // This reads only the plain-text layout described above. The runtime's loader reads the
        // designer's binary layout files and builds any view type, not only custom views.
        String text = new String(Bit.InputStreamToBytes(ba.context.getAssets().open(name + ".layout")), StandardCharsets.UTF_8);
        for (String line : text.split("\n")) {
            String[] f = line.trim().split("\\s+");
            if (f.length < 6 || f[0].startsWith("#"))
                continue;
            BALayout base = new BALayout(ba.context);
            AddView(base, size(f[2], ba), size(f[3], ba), size(f[4], ba), size(f[5], ba));
            Object view = Class.forName(ba.context.getPackageName() + "." + f[0]).getConstructor().newInstance();
            sub(view, "_initialize").invoke(view, ba, ba.eventTarget, f[1]);
            sub(view, "_designercreateview").invoke(view, base);
            Class<?> owner = ba.eventTarget != null ? ba.eventTarget.getClass() : Class.forName(ba.className);
            owner.getField("_" + f[1].toLowerCase()).set(ba.eventTarget, view);
        }
    }

    private static Method sub(Object o, String name) {
        for (Method m : o.getClass().getMethods())
            if (m.getName().equals(name))
                return m;
        throw new RuntimeException(o.getClass() + " has no " + name);
    }

    private static int size(String s, BA ba) {
        if (s.endsWith("%x"))
            return Common.PerXToCurrent(Float.parseFloat(s.substring(0, s.length() - 2)), ba);
        if (s.endsWith("%y"))
            return Common.PerYToCurrent(Float.parseFloat(s.substring(0, s.length() - 2)), ba);
        return Common.DipToCurrent(Integer.parseInt(s));
    }
}
