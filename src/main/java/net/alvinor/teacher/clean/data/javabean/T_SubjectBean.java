/*
 * Represents a selectable subject row. It names its own item layout and keeps a chosen flag that
 * starts false. When its checkbox is clicked it posts itself through EventBusControl, so a
 * subscriber receives this same instance.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.databinding.ViewDataBinding;
import android.view.View;

import net.alvinor.base.control.EventBusControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.databinding.ItemTAddUserInfoSubjectBinding;

/**
 * 教师添加用户信息 - 选择学科列表
 */
public class T_SubjectBean extends T_BaseItem {
    private String code;
    private String name;
    private boolean isChoose = false;//是否被选择 true 选择 false 不选择

    @Override
    public int getLayout() {
        return R.layout.item_t_add_user_info_subject;
    }

    @Override
    public boolean equals(Object o) {
        T_SubjectBean temp = (T_SubjectBean) o;
        // Two subjects are equal when both name and code match; isChoose is not compared.
        return temp.name.equals(name) && temp.code.equals(code);
    }

    @Override
    public void onBind(ViewDataBinding binding, int pos) {
        // The base binding runs first. The checkbox listener is then replaced on every bind, so a
        // reused view posts whichever bean was bound last. The click itself does not change
        // isChoose here.
        super.onBind(binding, pos);
        ItemTAddUserInfoSubjectBinding subjectBinding = (ItemTAddUserInfoSubjectBinding) binding;
        subjectBinding.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusControl.post(T_SubjectBean.this);
            }
        });
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
