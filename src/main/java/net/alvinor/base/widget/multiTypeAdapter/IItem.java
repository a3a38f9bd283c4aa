package net.alvinor.base.widget.multiTypeAdapter;

import android.databinding.ViewDataBinding;

/**
 * 接口
 */

public interface IItem {
    /**
     * dataBinding的变量id
     * @return
     */
    int getVariableId();

    /**
     * 具体ViewHolder界面的item layout
     * @return
     */
    int getLayout();

    /**
     * 绑定时回调
     * @param binding
     * @param postion
     */
    void onBind(ViewDataBinding binding, int postion);
}
