package demo.bean;

public class ConfigBean {
    private String channel;

    public String getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "ConfigBean{channel='" + channel + "'}";
    }
}
