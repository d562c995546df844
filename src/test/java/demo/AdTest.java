package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import adnet.AdNetwork;
import layaair.game.browser.ConchJNI;

public class AdTest extends AppTestBase {

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    private View lastView() {
        return content().getChildAt(content().getChildCount() - 1);
    }

    private void closeAd() {
        content().findViewWithTag("ad_close").performClick();
        idle();
    }

    private void showVideo() {
        JSBridge.showRewardVideo("1");
        idle();
    }

    @Test
    public void syncVideoCodeStoresConfigsAndRewardVideoAnswersTheGame() {
        JSBridge.syncVideoCode("\"[{\\\"channel\\\":\\\"gdt\\\"},{\\\"channel\\\":\\\"tt\\\"}]\"");
        assertEquals(2, GameDef.videoConfigList.size());
        assertEquals("tt", GameDef.videoConfigList.get(1).getChannel());
        JSBridge.requestRewardVideo("{\"codeId\":\"1\",\"count\":2}");
        JSBridge.requestRewardVideo("1", 2);
        idle();

        // closed before the video played
        showVideo();
        assertEquals("showRewardedVideoAdBack('show')", lastScript());
        closeAd();
        assertEquals("showRewardedVideoAdBack('error')", lastScript());

        // played to the end; a new video was loaded on close
        ConchJNI.scripts.clear();
        showVideo();
        ShadowLooper.idleMainLooper(AdNetwork.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        closeAd();
        assertEquals(Arrays.asList("showRewardedVideoAdBack('show')", "showRewardedVideoAdBack('complete')",
                "showRewardedVideoAdBack('success')"), ConchJNI.scripts);

        // a tap on the video
        showVideo();
        ((ViewGroup) lastView()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(AdNetwork.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        closeAd();
        assertEquals("showRewardedVideoAdBack('success&click')", lastScript());

        // a later video without a tap
        showVideo();
        ShadowLooper.idleMainLooper(AdNetwork.VIDEO_MILLIS, TimeUnit.MILLISECONDS);
        closeAd();
        assertEquals("showRewardedVideoAdBack('success')", lastScript());
        assertNull(content().findViewWithTag("ad_close"));
    }

    @Test
    public void expressAdShowsAtTopWithMisleadButtonAndCloses() {
        int before = content().getChildCount();
        View mislead = content().getChildAt(1);
        JSBridge.loadExpressAd("{\"codeId\":1,\"type\":0}");
        JSBridge.showExpressAd("{\"codeId\":\"1\",\"top\":120}");
        idle();
        assertTrue(activity.inGame);
        assertEquals(before + 1, content().getChildCount());
        assertSame(mislead, lastView());
        View ad = content().getChildAt(before - 1);
        assertEquals(120, ((ViewGroup.MarginLayoutParams) ad.getLayoutParams()).topMargin);
        assertEquals(View.VISIBLE, mislead.getVisibility());
        JSBridge.closeExpressAd();
        idle();
        assertEquals(before, content().getChildCount());
        assertEquals(View.GONE, mislead.getVisibility());
    }

    @Test
    public void outGameAdShowsAGameAndItsTapDownloads() throws Exception {
        String url = serve("/g.apk", 200, new byte[]{1, 2, 3});
        JSBridge.dataToNative("[{\"appid\":\"com.other.game\",\"title\":\"Other Game\",\"download_url\":\"" + url + "\"}]");
        JSBridge.showExpressAd("{\"top\":50,\"adType\":1}");
        idle();
        TextView ad = (TextView) lastView();
        assertEquals("Other Game", ad.getText().toString());
        ad.performClick();
        waitFor(() -> "downloadPercent('1.0')".equals(lastScript()));
        assertEquals("downloadPercent('1.0')", lastScript());
        JSBridge.closeExpressAd();
        idle();
        assertTrue(content().indexOfChild(ad) < 0);
    }

    @Test
    public void interstitialShowsAndCloses() {
        JSBridge.showInterstitialAd("1");
        idle();
        assertNotNull(content().findViewWithTag("ad_close"));
        closeAd();
        assertNull(content().findViewWithTag("ad_close"));
    }

    @Test
    public void syncedTimesAndIndexesAreStored() {
        JSBridge.syncVideoIdx("[2,0,1]");
        JSBridge.syncExpressTimes("45");
        JSBridge.syncInterstitialTimes("0");
        assertEquals(Arrays.asList(2, 0, 1), GameDef.videoPlayIdxList);
        assertEquals(45, GameDef.REFRESH_EXPRESS_TIMES);
        assertEquals(30, GameDef.REFRESH_INTER_TIMES);
    }
}
