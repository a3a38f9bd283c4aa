/*
 * Plays one lesson video, shows its details and lets the user add it to or remove it from the
 * lesson book. The list item arrives as an intent extra. initViews reads it, sets the add/remove
 * label, lays out for the current orientation and asks the presenter for the video detail, which
 * comes back through setData(). The add/remove button calls the presenter, which answers through
 * isDetele() or error(), and the deleting flag blocks repeat requests until one of these arrives.
 * If any change succeeded, onDestroy posts a TextBookEven of type 102.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.afollestad.easyvideoplayer.EasyVideoPlayerCallback;
import com.renvatec.network.vo.resp.GetVideoDetailResp;
import com.renvatec.network.vo.resp.TkBkbDetailItem;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.DrTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.evenbus.TextBookEven;
import net.alvinor.teacher.clean.presentation.presenter.TextBookVideoPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 教材视频
 */

public class T_TextBookVideoActivity extends T_BaseInitActivity implements EasyVideoPlayerCallback {
    @BindView(R.id.videoplayer)
    EasyVideoPlayer player;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_grade_content)
    TextView tvGradeContent;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_subject_content)
    TextView tvSubjectContent;
    @BindView(R.id.tv_section)
    TextView tvSection;
    @BindView(R.id.tv_section_content)
    TextView tvSectionContent;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_explain_content)
    TextView tvExplainContent;
    @BindView(R.id.drt_delete)
    DrTextView drtDelete;
    @BindView(R.id.bar_layout)
    ConstraintLayout barLayout;
    @BindView(R.id.bar_title)
    RelativeLayout bar_title;
    @BindView(R.id.bvideo_detele)
    RelativeLayout bvideo_detele;
    TextBookVideoPresenter presenter;
    /**
     * Set by setData(); onStarted reads it, and playback can only start after setData has set the
     * source.
     */
    GetVideoDetailResp videoDetail;
    TkBkbDetailItem detailItem;
    /**
     * True while an add/remove request is in flight.
     */
    private boolean deleting = false;
    /**
     * Set after any successful add or remove; it decides whether onDestroy posts the change event.
     */
    private boolean changed = false;

    /**
     * 获取intent
     *
     * @param context 上下文
     * @return intent 意图
     */
    public static Intent getCallingIntent(Context context, TkBkbDetailItem detailItem) {
        Intent intent = new Intent(context, T_TextBookVideoActivity.class);
        Bundle bundle = new Bundle();
        // The item travels as a Serializable under the key that initViews reads back.
        bundle.putSerializable("tkBkbDetailItem", detailItem);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_t_text_book_video);
        ButterKnife.bind(this);
        detailItem = (TkBkbDetailItem) getIntent().getSerializableExtra("tkBkbDetailItem");
        // getIsAdd() of 0 shows the add label and any other value the remove label; onViewClicked
        // later reads this label back to choose the request.
        drtDelete.setText(detailItem.getIsAdd() == 0 ? "加入备课本" : "移出备课本");
        // Passing null makes the layout follow the current configuration, since no change has been
        // delivered yet.
        applyLayoutForOrientation(null);
        player.setCallback(this);
        // Autoplay starts playback as soon as setData supplies a source.
        player.setAutoPlay(true);
        player.setBackgroundResource(R.mipmap.beikeben_video_bg);
        ImageView fullScreen = player.getFullScreen();
        fullScreen.setVisibility(View.VISIBLE);
        // Flips the requested orientation; applyLayoutForOrientation lays out the new orientation
        // when the change reaches onConfigurationChanged.
        fullScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        presenter = new TextBookVideoPresenter(this);
        presenter.setActivity(this);
        presenter.loadResourceDetail(detailItem.getVideoId());
    }

    @Override
    protected void initTitle() {
        // Needs detailItem, which initViews reads from the intent, to be set already.
        setTitleText(detailItem.getTitle());
    }

    public void setData(GetVideoDetailResp item) {
        videoDetail = item;
        // The source is set before the null check below, so playback starts even when the text
        // views are not bound.
        player.setSource(Uri.parse(item.getVideoUrl()));
        // The text fields are filled only while the views are bound.
        if (tvName != null) {
            tvName.setText(item.getName());
            tvGradeContent.setText(StringUtil.getXD(item.getXd()) + StringUtil.getLearningLevel(item.getGrade()));
            tvSubjectContent.setText(StringUtil.getSubjects(item.getSubject()));
            tvSectionContent.setText(item.getCatalogName());
            tvExplainContent.setText(item.getDescription());
            // Each label and its value are hidden together when the value is empty. For example,
            // when getXD and getLearningLevel both return "", the joined grade text is empty and
            // both grade views become GONE.
            tvGrade.setVisibility(TextUtils.isEmpty(StringUtil.getXD(item.getXd()) + StringUtil.getLearningLevel(item.getGrade())) ? View.GONE : View.VISIBLE);
            tvGradeContent.setVisibility(TextUtils.isEmpty(StringUtil.getXD(item.getXd()) + StringUtil.getLearningLevel(item.getGrade())) ? View.GONE : View.VISIBLE);
            tvSubject.setVisibility(TextUtils.isEmpty(StringUtil.getSubjects(item.getSubject())) ? View.GONE : View.VISIBLE);
            tvSubjectContent.setVisibility(TextUtils.isEmpty(StringUtil.getSubjects(item.getSubject())) ? View.GONE : View.VISIBLE);
            tvSection.setVisibility(TextUtils.isEmpty(item.getCatalogName()) ? View.GONE : View.VISIBLE);
            tvSectionContent.setVisibility(TextUtils.isEmpty(item.getCatalogName()) ? View.GONE : View.VISIBLE);
            tvExplain.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
            tvExplainContent.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void back() {
        // In landscape, back returns to portrait first; only a back press in portrait leaves the
        // screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.back();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyLayoutForOrientation(newConfig);
    }

    /**
     * newConfig is null on the first call from initViews, so the current resources decide the
     * layout.
     */
    private void applyLayoutForOrientation(Configuration newConfig) {
        final int orientation;
        if (newConfig != null) {
            orientation = newConfig.orientation;
        } else {
            orientation = getResources().getConfiguration().orientation;
        }

        // Landscape hides the title bar and the add/remove bar, goes full screen and lets the
        // player fill its parent. Portrait restores the bars, leaves full screen and sets the
        // player height to the dp_440 dimension.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //隐藏可见状态栏
            bar_title.setVisibility(View.GONE);
            bvideo_detele.setVisibility(View.GONE);
            AppUtils.setFullScreen(this);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            player.setLayoutParams(param);
        } else {
            //显示可见状态栏
            bar_title.setVisibility(View.VISIBLE);
            bvideo_detele.setVisibility(View.VISIBLE);
            AppUtils.cancelFullScreen(this);
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.dp_440));
            player.setLayoutParams(param);
        }
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
        // For videos whose getVideoKind() is 0, the placeholder background set in initViews is
        // replaced with black once playback starts.
        if (videoDetail.getVideoKind() == 0) {
            player.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {

    }


    @Override
    public void onPreparing(EasyVideoPlayer player) {
    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {

    }

    @Override
    public void onBuffering(int percent) {

    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        // Any playback error shows the same fixed message, whatever its cause.
        ToastControl.showToast(T_TextBookVideoActivity.this, "文件已丢失，请联系管理员 400-0000-000");
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {

    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {

    }

    @Override
    public void onClickVideoFrame(EasyVideoPlayer player) {
    }

    @OnClick(R.id.drt_delete)
    public void onViewClicked() {
        // Taps while a request is pending are ignored; isDetele or error clears the flag.
        if (!deleting) {
            deleting = true;
            // The label decides the request: the remove label sends 0 and anything else sends 1,
            // matching the result codes handled in isDetele.
            if (drtDelete.getText().toString().equals("移出备课本")) {
                presenter.addOrRemoveResource(detailItem, 0);
            } else {
                presenter.addOrRemoveResource(detailItem, 1);
            }
        }
    }

    /**
     * A result of 0 means the video is now out of the lesson book, so the button offers adding;
     * any other code means it is in. Either way the request is finished and the change is recorded
     * for onDestroy.
     */
    public void isDetele(int resultCode) {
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
        // Clears only the in-flight flag; the label and changed stay as they were, so the user can
        // tap again.
        deleting = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (changed) {
            // Posted once on destroy, and only if at least one add or remove succeeded during this
            // screen's life.
            EventBus.getDefault().post(new TextBookEven(102));
        }

    }
}
