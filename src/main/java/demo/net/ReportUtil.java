package demo.net;

import android.content.Context;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;

import demo.GameDef;
import demo.utils.HWLog;
import demo.utils.UUIDUtil;

public class ReportUtil {

    /**
     * 转化上报
     *
     * @param type 0 激活，6 次留
     */
    public static void reportTransformActive(Context context, String type) {
        String url = Uri.parse(GameDef.REPORT_URL).buildUpon()
                .appendQueryParameter("type", type)
                .appendQueryParameter("gameId", GameDef.gameId)
                .appendQueryParameter("aid", GameDef.TT_CONVERSION_AID)
                .appendQueryParameter("channel", GameDef.TT_CONVERSION_CHANNEL)
                .appendQueryParameter("openid", GameDef.openid)
                .appendQueryParameter("uuid", UUIDUtil.getInstance().getLocalUUID(context))
                .appendQueryParameter("deviceInfo", UUIDUtil.getInstance().getLocalOriginalInfo(context))
                .build().toString();
        new Thread() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    HWLog.d("reportTransformActive " + type + ": " + connection.getResponseCode());
                    connection.disconnect();
                } catch (Exception e) {
                    HWLog.e("reportTransformActive " + type + " fail: " + e);
                }
            }
        }.start();
    }
}
