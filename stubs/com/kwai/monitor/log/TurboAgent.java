package com.kwai.monitor.log;

/** Stand-in for the ad-attribution SDK: counts and logs each registration it gets. */
public class TurboAgent {
    public static int registerCount = 0;

    public static void onRegister() {
        // Reports nothing, unlike the real SDK.
        registerCount++;
        android.util.Log.d("TurboAgent", "onRegister " + registerCount);
    }
}
