/*
 * Loading is synchronous, so onLoad runs before load returns. Each Ad holds at most one shown
 * view, because show first calls hide. hide also cancels a pending reward callback, so a video
 * that is closed or shown again before VIDEO_MILLIS reports no reward or completion.
 */
package adnet;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ad networks behind demo.ad. It loads an ad for a placement id at once and, when shown, puts a
 * plain view on the activity: a reward video "plays" for VIDEO_MILLIS, then reports reward and completion; a tap on
 * an ad reports a click; the close control (tag "ad_close") of a reward video or an interstitial closes it; an
 * express ad stays at its offset until hidden.
 */
public class AdNetwork {
    public static final int REWARD_VIDEO = 2;
    public static final int INTERSTITIAL = 3;
    public static final int EXPRESS = 4;
    public static final long VIDEO_MILLIS = 5000;

    public interface Listener {
        void onLoad(Ad ad);

        void onShow();

        void onClick();

        void onReward();

        void onComplete();

        void onClose();
    }

    public static void load(String placementId, int kind, Listener listener) {
        Log.d("AdNetwork", "load " + kind + " " + placementId);
        listener.onLoad(new Ad(placementId, kind, listener));
    }

    public static class Ad {
        private final String placementId;
        private final int kind;
        private final Listener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable played;
        private View view;

        Ad(String placementId, int kind, Listener listener) {
            this.placementId = placementId;
            this.kind = kind;
            this.listener = listener;
            played = () -> {
                listener.onReward();
                listener.onComplete();
            };
        }

        public void show(Activity activity, int offsetY) {
            hide();
            boolean express = kind == EXPRESS;
            FrameLayout layout = new FrameLayout(activity);
            TextView ad = new TextView(activity);
            ad.setText("AD " + placementId);
            ad.setTextColor(Color.WHITE);
            ad.setGravity(Gravity.CENTER);
            ad.setBackgroundColor(express ? 0xFF2E7D32 : 0xFF4A148C);
            ad.setOnClickListener(v -> click());
            layout.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    express ? 200 : ViewGroup.LayoutParams.MATCH_PARENT));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    express ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = offsetY;
            if (!express) {
                Button close = new Button(activity);
                close.setText("X");
                close.setTag("ad_close");
                close.setOnClickListener(v -> {
                    hide();
                    listener.onClose();
                });
                layout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            activity.addContentView(layout, params);
            view = layout;
            listener.onShow();
            if (kind == REWARD_VIDEO) {
                handler.postDelayed(played, VIDEO_MILLIS);
            }
        }

        public void click() {
            listener.onClick();
        }

        public void hide() {
            handler.removeCallbacks(played);
            if (view != null && view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            view = null;
        }
    }
}
