/*
 * Checks what starting MainActivity sets up: the bridge's activity, the package type, game id and
 * hot URL, and the URL handed to ConchJNI. It also checks how the splash and loading dialogs
 * follow the bridge's calls for percent, colors, text visibility, tip rotation and closing.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import demo.utils.ParamMgr;
import demo.utils.SPManager;
import layaair.game.browser.ConchJNI;

public class StartTest extends AppTestBase {

    @Test
    public void startShowsSplashAndLoadingAndStartsTheGame() {
        assertSame(activity, JSBridge.mMainActivity);
        assertEquals(MainActivity.PKG_TYPE, ParamMgr.getInstance().getPkgType());
        assertEquals("6251", GameDef.gameId);
        assertEquals(GameDef.hotUrl, ConchJNI.gameUrl);
        assertTrue(GameDef.hotUrl.endsWith("hbcy6251-20200525/index.js"));
        assertTrue(SPManager.getInstance().put("k", 1));
        assertTrue(MainActivity.mSplashDialog.isShowing());
        assertTrue(MainActivity.loadingDialog.isShowing());
        assertTrue(MainActivity.shareByMob != null && MainActivity.loginByMob != null);
    }

    @Test
    public void splashShowsPercentColorsAndText() {
        SplashDialog splash = MainActivity.mSplashDialog;
        // 42.7 shows as 42%, so the percent is truncated, not rounded.
        JSBridge.loading(42.7);
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#00FF00");
        // showTextInfo(false) hides the percent view, and showTextInfo(true) brings the tips view
        // back.
        JSBridge.showTextInfo(false);
        idle();
        assertEquals("42%", splash.percentView.getText().toString());
        assertEquals(Color.RED, splash.percentView.getCurrentTextColor());
        assertEquals(Color.RED, splash.tipsView.getCurrentTextColor());
        // The background color sits on the parent of the tips view, not on the text views.
        ColorDrawable background = (ColorDrawable) ((View) splash.tipsView.getParent()).getBackground();
        assertEquals(Color.GREEN, background.getColor());
        assertEquals(View.GONE, splash.percentView.getVisibility());
        JSBridge.showTextInfo(true);
        idle();
        assertEquals(View.VISIBLE, splash.tipsView.getVisibility());
    }

    @Test
    public void tipsShowInTurn() throws Exception {
        JSBridge.setTips(new JSONArray("[\"a\",\"b\"]"));
        idle();
        SplashDialog splash = MainActivity.mSplashDialog;
        assertEquals("a", splash.tipsView.getText().toString());
        // Each TIPS_MILLIS of looper time moves to the next tip and wraps after the last one,
        // giving a, then b, then a.
        ShadowLooper.idleMainLooper(SplashDialog.TIPS_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals("b", splash.tipsView.getText().toString());
        ShadowLooper.idleMainLooper(SplashDialog.TIPS_MILLIS, TimeUnit.MILLISECONDS);
        assertEquals("a", splash.tipsView.getText().toString());
    }

    @Test
    public void hideSplashAndLoadingCompleteCloseTheDialogs() {
        JSBridge.hideSplash();
        JSBridge.loadingComplete();
        idle();
        assertFalse(MainActivity.mSplashDialog.isShowing());
        assertFalse(MainActivity.loadingDialog.isShowing());
    }
}
