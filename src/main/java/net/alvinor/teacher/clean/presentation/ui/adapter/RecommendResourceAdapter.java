/*
 * Fills each recommended-resource row from a TkBkbDetailItem through BaseQuickAdapter's convert
 * callback. The item type picks a category label that sits between a usage phrase and the creator
 * name. The URL kind picks a fixed icon, except kind 5, which loads the item's URL into a separate
 * tag image. The rest of the row gets the title, usage count, content text and a selected or
 * unselected choose icon whose clicks go through the library's child-click mechanism.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import java.util.List;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.teacher.R;

public class RecommendResourceAdapter extends BaseQuickAdapter<TkBkbDetailItem,BaseViewHolder> {
    private Context context;

    /**
     * The layout is fixed here, and the list, which may be null, is handed to the base class. The
     * context is kept for the kind 5 image load.
     */
    public RecommendResourceAdapter(Context context,@Nullable   List<TkBkbDetailItem> data) {
        super(R.layout.item_recommend_item, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TkBkbDetailItem item) {

        String typeName;
        // Types 1 to 6 map to their own labels, and any other value gets the other-resource label.
        // Each label sits between the usage phrase and three trailing spaces, each part separated
        // by three spaces.
        switch (item.getType()) {
            case 1:
                typeName = "人使用"+"   "+"教学设计"+"   ";
                break;
            case 2:
                typeName = "人使用"+"   "+"典例赏析"+"   ";
                break;
            case 3:
                typeName = "人使用"+"   "+"知识精讲"+"   ";
                break;
            case 4:
                typeName = "人使用"+"   "+"教学课件"+"   ";
                break;
            case 5:
                typeName = "人使用"+"   "+"习题"+"   ";
                break;
            case 6:
                typeName = "人使用"+"   "+"微课"+"   ";
                break;
            default:
                typeName = "人使用"+"   "+"其他资源"+"   ";
                break;
        }
        // For type 5 and creator name X, the text reads the usage phrase, the exercise label and
        // then X, with three spaces between the parts.
        String text = typeName + item.getCreateByName();


        // Kinds 0 to 4 and 6 show a fixed icon in iv_type and hide iv_type_tag. Kind 5 does the
        // reverse and loads the URL into iv_type_tag.
        switch (item.getUrlKind()) {
            case 0:
                helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_video)
                        .setVisible(R.id.iv_type, true)
                .setVisible(R.id.iv_type_tag,false);
                break;
            case 1:
                helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_music)
                        .setVisible(R.id.iv_type, true)
                        .setVisible(R.id.iv_type_tag,false);
                break;
            case 2:
                helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_w)
                        .setVisible(R.id.iv_type, true)
                        .setVisible(R.id.iv_type_tag,false);
                break;
            case 3:
                helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_x)
                        .setVisible(R.id.iv_type, true)
                        .setVisible(R.id.iv_type_tag,false);
                break;
            case 4:
                helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_p)
                        .setVisible(R.id.iv_type, true)
                        .setVisible(R.id.iv_type_tag,false);
                break;
            case 5:
                // 其他类型：直接加载资源地址的图片
                helper.setVisible(R.id.iv_type, false)
                        .setVisible(R.id.iv_type_tag,true);
                ImageLoaderControl.loadImage(context,
                        ((ImageView)helper.getView(R.id.iv_type_tag)),
                        item.getUrl());

                break;
            case 6:
                helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_pdf)
                        .setVisible(R.id.iv_type, true)
                        .setVisible(R.id.iv_type_tag,false);
                break;
            // Any other kind leaves both image views as they are on this call.
            default:
                break;
        }
        // addOnClickListener registers iv_choose with the library so its clicks reach the
        // adapter's child click listener. An isAdd of 1 shows the selected icon, and any other
        // value shows the unselected one.
        helper
                .setVisible(R.id.iv_line,true)
                .setVisible(R.id.iv_choose,true)
                .addOnClickListener(R.id.iv_choose)
                .setImageResource(R.id.iv_choose,(item.getIsAdd()==1)?R.mipmap.beikeben_sanjiaoxuanzhong
                        :R.mipmap.beikeben_sanjiaoweixuanzhong)
                .setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_number,item.getUsageCounter()+"")
                .setText(R.id.tv_content, text)

        ;


    }
}
