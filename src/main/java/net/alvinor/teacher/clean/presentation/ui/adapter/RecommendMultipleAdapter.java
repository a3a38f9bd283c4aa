/*
 * Binds a mixed list of RecommendMultiple rows using two layouts registered in the constructor.
 * One is a group row showing a resource group's type name and remarks with a choose button. The
 * other is a resource row built from a TkBkbDetailItem. For resource rows, convert first builds a
 * caption from the resource type code, then picks the icon from urlKind, and finally sets the
 * title, usage count and visibility of the caption views.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.RecommendMultiple;

public class RecommendMultipleAdapter extends BaseMultiItemQuickAdapter<RecommendMultiple, BaseViewHolder> {

    private Context context;

    public RecommendMultipleAdapter(Context context, List<RecommendMultiple> data) {
        super(data);
        this.context = context;
        // Each registered constant maps an item type to a layout, and the library inflates the
        // layout whose constant matches the row's item type.
        addItemType(RecommendMultiple.STYE_PAGE, R.layout.item_recommend_page);
        addItemType(RecommendMultiple.STYE_ITEM, R.layout.item_recommend_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendMultiple item) {
        // The cases are the literals 0 and 1, so a row is filled only when the registered
        // constants carry those values; any other view type takes the default and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                // addOnClickListener makes a tap on dtv_choose reach the adapter's
                // item-child-click listener rather than the whole-row click.
                helper.setText(R.id.tv_typeName, item.getTextBookResourcesItem().getTypeName())
                        .setText(R.id.tv_remarks, item.getTextBookResourcesItem().getRemarks())
                        .addOnClickListener(R.id.dtv_choose);
                break;
            case 1:
                // The caption is built from the type code. For example, type 4 created by author A
                // gives "人使用   教学课件   A". The usage count itself goes into tv_number, so the
                // caption starts with the text that follows the count.
                String typeText = "";
                switch (item.getTkBkbDetailItem().getType()) {
                    case 5:
                        //课堂习题
                        helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_xitituijian)
                                .setVisible(R.id.iv_type, true)
                                .setVisible(R.id.iv_type_tag, false);
                        // Type 5 sets its own icon here, but the urlKind switch below runs
                        // afterwards and replaces it for kinds 0–6. The exercise icon therefore
                        // stays only when urlKind is outside 0–6.
                        typeText = "人使用   ";
                        break;
                    case 4:
                        typeText = "人使用   " +
                                "教学课件   " + item.getTkBkbDetailItem().getCreateByName();
                        break;
                    case 3:
                        typeText = "人使用   " +
                                "知识精讲   " + item.getTkBkbDetailItem().getCreateByName();
                        break;
                    case 2:
                        typeText = "人使用   " +
                                "典例赏析   " + item.getTkBkbDetailItem().getCreateByName();
                        break;
                    case 1:
                        typeText = "人使用   " +
                                "教学设计   " + item.getTkBkbDetailItem().getCreateByName();
                        break;
                    case 6:
                        typeText = "人使用   " +
                                "微课   " + item.getTkBkbDetailItem().getCreateByName();
                        break;
                    // The default branch covers every type code outside 1–6, including 0 and
                    // negative values, so an unknown code still gets a caption.
                    default:
                        typeText = "人使用   " +
                                "其他资源   " + item.getTkBkbDetailItem().getCreateByName();
                        break;
                }

                // urlKind decides the icon independently of the type code, and it runs after the
                // type switch, so it wins when both set iv_type. Kinds outside 0–6 match no case
                // and leave both icon views as they were last set.
                switch (item.getTkBkbDetailItem().getUrlKind()) {
                    case 0:
                        //视频 0
                        helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_video)
                                .setVisible(R.id.iv_type, true)
                                .setVisible(R.id.iv_type_tag, false);
                        break;
                    case 1:
                        //音频 1
                        helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_music)
                                .setVisible(R.id.iv_type, true)
                                .setVisible(R.id.iv_type_tag, false);
                        break;
                    case 2:
                        //WORD 2
                        helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_w)
                                .setVisible(R.id.iv_type, true)
                                .setVisible(R.id.iv_type_tag, false);
                        break;
                    case 3:
                        //EXCEL 3
                        helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_x)
                                .setVisible(R.id.iv_type, true)
                                .setVisible(R.id.iv_type_tag, false);
                        break;
                    case 4:
                        //PPT 4
                        helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_p)
                                .setVisible(R.id.iv_type, true)
                                .setVisible(R.id.iv_type_tag, false);
                        break;
                    // Image resources show no fixed icon: iv_type is hidden and the resource URL
                    // itself is loaded as a thumbnail into iv_type_tag.
                    case 5:
                        //IMAGE 5
                        helper.setVisible(R.id.iv_type, false)
                                .setVisible(R.id.iv_type_tag, true);
                        //图片显示
                        ImageLoaderControl.loadImage(context, (ImageView) helper.getView(R.id.iv_type_tag), item.getTkBkbDetailItem().getUrl());
                        break;
                    case 6:
                        //PDF 6
                        helper.setImageResource(R.id.iv_type, R.mipmap.beikeben_logo_pdf)
                                .setVisible(R.id.iv_type, true)
                                .setVisible(R.id.iv_type_tag, false);
                        break;
                }
                // For type 5 the title becomes a count, for example topicCount 8 gives "课堂习题8题",
                // and tv_number, tv_tag1 and tv_content are hidden. Other types show their title
                // and caption. Appending "" makes the usage counter a CharSequence, so setText
                // does not treat the int as a string resource id.
                helper.setVisible(R.id.iv_line, false)
                        .setVisible(R.id.iv_choose, false)
                        .setText(R.id.tv_title, item.getTkBkbDetailItem().getType() == 5 ? "课堂习题" + item.getTkBkbDetailItem().getTopicCount() + "题" : item.getTkBkbDetailItem().getTitle())
                        .setText(R.id.tv_number, item.getTkBkbDetailItem().getUsageCounter() + "")
                        .setText(R.id.tv_content, typeText)
                        .setVisible(R.id.tv_number, item.getTkBkbDetailItem().getType() != 5)
                        .setVisible(R.id.tv_tag1, item.getTkBkbDetailItem().getType() != 5)
                        .setVisible(R.id.tv_content, item.getTkBkbDetailItem().getType() != 5 ? true : false);
                break;
            default:
                break;
        }
    }
}
