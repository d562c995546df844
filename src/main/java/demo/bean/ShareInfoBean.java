package demo.bean;

public class ShareInfoBean {
    private String platform;
    private String title;
    private String text;
    private String titleUrl;
    private String imagePath;

    public String getPlatform() {
        return platform;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public String toString() {
        return "ShareInfoBean{platform='" + platform + "', title='" + title + "', text='" + text
                + "', titleUrl='" + titleUrl + "', imagePath='" + imagePath + "'}";
    }
}
