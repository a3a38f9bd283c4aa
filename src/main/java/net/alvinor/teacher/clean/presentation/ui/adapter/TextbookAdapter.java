package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e_2;
import com.renvatec.network.vo.resp.TkTextbookItem;

import java.util.List;

import net.alvinor.teacher.R;

/**
 * Each textbook row uses item_string and shows only the textbook name in tv_name.
 */
public class TextbookAdapter extends c_2<TkTextbookItem, e_2> {


    public TextbookAdapter(@Nullable List<TkTextbookItem> data) {
        super(R.layout.item_string, data);
    }

    @Override
    protected void a(e_2 helper, TkTextbookItem item) {
        helper.a(R.id.tv_name, item.getName());

    }

}
