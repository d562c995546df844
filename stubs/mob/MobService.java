package mob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the share and sign-in service. A share is kept (platform and content) and reported done. A sign-in
 * asks on a plain dialog: OK answers with a user whose openid is made once per platform on this install, Cancel
 * answers with an error.
 */
public class MobService {
    public static final String WECHAT = "Wechat";
    public static final String WECHAT_MOMENTS = "WechatMoments";
    public static final String QQ = "QQ";
    public static final String QZONE = "QZone";

    public interface Callback {
        void onComplete(String platform, Map<String, String> result);

        void onError(String platform, String message);
    }

    public static final List<Map<String, String>> shares = new ArrayList<>();

    public static void share(String platform, Map<String, String> content, Callback callback) {
        Map<String, String> shared = new HashMap<>(content);
        shared.put("platform", platform);
        Log.d("MobService", "share " + shared);
        shares.add(shared);
        callback.onComplete(platform, shared);
    }

    public static void signIn(Activity activity, String platform, Callback callback) {
        SharedPreferences users = activity.getSharedPreferences("mob_users", Context.MODE_PRIVATE);
        new AlertDialog.Builder(activity)
                .setMessage("Sign in with " + platform + "?")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> {
                    String openid = users.getString(platform, null);
                    if (openid == null) {
                        openid = UUID.randomUUID().toString().replace("-", "");
                        users.edit().putString(platform, openid).apply();
                    }
                    Map<String, String> user = new HashMap<>();
                    user.put("openid", openid);
                    user.put("nickname", platform + " user");
                    callback.onComplete(platform, user);
                })
                .setNegativeButton("Cancel", (dialog, which) -> callback.onError(platform, "cancelled"))
                .show();
    }
}
