/*
 * A test used as a launcher. It starts the program and prints the title and the content view tree,
 * one view per line and indented two spaces per level, with each view's screen position, size and
 * a note for views not on screen.
 */
package com.telrovex.splanner;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command: starts the program under Robolectric and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        main m = App.start();
        System.out.println("Title: " + m.getTitle());
        print(m.findViewById(android.R.id.content), 0);
    }

    private static void print(View v, int depth) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // A view counts as shown only if it and its parents are visible and some part of it lies
        // within the screen.
        boolean shown = v.isShown() && v.getGlobalVisibleRect(new Rect());
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + text + " at " + at[0] + "," + at[1] + " size "
                + v.getWidth() + "x" + v.getHeight() + (shown ? "" : " (not on screen)"));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                print(((ViewGroup) v).getChildAt(i), depth + 1);
    }
}
