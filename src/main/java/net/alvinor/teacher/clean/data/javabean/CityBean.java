/*
 * Holds a city's code and name plus an optional list of its districts. toString returns only the
 * name, for display in pickers.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.ArrayList;

/**
 * 市：编码和名称
 */
public class CityBean {
    private String code;
    private String name;
    /**
     * Null until setAreaList; the setter stores the given list itself, not a copy.
     */
    private ArrayList<AreaBean> areaList;

    /**
     * Takes code first, then name, the reverse of ProvinceBean's constructor.
     */
    public CityBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setAreaList(ArrayList<AreaBean> areaList) {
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
