/*
 * Describes a collection folder and turns a set of folders into a JSON array. Equality and hashing
 * use collectionId alone, so a HashSet keeps one folder per id regardless of name or objCount, and
 * newFolderListsToJson emits at most one entry per id.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.alvinor.base.util.GsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HWLesNoteFolderBean implements Serializable {
    private String collectionId;
    private String name;
    private int objCount;

    /**
     * @return 收藏夹id
     */
    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * @return 收藏夹名字
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return 题目收藏数量
     */
    public int getObjCount() {
        return objCount;
    }

    public void setObjCount(int objCount) {
        this.objCount = objCount;
    }

    /**
     * collectionId must be non-null on this object, because it is dereferenced for the comparison;
     * hashCode has the same precondition.
     */
    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        HWLesNoteFolderBean that = (HWLesNoteFolderBean) o;

        return collectionId.equals(that.collectionId);

    }

    @Override
    public int hashCode() {
        return collectionId.hashCode();
    }

    @Override
    public String toString() {
        return "HWLesNoteFolderBean{" +
                "collectionId=" + collectionId +
                ", name='" + name + '\'' +
                ", objCount='" + objCount + '\'' +
                '}';
    }

    /**
     * Walks the set in HashSet order, which is not insertion order, and skips folders with a
     * zero-length name; a null name throws at that check. It emits objects with id, name and a
     * kind fixed at 0. The id is concatenated onto "", so a null collectionId becomes the text
     * "null". Each map passes through GsonUtils.toJson and is parsed back by the JSONObject
     * constructor, which is where the declared JSONException can arise.
     */
    public static JSONArray newFolderListsToJson(HashSet<HWLesNoteFolderBean> sets) throws JSONException {
        JSONArray lists = new JSONArray();
        for (HWLesNoteFolderBean temp : sets) {
            Map<String, Object> map;
            if (!temp.getName().equals("")) {
                map = new HashMap<>();
                map.put("id", "" + temp.getCollectionId());
                map.put("name", "" + temp.getName());
                map.put("kind", 0);
                lists.put(new JSONObject(GsonUtils.toJson(map)));
            }
        }
        return lists;
    }
}
