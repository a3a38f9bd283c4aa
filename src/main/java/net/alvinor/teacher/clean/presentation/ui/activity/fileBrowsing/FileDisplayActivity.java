/*
 * Opens a lesson-book file resource in a TbsWebView and lets the teacher add it to the lesson book
 * or remove it. initViews reads the serializable item, sets the button label from getIsAdd and
 * wires the click. It then loads the item's URL and creates the presenter, which reports back
 * through isDetele or error. The deleting flag allows one request at a time. changed makes
 * onDestroy post a TextBookEven so the resource list reloads after any success.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.fileBrowsing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvatec.network.vo.resp.TkBkbDetailItem;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.presenter.TextbookResourcePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 备课本文件资源(word、pdf等)：在网页里打开文件，加入或移出备课本
 */
public class FileDisplayActivity extends T_BaseInitActivity {
    TbsWebView tbsWebview;
    TextView drtDelete;
    TextbookResourcePresenter presenter;
    TkBkbDetailItem detailItem;
    /** 请求进行中，不再响应点击 */
    private boolean deleting = false;
    /** 加入或移出过，关闭时通知资源列表刷新 */
    private boolean changed = false;

    public static void show(Context context, TkBkbDetailItem detailItem) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("tkBkbDetailItem", detailItem);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_file_display);
        tbsWebview = (TbsWebView) findViewById(R.id.tbs_webview);
        drtDelete = (TextView) findViewById(R.id.drt_delete);
        // initTitle and the click listener both read this field. A missing extra leaves it null,
        // and the next line throws.
        detailItem = (TkBkbDetailItem) getIntent().getSerializableExtra("tkBkbDetailItem");
        // The label is the only record of the add state. Later clicks read it back, so a label
        // change made elsewhere would change which request is sent.
        drtDelete.setText(detailItem.getIsAdd() == 0 ? "加入备课本" : "移出备课本");
        drtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deleting) {
                    deleting = true;
                    // Current text equal to the remove label sends 0; any other text sends 1.
                    presenter.addOrRemoveResource(drtDelete.getText().toString().equals("移出备课本") ? 0 : 1, detailItem);
                }
            }
        });
        tbsWebview.loadUrl(detailItem.getUrl());
        presenter = new TextbookResourcePresenter(this);
        presenter.setDisplayActivity(this);
    }

    @Override
    protected void initTitle() {
        setTitleText(detailItem.getTitle());
    }

    /** resultCode为0表示已移出，否则为已加入 */
    public void isDetele(int resultCode) {
        // Unlocking first means a callback that arrives after a label change still leaves the
        // button usable.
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
        // Failure keeps the label and changed untouched, so a retry sends the same action.
        deleting = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        // The activity owns the web view, so it is torn down here together with the presenter.
        tbsWebview.destroy();
        // The refresh event is sent only when at least one request succeeded during this screen.
        if (changed) {
            EventBus.getDefault().post(new TextBookEven(102));
        }
    }
}
