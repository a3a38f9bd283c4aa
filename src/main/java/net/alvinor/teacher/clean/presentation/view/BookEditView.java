/*
 * View contract through which a caller asks the screen to reload its data, add at a given
 * position, or delete one TkBkbDetailItem.
 */
package net.alvinor.teacher.clean.presentation.view;

import com.renvatec.network.vo.resp.TkBkbDetailItem;

import net.alvinor.base.clean.presentation.BaseView;

public interface  BookEditView extends BaseView {
    void getData();
    void isAdd(int pos);
    void isDelete(TkBkbDetailItem item);
}
