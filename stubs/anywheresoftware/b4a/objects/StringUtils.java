// Stand-in for the Basic-to-Android runtime's StringUtils: the height of wrapped text, and CSV files
// (a header line, values quoted where they hold the separator, a quote or a line break).
package anywheresoftware.b4a.objects;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class StringUtils {
    /** The height of the text wrapped at the TextView's width, in its paint. */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        int width = ViewWrapper.bounds(view)[2] - view.getPaddingLeft() - view.getPaddingRight();
        return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).setIncludePad(true).build().getHeight();
    }

    /** The rows (String[]) of the file after its header line, whose values go into headers. */
    public List LoadCSV2(String dir, String name, char separator, List headers) throws IOException {
        String text = new String(anywheresoftware.b4a.keywords.Bit.InputStreamToBytes(File.OpenInput(dir, name).getObject()), StandardCharsets.UTF_8);
        java.util.List<String[]> rows = new ArrayList<>();
        java.util.List<String> row = new ArrayList<>();
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c != '"')
                    value.append(c);
                else if (i + 1 < text.length() && text.charAt(i + 1) == '"')
                    value.append(text.charAt(++i));
                else
                    quoted = false;
            } else if (c == '"') {
                quoted = true;
            } else if (c == separator) {
                row.add(value.toString());
                value.setLength(0);
            } else if (c == '\n') {
                row.add(value.toString());
                value.setLength(0);
                rows.add(row.toArray(new String[0]));
                row.clear();
            } else if (c != '\r') {
                value.append(c);
            }
        }
        if (value.length() > 0 || !row.isEmpty()) {
            row.add(value.toString());
            rows.add(row.toArray(new String[0]));
        }
        if (!rows.isEmpty())
            for (String h : rows.remove(0))
                headers.Add(h);
        List result = new List();
        result.setObject(new ArrayList<>(rows));
        return result;
    }

    /** Writes the header line and then each row (String[]). */
    public void SaveCSV2(String dir, String name, char separator, List rows, List headers) throws IOException {
        StringBuilder sb = new StringBuilder();
        String[] header = new String[headers.getSize()];
        for (int i = 0; i < header.length; i++)
            header[i] = String.valueOf(headers.Get(i));
        line(sb, header, separator);
        for (int i = 0; i < rows.getSize(); i++)
            line(sb, (String[]) rows.Get(i), separator);
        try (OutputStream out = File.OpenOutput(dir, name, false).getObject()) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void line(StringBuilder sb, String[] values, char separator) {
        for (int i = 0; i < values.length; i++) {
            String v = values[i];
            if (i > 0)
                sb.append(separator);
            if (v.indexOf(separator) >= 0 || v.indexOf('"') >= 0 || v.indexOf('\n') >= 0 || v.indexOf('\r') >= 0)
                sb.append('"').append(v.replace("\"", "\"\"")).append('"');
            else
                sb.append(v);
        }
        sb.append('\n');
    }
}
