/*
 * View contract for a paged list. updataList takes a plain Object, so implementers must cast it to
 * the type they expect.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface PageListView extends BaseView {
    void initPage();
    void adoutNext();// 作用 ：pager发生滑动
    void updataList(Object kindBeanList);
    void updatayipigai(int position);
}
