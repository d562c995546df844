package demo.ad.callback;

import demo.ad.bean.AdPlugnParam;

public interface OnRewardADListener extends OnBaseADListener {
    void onAdReward(String advId, AdPlugnParam param, int code, String msg);

    void onAdCompletion(String advId, int code, String msg);
}
