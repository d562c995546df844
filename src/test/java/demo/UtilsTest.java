/*
 * Unit checks for the SPManager preferences wrapper, UUIDUtil's cached device id and info string,
 * and ParamMgr's mapping from package type to game settings. All tests share the one SPManager
 * instance, and ParamMgr writes straight into GameDef's static fields.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import demo.bean.ConfigBean;
import demo.utils.ParamMgr;
import demo.utils.SPManager;
import demo.utils.UUIDUtil;

public class UtilsTest extends AppTestBase {
    private final SPManager sp = SPManager.getInstance();

    @Test
    public void spManagerStoresTypedValuesAndObjects() {
        sp.put("b", true);
        sp.put("f", 1.5f);
        sp.put("l", 7L);
        sp.put("s", "text");
        sp.put("i", 3);
        sp.put("o", new Gson().fromJson("{\"channel\":\"gdt\"}", ConfigBean.class));
        // Each get takes its return type from the default given. A Boolean default reads a
        // boolean, an Integer default reads an int, and an object default is read back as that
        // object's class.
        assertEquals(true, sp.get("b", false));
        assertEquals(1.5f, sp.get("f", 0f));
        assertEquals(7L, sp.get("l", 0L));
        assertEquals("text", sp.get("s", ""));
        assertEquals(3, sp.get("i", 0));
        assertEquals("gdt", ((ConfigBean) sp.get("o", new ConfigBean())).getChannel());
        // a missing key gives the default; a stored value of another type gives null
        assertEquals(9, sp.get("missing", 9));
        assertNull(sp.get("s", 0));
    }

    @Test
    public void spManagerListsAndMaps() {
        sp.putListData("list", Arrays.asList(1, 2, 3));
        // getListData needs the element class to rebuild the list, and a key never written gives
        // an empty list rather than null.
        assertEquals(Arrays.asList(1, 2, 3), sp.getListData("list", Integer.class));
        assertTrue(sp.getListData("none", Integer.class).isEmpty());
        // an empty list clears the stored one
        assertTrue(sp.putListData("list", new ArrayList<Integer>()));
        assertTrue(sp.getListData("list", Integer.class).isEmpty());

        Map<String, Integer> scores = new HashMap<>();
        scores.put("a", 5);
        sp.putHashMapData("map", scores);
        HashMap<String, Integer> read = sp.getHashMapData("map", Integer.class);
        Integer a = read.get("a");
        assertEquals(Integer.valueOf(5), a);
        // Unlike the list case, a map key never written gives null.
        assertNull(sp.getHashMapData("none", Integer.class));
    }

    @Test
    public void spManagerRemoveClearContainGetAllAndOpenid() {
        // With nothing saved, getOpenid gives an empty string, and getAll later shows the openid
        // is kept under SP_KEY_OPENID.
        assertEquals("", sp.getOpenid());
        sp.saveOpenid("oid");
        assertEquals("oid", sp.getOpenid());
        sp.put("x", 1);
        assertTrue(sp.contain("x"));
        sp.remove("x");
        assertFalse(sp.contain("x"));
        assertEquals("oid", sp.getAll().get("SP_KEY_OPENID"));
        sp.clear();
        // clear removes every key, the openid included.
        assertTrue(sp.getAll().isEmpty());
    }

    @Test
    public void uuidUtilIsCachedAndShaped() {
        UUIDUtil util = UUIDUtil.getInstance();
        String uuid = util.getLocalUUID(activity);
        // Parsing the id and printing it back shows it is in canonical UUID form.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        // The id is stored under SP_KEY_UUID, and a second call returns that same value.
        assertEquals(uuid, sp.get("SP_KEY_UUID", ""));
        assertEquals(uuid, util.getLocalUUID(activity));
        String info = util.getLocalOriginalInfo(activity);
        // The info string joins device fields with colons, starting with board and brand and
        // ending with a fixed value under Robolectric.
        assertTrue(info.startsWith(Build.BOARD + ":" + Build.BRAND + ":"));
        assertTrue(info.endsWith(":9774d56d682e549c"));
        assertEquals(info, util.getLocalOriginalInfo(activity));
    }

    @Test
    public void paramMgrWritesEachCaseGroup() {
        ParamMgr mgr = ParamMgr.getInstance();
        mgr.setPkgType(19);
        // Type 19 and type 1000 set different game ids and hot URL paths.
        assertEquals("6482", GameDef.gameId);
        assertTrue(GameDef.hotUrl.contains("hbcy6482"));
        mgr.setPkgType(1000);
        assertEquals("6251", GameDef.gameId);
        assertTrue(GameDef.hotUrl.contains("funcellNewPkgTest"));
        assertEquals(1000, mgr.getPkgType());
        // an unknown type is kept but leaves GameDef as it was
        mgr.setPkgType(77);
        assertEquals(77, mgr.getPkgType());
        assertTrue(GameDef.hotUrl.contains("funcellNewPkgTest"));
        assertEquals("6251", GameDef.gameId);
    }
}
