/*
 * Lists resource groups, one row per TextBookResourcesItem, each with an icon, a name and a nested
 * horizontal list of its TkBkbDetailItem resources. Every bind builds a fresh ResourceItemAdapter
 * for the nested list, copies the current edit flag into it, and swaps in a new touch listener
 * kept in the RecyclerView's tag. Outside edit mode, a tap opens a viewer chosen by urlKind. In
 * edit mode, a tap on a resource's close button reports it to the BookEditView, removes it, and
 * removes the whole group once it is empty, then redraws both levels.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.renvatec.network.vo.resp.TextBookResourcesItem;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import java.util.List;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_ImageShowActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookVideoActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.fileBrowsing.FileDisplayActivity;
import net.alvinor.teacher.clean.presentation.view.BookEditView;

public class TextBookResourceAdapter extends BaseQuickAdapter<TextBookResourcesItem, BaseViewHolder> {
    private Context context;
    /**
     * Receives each resource the user deletes in edit mode, before the resource is removed from
     * the list.
     */
    private BookEditView deleteListener;

    private boolean editMode = false;

    public TextBookResourceAdapter(Context context, @Nullable List<TextBookResourcesItem> data, BookEditView deleteListener) {
        super(R.layout.item_check_resouce, data);
        this.context = context;
        this.deleteListener = deleteListener;
    }

    /**
     * Takes effect only when rows are next bound, because convert copies the flag into each new
     * nested adapter.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, TextBookResourcesItem item) {

        //图片显示
        ImageLoaderControl.loadImage(context, (ImageView) helper.getView(R.id.iv_conver), item.getTypeIcon());

        // Captured at bind time for use in the delete callback. Both adapters call
        // notifyDataSetChanged after a delete, so every row is rebound and takes a fresh position.
        final int layoutPosition = helper.getLayoutPosition();

        helper.setText(R.id.tv_name, item.getTypeName());
        RecyclerView recyclerView = helper.getView(R.id.rcv_resouce);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(gridLayoutManager);

        // A new nested adapter is created on every bind, so a recycled row never shows another
        // group's resources or an old edit flag.
        final ResourceItemAdapter resourceAdapter = new ResourceItemAdapter(context, item.getItems());
        resourceAdapter.setEditMode(editMode);
        recyclerView.setAdapter(resourceAdapter);
        resourceAdapter.notifyDataSetChanged();

        // drop the listener left on a recycled view before adding a new one
        if (recyclerView.getTag() != null) {
            if (recyclerView.getTag() instanceof SimpleClickListener) {
                recyclerView.removeOnItemTouchListener((SimpleClickListener) recyclerView.getTag());
            }
        }
        SimpleClickListener onItemTouchListener = new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // setIsAdd(1) runs on every tap, before the edit-mode check, so the item is marked
                // even when viewing is refused.
                TkBkbDetailItem mDetailItem = resourceAdapter.getItem(position);
                mDetailItem.setIsAdd(1);
                if (!editMode) {
                    // Video and audio (0, 1) open the video screen, images (5) open the image
                    // viewer with the tapped view, and every other kind falls to the file viewer.
                    switch (resourceAdapter.getItem(position).getUrlKind()) {
                        case 0:
                        case 1:
                            //视频、音频
                            TextBookResourceAdapter.this.context.startActivity(T_TextBookVideoActivity.getCallingIntent(TextBookResourceAdapter.this.context, mDetailItem));
                            break;
                        case 5:
                            //图片
                            T_ImageShowActivity.go2(context, mDetailItem, view);
                            break;
                        default:
                            //其他(wpdf)
                            FileDisplayActivity.show(context, mDetailItem);
                            break;
                    }
                } else {
                    Toast.makeText(context, "点击右上角完成后，才可查看！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("debug", "posion:" + layoutPosition + "     title2222" + resourceAdapter.getItem(position).getTitle());
                // The listener must be told before the removal, because afterwards
                // getItem(position) would return the next resource or fail on the last one.
                TextBookResourceAdapter.this.deleteListener.isDelete(resourceAdapter.getItem(position));
                resourceAdapter.getData().remove(position);
                // When the removed resource was the group's last item, the group row itself is
                // dropped, using the position captured when this row was bound.
                if (CollectionUtils.isEmpty(getData().get(layoutPosition).getItems())) {
                    getData().remove(layoutPosition);
                }
                resourceAdapter.notifyDataSetChanged();
                // Refreshing the outer adapter rebinds every row, which rebuilds the nested
                // adapters and listeners from the updated data.
                TextBookResourceAdapter.this.notifyDataSetChanged();

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

            }
        };
        recyclerView.addOnItemTouchListener(onItemTouchListener);
        // Storing the listener in the tag lets the next bind of this recycled view find and remove
        // it, so taps never fire twice.
        recyclerView.setTag(onItemTouchListener);

    }
}
