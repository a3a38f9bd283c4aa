/*
 * Updates students' status and numbers on the server and mirrors the change in the list of a
 * StudentListFragment, which must be set before any answer arrives. A status change is request 0.
 * Its extra object is split on "#" into a status name and a row position. On success,
 * reorderStudent moves that row: an enabled student goes just before the first disabled row, and a
 * disabled student goes to the end. A batch number update is request 1 and only ends the
 * fragment's edit mode. Each move is followed by a delayed message that redraws the whole list.
 */
package net.alvinor.teacher.clean.presentation.presenter;

import android.os.Handler;
import android.os.Message;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseView;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.clean.data.javabean.StudentListBean;
import net.alvinor.teacher.clean.data.javabean.StudentListGsonBean;
import net.alvinor.teacher.clean.presentation.ui.fragment.StudentListFragment;

public class StudentListPresenter extends BaseHttpPresenter {

    StudentListFragment listFragment;

    public StudentListPresenter(BaseView view) {
        super(view);
    }

    public void setListFragment(StudentListFragment listFragment) {
        this.listFragment = listFragment;
    }

    /**
     * obj travels with the call and comes back in onRtnCodeSuccess, where it is split on "#" into
     * a status name and a position.
     */
    public void updateStudentStatus(String name,int position,Object obj) {
        view.showLoading();
        subscribe2(app.getTeacherAPI().updateStuStatus(name,position), 0,obj);
    }
    /**
     * Answers as request 1; loading is shown first and hidden by onNext.
     */
    public void batchUpdateStudentNo(String stuIds,String stunos) {
        view.showLoading();
        subscribe3(app.getTeacherAPI().batchUpdateStuno(stuIds,stunos), 1);
    }

    /**
     * Built with no Looper argument, so it runs on the thread that created the presenter; any
     * message, whatever its what, triggers a full adapter refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listFragment.adapter.notifyDataSetChanged();
        }
    };
    @Override
    public void onRtnCodeSuccess(Object result, int requestCode, Object obj) {
        super.onRtnCodeSuccess(result, requestCode, obj);
        switch (requestCode){
            case 0:
                StudentListGsonBean studentListGsonBean = (StudentListGsonBean) ((HttpResult) result).getBizData();
                // Example: obj "禁用#3" gives the status "禁用" and position 3.
                String[] object =  obj.toString().split("#");
                // The new student number comes from the response body.
                reorderStudent(object[0], IntegerUtils.valueOf(object[1]), studentListGsonBean.stuno);
                break;

            case 1:
                // Request 1 leaves edit mode and does not change the list contents.
                listFragment.exitEditMode();
                break;
        }
    }


    private StudentListBean reorderStudent(String stautsName,int postion,String stuno) {
            StudentListBean studentListBean = (StudentListBean) listFragment.adapter.getItem(postion);           //原数据
            // Any name other than "禁用" counts as enabling: the row gets status 1 and the number
            // from the server.
            if (!StringUtil.isEquals(stautsName,"禁用")) {                                                           //激活状态
                studentListBean.stuStatus = 1;
                studentListBean.stuno = stuno;
                int activePostion = 0;                                                      //默认激活位置在第一个
                // Index 0 is never examined. The row goes just before the first disabled row, counted
                // in the list without the moved row. Example: rows [A1, B1, C2, D2] with D enabled at
                // 3. C is found at i = 2, so activePostion is 2. Removing D gives [A, B, C], and
                // inserting at 2 gives [A, B, D, C]. Enabling C at 2 instead finds D at i = 3, which
                // moves up to 2 once C is removed.
                for (int i = 1; i < listFragment.adapter.getItemCount(); i++) {
                    int itemStatus = ((StudentListBean) listFragment.adapter.getItem(i)).stuStatus;      //获取该item的激活状态
                    if (itemStatus == 2) {
                        activePostion = i > postion ? i - 1 : i;
                        break;
                    }
                }
                // If no row after index 0 has status 2, activePostion stays 0 and the row moves to
                // the top. The removal must come before the add so that the index refers to the
                // shortened list.
                listFragment.adapter.getItems().remove(postion);
                listFragment.adapter.getItems().add(activePostion,studentListBean);
                // The move notification animates the row, and the change notification rebinds it
                // with its new status and number.
                listFragment.adapter.notifyItemMoved(postion ,activePostion);             // 动画
                listFragment.adapter.notifyItemChanged(activePostion);
            }else {                                                                 //禁用状态
                // Disabling sets the number to "-" and appends the row. The last index is read
                // after the add, so it is the row's new place: in a list of four, row 1 moves to
                // 3.
                studentListBean.stuStatus = 2;
                studentListBean.stuno = "-";
                listFragment.adapter.getItems().remove(postion);
                listFragment.adapter.getItems().add(studentListBean);
                listFragment.adapter.notifyItemMoved(postion,listFragment.adapter.getItemCount() - 1);            // 动画
                listFragment.adapter.notifyItemChanged(listFragment.adapter.getItemCount() - 1);

           }
        // Both branches end here, so every move is followed by one full refresh half a second
        // later.
        handler.sendEmptyMessageDelayed(0,500);                              //0.5秒后刷新整个列表
        return studentListBean;
    }
}
