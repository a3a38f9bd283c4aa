/*
 * Share screen contract. Class names, end time and topic arrive as strings, and separate methods
 * start each share channel.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface ShareView extends BaseView{
    void updateClass(String classNameList);
    void updateEndTime(String endTime);
    void updateHomeWork(String topic);
    void onShare();
    void shareWechat();
    void shareWechatCircle();
    void shareQQ();
    void  toHomeWorkPage();
 }
