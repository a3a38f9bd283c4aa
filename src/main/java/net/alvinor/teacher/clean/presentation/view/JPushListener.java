/*
 * Plain callback, not a BaseView, that receives a list of JPushBean and separately an int index.
 */
package net.alvinor.teacher.clean.presentation.view;

import java.util.List;

import net.alvinor.teacher.clean.data.javabean.JPushBean;

public interface JPushListener {

    void onJPushList(List<JPushBean> jPushBeen);

    void onIndex(int i);

}
