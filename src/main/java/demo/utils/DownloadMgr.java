package demo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadMgr {

    public interface OnProgressListener {
        void onProgress(float progress);

        void onFail();
    }

    private static final DownloadMgr instance = new DownloadMgr();

    public static DownloadMgr getInstance() {
        return instance;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 下载到本包目录，进度从 0 到 1.0 回到主线程，最后一次为 1.0，完成后交给系统安装
     */
    public void downloadByHttps(Context context, String url, String appid, String title, OnProgressListener listener) {
        HWLog.d("download " + title + ": " + url);
        File file = new File(context.getFilesDir(), appid + ".apk");
        new Thread() {
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        throw new IOException("response code " + code);
                    }
                    long total = connection.getContentLengthLong();
                    handler.post(() -> listener.onProgress(0f));
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        long read = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (read < total) {
                                final float progress = (float) read / total;
                                handler.post(() -> listener.onProgress(progress));
                            }
                        }
                    }
                    handler.post(() -> {
                        listener.onProgress(1.0f);
                        install(context, file);
                    });
                } catch (Exception e) {
                    HWLog.e("download fail " + url + ": " + e);
                    handler.post(listener::onFail);
                }
            }
        }.start();
    }

    private void install(Context context, File file) {
        Uri uri = Uri.parse("content://" + context.getPackageName() + ".apk/" + file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, ApkProvider.APK_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
