/*
 * Wraps one SharedPreferences file behind a shared instance that callers reach through getInstance
 * and must prepare with init before any read or write. Boolean, Float, Long, String and Integer
 * values go to the matching typed preference. Any other object, list or map is turned into JSON
 * with Gson and kept as a string. The put methods queue writes with apply, while remove and clear
 * use commit, and the readers choose a getter or rebuild the stored JSON from the type the caller
 * passes.
 */
package demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SPManager {

    //SharedPreferences操作类
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SPManager spm;

    // 默认文件
    public static final String SP_DEFAULT_NAME = "HW_APP_GAME";

    /**
     * 获取实例
     * @return 本类唯一实例
     */
    public static SPManager getInstance() {
        // Delegates to the enum-held instance, which is created once when the Singleton enum is
        // first initialized.
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * 初始化
     * @param c 上下文
     * @param fileName 文件名
     */
    public void init(Context c, String fileName) {
        //获取一个SharedPreferences实例
        if (null == fileName || TextUtils.isEmpty(fileName)) {
            // Both null and empty names fall back to SP_DEFAULT_NAME. Calling init again with
            // another name points sp and editor at that file for every user of the shared
            // instance.
            fileName = SP_DEFAULT_NAME;
        }
        sp = c.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * 添加数据
     * @param key key
     * @param data data
     * @return true if success or false
     */

    public boolean put(String key, Object data) {
        boolean result = false;
        // The branch is chosen by simple class name, so a null data throws NullPointerException
        // here, outside the try, before anything is written.
        String type = data.getClass().getSimpleName();
        try {
            switch (type) {
                case "Boolean"://添加boolean类型数据
                    editor.putBoolean(key, (Boolean) data);
                    break;
                case "Float"://添加float类型数据
                    editor.putFloat(key, (Float) data);
                    break;
                case "Long"://添加long类型数据
                    editor.putLong(key, (Long) data);
                    break;
                case "String"://添加String类型数据
                    editor.putString(key, (String) data);
                    break;
                case "Integer"://添加int类型数据
                    editor.putInt(key, (Integer) data);
                    break;
                default:
                    //添加json类型数据
                    Gson gson = new Gson();
                    // Any other type, such as a custom bean, is stored as Gson JSON text; read it
                    // back with get, passing a default of the same class.
                    String json = gson.toJson(data);
                    editor.putString(key, json);
                    break;
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the switch threw. apply persists asynchronously, so true means the
        // value was staged on the editor, not that it reached disk.
        editor.apply();
        return result;
    }


    /**
     * 获取数据
     * @param key key
     * @param dat 如果取不到，返回默认数据
     * @return 对应的数据或空
     */
    public Object get(String key, Object dat) {
        Object result = dat;
        // The default's runtime type selects the getter: get("k", 0) reads an int and get("k", 0L)
        // reads a long. If the key holds another type, SharedPreferences throws
        // ClassCastException, which the catch turns into a null result.
        String type = dat.getClass().getSimpleName();

        try {
            switch (type) {
                case "Boolean"://获取boolean类型数据
                    result = sp.getBoolean(key, (Boolean) dat);
                    break;
                case "Float"://获取float类型数据
                    result = sp.getFloat(key, (Float) dat);
                    break;
                case "Long"://获取long类型数据
                    result = sp.getLong(key, (Long) dat);
                    break;
                case "String"://获取String类型数据
                    result = sp.getString(key, (String) dat);
                    break;
                case "Integer"://获取int类型数据
                    result = sp.getInt(key, (Integer) dat);
                    break;
                default:
                    //获取json类型数据
                    Gson gson = new Gson();
                    // A missing key or empty text leaves result as the default object itself.
                    // Otherwise the JSON is parsed into the default's class, and a parse failure
                    // also yields null.
                    String json = sp.getString(key, "");
                    if (!json.equals("") && json.length() > 0) {
                        result = gson.fromJson(json, dat.getClass());
                    }
            }
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 存储List数据，如：List<String>
     * @param tag tag
     * @param datlist list
     */
    public <T> boolean putListData(String tag, List<T> datlist) {
        // The element type comes from the first item only; an empty list is stored as "[]". In a
        // mixed list a later item fails its cast, the catch returns false and no string is written.
        T data = datlist.isEmpty() ? null : datlist.get(0);
        boolean result = false;
        String type = datlist.isEmpty() ? "" : data.getClass().getSimpleName();
        JsonArray array = new JsonArray();
        try {
            switch (type) {
                case "Boolean"://添加boolean类型数据
                    for (int i = 0; i < datlist.size(); ++i) {
                        array.add((Boolean) datlist.get(i));
                    }
                    break;
                case "Float"://添加float类型数据
                    for (int i = 0; i < datlist.size(); ++i) {
                        array.add((Float) datlist.get(i));
                    }
                    break;
                case "Long"://添加long类型数据
                    for (int i = 0; i < datlist.size(); ++i) {
                        array.add((Long) datlist.get(i));
                    }
                    break;
                case "String"://添加String类型数据
                    for (int i = 0; i < datlist.size(); ++i) {
                        array.add((String) datlist.get(i));
                    }
                    break;
                case "Integer"://添加int类型数据
                    for (int i = 0; i < datlist.size(); ++i) {
                        array.add((Integer) datlist.get(i));
                    }
                    break;
                default:
                    //添加json类型数据
                    Gson gson = new Gson();
                    for (int i = 0; i < datlist.size(); ++i) {
                        JsonElement jsonElement = gson.toJsonTree(datlist.get(i));
                        array.add(jsonElement);
                    }
                    break;
            }

            editor.putString(tag, array.toString());
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return result;

    }

    /**
     * 提取List数据，如：List<String>
     * @param tag tag
     * @param clazz 数据类型
     * @return list数据 或空集合
     */

    public <T> List<T> getListData(String tag, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        String json = sp.getString(tag, "");
        if (!json.equals("") && json.length() > 0) {
            Gson gson = new Gson();

            // Only a JSON array is accepted; stored text that is not one makes this line throw,
            // and nothing here catches it. For example, stored "[1,2]" read with Integer.class
            // gives a list of 1 and 2, and a missing key gives an empty list.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement e:array) {
                result.add(gson.fromJson(e,clazz));
            }

        }
        return result;
    }

    /**
     * 通过tag存储map数据
     * @param tag tag
     * @param datmap map
     */
    public <K, V> boolean putHashMapData(String tag, Map<K, V> datmap) {
        boolean result = false;
        try {
            //创建json对象
            Gson gson = new Gson();
            // Gson writes map keys as JSON member names, so getHashMapData returns string keys
            // whatever type K was.
            String json = gson.toJson(datmap);//讲map转换成json
            editor.putString(tag, json);//存储json对象
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * 通过tag提取map数据
     * @param tag 标记
     * @param clazz 参数类型
     * @return 结果
     */
    @SuppressWarnings("unchecked")
    public <V> HashMap<String, V> getHashMapData(String tag, Class<V> clazz) {
        String json = sp.getString(tag, "");
        //创建map
        HashMap<String, V> map = new HashMap<>();
        Gson gson = new Gson();
        // Unlike getListData, a missing or empty entry returns null rather than an empty map, so
        // callers must check for null.
        if (json.isEmpty()) {
            return null;
        }
        JsonObject obj = new JsonParser().parse(json).getAsJsonObject();

         HWLog.e(json);
        Set<Map.Entry<String, JsonElement>> entryset = obj.entrySet();//遍历json对象
        for (Map.Entry<String, JsonElement> entry : entryset) {
            // Each member value is converted separately to clazz, so every value in the stored map
            // must fit that one class.
            map.put(entry.getKey(), gson.fromJson(entry.getValue(), clazz));
        }
        Log.e("SharedPreferencesUtil", obj.toString());
        return map;
    }
    /**
     * 删除指定数据
     * @param tag 标识
     */
    public void remove(String tag)
    {
        editor.remove(tag);
        //提交修改
        editor.commit();
    }

    /**
     * 清除所有
     */
    public void clear()
    {
        // Empties every key in the file given to init, including SP_KEY_OPENID and the keys
        // UUIDUtil stores.
        editor.clear();
        //提交修改
        editor.commit();
    }

    public Boolean contain(String tag){
        return sp.contains(tag);
    }

    /**
     * 获取所有键值对
     */
    public Map<String,?> getAll(){
        return sp.getAll();
    }

    /// 保存openid
    public boolean saveOpenid(String openid) {
        return put("SP_KEY_OPENID", openid);
    }
    /// 本地缓存的openid
    public String getOpenid() {
        // The empty-string default selects the String getter, so a missing key yields "" and a
        // non-string value under this key yields null.
        return (String) get("SP_KEY_OPENID", "");
    }

    public enum Singleton {
        /**
         * 枚举类单例
         */
        INSTANCE;
        private SPManager instance;

        /**
         * Runs once when the enum constant is initialized, which makes the wrapped SPManager the
         * single shared instance.
         */
        Singleton() {
            instance = new SPManager();
        }

        public SPManager getInstance() {
            return instance;
        }
    }
}
