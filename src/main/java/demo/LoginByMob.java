package demo;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import demo.utils.HWLog;
import demo.utils.SPManager;
import layaair.game.browser.ConchJNI;
import mob.MobService;

public class LoginByMob implements MobService.Callback {
    private final Activity activity;

    public LoginByMob(Activity activity) {
        this.activity = activity;
    }

    public void loginByWeixin() {
        MobService.signIn(activity, MobService.WECHAT, this);
    }

    public void loginByQQ() {
        MobService.signIn(activity, MobService.QQ, this);
    }

    @Override
    public void onComplete(String platform, Map<String, String> user) {
        SPManager.getInstance().saveOpenid(user.get("openid"));
        Map<String, String> result = new HashMap<>(user);
        result.put("platform", platform);
        ConchJNI.RunJS("loginBack('" + new JSONObject(result) + "')");
    }

    @Override
    public void onError(String platform, String message) {
        HWLog.e("login fail " + platform + ": " + message);
        ConchJNI.RunJS("loginBack('fail')");
    }
}
