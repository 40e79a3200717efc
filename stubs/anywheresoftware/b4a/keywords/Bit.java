// Stand-in for the Basic-to-Android runtime: bit operations and reading a stream to its end.
package anywheresoftware.b4a.keywords;

import java.io.IOException;
import java.io.InputStream;

public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }

    public static int UnsignedShiftRight(int a, int shift) {
        return a >>> shift;
    }

    public static byte[] InputStreamToBytes(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }
}
