/*
 * Checks the bridge calls that deal with other games. These are downloading an APK with progress
 * scripts and an install intent, the failure path of DownloadMgr, asking which packages are
 * installed, launching another installed game, and keeping the game list sent by the game.
 * Packages and launcher activities are faked through the Robolectric package manager shadow, and
 * downloads come from the test base's local HTTP server.
 */
package demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import demo.utils.DownloadMgr;
import layaair.game.browser.ConchJNI;

public class OutGameTest extends AppTestBase {

    /**
     * Registers a bare package with no activity, so on its own it has nothing that can be
     * launched.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void downloadGameReportsProgressSavesTheFileAndStartsTheInstaller() throws Exception {
        // For these 20000 bytes the test expects more than one downloadPercent script, with
        // exactly one of them reaching 1.0.
        byte[] apk = new byte[20000];
        Arrays.fill(apk, (byte) 7);
        String url = serve("/game.apk", 200, apk);
        JSBridge.downloadGame("{\"appid\":\"com.other.game\",\"title\":\"Other\",\"download_url\":\"" + url + "\"}");
        // The download runs in the background, and the started installer intent is the sign that
        // it has finished.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertTrue(ConchJNI.scripts.size() > 1);
        assertEquals("downloadPercent('1.0')", lastScript());
        assertEquals(1, ConchJNI.scripts.stream().filter(s -> s.equals("downloadPercent('1.0')")).count());
        // The APK is saved in the app's files folder as the appid followed by .apk.
        assertArrayEquals(apk, Files.readAllBytes(new File(activity.getFilesDir(), "com.other.game.apk").toPath()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The data URI must open through the content resolver and give back the same bytes, and
        // the read grant flag lets the installer open it.
        try (InputStream in = activity.getContentResolver().openInputStream(intent.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    @Test
    public void emptyGameInfoAndFailingDownload() throws Exception {
        // An empty game description sends no script at all.
        JSBridge.downloadGame("");
        idle();
        assertTrue(ConchJNI.scripts.isEmpty());

        AtomicBoolean failed = new AtomicBoolean();
        String url = serve("/missing.apk", 404, new byte[0]);
        // DownloadMgr is called directly so that the 404 reaches the listener through onFail, and
        // no installer may start afterwards.
        DownloadMgr.getInstance().downloadByHttps(activity, url, "com.missing", "Missing", new DownloadMgr.OnProgressListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFail() {
                failed.set(true);
            }
        });
        waitFor(failed::get);
        assertTrue(failed.get());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void checkAppInstalledAnswersPerPackage() {
        install("com.installed");
        // Package names are comma-separated, and the answer is one JSON object mapping each name
        // to its installed flag.
        JSBridge.checkAppInstalled("com.installed,com.absent");
        idle();
        assertEquals("checkAppIsInstall('{\"com.installed\":true,\"com.absent\":false}')", lastScript());
    }

    @Test
    public void jumpOhterOkgStartsOnlyAnInstalledGame() {
        install("com.installed");
        ComponentName launcher = new ComponentName("com.installed", "com.installed.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);

        // Only com.installed has a launcher activity, so the absent package starts nothing.
        JSBridge.jumpOhterOkg("{\"appid\":\"com.absent\"}");
        assertNull(shadowOf(activity).getNextStartedActivity());
        JSBridge.jumpOhterOkg("{\"appid\":\"com.installed\"}");
        assertEquals("com.installed", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void dataToNativeStoresTheGames() {
        JSBridge.dataToNative("[{\"appid\":\"a.b\",\"title\":\"T\",\"download_url\":\"u\"},{\"appid\":\"c.d\"}]");
        assertEquals(2, GameDef.GameData.size());
        assertEquals("T", GameDef.GameData.get(0).getTitle());
        assertEquals("c.d", GameDef.GameData.get(1).getAppid());
        // An empty string leaves the earlier list in place rather than clearing it.
        JSBridge.dataToNative("");
        assertFalse(GameDef.GameData.isEmpty());
    }
}
