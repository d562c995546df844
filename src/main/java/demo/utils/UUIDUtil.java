/*
 * Produces two per-device strings from Build fields plus the Android ID: a UUID and a raw
 * colon-joined description. Each is cached in SPManager under its own key, so later calls return
 * the stored copy instead of recomputing. SPManager.init must have run first, because both public
 * methods read and write through its shared instance.
 */
package demo.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class UUIDUtil {

    private static UUIDUtil instance = new UUIDUtil();

    public static UUIDUtil getInstance() {
        return instance;
    }

    private UUIDUtil() {
    }

    /**
     * 根据设备信息生成标识符
     *
     * @return UUID
     */
    private String getUUID(Context context) {
        // 由各项设备参数的长度拼出伪设备号
        StringBuilder deviceId = new StringBuilder("35");
        // Each Build field adds the last decimal digit of its length, so the "35" prefix grows by
        // 13 digits. For example, a six-character BRAND adds 6 and a twelve-character MODEL adds
        // 2.
        deviceId.append(Build.BOARD.length() % 10);
        deviceId.append(Build.BRAND.length() % 10);
        deviceId.append(Build.CPU_ABI.length() % 10);
        deviceId.append(Build.DEVICE.length() % 10);
        deviceId.append(Build.DISPLAY.length() % 10);
        deviceId.append(Build.HOST.length() % 10);
        deviceId.append(Build.ID.length() % 10);
        deviceId.append(Build.MANUFACTURER.length() % 10);
        deviceId.append(Build.MODEL.length() % 10);
        deviceId.append(Build.PRODUCT.length() % 10);
        deviceId.append(Build.TAGS.length() % 10);
        deviceId.append(Build.TYPE.length() % 10);
        deviceId.append(Build.USER.length() % 10);
        try {
            String androidId = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                androidId = Build.SERIAL + Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            // Both halves are int hash codes widened to long, so the upper 32 bits of each half
            // repeat its sign bit. Only the Android ID half depends on the API level, because
            // before O Build.SERIAL is prepended to it.
            return new UUID(deviceId.toString().hashCode(), androidId.hashCode()).toString();
        } catch (Exception e) {
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return new UUID(deviceId.toString().hashCode(), androidId.hashCode()).toString();
        }
    }

    private String getDeviceInfo(Context context) {
        String originInfo = "";
        originInfo += Build.BOARD;
        originInfo += ":" + Build.BRAND;
        originInfo += ":" + Build.CPU_ABI;
        originInfo += ":" + Build.DEVICE;
        originInfo += ":" + Build.DISPLAY;
        originInfo += ":" + Build.HOST;
        originInfo += ":" + Build.ID;
        originInfo += ":" + Build.MANUFACTURER;
        originInfo += ":" + Build.MODEL;
        originInfo += ":" + Build.PRODUCT;
        originInfo += ":" + Build.TAGS;
        originInfo += ":" + Build.TYPE;
        originInfo += ":" + Build.USER;
        try {
            String androidId = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                androidId = Build.SERIAL + Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            originInfo = originInfo + ":" + androidId;
        }catch (Exception e){
            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // This fallback replaces the colon-joined Build fields with their decimal int hash, so
            // the result becomes a number, a colon and the Android ID.
            originInfo = originInfo.hashCode() + ":" + androidId;
        }
        return originInfo;
    }

    public String getLocalOriginalInfo(Context context) {
        String oriUuid = (String)SPManager.getInstance().get("SP_KEY_DEVICE_INFO", "");
        // An empty cached value counts as missing. The description is built and stored once, and
        // later calls return the stored text even if Build values change.
        if (TextUtils.isEmpty(oriUuid)) {
            oriUuid = getDeviceInfo(context);
            SPManager.getInstance().put("SP_KEY_DEVICE_INFO", oriUuid);
        }
        HWLog.d("oriUuid:" + oriUuid);
        return oriUuid;
    }

    public String getLocalUUID(Context context) {
        String uuid = (String)SPManager.getInstance().get("SP_KEY_UUID", "");
        // Same caching as above under SP_KEY_UUID; clearing SPManager makes the next call generate
        // a new value from current device data.
        if (TextUtils.isEmpty(uuid)) {
            uuid = getUUID(context);
            SPManager.getInstance().put("SP_KEY_UUID", uuid);
        }
        HWLog.d("uuid:" + uuid);
        return uuid;
    }
}
