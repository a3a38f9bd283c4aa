/*
 * Base for data-bound list items. It reports changes through BaseObservable, binds to the layout
 * variable BR.item, and offers an optional click listener and an onBind hook that does nothing
 * unless a subclass overrides it.
 */
package net.alvinor.base.widget.multiTypeAdapter;

import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;
import android.view.View;

import net.alvinor.base.BR;

/**
 * 列表项基类：可观察的数据对象，布局中的数据绑定变量名为 item，可带一个点击监听
 */
public abstract class BaseItem extends BaseObservable implements IItem {
    /**
     * transient keeps the listener out of Java serialization and any serializer that honours the
     * modifier.
     */
    private transient View.OnClickListener onClickListener;

    @Override
    public int getVariableId() {
        return BR.item;
    }

    @Override
    public void onBind(ViewDataBinding binding, int position) {
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
