package demo.utils;

import android.util.Log;

public class HWLog {
    private static final String TAG = "HWLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
