/*
 * Holds a province's code and name plus an optional list of its cities. toString returns only the
 * name, for display in pickers.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.ArrayList;

/**
 * 省：编码和名称
 */
public class ProvinceBean {
    private String code;
    private String name;
    /**
     * Holds CityBean entries despite the name; null until setAreaList, which stores the given list
     * itself.
     */
    private ArrayList<CityBean> areaList;

    /**
     * Takes name first, then code, the reverse of CityBean and AreaBean; swapped arguments would
     * store the code as the shown name.
     */
    public ProvinceBean(String name, String code) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setAreaList(ArrayList<CityBean> areaList) {
        this.areaList = areaList;
    }

    /**
     * 选择器显示名称
     */
    @Override
    public String toString() {
        return name;
    }
}
