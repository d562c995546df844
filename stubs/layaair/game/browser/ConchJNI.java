package layaair.game.browser;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine, which runs the game's JavaScript. It keeps each script it is given, in
 * order, so that a run can read what the game was told; its game view is a plain view naming the game's URL.
 */
public class ConchJNI {
    public static final List<String> scripts = new ArrayList<>();
    public static String gameUrl;

    public static void RunJS(String script) {
        android.util.Log.d("ConchJNI", "RunJS " + script);
        // Only kept here, whereas the LayaAir engine would run the script in the game.
        scripts.add(script);
    }

    public static View startGame(Context context, String url) {
        gameUrl = url;
        TextView view = new TextView(context);
        view.setText("LayaAir game: " + url);
        return view;
    }
}
