/*
 * Exercises sharing, share-image drawing and sign-in through JSBridge, with MobService keeping
 * every share in a static list and asking for sign-in on an AlertDialog. The share tests read the
 * recorded share. The share-image tests wait for a createShareImageComplete script and then decode
 * the file at Utils.getShareImagePath. Login presses a dialog button and parses the loginBack
 * script that follows.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qm.xtze.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import demo.utils.SPManager;
import mob.MobService;

public class ShareLoginTest extends AppTestBase {

    /**
     * Clears the recorded shares first, so index 0 is the share made by this one call.
     */
    private Map<String, String> share(String message) {
        MobService.shares.clear();
        JSBridge.share(message);
        idle();
        return MobService.shares.get(0);
    }

    @Test
    public void shareReachesEachPlatformWithTheContent() {
        // content closes the JSON object, so each call puts its own platform field in front of it.
        String content = "\"title\":\"T\",\"text\":\"X\",\"titleUrl\":\"http://u\",\"imagePath\":\"/p.png\"}";
        Map<String, String> shared = share("{\"platform\":\"wx\"," + content);
        // The short platform tags map to MobService names: wx to WECHAT, qq to QQ, qqkj to QZONE
        // and pyq to WECHAT_MOMENTS.
        assertEquals(MobService.WECHAT, shared.get("platform"));
        assertEquals("T", shared.get("title"));
        assertEquals("X", shared.get("text"));
        assertEquals("http://u", shared.get("titleUrl"));
        assertEquals("/p.png", shared.get("imagePath"));
        assertEquals(MobService.QQ, share("{\"platform\":\"qq\"," + content).get("platform"));
        assertEquals(MobService.QZONE, share("{\"platform\":\"qqkj\"," + content).get("platform"));
        assertEquals(MobService.WECHAT_MOMENTS, share("{\"platform\":\"pyq\"," + content).get("platform"));
    }

    @Test
    public void oneKeyShareTakesAllFourKeys() {
        MobService.shares.clear();
        JSBridge.oneKeyShare("{\"title\":\"T\",\"text\":\"X\",\"titleUrl\":\"http://u\"}");
        idle();
        // Without imagePath no share is made at all.
        assertTrue(MobService.shares.isEmpty());
        JSBridge.oneKeyShare("{\"title\":\"T\",\"text\":\"X\",\"titleUrl\":\"http://u\",\"imagePath\":\"/p.png\"}");
        idle();
        assertEquals("http://u", MobService.shares.get(0).get("titleUrl"));
        assertEquals("/p.png", MobService.shares.get(0).get("imagePath"));
    }

    private Bitmap createShareImage(String photo) throws Exception {
        JSBridge.createShareImage("{\"photo\":\"" + photo + "\",\"name\":\"Ann\",\"code\":\"A1B2\"}");
        // The image is finished off the test thread, and its script appears only when drawing is
        // done.
        waitFor(() -> lastScript() != null);
        String path = Utils.getShareImagePath();
        assertEquals("createShareImageComplete('" + path + "')", lastScript());
        return BitmapFactory.decodeFile(path);
    }

    @Test
    public void createShareImageDrawsTheCardAndGetShareImagePathAnswersIt() throws Exception {
        Bitmap card = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share);
        Bitmap image = createShareImage("");
        assertEquals(card.getWidth(), image.getWidth());
        assertEquals(card.getHeight(), image.getHeight());
        // the head placeholder at 17.8 % / 88.5 %, the QR at the bottom right
        int headX = (int) (image.getWidth() * 0.178), headY = (int) (image.getHeight() * 0.885) - 40;
        assertEquals(0xFFF08A24, image.getPixel(headX, headY));
        assertEquals(0xFFFFFFFF, image.getPixel(image.getWidth() - 160, image.getHeight() - 70));
        // Away from the drawn parts, the card's own pixels are kept.
        assertEquals(card.getPixel(5, 5), image.getPixel(5, 5));

        JSBridge.getShareImagePath();
        idle();
        assertEquals("shareImagePath('" + Utils.getShareImagePath() + "')", lastScript());
    }

    @Test
    public void createShareImageDrawsTheDownloadedPhotoOrAnswersEmpty() throws Exception {
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF00C853);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap image = createShareImage(serve("/photo.png", 200, png.toByteArray()));
        // The downloaded 80 by 80 photo's solid color covers the same head spot, 30 px above the
        // 88.5 % line.
        assertEquals(0xFF00C853, image.getPixel((int) (image.getWidth() * 0.178), (int) (image.getHeight() * 0.885) - 30));

        // A 404 and a page that is not an image both end with an empty path instead of a card.
        for (String photoUrl : new String[]{serve("/gone.png", 404, new byte[0]), serve("/page.png", 200, "<html/>".getBytes())}) {
            // Cleared so that the wait below sees this round's script and not the previous one.
            layaair.game.browser.ConchJNI.scripts.clear();
            JSBridge.createShareImage("{\"photo\":\"" + photoUrl + "\",\"name\":\"a\",\"code\":\"b\"}");
            waitFor(() -> lastScript() != null);
            assertEquals("createShareImageComplete('')", lastScript());
        }
    }

    private JSONObject login(String platform, int button) throws Exception {
        JSBridge.login(platform);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        idle();
        String script = lastScript();
        // A success script looks like loginBack('{...}'). substring(11) skips the 11 characters of
        // loginBack(' and the end drops the closing ').
        return script.equals("loginBack('fail')") ? null : new JSONObject(script.substring(11, script.length() - 2));
    }

    @Test
    public void loginSignsInAndKeepsTheOpenid() throws Exception {
        JSONObject wx = login("WX", DialogInterface.BUTTON_POSITIVE);
        assertEquals(MobService.WECHAT, wx.getString("platform"));
        assertEquals(wx.getString("openid"), SPManager.getInstance().getOpenid());
        JSONObject qq = login("QQ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(MobService.QQ, qq.getString("platform"));
        assertEquals(qq.getString("openid"), SPManager.getInstance().getOpenid());
        assertTrue(!qq.getString("openid").equals(wx.getString("openid")));
        // Signing in again with WX gives the same openid, because MobService keeps one openid per
        // platform in shared preferences.
        assertEquals(wx.getString("openid"), login("WX", DialogInterface.BUTTON_POSITIVE).getString("openid"));

        // Cancel answers loginBack('fail') and leaves the openid from the last success stored.
        assertEquals(null, login("QQ", DialogInterface.BUTTON_NEGATIVE));
        assertEquals(wx.getString("openid"), SPManager.getInstance().getOpenid());
    }
}
