/*
 * Test helper that starts main the way Android would, then starts starter with the intent that
 * main sent. It drains the main looper so that posted work such as Activity_Create has run before
 * a test looks. find searches a view tree depth-first for an exact text; idle and idleFor advance
 * the paused looper.
 */
package com.telrovex.splanner;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

/** Starts the program as its host does: the main activity, then the starter service for the intent that main sent. */
final class App {
    static main start() {
        // each test is a new process: the static BAs of the last one belong to another application
        main.processBA = null;
        starter.processBA = null;
        // setup runs create, start and resume, so by here onCreate has posted Activity_Create.
        main m = Robolectric.buildActivity(main.class).setup().get();
        Intent start = shadowOf(m).getNextStartedService();
        // startCommand runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(starter.class, start).create().startCommand(0, 1);
        idle();
        return m;
    }

    /** The first view under root that shows the text. */
    static android.widget.TextView find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().equals(text))
            return (android.widget.TextView) root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }
}
