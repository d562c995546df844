package demo;

import java.util.HashMap;
import java.util.Map;

import demo.bean.ShareInfoBean;
import demo.utils.HWLog;
import mob.MobService;

public class ShareByMob implements MobService.Callback {

    public void shareWX(ShareInfoBean bean) {
        share(MobService.WECHAT, bean);
    }

    public void shareQQ(ShareInfoBean bean) {
        share(MobService.QQ, bean);
    }

    public void shareQZone(ShareInfoBean bean) {
        share(MobService.QZONE, bean);
    }

    public void shareWXPYQ(ShareInfoBean bean) {
        share(MobService.WECHAT_MOMENTS, bean);
    }

    /**
     * 一键分享，由分享服务选择平台
     */
    public void onekeyShare(String title, String titleUrl, String text, String imagePath) {
        share(null, title, titleUrl, text, imagePath);
    }

    private void share(String platform, ShareInfoBean bean) {
        share(platform, bean.getTitle(), bean.getTitleUrl(), bean.getText(), bean.getImagePath());
    }

    private void share(String platform, String title, String titleUrl, String text, String imagePath) {
        Map<String, String> content = new HashMap<>();
        content.put("title", title);
        content.put("titleUrl", titleUrl);
        content.put("text", text);
        content.put("imagePath", imagePath);
        MobService.share(platform, content, this);
    }

    @Override
    public void onComplete(String platform, Map<String, String> result) {
        HWLog.d("share complete " + platform + ": " + result);
    }

    @Override
    public void onError(String platform, String message) {
        HWLog.e("share fail " + platform + ": " + message);
    }
}
