// Stand-in for the Basic-to-Android runtime's Phone: the device's names, from android.os.Build.
package anywheresoftware.b4a.phone;

import android.os.Build;

public class Phone {
    public String getModel() {
        return Build.MODEL;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }
}
