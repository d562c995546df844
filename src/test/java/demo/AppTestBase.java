package demo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import layaair.game.browser.ConchJNI;

/** Starts MainActivity as the app does and gives the game's side: the scripts it got and a local HTTP listener. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected MainActivity activity;
    protected HttpServer server;
    /** the query strings the local listener got */
    protected final List<String> requests = new ArrayList<>();

    @Before
    public void startApp() {
        ConchJNI.scripts.clear();
        // the device's Android id, which UUIDUtil reads through Settings.System: Android forwards that read to
        // Settings.Secure, Robolectric does not
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (background threads post to it), for up to 5 s. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Serves body with status at http://127.0.0.1:port/path and returns that URL. */
    protected String serve(String path, int status, byte[] body) throws Exception {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.start();
        }
        server.createContext(path, exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().getRawQuery());
            }
            exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    protected static String lastScript() {
        return ConchJNI.scripts.isEmpty() ? null : ConchJNI.scripts.get(ConchJNI.scripts.size() - 1);
    }
}
