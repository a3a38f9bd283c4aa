/*
 * Shows the user's textbooks as cards with a name and a cover. A book without a cover image gets a
 * generated cover: one of six placeholder images and a matching grade text color, chosen by the
 * row's position, plus an info block of grade, subject, publisher and edition labels built by
 * StringUtil. A book with a cover image hides that info block and loads the image instead.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvatec.network.vo.resp.UserTextbookItem;

import java.util.List;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;

public class UserTextbookAdapter extends BaseQuickAdapter<UserTextbookItem, BaseViewHolder> {

    private Context context;

    public UserTextbookAdapter(Context context, @Nullable List<UserTextbookItem> data) {
        super(R.layout.item_my_book, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserTextbookItem item) {
        helper.setText(R.id.tv_name, item.getName());
        // An empty or null cover URL counts as missing, so the generated cover and info labels are
        // used.
        if (TextUtils.isEmpty(item.getCoverImg())) {
            helper.setVisible(R.id.llayout_info, true)
                    .setText(R.id.tv_grade, StringUtil.getLearningLevel(Integer.valueOf(item.getGrade())))
                    .setText(R.id.tv_subject, StringUtil.getSubjects(item.getSubject()))
                    .setText(R.id.tv_cb, StringUtil.getCB(item.getCb()))
                    .setText(R.id.tv_edition, StringUtil.getEdition(item.getEdition()));
            //生成默认 赋背景、年级颜色
            switch (helper.getLayoutPosition() % 6) {
                case 0:
                    helper.setImageResource(R.id.iv_conver, R.mipmap.subject01)
                            .setTextColor(R.id.tv_grade, 0xFF26B79B);
                    break;
                case 1:
                    helper.setImageResource(R.id.iv_conver, R.mipmap.subject02)
                            .setTextColor(R.id.tv_grade, 0xFF53BCE3);
                    break;
                case 2:
                    helper.setImageResource(R.id.iv_conver, R.mipmap.subject03)
                            .setTextColor(R.id.tv_grade, 0xFFEF81BA);
                    break;
                case 3:
                    helper.setImageResource(R.id.iv_conver, R.mipmap.subject04)
                            .setTextColor(R.id.tv_grade, 0xFF8293E8);
                    break;
                case 4:
                    helper.setImageResource(R.id.iv_conver, R.mipmap.subject05)
                            .setTextColor(R.id.tv_grade, 0xFFF67C7C);
                    break;
                case 5:
                    helper.setImageResource(R.id.iv_conver, R.mipmap.subject06)
                            .setTextColor(R.id.tv_grade, 0xFFF3A653);
                    break;
            }

        } else {
            // The info block is hidden explicitly because a recycled view may have shown it for a
            // book without a cover.
            helper.setVisible(R.id.llayout_info, false);
            ImageLoaderControl.loadImage(context, (ImageView) helper.getView(R.id.iv_conver), item.getCoverImg());
        }

    }
}
