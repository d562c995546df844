package demo;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.json.JSONException;
import org.json.JSONObject;

import demo.utils.HWLog;
import demo.utils.ParamMgr;
import demo.utils.SPManager;
import layaair.game.browser.ConchJNI;

public class MainActivity extends Activity {
    // 本包的包类型
    public static final int PKG_TYPE = 1;
    // 清单中申请的危险权限
    private static final String[] DANGEROUS_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static SplashDialog mSplashDialog;
    public static LoadingDialog loadingDialog;
    public static ShareByMob shareByMob;
    public static LoginByMob loginByMob;
    private static Button btnMislead;
    public boolean inGame = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        SPManager.getInstance().init(this, null);
        ParamMgr.getInstance().setPkgType(PKG_TYPE);
        setContentView(ConchJNI.startGame(this, GameDef.hotUrl));
        btnMislead = new Button(this);
        btnMislead.setText("领取奖励");
        btnMislead.setVisibility(View.GONE);
        addContentView(btnMislead, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        shareByMob = new ShareByMob();
        loginByMob = new LoginByMob(this);
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    /**
     * 随信息流广告显示的按钮，点击算作点击广告
     */
    public static void showBtnMislead(View.OnClickListener listener) {
        btnMislead.setOnClickListener(listener);
        btnMislead.setVisibility(View.VISIBLE);
        btnMislead.bringToFront();
    }

    public static void hideBtnMislead() {
        btnMislead.setVisibility(View.GONE);
    }

    public void reportPermissResult() {
        JSONObject result = new JSONObject();
        for (String permission : DANGEROUS_PERMISSIONS) {
            try {
                result.put(permission, checkPermission(permission, Process.myPid(), Process.myUid())
                        == PackageManager.PERMISSION_GRANTED);
            } catch (JSONException e) {
                HWLog.e("reportPermissResult: " + e);
            }
        }
        ConchJNI.RunJS("permissionResult('" + result + "')");
    }
}
