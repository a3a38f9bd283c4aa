/*
 * Small collection helpers that create maps, add to and read from maps and lists, join a list into
 * a string and convert loose values. createMap returns an ArrayMap from API 19 (KITKAT) and a
 * HashMap below that, and mapPut and getMapKeys check for ArrayMap to handle either kind. The
 * methods keep no state and work only on the arguments passed in.
 */
package net.alvinor.base.util;

import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 简单数据结构性的工具类
 *
 */
public class DataUtil {

    /**
     * 实例化Map
     * @return android.support.v4.util.ArrayMap 或 java.util.HashMap
     */
    public static Map createMap(){
        return  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) ? new ArrayMap() : new HashMap();
    }

    /**
     * SparseArray maps int keys to values without boxing the keys.
     */
    public static SparseArray createMapByIntKey(){
        return new SparseArray();
    }

    /**
     * 向Map集合中放入键值对
     * @param map
     * @param key
     * @param object
     */
    public static void mapPut(Map map,String key,Object object){
        // Both branches store the pair through put, so either map kind gives the same result.
        if (map instanceof ArrayMap){
            ((ArrayMap)map).put(key,object);
        }else {
            map.put(key,object);
        }
    }

    /**
     * List Add方法
     *
     * @param list
     * @param object
     */
    public static void listAdd(List list, Object object) {
        // Throws IllegalArgumentException for a null list, a null object or an object already
        // present by equals, so a list filled only through this method holds no duplicates.
        if (list == null || object == null || list.contains(object)) {
            throw new IllegalArgumentException("Invalid null parameter");
        }

        list.add(object);
    }

    /**
     * 获取Map集合中所有key值的集合,目前只处理字符串类型
     * @param map
     * @return
     */
    public static ArrayList<String> getMapKeys(Map map){
        ArrayList<String> keysList = new ArrayList<String>();
        // A null map yields an empty list rather than null.
        if (map != null){
            if (map instanceof ArrayMap){
                Set keys = ((ArrayMap)map).keySet();
                Object[] keysarr = keys.toArray();
                for (Object item:keysarr){
                    keysList.add(item.toString());
                }
            }else {
                Set<Map.Entry<String,Object>> sets = map.entrySet();
                for (Map.Entry<String, Object> item :sets){
                    // Each key is turned into text with toString, whatever its runtime type.
                    keysList.add(item.getKey().toString());
                }
            }
        }
        return keysList;
    }

    /**
     * 转换Object值为int
     * @return
     */
    public static int getIntegerValueByObj(Object object){
        int result = 0;
        if (object != null){
            // A Double is truncated toward zero (3.9 gives 3), and a String is parsed with
            // Integer.valueOf, which throws NumberFormatException for text like "3.5". Null and
            // every other type, Integer included, give 0.
            if (object instanceof Double){
                result = ((Double) object).intValue();
            }else if (object instanceof String){
                result = Integer.valueOf(object.toString());
            }
        }
        return result;
    }

    /**
     * 判断 数组中是否含有某字符串
     * @param array
     * @param s
     * @return
     */
    public static boolean isRepeat(String[] array, String s) {
        boolean isRepeat = false;
        for (String s2 : array) // 循环，这里从0开始循环到length-1，一个一个比较
        {
            // Null elements are skipped, and a null s never matches because equals(null) is false.
            if (s2 != null) {
                if (s2.equals(s)) // 比较数组元素与目标字符串是否相等
                {
                    isRepeat = true; // 直接跳出循环,不判断余下的。
                    break;
                }
            }
        }
        return isRepeat;
    }

    /**
     * 集合转String
     * @param list
     * @param splitString
     * @return
     */
    public static String listDataToString(List list, String splitString) {
        String dataStr = "";
        try {
            // Joins the elements with the separator between them, so ["a","b","c"] with "," gives
            // "a,b,c". A null or empty list gives "", and a null element is written as "null".
            if (list != null && list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        dataStr += list.get(i);
                    } else {
                        dataStr += splitString + list.get(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataStr;
    }

    /**
     * 数组转ArrayList
     * @param stirngArr
     * @return
     */
    public static ArrayList stirngArrayToList(String[] stirngArr) {
        ArrayList arrayList = new ArrayList();
        // Keeps array order and null elements. A null array throws NullPointerException.
        for (String item : stirngArr) {
            arrayList.add(item);
        }
        return arrayList;
    }

}
