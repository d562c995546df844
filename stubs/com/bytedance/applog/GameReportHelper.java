package com.bytedance.applog;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the analytics SDK: records and logs each purchase event it gets. */
public class GameReportHelper {
    public static final List<Object[]> purchases = new ArrayList<>();

    public static void onEventPurchase(String type, String name, String id, int num, String channel, String currency,
                                       boolean isSuccess, int amount) {
        android.util.Log.d("GameReportHelper", "purchase " + type + " " + name + " " + id + " " + amount);
        // Sends nothing, unlike the real SDK, which reports the event.
        purchases.add(new Object[]{type, name, id, num, channel, currency, isSuccess, amount});
    }
}
