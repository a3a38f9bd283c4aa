/*
 * Shows and trims the application's current push-message list through a JPushListener. Call
 * setView before init, loadJPushList or removeJPush, because each of them calls the view directly.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import java.util.List;

import net.alvinor.base.clean.presentation.Presenter;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.JPushBean;
import net.alvinor.teacher.clean.presentation.view.JPushListener;

/**
 * 极光推送列表
 */
public class JPushPresenter implements Presenter{
    private JPushListener view;
    private List<JPushBean> jpushList;


    public void setView(JPushListener view3) {
        view = view3;
    }

    public void init(){
        loadJPushList();
    }

    public void loadJPushList() {
        List<JPushBean> pushList = TeacherApplication.getInstance().getCurrentJPushCase().getBeans();
        // Hands the view the list returned by the application's push holder.
        view.onJPushList(pushList);

    }

    public void removeJPush(int position) {
        // Removes by index from the application's list, which also lowers HomePresenter's badge
        // count, then reports the removed index to the view.
        TeacherApplication.getInstance().getCurrentJPushCase().getBeans().remove(position);
        view.onIndex(position);
    }


    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }
}
