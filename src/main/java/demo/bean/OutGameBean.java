package demo.bean;

public class OutGameBean {
    private String appid;
    private String title;
    private String download_url;

    public String getAppid() {
        return appid;
    }

    public String getTitle() {
        return title;
    }

    public String getDownload_url() {
        return download_url;
    }

    @Override
    public String toString() {
        return "OutGameBean{appid='" + appid + "', title='" + title + "', download_url='" + download_url + "'}";
    }
}
