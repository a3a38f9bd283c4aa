/*
 * Shows a choice question as a row whose grid of options is driven by an OptionAnswerAdapter built
 * around the question bean. A click on any option is forwarded with that same bean to the
 * handler's listener through choiceOnClick.
 */
package net.alvinor.teacher.clean.presentation.ui.model;

import android.databinding.ViewDataBinding;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.FullPageCorrectingBean;
import net.alvinor.teacher.clean.data.javabean.T_BaseItem;
import net.alvinor.teacher.clean.presentation.ui.adapter.OptionAnswerAdapter;
import net.alvinor.teacher.databinding.ItemFullpageChildChoiceBinding;

/**
 * 选择题批改
 */
public class FullPageChoiceModel extends T_BaseItem {
    FullPageCorrectingBean.QListBeanX.QListBean child;
    FullPageActionHandler actionHandler;
    public FullPageChoiceModel(FullPageCorrectingBean.QListBeanX.QListBean child, FullPageActionHandler actionHandler) {
        this.child = child;
        this.actionHandler = actionHandler;
    }

    @Override
    public void onBind(ViewDataBinding bind, int position) {
        super.onBind(bind, position);
        ItemFullpageChildChoiceBinding binding  = (ItemFullpageChildChoiceBinding) bind;
        // A new adapter is created on every bind, so the grid reflects the current question even
        // when the view is recycled from another row.
        OptionAnswerAdapter adapter = new OptionAnswerAdapter(binding.getRoot().getContext(),child);
        binding.gridView.setAdapter(adapter);
        adapter.setOptionClickListener(new OptionAnswerAdapter.OnOptionClickListener() {
            @Override
            public void onClick() {
                // Reads the handler's listener field directly, so the handler must hold a non-null
                // listener by the time an option is tapped.
                actionHandler.itemOnClickListener.choiceOnClick(child);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.item_fullpage_child_choice;
    }

    public FullPageCorrectingBean.QListBeanX.QListBean getChild() {
        return child;
    }

    public void setChild(FullPageCorrectingBean.QListBeanX.QListBean child) {
        this.child = child;
    }

    public FullPageActionHandler getActionHandler() {
        return actionHandler;
    }

    public void setActionHandler(FullPageActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }
}
