/*
 * Response data listing the teacher's classes, reusing ClassesBean from the login entity.
 */
package net.alvinor.teacher.clean.data.javabean;

import java.util.List;

import net.alvinor.base.clean.data.pojo.BaseBizData;

/**
 * 描述：老师检查是否有班级
 */

public class CheckClassListBean extends BaseBizData {

    public List<TeacherLoginDataEntity.ClassesBean> result;


}
