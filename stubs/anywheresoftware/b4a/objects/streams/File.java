// Stand-in for the Basic-to-Android runtime's File: folders, streams and key=value map files,
// handing on to java.io and the package's assets.
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class File {
    private static final String ASSETS = "AssetsDir";
    /** The folder that stands for the assets, when they are unpacked to one; none here. */
    public static String virtualAssetsFolder = null;

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getUnpackedVirtualAssetFile(String name) {
        return name;
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).toString();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static boolean Exists(String dir, String name) throws IOException {
        if (!dir.equals(ASSETS))
            return new java.io.File(dir, name).exists();
        try (InputStream in = BA.applicationContext.getAssets().open(name)) {
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    private static InputStream open(String dir, String name) throws IOException {
        return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        return AbsObjectWrapper.ConvertToWrapper(new InputStreamWrapper(), open(dir, name));
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        return AbsObjectWrapper.ConvertToWrapper(new OutputStreamWrapper(), new FileOutputStream(new java.io.File(dir, name), append));
    }

    public static void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
        try (InputStream in = open(dirSource, nameSource); OutputStream out = new FileOutputStream(new java.io.File(dirTarget, nameTarget))) {
            in.transferTo(out);
        }
    }

    public static Map ReadMap(String dir, String name) throws IOException {
        Properties p = new Properties();
        try (InputStream in = open(dir, name)) {
            p.load(in);
        }
        Map map = new Map();
        map.Initialize();
        map.getObject().putAll(p);
        return map;
    }

    public static void WriteMap(String dir, String name, Map map) throws IOException {
        Properties p = new Properties();
        for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
            p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
            p.store(out, null);
        }
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
        public void InitializeFromBytesArray(byte[] data, int start, int length) {
            setObject(new ByteArrayInputStream(data, start, length));
        }
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void InitializeToBytesArray(int startSize) {
            setObject(new ByteArrayOutputStream(startSize));
        }

        public void WriteBytes(byte[] data, int start, int length) throws IOException {
            getObject().write(data, start, length);
        }

        public void Close() throws IOException {
            getObject().close();
        }

        public byte[] ToBytesArray() {
            return ((ByteArrayOutputStream) getObject()).toByteArray();
        }
    }
}
