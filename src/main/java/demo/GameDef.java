package demo;

import java.util.ArrayList;
import java.util.List;

import demo.bean.ConfigBean;
import demo.bean.OutGameBean;

/**
 * The game's settings. ParamMgr.setPkgType writes the game group; JSBridge stores what the game syncs.
 */
public class GameDef {
    public static String gameId = "";
    public static String ttAppId = "YOUR_TT_APP_ID";
    public static String hotUrl = "https://cdn.game-host.example/index.js";
    public static String GDT_APPID = "YOUR_GDT_APP_ID";
    public static boolean guestLogin = false;
    public static String TT_CONVERSION_AID = "";
    public static String TT_CONVERSION_CHANNEL = "";
    public static String openid = "";

    // 转化上报地址
    public static String REPORT_URL = "https://report.game-host.example/transform/active";

    public static List<OutGameBean> GameData = new ArrayList<>();
    public static List<ConfigBean> videoConfigList = new ArrayList<>();
    public static List<Integer> videoPlayIdxList = new ArrayList<>();

    public static String GDT_VIDEO_CHANNEL = "gdt";
    public static String TOPON_REWARD_VIDEO = "YOUR_REWARD_VIDEO_PLACEMENT_ID";
    public static int REFRESH_EXPRESS_TIMES = 30;
    public static int REFRESH_INTER_TIMES = 30;
}
