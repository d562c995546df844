/*
 * Asserts nothing and works as a walkthrough instead. It starts the activity through the test base
 * and calls the bridge in the order the game's scripts would. It then prints the splash texts,
 * whether the dialogs are showing, and every script ConchJNI received, to be read in the test
 * output.
 */
package demo;

import org.json.JSONArray;
import org.junit.Test;

import layaair.game.browser.ConchJNI;

/** The README's start: MainActivity under Robolectric, then the game's part as its JavaScript would play it. */
public class StartExample extends AppTestBase {

    @Test
    public void run() throws Exception {
        System.out.println("started " + activity.getClass().getName() + ", game " + ConchJNI.gameUrl);
        JSBridge.setTips(new JSONArray("[\"Loading the map...\"]"));
        JSBridge.loading(75);
        JSBridge.checkAppInstalled("com.qm.xtze,com.other.game");
        JSBridge.createShareImage("{\"photo\":\"\",\"name\":\"Ann\",\"code\":\"A1B2\"}");
        JSBridge.getShareImagePath();
        // One idle runs all the UI work queued by the calls above before the splash is read.
        idle();
        SplashDialog splash = MainActivity.mSplashDialog;
        System.out.println("splash: " + splash.tipsView.getText() + " " + splash.percentView.getText());
        JSBridge.loadingComplete();
        JSBridge.hideSplash();
        idle();
        System.out.println("splash showing: " + splash.isShowing() + ", loading showing: " + MainActivity.loadingDialog.isShowing());
        for (String script : ConchJNI.scripts) {
            System.out.println("game got: " + script);
        }
    }
}
