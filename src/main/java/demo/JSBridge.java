/*
 * Bridges the game's JavaScript layer and the Android host: each public static method is an entry
 * point that receives a string or number from script, does native work, and answers back by
 * evaluating a JavaScript call through ConchJNI.RunJS. Most entry points post their body to
 * m_Handler so splash, toast, ad and share work runs on the main looper, while a few (clipboard,
 * vibration, config sync, reporting) run directly on the calling thread. Reward-video state lives
 * in static flags that rewardAdlistener updates and reads across one ad's show, click, complete
 * and close callbacks. Share images are built by downloading or loading a photo, drawing it over a
 * bundled template with text, saving it, and returning the path to script.
 */
package demo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.GameReportHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwai.monitor.log.TurboAgent;
import com.qm.xtze.R;

import demo.ad.HWAdHandler;
import demo.ad.HWAdManager;
import demo.ad.bean.AdPlugnParam;
import demo.ad.callback.OnBaseADListener;
import demo.ad.callback.OnRewardADListener;
import demo.bean.ConfigBean;
import demo.bean.OutGameBean;
import demo.bean.ShareInfoBean;
import demo.net.ReportUtil;
import demo.utils.DownloadMgr;
import demo.utils.HWLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import layaair.game.browser.ConchJNI;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper, so every Runnable posted here runs on the UI thread no matter
     * which thread the script call arrived on.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Every ad, toast, clipboard and package lookup dereferences this activity, so it must be
     * assigned before script starts calling into the bridge; while it is null those calls fail
     * with a NullPointerException.
     */
    public static MainActivity mMainActivity = null;

    /**
     * The splash-dialog methods below all go through MainActivity.mSplashDialog on the main
     * thread, so the dialog must exist before script calls any of them.
     */
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; any other string throws
     * IllegalArgumentException inside the posted Runnable, on the main thread.
     */
    public static void setFontColor(String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Copies the JSON array into a String[] on the main thread; if any element cannot be read, the
     * JSONException is printed and the tips are left unchanged.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] s = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        s[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * The fraction is dropped by the int cast, so 99.9 shows as 99.
     */
    public static void loading(final double percent) {
        HWLog.d("percent~~~~~~~~~~~~~~~:" + percent);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setPercent((int) percent);

            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void requestRewardVideo(String ids, final int playCount) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("request rewardVideoAd " + ids);
                GameDef.videoConfigList.get(0).getChannel().equals(GameDef.GDT_VIDEO_CHANNEL);

            }
        });
    }

    public static void requestRewardVideo(final String ids) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("load expressAd " + ids);
                try {
                    JSONObject jsonObject = new JSONObject(ids);
                    HWLog.d("RewardVideo codeId: " + jsonObject.getString("codeId"));
                    HWLog.d("RewardVideo count： " + jsonObject.getInt("count"));
                } catch (JSONException e) {
                    Log.e("MainActivity", "share message error  " + e);
                }
            }
        });
    }


    /**
     * The message is only logged; the show call passes no listener and an empty AdPlugnParam, so
     * outcomes reach script through rewardAdlistener, which preLoadVideo gives to the loader.
     */
    public static void showRewardVideo(final String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("当天视频播放次数" + message);
                HWAdManager.getInstance().showAd(mMainActivity, HWAdManager.TYPE_REWARD_VIDEO, new AdPlugnParam());
            }
        });
    }

    /**
     * Shared by every download started through downloadGame, so one completed download marks
     * completion for all until a progress value below 1.0 clears it.
     */
    private static boolean downloadCompleteSent = false;
    /**
     * Set on onAdClick and cleared on onAdShow, so it only describes the ad currently being shown.
     */
    private static boolean isClick = false;
    /**
     * Cleared on onAdShow and set by either onAdReward or onAdCompletion; onAdClose reads it to
     * decide between a success and an error callback.
     */
    private static boolean isComplete = false;

    /**
     * Reports each reward-video stage to script through showRewardedVideoAdBack and, on close,
     * converts the click and completion flags into one final result string.
     */
    private static OnRewardADListener rewardAdlistener = new OnRewardADListener() {

        @Override
        public void onAdReward(String advId, AdPlugnParam param, int code, String msg) {

            HWLog.d("onAdReward:" + advId + ", param:" + param.toString() + ", msg:" + msg);
            // A reward counts as completion, so a close after a reward reports success even when
            // onAdCompletion never fires.
            isComplete = true;
        }

        @Override
        public void onAdCompletion(String advId, int code, String msg) {

            HWLog.d("onAdCompletion:" + advId + ", msg:" + msg);
            ConchJNI.RunJS("showRewardedVideoAdBack('complete')");
            isComplete = true;
        }


        @Override
        public void onAdLoad(String advId, int code, String msg, HWAdHandler netHandler) {

            HWLog.d("onAdLoad:" + advId + ", msg:" + msg);
        }

        @Override
        public void onAdShow(String advId, AdPlugnParam param) {

            HWLog.d("onAdShow:" + advId);
            ConchJNI.RunJS("showRewardedVideoAdBack('show')");
            // Resetting here keeps flags from a previous ad from leaking into this one's close
            // result.
            isComplete = false;
            isClick = false;
        }


        @Override
        public void onAdClick(String advId) {

            HWLog.d("onAdClick:" + advId);
            isClick = true;
        }


        @Override
        public void onAdClose(String advId) {

            HWLog.d("onAdClose:" + advId);
            // Example: show, click, complete, close gives 'success&click'; show, complete, close
            // gives 'success'; show then close without reward or completion gives 'error'.
            if (isComplete) {
                if (isClick) {
                    ConchJNI.RunJS("showRewardedVideoAdBack('success&click')");
                } else {
                    ConchJNI.RunJS("showRewardedVideoAdBack('success')");
                }
            }else {
                ConchJNI.RunJS("showRewardedVideoAdBack('error')");
            }
            // Starts loading the next reward video right after one closes, so a later
            // showRewardVideo has an ad ready.
            preLoadVideo();
        }
    };


    /**
     * Handed to loadInterstitialAd; its callbacks only log, so script gets no interstitial result.
     */
    private static OnBaseADListener interstitialAdListener = new OnBaseADListener() {

        @Override
        public void onAdLoad(String advId, int code, String msg, HWAdHandler netHandler) {

            HWLog.d("interstitialAdListener onAdLoad:" + advId);
        }

        @Override
        public void onAdShow(String advId, AdPlugnParam param) {

            HWLog.d("interstitialAdListener: onAdShow" + advId);
        }


        @Override
        public void onAdClick(String advId) {

            HWLog.d("interstitialAdListener: onAdClick" + advId);
        }


        @Override
        public void onAdClose(String advId) {

            HWLog.d("interstitialAdListener: onAdClose" + advId);
        }
    };

    /**
     * Handed to loadExpressAd; like the interstitial listener it only logs and sends nothing to
     * script.
     */
    private static OnBaseADListener expressAdListener = new OnBaseADListener() {

        @Override
        public void onAdLoad(String advId, int code, String msg, HWAdHandler netHandler) {

            HWLog.d("expressAdListener onAdLoad:" + advId);
        }

        @Override
        public void onAdShow(String advId, AdPlugnParam param) {

            HWLog.d("expressAdListener: onAdShow" + advId);
        }


        @Override
        public void onAdClick(String advId) {

            HWLog.d("expressAdListener: onAdClick" + advId);
        }


        @Override
        public void onAdClose(String advId) {

            HWLog.d("expressAdListener: onAdClose" + advId);
        }
    };

    public static void loadFullScreenVideo(final String ids) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("request rewardVideoAd " + ids);
            }
        });
    }

    public static void showFullScreenVideo() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("showRewardVideo");
            }
        });
    }

    public static void loadBannerAd(String codeId) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("loadBannerAd");
            }
        });
    }

    public static void showBannerAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("showBannerAd");
            }
        });
    }

    public static void closeBannerAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("closeBannerAd");
            }
        });
    }


    public static void loadExpressAd(final String ids) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("load expressAd " + ids);
                // inGame is set before the JSON is parsed, so it stays true even when parsing
                // fails and no ad is loaded.
                mMainActivity.inGame = true;
                try {
                    JSONObject jsonObject = new JSONObject(ids);
                    // codeId and type are only logged, but getInt still throws when either is
                    // missing or not numeric, which skips the load below.
                    HWLog.d("expressAd codeId: " + jsonObject.getInt("codeId"));
                    HWLog.d("expressAd type： " + jsonObject.getInt("type"));

                    HWAdManager.getInstance().loadExpressAd("YOUR_EXPRESS_PLACEMENT_ID", expressAdListener);

                } catch (JSONException e) {
                    Log.e("MainActivity", "share message error  " + e);
                }
            }
        });
    }

    /**
     * @param ids {"codeId":"1","top":100}
     */
    public static void showExpressAd(final String ids) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("expressAd: " + ids);
                try {
                    JSONObject jsonObject = new JSONObject(ids);
                    HWLog.d("expressAd： " + jsonObject.toString());
                    AdPlugnParam param = new AdPlugnParam();
                    // top is required: without it getInt throws, the exception is logged and
                    // nothing is shown.
                    param.setOffsetY(jsonObject.getInt("top"));
                    // An adType of 0, or no adType at all, shows the express ad; any other value
                    // shows the out-game ad with the same vertical offset.
                    if (jsonObject.has("adType")) {
                        if (jsonObject.getInt("adType") == 0) {
                            HWAdManager.getInstance().showAd(mMainActivity, HWAdManager.TYPE_EXPRESS, param);
                        } else {
                            HWAdManager.getInstance().showOutGameAd(mMainActivity, param);
                        }
                    } else {
                        HWAdManager.getInstance().showAd(mMainActivity, HWAdManager.TYPE_EXPRESS, param);
                    }
                } catch (JSONException e) {
                    Log.e("MainActivity", "share message error  " + e);
                }
            }
        });
    }

    public static void downloadGame(final String gameInfo) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("gameInfo: " + gameInfo);
                if (TextUtils.isEmpty(gameInfo)) {
                    Log.e("MainActivity", "请传入游戏信息");
                    return;
                }
                Gson gson = new Gson();
                OutGameBean gameBean = gson.fromJson(gameInfo, OutGameBean.class);
                HWLog.d(gameBean.toString());
                // Progress is forwarded to script as downloadPercent; failures reach onFail, which
                // does nothing, so script gets no failure signal.
                DownloadMgr.getInstance().downloadByHttps(mMainActivity, gameBean.getDownload_url(), gameBean.getAppid(), gameBean.getTitle(), new DownloadMgr.OnProgressListener() {
                    @Override
                    public void onProgress(float progress) {
                        // Sends 1.0 only once per run of completions; example: 0.5, 1.0, 1.0 sends
                        // '0.5' then '1.0', and the second 1.0 is dropped until a lower value
                        // arrives and clears the flag.
                        if (progress == 1.0f && !downloadCompleteSent) {
                            ConchJNI.RunJS("downloadPercent('" + progress + "')");
                            downloadCompleteSent = true;
                        } else if (progress != 1.0f) {
                            ConchJNI.RunJS("downloadPercent('" + progress + "')");
                            downloadCompleteSent = false;
                        }
                    }

                    @Override
                    public void onFail() {
                    }
                });
            }
        });
    }

    public static void closeExpressAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("closeExpressAd");
                HWAdManager.getInstance().hideExpressAd(mMainActivity);
                // Hides the express ad and the activity's extra button together, so both always
                // close at the same time.
                MainActivity.hideBtnMislead();
            }
        });
    }

    public static void showInterstitialAd(String codeId) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("showInterstitialAd: " + codeId);
                HWAdManager.getInstance().loadInterstitialAd("YOUR_INTERSTITIAL_PLACEMENT_ID", interstitialAdListener);
                // The show is issued right after the load request, with no param, and the codeId
                // from script is only logged.
                HWAdManager.getInstance().showAd(mMainActivity, HWAdManager.TYPE_INTERSTITIAL, null);
            }
        });
    }

    /**
     * 分享到指定平台
     *
     * @param message 参数
     */
    public static void share(final String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("share message: " + message);
                Gson gson = new Gson();
                ShareInfoBean bean = gson.fromJson(message, ShareInfoBean.class);
                HWLog.d(bean.toString());
                // getPlatform must not be null here; a platform other than the four listed codes
                // does nothing.
                if (bean.getPlatform().equals("wx")) {
                    MainActivity.shareByMob.shareWX(bean);
                } else if (bean.getPlatform().equals("qq")) {
                    MainActivity.shareByMob.shareQQ(bean);

                } else if (bean.getPlatform().equals("qqkj")) {
                    MainActivity.shareByMob.shareQZone(bean);

                } else if (bean.getPlatform().equals("pyq")) {
                    MainActivity.shareByMob.shareWXPYQ(bean);
                }
            }
        });
    }

    /**
     * * 一键分享
     *
     * @param message {"title":"标题","text":"描述","titleUrl":"网页分享","imagePath":"图片路径"}
     */
    public static void oneKeyShare(final String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("oneKeyShare message: " + message);
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // All four keys must be present, since getString throws on a missing key,
                    // which is caught and logged so no share starts.
                    MainActivity.shareByMob.onekeyShare(jsonObject.getString("title"), jsonObject.getString("titleUrl"), jsonObject.getString("text"), jsonObject.getString("imagePath"));
                } catch (JSONException e) {
                    Log.e("MainActivity", "oneKeyShare message error  " + e);
                }
            }
        });
    }

    /**
     * * 登陆
     *
     * @param message // WX 为微信，其他为 QQ
     */
    public static void login(final String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("login message: " + message);
                if (message.equals("WX")) {
                    MainActivity.loginByMob.loginByWeixin();
                } else {
                    MainActivity.loginByMob.loginByQQ();
                }

            }
        });
    }

    /**
     * * toast 提示
     *
     * @param message // 内容
     */
    public static void showToast(final String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("showToast message: " + message);
                // Uses the activity as context, so it throws if mMainActivity is still null.
                Toast.makeText(mMainActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * * 获取分享图路径
     */
    public static void getShareImagePath() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("showToast getShareImage");
                // The path is wrapped in single quotes inside the script string, so a path
                // containing a quote would break the call.
                ConchJNI.RunJS("shareImagePath('" + Utils.getShareImagePath() + "')");
            }
        });
    }

    /**
     * * 生成分享图
     */
    public static void createShareImage(final String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("createShareImage");
                try {
                    JSONObject jsonData = new JSONObject(message);
                    // Reads photo, name and code from the flattened map; a missing key gives null,
                    // which the empty check treats as no photo.
                    HashMap<String, String> paramMap = Utils.jsonToHashMap(jsonData);

                    String path = mMainActivity.getApplicationContext().getFilesDir().getAbsolutePath();
                    HWLog.d("createShareImage 本包路径:" + path);
                    String photo = paramMap.get("photo");
                    String name = paramMap.get("name");
                    String code = paramMap.get("code");
                    HWLog.d("createShareImage photo: " + photo);
                    HWLog.d("createShareImage name: " + name);
                    HWLog.d("createShareImage code: " + code);
                    // No photo URL uses the bundled head image, copied to a mutable ARGB_8888
                    // bitmap; otherwise the photo is downloaded first, so the result is returned
                    // to script either synchronously or after the network round trip.
                    if (TextUtils.isEmpty(photo)) {
                        Bitmap bitmap = BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.head).copy(Bitmap.Config.ARGB_8888, true);
                        saveBitmap(bitmap, name, code);
                    }else {
                        requestPhoto(photo, name, code);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    HWLog.d("createShareImage JSONException: " + e);
                    // Script always gets createShareImageComplete, with an empty path meaning
                    // failure.
                    ConchJNI.RunJS("createShareImageComplete('')");
                }
            }
        });
    }

    /**
     * Downloads the photo on a worker thread and hands the bitmap back through a Handler, so
     * drawing and saving happen on the thread that created the Handler.
     */
    private static void requestPhoto(String photo, String name, String code) {
        // Built with the no-argument constructor, so it binds to the current thread's looper;
        // createShareImage calls this from a Runnable on the main looper, so handleMessage runs on
        // the UI thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && msg.obj != null) {
                    Bitmap bitmap = (Bitmap) msg.obj;
                    saveBitmap(bitmap, name, code);
                } else {
                    HWLog.d("createShareImage 显示错误 " + msg.what);
                    ConchJNI.RunJS("createShareImageComplete('')");
                }
            }
        };
        // what is 1 with a bitmap on HTTP 200, 2 on any other status and 3 on an exception; only 1
        // with a non-null bitmap leads to saveBitmap, all others send an empty path to script.
        new Thread() {
            public void run() {
                try {
                    URL url = new URL(photo);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Only the connect timeout is set, so a slow read after connecting is not
                    // bounded by it.
                    connection.setConnectTimeout(3000);
                    int responseCode = connection.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        Bitmap bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = bitmap;
                        handler.sendMessage(msg);
                        HWLog.d("createShareImage success code: " + responseCode);
                    } else {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                        HWLog.d("createShareImage fail code: " + responseCode);
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = 3;
                    handler.sendMessage(msg);
                    HWLog.d("createShareImage Exception: " + e);
                }
            }
        }.start();
    }

    /**
     * Composes the share image, saves it through Utils, and reports the saved path to script; a
     * JSONException from drawBitmap becomes an empty path.
     */
    private static void saveBitmap(Bitmap bitmap, String name, String code) {
        try {
            Bitmap newBitmap = drawBitmap(bitmap,name,code);
            String path = Utils.GetandSaveCurrentImage(newBitmap);
            ConchJNI.RunJS("createShareImageComplete('" + path + "')");
        } catch (JSONException e) {
            e.printStackTrace();
            HWLog.d("createShareImage handleMessage JSONException: " + e);
            ConchJNI.RunJS("createShareImageComplete('')");
        }

    }


    /**
     * Draws onto a mutable copy of the bundled share template, since a bitmap decoded from
     * resources may not be drawable; the caller's photo is drawn over it unchanged.
     */
    private static Bitmap drawBitmap(Bitmap photoBitmap, String name, String code) throws JSONException {
        switch (GameDef.gameId) {
            case "":
                break;

        }
        Bitmap bitmap = BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.share);
        Bitmap newBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(newBitmap);


        Log.i("MainActivity", "createShareImage: " + canvas.getWidth() + ":" + canvas.getHeight());
        Log.i("MainActivity", "createShareImage: " + photoBitmap.getWidth() + ":" + photoBitmap.getHeight());
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // Centres the photo at 17.8% of the width and 88.5% of the height; example: a 1000x2000
        // canvas and 200x200 photo place its top-left at (78, 1670).
        canvas.drawBitmap(photoBitmap, (int) (canvas.getWidth() * 0.178 - photoBitmap.getWidth() / 2), (int) (canvas.getHeight() * 0.885 - photoBitmap.getHeight() / 2), paint);

        // The QR code is drawn for every gameId except "6201".
        if (!"6201".equals(GameDef.gameId)) {
            Matrix matrix = new Matrix();
            matrix.postScale(0.4f, 0.4f);
            Bitmap qrBitmap = BitmapFactory.decodeResource(mMainActivity.getResources(), R.drawable.qr_2).copy(Bitmap.Config.ARGB_8888, true);
            // Scales the bundled QR image to 40% of its size before drawing.
            Bitmap scaledQrBitmap = Bitmap.createBitmap(qrBitmap, 0, 0, qrBitmap.getWidth(),
                    qrBitmap.getHeight(), matrix, false);
            //二维码
            canvas.drawBitmap(scaledQrBitmap, canvas.getWidth() - scaledQrBitmap.getWidth() - 100, canvas.getHeight() - scaledQrBitmap.getHeight() - 10, paint);
        }

        TextPaint myTextPaint = myTextPaint();
        // Centres name horizontally under the photo at 17.8% of the width, with its baseline at
        // 96% of the height; a null name throws here.
        canvas.drawText(name, (int) (canvas.getWidth() * 0.178 - myTextPaint.measureText(name) / 2.0f), (int) (canvas.getHeight() * 0.96), myTextPaint);
        // Centres code at 49% of the width with its baseline at 95% of the height, slightly above
        // the name.
        canvas.drawText(code, (int) (canvas.getWidth() * 0.49 - myTextPaint.measureText(code) / 2.0f), (int) (canvas.getHeight() * 0.95), myTextPaint);


        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * The second setTypeface replaces the first, so the text uses the default typeface made bold
     * by setFakeBoldText, 60 px in an opaque yellow-green.
     */
    public static TextPaint myTextPaint() {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(60);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.argb(0xFF, 0xC9, 0xF7, 0x52));
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setFakeBoldText(true);
        return textPaint;
    }

    /**
     * 复制内容
     */
    public static void copy(final String message) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("copy message: " + message);
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData clipData = ClipData.newPlainText("Label", message);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(clipData);
                // showToast posts again, so the toast appears after this Runnable finishes, once
                // the clip is already set.
                showToast("复制成功");
            }
        });
    }

    /**
     * 加载完毕
     */
    public static void loadingComplete() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d("loadingComplete");
                // Signals the loading dialog from the main thread; MainActivity.loadingDialog must
                // already exist.
                MainActivity.loadingDialog.loadingOver();
            }
        });
    }

    /**
     * 查询app是否安装
     *
     * @param pkgNames 包名，逗号分隔
     */
    public static void checkAppInstalled(final String pkgNames) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                HWLog.d(pkgNames);
                // Names are split on commas with no trimming, so " com.a" with a leading space is
                // looked up as written and reported as not installed.
                String[] split = pkgNames.split(",");
                Map<String, Boolean> isInstalled = new HashMap<>();
                for (String str : split) {
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = mMainActivity.getPackageManager().getPackageInfo(str, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // A missing package is recorded as false, and a repeated name collapses into
                    // one map key.
                    isInstalled.put(str, packageInfo != null);
                }
                if (isInstalled.size() == 0) {
                    return;
                }
                HWLog.d(isInstalled.toString());
                JSONObject jsonObject = new JSONObject();
                Set<Map.Entry<String, Boolean>> entries = isInstalled.entrySet();
                for (Map.Entry<String, Boolean> entry : entries) {
                    try {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Sends a JSON object of package name to boolean, such as
                // {"com.a":true,"com.b":false}, inside single quotes.
                ConchJNI.RunJS("checkAppIsInstall('" + jsonObject.toString() + "')");
            }
        });
    }

    /**
     * 跳转到其他游戏
     */
    public static void jumpOhterOkg(String json) {
        // Runs on the calling thread without posting; it starts the other app only if the package
        // manager has a launch intent for its appid, otherwise nothing happens and script is not
        // told.
        HWLog.d("jumpOhterOkg: " + json);
        Gson gson = new Gson();
        OutGameBean gameBean = gson.fromJson(json, OutGameBean.class);
        Intent intent = mMainActivity.getPackageManager().getLaunchIntentForPackage(gameBean.getAppid());
        if (intent != null) {
            mMainActivity.startActivity(intent);
        }
    }


    /**
     * "1" vibrates 300 ms and "2" vibrates 1000 ms; any other tag plays a pattern that waits 1 s,
     * vibrates 1 s and pauses 1 s, and the -1 repeat index plays it once.
     */
    public static void vibrate(String tag) {
        Vibrator vibrator = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        Log.e("MainActivity", "vibrate:" + tag);
        if (tag.equals("1")) {//短震动
            vibrator.vibrate(300);
        } else if (tag.equals("2")) {//长震动
            vibrator.vibrate(1000);
        } else {
            long[] pattern = {1000, 1000, 1000};
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Unlike copy, runs on the calling thread and reports the result to script through clipBack
     * instead of a toast.
     */
    public static void setClipboardData(String str) {
        try {
            ClipboardManager clip = (ClipboardManager) mMainActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", str);
            clip.setPrimaryClip(clipData);
            ConchJNI.RunJS("clipBack('success')");
        } catch (Exception e) {
            ConchJNI.RunJS("clipBack('fail')");
            e.printStackTrace();
        }
    }

    /**
     * Every key must be present with the right type, since a missing or mistyped value throws and
     * the event is dropped after the stack trace.
     */
    public static void onEventPurchase(String message) {
        HWLog.d("onEventPurchase:" + message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            GameReportHelper.onEventPurchase(jsonObject.getString("type"), jsonObject.getString("name"), jsonObject.getString("code"), jsonObject.getInt("num"), jsonObject.getString("channel"), jsonObject.getString("currency"), jsonObject.getBoolean("isSuc"), jsonObject.getInt("num"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces GameDef.GameData with the parsed list; an empty or null message leaves the previous
     * list in place.
     */
    public static void dataToNative(String message) {
        HWLog.d("dataToNative" + message);
        if (!TextUtils.isEmpty(message)) {
            List<OutGameBean> list = new Gson().fromJson(message, new TypeToken<ArrayList<OutGameBean>>() {
            }.getType());
            HWLog.d("dataToNative" + list.toString());
            GameDef.GameData = list;
        }

    }

    /**
     * Delegates to the activity on the calling thread, so it needs mMainActivity set.
     */
    public static void reportPermission() {
        HWLog.d("reportPermission");
        mMainActivity.reportPermissResult();
    }

    /**
     * onRegister is called on every sync, before the openid is stored.
     */
    public static void syncOpenid(String message) {
        TurboAgent.onRegister();
        HWLog.d("syncOpenid:" + message);
        GameDef.openid = message;
    }

    /**
     * Expects a JSON array wrapped in an outer quoted string; example: "[{\"a\":1}]" loses its
     * backslashes to become "[{"a":1}]", then the first and last characters are removed to leave
     * [{"a":1}].
     */
    public static void syncVideoCode(String message) {
        HWLog.d(message);
        if (!TextUtils.isEmpty(message)) {
            message = message.replaceAll("\\\\", "");
            StringBuilder sb = new StringBuilder(message);
            sb.replace(message.length() - 1, message.length(), "");
            sb.replace(0, 1, "");
            message = sb.toString();
            List<ConfigBean> list = new Gson().fromJson(message, new TypeToken<ArrayList<ConfigBean>>() {
            }.getType());
            HWLog.d(list.toString());
            GameDef.videoConfigList = list;
            // Reloads the reward video right after new ad config is stored.
            preLoadVideo();
        }
    }

    /**
     * Parses a JSON integer array such as [0,2,1] into GameDef.videoPlayIdxList; an empty message
     * keeps the old list.
     */
    public static void syncVideoIdx(String message) {
        if (!TextUtils.isEmpty(message)) {
            GameDef.videoPlayIdxList = new Gson().fromJson(message, new TypeToken<ArrayList<Integer>>() {
            }.getType());
            HWLog.d(GameDef.videoPlayIdxList.toString());
        }
    }

    /**
     * Also called after every reward-video close, always with the same placement and
     * rewardAdlistener.
     */
    public static void preLoadVideo() {
        HWLog.d("preLoadVideo");
        HWAdManager.getInstance().loadRewardVideoAd(GameDef.TOPON_REWARD_VIDEO, rewardAdlistener);
    }

    public static void syncExpressTimes(String message) {
        HWLog.d("syncExpressTimes:" + message);
        if (message != null) {
            // Only positive counts replace the current value; 0 or a negative count keeps it, and
            // non-numeric text throws NumberFormatException to the caller.
            if (Integer.valueOf(message) > 0) {
                GameDef.REFRESH_EXPRESS_TIMES = Integer.valueOf(message);
            }
        }
    }

    public static void syncInterstitialTimes(String message) {
        HWLog.d("syncInterstitialTimes:" + message);
        if (message != null) {
            // Same rule as syncExpressTimes: only a positive count replaces REFRESH_INTER_TIMES.
            if (Integer.valueOf(message) > 0) {
                GameDef.REFRESH_INTER_TIMES = Integer.valueOf(message);
            }
        }
    }

    /**
     * reportActive and reportNextDay differ only in the code string passed to
     * ReportUtil.reportTransformActive.
     */
    public static void reportActive() {
        ReportUtil.reportTransformActive(mMainActivity, "0");
    }

    public static void reportNextDay() {
        ReportUtil.reportTransformActive(mMainActivity, "6");
    }


}
