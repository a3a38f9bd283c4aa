/*
 * Shows one lesson-book image resource and lets the teacher add it to the lesson book or remove
 * it. The item arrives as a serializable intent extra set by go2. initViews loads it, sets the
 * button label and creates the presenter. A click sends the request, and the presenter answers
 * through isDetele or error. The deleting flag blocks a second request until one of those
 * callbacks runs, and changed makes onDestroy post a TextBookEven so the resource list reloads.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatec.network.vo.resp.TkBkbDetailItem;

import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.base.widget.photoview.PhotoView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.presenter.ImageResourcePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 备课本图片资源：查看图片，加入或移出备课本
 */
public class T_ImageShowActivity extends T_BaseInitActivity {
    @BindView(R.id.is_photoview)
    PhotoView isPhotoview;
    @BindView(R.id.drt_delete)
    DrTextView drtDelete;
    ImageResourcePresenter presenter;
    TkBkbDetailItem detailItem;
    /** 请求进行中，不再响应点击 */
    private boolean deleting = false;
    /** 加入或移出过，关闭时通知资源列表刷新 */
    private boolean changed = false;

    public static void go2(Context context, TkBkbDetailItem detailItem, View view) {
        Intent intent = new Intent(context, T_ImageShowActivity.class);
        intent.putExtra("tkBkbDetailItem", detailItem);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_t_image_show);
        ButterKnife.bind(this);
        // detailItem is read again by initTitle and by the click handler. If the extra is missing
        // it is null, and the next line throws.
        detailItem = (TkBkbDetailItem) getIntent().getSerializableExtra("tkBkbDetailItem");
        // getIsAdd of 0 shows the add label and any other value shows the remove label. From here
        // on the label text itself is the state that the click reads.
        drtDelete.setText(detailItem.getIsAdd() == 0 ? "加入备课本" : "移出备课本");
        ImageLoaderControl.showImage(this, isPhotoview, detailItem.getUrl());
        presenter = new ImageResourcePresenter(this);
        presenter.setImageShowView(this);
    }

    @Override
    protected void initTitle() {
        setTitleText(detailItem.getTitle());
    }

    @OnClick(R.id.drt_delete)
    public void onViewClicked() {
        if (!deleting) {
            deleting = true;
            // The action follows the current label, not detailItem, so it reflects the last
            // successful request: the remove text sends 0 and any other text sends 1.
            presenter.addOrRemoveResource(drtDelete.getText().toString().equals("移出备课本") ? 0 : 1, detailItem);
        }
    }

    /** resultCode为0表示已移出，否则为已加入 */
    public void isDetele(int resultCode) {
        // The flags are reset before the label changes, so the next click is accepted and the list
        // refreshes when this screen closes.
        deleting = false;
        changed = true;
        if (resultCode == 0) {
            drtDelete.setText("加入备课本");
            ToastControl.showToast(this, "移出成功");
        } else {
            drtDelete.setText("移出备课本");
            ToastControl.showToast(this, "加入成功");
        }
    }

    public void error() {
        // This only unlocks the button. The label and changed stay as they were, so the next click
        // repeats the same request.
        deleting = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        // Posted after the presenter is destroyed, and only if isDetele ran at least once while
        // this screen was open.
        if (changed) {
            EventBus.getDefault().post(new TextBookEven(102));
        }
    }
}
