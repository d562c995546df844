package demo.ad.bean;

public class AdPlugnParam {
    private int offsetY;

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    @Override
    public String toString() {
        return "AdPlugnParam{offsetY=" + offsetY + "}";
    }
}
