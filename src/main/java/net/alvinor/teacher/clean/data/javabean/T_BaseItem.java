/*
 * Base for list items that keep the binding and position of their latest bind, so item code can
 * update its row later. Both fields are transient, so Java serialization and Gson's default
 * settings skip them. A recycled row's binding may later show a different item, so these values
 * hold only until the row is bound again.
 */
package net.alvinor.teacher.clean.data.javabean;

import android.databinding.ViewDataBinding;

import net.alvinor.base.widget.multiTypeAdapter.BaseItem;

/**
 * 教师端多类型列表项的基类：记住最近一次绑定的 binding 和位置
 */
public abstract class T_BaseItem extends BaseItem {
    protected transient ViewDataBinding bind;
    protected transient int position;

    @Override
    public void onBind(ViewDataBinding binding, int position) {
        // super runs first, so the parent's bind work finishes before these fields are replaced.
        super.onBind(binding, position);
        this.bind = binding;
        this.position = position;
    }
}
