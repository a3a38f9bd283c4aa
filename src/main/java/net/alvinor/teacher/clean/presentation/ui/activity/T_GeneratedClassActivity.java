/*
 * Shows the result of creating a class: the class name and number from the launching intent, share
 * actions for a join link, and up to three video tutorial shortcuts. initViews builds shareUrl
 * from the class id before any click handler can run, and both the share buttons and the copy
 * button read that field. The tutorial labels and click targets come from the static list
 * MeFragment.videoTutorials, read once when the views are set up.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.alvinor.base.ui.activity.MyPlayerActivity;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.ShareUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.CreateClassBean;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.ui.fragment.MeFragment;

/**
 * The starting intent must carry a CreateClassBean under the key "CreateClassBean" with a non-null
 * result, or initViews fails when it reads the name.
 */
public class T_GeneratedClassActivity extends T_BaseInitActivity {

    @BindView(R.id.gener_banhao)
    TextView gener_banhao;

    @BindView(R.id.video_tv1)
    TextView video_tv1;

    @BindView(R.id.video_tv2)
    TextView video_tv2;

    @BindView(R.id.video_tv3)
    TextView video_tv3;

    @BindView(R.id.gener_banji)
    TextView gener_banji;

    /**
     * Set once in initViews and read by shareToPlatform and the copy branch, so those handlers
     * depend on initViews having run first.
     */
    String shareUrl;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_generated_class);
        // Binding has to follow setContentView, because the bound TextViews are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);
        CreateClassBean createClassBean = (CreateClassBean) getIntent().getSerializableExtra("CreateClassBean");
        gener_banji.setText(createClassBean.result.className);
        gener_banhao.setText(createClassBean.result.classNo);

        // Only the class id goes into the link; the name and number are shown on screen but not
        // shared.
        shareUrl = BlockUtil.buildShareUrl(createClassBean.result.id);

        updateVideoHelpView();
    }

    @Override
    protected void initTitle() {
        setTitleText("生成班级号");
    }

    /**
     * The three share buttons and the copy button log the same analytics event id. The call-phone
     * button logs nothing.
     */
    @OnClick({R.id.share_wx, R.id.share_wx_circle, R.id.share_qq, R.id.share_copy, R.id.gca_callphone})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.share_wx: // 微信朋友
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                AppUtils.umengEvent(this, "10029");
                break;
            case R.id.share_wx_circle: // 微信朋友圈
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                AppUtils.umengEvent(this, "10029");
                break;
            case R.id.share_qq: // QQ
                shareToPlatform(SHARE_MEDIA.QQ);
                AppUtils.umengEvent(this, "10029");
                break;
            case R.id.share_copy: //复制连接
                ClipboardManager cmb = (ClipboardManager)(getSystemService(getApplicationContext().CLIPBOARD_SERVICE));
                // The link is stored as a raw URI clip rather than plain text, so Uri.parse must
                // accept shareUrl.
                ClipData cd = ClipData.newRawUri("Label",Uri.parse(shareUrl));
                cmb.setPrimaryClip(cd);
                showMessage("已复制到粘贴板");
                AppUtils.umengEvent(this, "10029");
                break;
            case R.id.gca_callphone:
                AppUtils.callPhone(this, null);
                break;
        }
    }


    // 更新视频帮助栏
    @SuppressWarnings("Duplicates")
    public void updateVideoHelpView() {
        // Any exception in the loop is swallowed, so a failure leaves the remaining tutorial views
        // with their layout text and no click handler. For example, if the list holds two entries,
        // get(2) throws after the first two views are set up, and video_tv3 is never filled.
        try {
            List<LinkedHashMap<String, String>> videoTutorials = MeFragment.videoTutorials;
            List<View> list = new ArrayList<>();
            list.add(video_tv1);
            list.add(video_tv2);
            list.add(video_tv3);
            for (int i = 0; i < list.size(); i++) {
                // The i-th map fills the i-th view by position, so the list's order decides which
                // tutorial appears in which slot. The "name" value becomes the label, and the
                // "url" value is captured here for the click.
                Map<String, String> video = videoTutorials.get(i);
                ((TextView) list.get(i)).setText(video.get("name"));
                ((TextView) list.get(i)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyPlayerActivity.startVideoPlayer(T_GeneratedClassActivity.this, video.get("url"));
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 分享到各个平台
     */
    private void shareToPlatform(SHARE_MEDIA platform) {
        // Every platform gets the same fixed title, description and image. Only the target
        // platform changes between the share buttons.
        new ShareUtils(this).urlShare(shareUrl, "同学们！马上加入一拍作业共同进步吧！", "一拍作业，实时跟踪学习效果，随时告知知识薄弱项，帮你查漏补缺、巩固提升 ", R.mipmap.share_join_class, platform);
    }
}
