package demo.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import adnet.AdNetwork;
import demo.GameDef;
import demo.JSBridge;
import demo.MainActivity;
import demo.ad.bean.AdPlugnParam;
import demo.ad.callback.OnBaseADListener;
import demo.ad.callback.OnRewardADListener;
import demo.bean.OutGameBean;
import demo.utils.HWLog;

public class HWAdManager {
    public static final int TYPE_REWARD_VIDEO = 2;
    public static final int TYPE_INTERSTITIAL = 3;
    public static final int TYPE_EXPRESS = 4;

    private static final HWAdManager instance = new HWAdManager();

    public static HWAdManager getInstance() {
        return instance;
    }

    // 每种广告当前加载的广告
    private final Map<Integer, HWAdHandler> handlers = new HashMap<>();
    private View outGameView;
    private int outGameIdx = 0;

    public void loadRewardVideoAd(String placementId, OnRewardADListener listener) {
        load(TYPE_REWARD_VIDEO, placementId, listener);
    }

    public void loadInterstitialAd(String placementId, OnBaseADListener listener) {
        load(TYPE_INTERSTITIAL, placementId, listener);
    }

    public void loadExpressAd(String placementId, OnBaseADListener listener) {
        load(TYPE_EXPRESS, placementId, listener);
    }

    private void load(int type, String placementId, OnBaseADListener listener) {
        HWAdHandler handler = new HWAdHandler(placementId, listener);
        handlers.put(type, handler);
        AdNetwork.load(placementId, type, handler);
    }

    public void showAd(Activity activity, int type, AdPlugnParam param) {
        HWAdHandler handler = handlers.get(type);
        if (handler == null) {
            HWLog.e("showAd: no ad loaded, type " + type);
            return;
        }
        handler.show(activity, param);
        if (type == TYPE_EXPRESS) {
            MainActivity.showBtnMislead(v -> handler.click());
        }
    }

    /**
     * 展示自家游戏推广：点击时已安装则打开，否则下载
     */
    public void showOutGameAd(Activity activity, AdPlugnParam param) {
        if (GameDef.GameData.isEmpty()) {
            HWLog.e("showOutGameAd: no game data");
            return;
        }
        hideOutGameAd();
        OutGameBean game = GameDef.GameData.get(outGameIdx++ % GameDef.GameData.size());
        TextView view = new TextView(activity);
        view.setText(game.getTitle());
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF0D47A1);
        view.setOnClickListener(v -> {
            String json = new Gson().toJson(game);
            if (activity.getPackageManager().getLaunchIntentForPackage(game.getAppid()) != null) {
                JSBridge.jumpOhterOkg(json);
            } else {
                JSBridge.downloadGame(json);
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200);
        params.topMargin = param.getOffsetY();
        activity.addContentView(view, params);
        outGameView = view;
    }

    private void hideOutGameAd() {
        if (outGameView != null && outGameView.getParent() != null) {
            ((ViewGroup) outGameView.getParent()).removeView(outGameView);
        }
        outGameView = null;
    }

    public void hideExpressAd(Activity activity) {
        HWAdHandler handler = handlers.get(TYPE_EXPRESS);
        if (handler != null) {
            handler.hide();
        }
        hideOutGameAd();
    }
}
