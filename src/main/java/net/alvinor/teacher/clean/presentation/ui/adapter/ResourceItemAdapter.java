/*
 * Shows a single horizontal row of resources, each with a kind icon or an image thumbnail and a
 * title. In edit mode it also shows a close button and a grey background. The edit flag is read
 * only inside convert, so setEditMode must be called before the rows are bound (or followed by a
 * refresh) for it to show. Taps on iv_close are reported through the library's child-click
 * mechanism, so the owner decides what deleting means.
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

public class ResourceItemAdapter extends BaseQuickAdapter<TkBkbDetailItem, BaseViewHolder> {

    private Context context;
    /**
     * Starts false, so rows are drawn in view mode unless setEditMode(true) is called before
     * binding.
     */
    private boolean editMode = false;

    public ResourceItemAdapter(Context context, @Nullable List<TkBkbDetailItem> data) {
        super(R.layout.item_item_check_resouce, data);
        this.context = context;

    }

    /**
     * Only stores the flag and triggers no redraw; rows that are already bound keep their old look
     * until they are rebound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TkBkbDetailItem item) {

        // urlKind 5 loads the resource URL itself as the thumbnail and hides the fixed icon. Kinds
        // 0–4 and 6 set a fixed icon. Any other kind matches no case, so a recycled row keeps the
        // icon it had before.
        switch (item.getUrlKind()) {
            case 0:
                //视频 0
                helper.setImageResource(R.id.iv_conver, R.mipmap.beikeben_logo_video)
                        .setVisible(R.id.iv_conver, true)
                        .setVisible(R.id.iv_conver_tag, false);
                break;
            case 1:
                //音频 1
                helper.setImageResource(R.id.iv_conver, R.mipmap.beikeben_logo_music)
                        .setVisible(R.id.iv_conver, true)
                        .setVisible(R.id.iv_conver_tag, false);
                break;
            case 2:
                //WORD 2
                helper.setImageResource(R.id.iv_conver, R.mipmap.beikeben_logo_w)
                        .setVisible(R.id.iv_conver, true)
                        .setVisible(R.id.iv_conver_tag, false);
                break;
            case 3:
                //EXCEL 3
                helper.setImageResource(R.id.iv_conver, R.mipmap.beikeben_logo_x)
                        .setVisible(R.id.iv_conver, true)
                        .setVisible(R.id.iv_conver_tag, false);
                break;
            case 4:
                //PPT 4
                helper.setImageResource(R.id.iv_conver, R.mipmap.beikeben_logo_p)
                        .setVisible(R.id.iv_conver, true)
                        .setVisible(R.id.iv_conver_tag, false);
                break;
            case 5:
                //IMAGE 5
                helper.setVisible(R.id.iv_conver, false)
                        .setVisible(R.id.iv_conver_tag, true);
                //图片显示
                ImageLoaderControl.loadImage(context, (ImageView) helper.getView(R.id.iv_conver_tag), item.getUrl());
                break;
            case 6:
                //PDF 6
                helper.setImageResource(R.id.iv_conver, R.mipmap.beikeben_logo_pdf)
                        .setVisible(R.id.iv_conver, true)
                        .setVisible(R.id.iv_conver_tag, false);
                break;
        }
        // Colors are ARGB ints: edit mode gives an opaque light grey, otherwise white. iv_close is
        // shown only in edit mode and is registered as a child click, so its taps reach the outer
        // adapter's onItemChildClick and not onItemClick.
        helper.setBackgroundColor(R.id.rlayout_context, editMode ? 0xFFF2F2F2 : 0xFFFFFFFF)
                .setVisible(R.id.iv_close, editMode)
                .setText(R.id.tv_name, item.getTitle())
                .addOnClickListener(R.id.iv_close);
    }
}
