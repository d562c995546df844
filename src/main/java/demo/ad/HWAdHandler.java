package demo.ad;

import android.app.Activity;

import adnet.AdNetwork;
import demo.ad.bean.AdPlugnParam;
import demo.ad.callback.OnBaseADListener;
import demo.ad.callback.OnRewardADListener;

/**
 * One ad loaded from the ad network: HWAdManager shows and hides it through this handle, and the network's events
 * reach the listener it was loaded for.
 */
public class HWAdHandler implements AdNetwork.Listener {
    private final String advId;
    private final OnBaseADListener listener;
    private AdNetwork.Ad ad;
    private AdPlugnParam param;

    HWAdHandler(String advId, OnBaseADListener listener) {
        this.advId = advId;
        this.listener = listener;
    }

    void show(Activity activity, AdPlugnParam param) {
        this.param = param;
        ad.show(activity, param == null ? 0 : param.getOffsetY());
    }

    void hide() {
        ad.hide();
    }

    void click() {
        ad.click();
    }

    @Override
    public void onLoad(AdNetwork.Ad ad) {
        this.ad = ad;
        listener.onAdLoad(advId, 0, "loaded", this);
    }

    @Override
    public void onShow() {
        listener.onAdShow(advId, param);
    }

    @Override
    public void onClick() {
        listener.onAdClick(advId);
    }

    @Override
    public void onReward() {
        ((OnRewardADListener) listener).onAdReward(advId, param, 0, "reward");
    }

    @Override
    public void onComplete() {
        ((OnRewardADListener) listener).onAdCompletion(advId, 0, "complete");
    }

    @Override
    public void onClose() {
        listener.onAdClose(advId);
    }
}
