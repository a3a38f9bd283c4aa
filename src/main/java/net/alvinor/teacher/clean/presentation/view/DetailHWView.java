/*
 * The contract a homework report screen implements. Its presenter drives it by polling the report
 * status through loadData, then calls either showLoading2 or refresh, and later the update and
 * entry methods.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * 作业报告页：报告状态轮询、详情头部、讲评数、提醒条和两个入口（补交拍照、批改进度）
 */
public interface DetailHWView extends BaseView {
    /** 报告已生成：加载详情并建立页签 */
    void refresh();
    /** 报告生成中：显示加载动画 */
    void showLoading2();
    /** 请求报告状态 */
    void loadData();
    void updateHeader();
    void updateCommentCount();
    void onEmpty();
    void updateRemind();
    void onCameraClick();
    void openMarkedProgress();
}
