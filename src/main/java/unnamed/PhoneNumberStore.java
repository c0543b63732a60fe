/*
 * Reads and writes one string in a private preferences file.
 */
package unnamed;

import android.content.Context;

/**
 * Keeps the last phone number the customer paid with (Satispay), so it need not be typed again.
 */
public class PhoneNumberStore {

    private static final String FILE = "payment";
    private static final String KEY_PHONE = "phone_number";

    public static String getPhoneNumber(Context context) {
        // Returns null until a number has been saved.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(KEY_PHONE, null);
    }

    public static void savePhoneNumber(Context context, String phoneNumber) {
        // apply writes asynchronously. A read right after it sees the new value in memory, while
        // the disk write may still be pending.
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(KEY_PHONE, phoneNumber).apply();
    }
}
