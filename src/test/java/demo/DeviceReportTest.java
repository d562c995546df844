/*
 * Drives the JSBridge calls that reach the device and outside services, and checks what each one
 * leaves behind. It covers toasts and the clipboard, vibration, purchase and registration events,
 * two reports sent to the local HTTP endpoint, and the permission state handed back to the game as
 * a script. Results are read through Robolectric shadows, the static fields of GameReportHelper
 * and TurboAgent, or the last script given to ConchJNI. Tests that read those statics clear them
 * or note their value first.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;

import com.bytedance.applog.GameReportHelper;
import com.kwai.monitor.log.TurboAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.ArrayList;
import java.util.List;

import demo.utils.UUIDUtil;

public class DeviceReportTest extends AppTestBase {

    private String clip() {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void toastCopyAndClipboard() {
        JSBridge.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        JSBridge.copy("invite-42");
        idle();
        assertEquals("invite-42", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        JSBridge.setClipboardData("room-7");
        assertEquals("room-7", clip());
        // setClipboardData sets the clip and also answers the game with a clipBack script, with no
        // idling needed.
        assertEquals("clipBack('success')", lastScript());
    }

    @Test
    public void vibrateByTag() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        JSBridge.vibrate("1");
        // Tag 1 gives a 300 ms buzz and tag 2 a 1000 ms one, while tag 3 uses a pattern of three
        // 1000 ms entries.
        assertEquals(300, vibrator.getMilliseconds());
        JSBridge.vibrate("2");
        assertEquals(1000, vibrator.getMilliseconds());
        JSBridge.vibrate("3");
        assertArrayEquals(new long[]{1000, 1000, 1000}, vibrator.getPattern());
    }

    @Test
    public void purchaseReachesAnalyticsAndOpenidRegisters() {
        GameReportHelper.purchases.clear();
        JSBridge.onEventPurchase("{\"type\":\"gift\",\"name\":\"Gems\",\"code\":\"g1\",\"num\":6,\"channel\":\"wx\",\"currency\":\"CNY\"}");
        // Without isSuc the event is not forwarded at all. With isSuc true it reaches
        // GameReportHelper with num repeated as the amount, so 6 gems give an amount of 6.
        assertTrue(GameReportHelper.purchases.isEmpty());
        JSBridge.onEventPurchase("{\"type\":\"gift\",\"name\":\"Gems\",\"code\":\"g1\",\"num\":6,\"channel\":\"wx\",\"currency\":\"CNY\",\"isSuc\":true}");
        assertArrayEquals(new Object[]{"gift", "Gems", "g1", 6, "wx", "CNY", true, 6}, GameReportHelper.purchases.get(0));

        int registered = TurboAgent.registerCount;
        JSBridge.syncOpenid("open-1");
        assertEquals("open-1", GameDef.openid);
        assertEquals(registered + 1, TurboAgent.registerCount);
    }

    @Test
    public void reportActiveAndNextDayReachTheReportServer() throws Exception {
        GameDef.REPORT_URL = serve("/report", 200, new byte[0]);
        GameDef.openid = "open-1";
        JSBridge.reportActive();
        JSBridge.reportNextDay();
        // The reports arrive off the test thread, so the test waits until both queries are in, in
        // either order.
        waitFor(() -> requests.size() == 2);
        List<String> types = new ArrayList<>();
        for (String query : requests) {
            Uri uri = Uri.parse("http://h/?" + query);
            types.add(uri.getQueryParameter("type"));
            assertEquals("6251", uri.getQueryParameter("gameId"));
            assertEquals("open-1", uri.getQueryParameter("openid"));
            assertEquals(UUIDUtil.getInstance().getLocalUUID(activity), uri.getQueryParameter("uuid"));
            assertEquals(UUIDUtil.getInstance().getLocalOriginalInfo(activity), uri.getQueryParameter("deviceInfo"));
        }
        // Sorting removes the arrival order, since the two calls send types 0 and 6 in no fixed
        // order.
        types.sort(null);
        assertEquals(List.of("0", "6"), types);
    }

    @Test
    public void reportPermissionTellsTheGrantState() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        JSBridge.reportPermission();
        String script = lastScript();
        // The script reads permissionResult('...'). Cutting off the prefix and the closing quote
        // and parenthesis leaves a JSON map from each permission to its grant state.
        JSONObject result = new JSONObject(script.substring("permissionResult('".length(), script.length() - 2));
        assertEquals(true, result.get(Manifest.permission.READ_PHONE_STATE));
        assertEquals(false, result.get(Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
