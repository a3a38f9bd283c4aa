package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.c_2;
import com.chad.library.adapter.base.e_2;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import java.util.List;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.teacher.R;

public class RecommendResourceAdapter extends c_2<TkBkbDetailItem,e_2> {
    private Context context;

    public RecommendResourceAdapter(Context context,@Nullable   List<TkBkbDetailItem> data) {
        super(R.layout.item_recommend_item, data);
        this.context=context;
    }

    @Override
    protected void a(e_2 helper, TkBkbDetailItem item) {

        String typeName;
        // Types 1–6 get their own label, and any other value is labelled 其他资源. The creator's name
        // is appended after the label.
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
        String text = typeName + item.getCreateByName();


        // Kinds 0–4 and 6 show a fixed icon in iv_type and hide iv_type_tag. Kind 5 does the
        // opposite and loads the item's URL into iv_type_tag.
        switch (item.getUrlKind()) {
            case 0:
                helper.b(R.id.iv_type, R.mipmap.beikeben_logo_video)
                        .a(R.id.iv_type, true)
                .a(R.id.iv_type_tag,false);
                break;
            case 1:
                helper.b(R.id.iv_type, R.mipmap.beikeben_logo_music)
                        .a(R.id.iv_type, true)
                        .a(R.id.iv_type_tag,false);
                break;
            case 2:
                helper.b(R.id.iv_type, R.mipmap.beikeben_logo_w)
                        .a(R.id.iv_type, true)
                        .a(R.id.iv_type_tag,false);
                break;
            case 3:
                helper.b(R.id.iv_type, R.mipmap.beikeben_logo_x)
                        .a(R.id.iv_type, true)
                        .a(R.id.iv_type_tag,false);
                break;
            case 4:
                helper.b(R.id.iv_type, R.mipmap.beikeben_logo_p)
                        .a(R.id.iv_type, true)
                        .a(R.id.iv_type_tag,false);
                break;
            case 5:
                // 其他类型：直接加载资源地址的图片
                helper.a(R.id.iv_type, false)
                        .a(R.id.iv_type_tag,true);
                ImageLoaderControl.loadImage(context,
                        ((ImageView)helper.e(R.id.iv_type_tag)),
                        item.getUrl());

                break;
            case 6:
                helper.b(R.id.iv_type, R.mipmap.beikeben_logo_pdf)
                        .a(R.id.iv_type, true)
                        .a(R.id.iv_type_tag,false);
                break;
            // Other kinds leave both views as the previous bind set them.
            default:
                break;
        }
        helper
                .a(R.id.iv_line,true)
                .a(R.id.iv_choose,true)
                .b(R.id.iv_choose)
                .b(R.id.iv_choose,(item.getIsAdd()==1)?R.mipmap.beikeben_sanjiaoxuanzhong
                        :R.mipmap.beikeben_sanjiaoweixuanzhong)
                .a(R.id.tv_title,item.getTitle())
                .a(R.id.tv_number,item.getUsageCounter()+"")
                .a(R.id.tv_content, text)

        ;


    }
}
