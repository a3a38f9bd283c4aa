/*
 * Shows each TkTextbookItem as an item_string row whose tv_name text is the textbook name, using
 * BaseQuickAdapter's layout and convert callback.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvatec.network.vo.resp.TkTextbookItem;

import java.util.List;

import net.alvinor.teacher.R;

public class TextbookAdapter extends BaseQuickAdapter<TkTextbookItem, BaseViewHolder> {


    public TextbookAdapter(@Nullable List<TkTextbookItem> data) {
        // The list, which may be null as annotated, is handed to the base class together with the
        // fixed row layout.
        super(R.layout.item_string, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TkTextbookItem item) {
        helper.setText(R.id.tv_name, item.getName());

    }

}
