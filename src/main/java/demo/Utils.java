package demo;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import demo.utils.HWLog;

public class Utils {

    public static HashMap<String, String> jsonToHashMap(JSONObject json) throws JSONException {
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.get(key).toString());
        }
        return map;
    }

    /**
     * 保存分享图，返回路径，失败返回空串
     */
    public static String GetandSaveCurrentImage(Bitmap bitmap) {
        String path = getShareImagePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            HWLog.e("GetandSaveCurrentImage: " + e);
            return "";
        }
        return path;
    }

    public static String getShareImagePath() {
        return new File(JSBridge.mMainActivity.getFilesDir(), "share_image.png").getAbsolutePath();
    }
}
