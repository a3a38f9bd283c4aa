/*
 * Holds an ordered, mutable list of JPushBean entries that callers append to, remove from by
 * index, read, or replace as a whole.
 */
package net.alvinor.teacher.clean.domain;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.teacher.clean.data.javabean.JPushBean;

public class JPushList {
    List<JPushBean> jpushBeans = new ArrayList<>();

    public void addBean(JPushBean bean) {
        jpushBeans.add(bean);
    }

    public void removeBean(int position) {
        jpushBeans.remove(position);
    }

    public List<JPushBean> getBeans() {
        // setBeans can store null, so a fresh empty list is returned in that case; anything added
        // to that returned list is not kept.
        return jpushBeans == null ? new ArrayList<JPushBean>() : jpushBeans;
    }

    public void setBeans(List<JPushBean> jpushBeans) {
        this.jpushBeans = jpushBeans;
    }
}
