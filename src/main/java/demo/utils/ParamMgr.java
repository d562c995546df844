/*
 * Holds one package-type number and, when it is set, copies a fixed set of identifiers, a
 * hot-update script URL and a login flag into the static fields of GameDef. Callers reach the
 * single instance through getInstance. Other code then reads the chosen values from GameDef, not
 * from this class. GameDef changes only when setPkgType runs; the field's starting value alone
 * writes nothing there.
 */
package demo.utils;

import demo.GameDef;

public class ParamMgr {

    /**
     * Private, so the instance below is the only one.
     */
    private ParamMgr() {
    }

    /**
     * Created when the class is first loaded, so getInstance never returns null.
     */
    private static ParamMgr instance = new ParamMgr();
    public static ParamMgr getInstance(){
        return instance;
    }

    /**
     * Starts at 1, but that default only affects getPkgType. GameDef keeps whatever values it had
     * until setPkgType runs.
     */
    private int pkgType = 1;
    /**
     * Returns the last value passed to setPkgType, or 1 if it has never been called.
     */
    public int getPkgType(){
        return pkgType;
    }
    /**
     * Stores the new type first, then overwrites GameDef's shared static fields, so every later
     * reader of GameDef sees the latest call. A value with no case below, such as 0 or 15, still
     * changes pkgType but leaves the GameDef fields from the previous call untouched.
     */
    public void setPkgType(int pkgType){
        this.pkgType = pkgType;

        // Every case sets gameId, ttAppId, hotUrl, GDT_APPID and guestLogin together. Only cases
        // 1, 2 and 1000 also write the two TT_CONVERSION fields, so after switching from type 2 to
        // type 3 those fields keep what type 2 wrote.
        switch (pkgType){
            case 19: {
                GameDef.gameId = "6482";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6482-20200706/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                // guestLogin is set to false in every case, so no package type here turns it on.
                GameDef.guestLogin = false;
                break;
            }
            case 14: {
                GameDef.gameId = "6481";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6481-20200701/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 13: {
                GameDef.gameId = "6461";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6461-20200605/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 12: {
                GameDef.gameId = "6442";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6442-20200601/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 11: {
                GameDef.gameId = "6441";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6441-20200601/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 10: {
                GameDef.gameId = "6416";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6416-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 9: {
                GameDef.gameId = "6415";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6415-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 8: {
                GameDef.gameId = "6414";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6414-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 7: {
                GameDef.gameId = "6413";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6413-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 6: {
                GameDef.gameId = "6412";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6412-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 5: {
                GameDef.gameId = "6411";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6411-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 4: {
                GameDef.gameId = "6410";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6410-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 3: {
                GameDef.gameId = "6409";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6409-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                break;
            }
            case 2: {
                GameDef.gameId = "6319";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6319-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                // The two conversion fields are written only by this case and by cases 1 and 1000.
                GameDef.TT_CONVERSION_AID = "";
                GameDef.TT_CONVERSION_CHANNEL = "";
                break;
            }
            case 1: {
                GameDef.gameId = "6251";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/hbcy6251-20200525/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                GameDef.TT_CONVERSION_AID = "";
                GameDef.TT_CONVERSION_CHANNEL = "";
                break;
            }
            // Shares gameId 6251 and the other identifier strings with case 1 but loads a
            // different hotUrl, so switching between 1 and 1000 changes only the script source.
            case 1000: {
                GameDef.gameId = "6251";
                GameDef.ttAppId = "YOUR_TT_APP_ID";
                GameDef.hotUrl = "https://cdn.game-host.example/wptcc/hbcycacche/funcellNewPkgTest/index.js";
                GameDef.GDT_APPID = "YOUR_GDT_APP_ID";
                GameDef.guestLogin = false;
                GameDef.TT_CONVERSION_AID = "";
                GameDef.TT_CONVERSION_CHANNEL = "";
                break;
            }
        }
    }

}
