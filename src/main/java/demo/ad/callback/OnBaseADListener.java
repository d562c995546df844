package demo.ad.callback;

import demo.ad.HWAdHandler;
import demo.ad.bean.AdPlugnParam;

public interface OnBaseADListener {
    void onAdLoad(String advId, int code, String msg, HWAdHandler netHandler);

    void onAdShow(String advId, AdPlugnParam param);

    void onAdClick(String advId);

    void onAdClose(String advId);
}
