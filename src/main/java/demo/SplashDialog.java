package demo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SplashDialog extends Dialog {
    // 每条提示显示的时间
    public static final long TIPS_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LinearLayout root;
    final TextView tipsView;
    final TextView percentView;
    private String[] tips = new String[0];
    private int tipIdx = 0;
    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            tipsView.setText(tips[tipIdx++ % tips.length]);
            handler.postDelayed(this, TIPS_MILLIS);
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        setCancelable(false);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tipsView = new TextView(context);
        percentView = new TextView(context);
        root.addView(tipsView);
        root.addView(percentView);
        setBackgroundColor(Color.BLACK);
        setFontColor(Color.WHITE);
        setContentView(root);
    }

    public void setPercent(int percent) {
        percentView.setText(percent + "%");
    }

    public void setTips(String[] tips) {
        handler.removeCallbacks(nextTip);
        this.tips = tips;
        tipIdx = 0;
        if (tips.length > 0) {
            nextTip.run();
        }
    }

    public void setFontColor(int color) {
        tipsView.setTextColor(color);
        percentView.setTextColor(color);
    }

    public void setBackgroundColor(int color) {
        root.setBackgroundColor(color);
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        tipsView.setVisibility(visibility);
        percentView.setVisibility(visibility);
    }

    public void dismissSplash() {
        handler.removeCallbacks(nextTip);
        dismiss();
    }
}
