/*
 * Shows one card per answer item in a RecyclerView and saves each marking action as soon as it
 * happens. bind fills a holder from the SubQListBean at its position. Most view state goes through
 * a shared CorrectViewBlock, and image loading through a QuestionImageLoader. onClickView handles
 * every click on a card. It updates the bean and the views, then sends a QuestionItem through
 * StudentAnswerPresenter.submitSingleCorrect; that item carries only the question id, the student
 * id and the one changed value. Changes to answer, score or correctness also call updateCount on
 * the owning PeopleCorrectFragment.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.correct;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.renvatec.network.vo.req.QuestionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.control.RecordControl;
import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.BaseSelectPopupWindow;
import net.alvinor.base.widget.drview.DrImageViewTryingCanvas;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.QStudentListBean;
import net.alvinor.teacher.clean.presentation.presenter.StudentAnswerPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.PhotoViewActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.ui.block.CorrectViewBlock;
import net.alvinor.teacher.clean.presentation.ui.block.QuestionImageLoader;
import net.alvinor.teacher.clean.presentation.ui.block.VoiceRecordDialog;

/**
 * 作答页面 adapter
 */
public class PeopleCorrectAdapter extends BaseAdapter {

    /**
     * Receives every single-field update built by buildQuestionItem. It also supplies the work id
     * used when an edited image is uploaded.
     */
    StudentAnswerPresenter questionSaver;
    /**
     * One CorrectViewBlock and one QuestionImageLoader are created per adapter from the
     * constructor's context, and every holder shares them.
     */
    CorrectViewBlock markBlock;
    QuestionImageLoader tagBlock;
    /**
     * Voice icon views handed to CorrectViewBlock by every holder. stopAudio and the record button
     * pass this same list, so playback stops across all cards.
     */
    List<ImageView> imageViews = new ArrayList<>();
    /**
     * Told through updateCount after an answer, score or correctness change.
     */
    PeopleCorrectFragment fragment;

    public PeopleCorrectAdapter(Context context, StudentAnswerPresenter questionSaver, PeopleCorrectFragment peopleCorrectFragment) {
        this.questionSaver = questionSaver;
        this.fragment = peopleCorrectFragment;
        this.markBlock = new CorrectViewBlock(context);
        this.tagBlock = new QuestionImageLoader(context);
    }

    /**
     * Position whose card shows apc_ad_start_line. The default 0 means no card shows it, because
     * bind also requires a non-zero value.
     */
    private int selectedPosition = 0;

    /**
     * Only stores the value; cards already bound keep their line state until they are bound again.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_people_correct, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only Holder, and this check stops any other holder type from
        // being cast.
        if (holder instanceof Holder) {
            ((Holder) holder).bind(position);
        }
    }

    /**
     * Inner class, so it can use the adapter's blocks, voice list, presenter, selectedPosition and
     * getItem.
     */
    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.apc_more_layout)
        LinearLayout apc_more_layout;
        @BindView(R.id.apc_more_menu)
        LinearLayout apc_more_menu;
        @BindView(R.id.mpa_ap_zk_iv)
        ImageView mpa_ap_zk_iv;
        @BindView(R.id.apc_ap_shuiyin)
        ImageView apc_ap_shuiyin;

        @BindView(R.id.duicou_ban)
        ImageView duicou_ban;
        @BindView(R.id.duicou_dui)
        ImageView duicou_dui;
        @BindView(R.id.duicou_cuo)
        ImageView duicou_cuo;
        @BindView(R.id.mpa_ap_py)
        LinearLayout mpa_ap_py;
        @BindView(R.id.apc_ap_py_frame)
        FrameLayout apc_ap_py_frame;
        @BindView(R.id.apc_ap_py_tv)
        TextView apc_ap_py_tv;

        @BindView(R.id.apc_ad_ly_view)
        LinearLayout apc_ad_ly_view;
        @BindView(R.id.duicuo_layout)
        LinearLayout duicuo_layout;
        @BindView(R.id.apc_ap_xuanze)
        LinearLayout apc_ap_xuanze;
        @BindView(R.id.apc_ap_fenshu)
        LinearLayout apc_ap_fenshu;
        @BindView(R.id.xuanze_linear)
        LinearLayout xuanze_linear;
        @BindView(R.id.apc_ap_edittext)
        EditText apc_ap_edittext;
        @BindView(R.id.apc_ap_name)
        TextView apc_ap_name;
        @BindView(R.id.apc_ap_ti_count)
        TextView apc_ap_ti_count;

        @BindView(R.id.youxiu_bg)
        LinearLayout youxiu_bg;
        @BindView(R.id.youxiu_iv)
        ImageView youxiu_iv;
        @BindView(R.id.youxiu_tv)
        TextView youxiu_tv;
        @BindView(R.id.xujiang_bg)
        LinearLayout xujiang_bg;
        @BindView(R.id.xujiang_iv)
        ImageView xujiang_iv;
        @BindView(R.id.xujiang_tv)
        TextView xujiang_tv;
        @BindView(R.id.apc_ap_image)
        DrImageViewTryingCanvas apc_ap_image;

        @BindView(R.id.apc_ad_start_line)
        LinearLayout apc_ad_start_line;

        /**
         * Position of the bean last bound. onClickView reads the bean through it, so a click acts
         * on the item set by the latest bind.
         */
        int position = 0;

        public Holder(View itemView) {
            super(itemView);
            // Creates the binding, which fills the fields above and sends the fifteen listed ids
            // to onClickView.
            ButterKnife.bind(this, itemView);
        }

        public void bind(int position) {
            this.position = position;
            // Recycled views can come back expanded, so each bind resets the menu to collapsed:
            // tag "0", menu hidden, expand icon shown. This matches the state the apc_more_layout
            // click expects for its expand branch.
            apc_more_layout.setTag("0");
            apc_more_menu.setVisibility(View.GONE);
            mpa_ap_zk_iv.setImageResource(R.mipmap.correct_zk);

            // The item is cast directly to SubQListBean, so an item of any other type throws
            // ClassCastException here.
            final QStudentListBean.SubQListBean bean = (QStudentListBean.SubQListBean) getItem(position);
            if (StringUtil.isNotBlank(bean.name)) {
                // With name "A" and stuno 12 the text becomes "A    12号", with four spaces in
                // between; a blank name hides the view.
                apc_ap_name.setText(bean.name + "    " + bean.stuno + "号");
                apc_ap_name.setVisibility(View.VISIBLE);
            } else {
                apc_ap_name.setVisibility(View.GONE);
            }
            apc_ap_ti_count.setText(bean.tiCount);
            markBlock.showLikeAndTellState(bean, youxiu_bg, youxiu_iv, youxiu_tv, xujiang_bg, xujiang_iv, xujiang_tv);

            tagBlock.loadQuestionImage(bean, apc_ap_image);
            // When the view calls drawTrying, the same bean's image is loaded again into
            // apc_ap_image.
            apc_ap_image.setTryingCanvasBack(new DrImageViewTryingCanvas.TryingCanvasBack() {
                @Override
                public void drawTrying(Object object) {
                    tagBlock.loadQuestionImage(bean, apc_ap_image);
                }
            });

            markBlock.bindQuestionCorrect(bean, apc_ap_xuanze, apc_ap_fenshu, duicuo_layout, xuanze_linear, apc_ap_edittext, PeopleCorrectAdapter.this, apc_ap_shuiyin);
            bindAudios(bean);

            // A blank comment hides the frame and also clears the text, so a recycled card does
            // not carry over another item's comment into the popup opened from apc_ap_py_tv.
            if (StringUtil.isNotBlank(bean.qCommentContent)) {
                apc_ap_py_frame.setVisibility(View.VISIBLE);
                apc_ap_py_tv.setText(bean.qCommentContent);
            } else {
                apc_ap_py_frame.setVisibility(View.GONE);
                apc_ap_py_tv.setText("");
            }

            // Example: with selectedPosition 3, only the card bound at position 3 shows the line.
            // With selectedPosition 0, no card shows it, not even position 0.
            if (selectedPosition == position && selectedPosition != 0) {
                apc_ad_start_line.setVisibility(View.VISIBLE);
            } else {
                apc_ad_start_line.setVisibility(View.GONE);
            }

        }

        /**
         * The callback receives the updated audio value from the block. Its string form replaces
         * bean.qAudios and is submitted with isUpdateAudios set to 1.
         */
        private void bindAudios(final QStudentListBean.SubQListBean bean) {
            markBlock.showVoiceRecords(bean, apc_ad_ly_view, imageViews, new CorrectViewBlock.ValueCallback2() {
                @Override
                public void onValue(Object object) {
                    bean.qAudios = object.toString();
                    QuestionItem questionItem = buildQuestionItem(bean);
                    questionItem.setAudios(bean.qAudios);
                    questionItem.setIsUpdateAudios(1);
                    questionSaver.submitSingleCorrect(questionItem);
                }
            });
        }

        @OnClick({R.id.youxiu_bg, R.id.apc_ap_yt, R.id.apc_ap_yr, R.id.apc_more_layout, R.id.apc_ap_ly, R.id.mpa_ap_py, R.id.apc_ap_py_tv, R.id.apc_ap_bj, R.id.xujiang_bg, R.id.apc_ap_py_close, R.id.apc_ap_manfen, R.id.apc_ap_lingfen, R.id.duicou_dui, R.id.duicou_ban, R.id.duicou_cuo})
        public void onClickView(final View view) {
            // The bean is fetched again from position on every click, never kept from bind.
            final QStudentListBean.SubQListBean bean = (QStudentListBean.SubQListBean) getItem(position);
            QuestionItem questionItem = null;
            switch (view.getId()) {
                case R.id.youxiu_bg://点赞

                    // tagBit is rebuilt from both flags: the first character follows like and the
                    // second follows tell. For example, turning like off while tell is on gives
                    // "0100000000". The request then carries only excellent.
                    if (bean.like) {
                        markBlock.setLikeState(youxiu_bg, youxiu_iv, youxiu_tv, false);
                        bean.like = false;
                        if (bean.tell) {
                            bean.tagBit = "0100000000";
                        } else {
                            bean.tagBit = "0000000000";
                        }
                        questionItem = buildQuestionItem(bean);
                        questionItem.setExcellent("0");
                        questionSaver.submitSingleCorrect(questionItem);
                        BlockUtil.showExcellentAnswerToast(0);
                    } else {
                        markBlock.setLikeState(youxiu_bg, youxiu_iv, youxiu_tv, true);
                        bean.like = true;
                        if (bean.tell) {
                            bean.tagBit = "1100000000";
                        } else {
                            bean.tagBit = "1000000000";
                        }
                        questionItem = buildQuestionItem(bean);
                        questionItem.setExcellent("1");
                        questionSaver.submitSingleCorrect(questionItem);
                        BlockUtil.showExcellentAnswerToast(1);
                    }
                    break;

                case R.id.xujiang_bg://需讲评
                    // Mirrors the like toggle. For example, turning tell on while like is on gives
                    // "1100000000", and the request carries only comment "1".
                    if (bean.tell) {
                        markBlock.setTellState(xujiang_bg, xujiang_iv, xujiang_tv, false);
                        bean.tell = false;
                        if (bean.like) {
                            bean.tagBit = "1000000000";
                        } else {
                            bean.tagBit = "0000000000";
                        }
                        questionItem = buildQuestionItem(bean);
                        questionItem.setComment("0");
                        questionSaver.submitSingleCorrect(questionItem);
                        BlockUtil.showNeedCommentToast(0);
                    } else {
                        markBlock.setTellState(xujiang_bg, xujiang_iv, xujiang_tv, true);
                        bean.tell = true;

                        if (bean.like) {
                            bean.tagBit = "1100000000";
                        } else {
                            bean.tagBit = "0100000000";
                        }
                        questionItem = buildQuestionItem(bean);
                        questionItem.setComment("1");
                        questionSaver.submitSingleCorrect(questionItem);
                        BlockUtil.showNeedCommentToast(1);
                    }
                    break;
                case R.id.apc_ap_yt://加载原图
                    // orgImgList is passed as a raw ArrayList, together with the clicked view.
                    PhotoViewActivity.go2(view.getContext(), (ArrayList) bean.orgImgList, view);
                    break;
                case R.id.apc_ap_yr:
                    ToastControl.showToast(view.getContext(), "努力开发中，敬请期待");
                    break;
                case R.id.apc_more_layout://点击展开
                    // The tag holds "0" for collapsed and "1" for expanded, stored as strings and
                    // read back through IntegerUtils.valueOf. Collapsing swaps the icon and plays
                    // a 500 ms slide-out on the menu.
                    if (IntegerUtils.valueOf(apc_more_layout.getTag()) == 0) {
                        apc_more_layout.setTag("1");
                        apc_more_menu.setVisibility(View.VISIBLE);
                        mpa_ap_zk_iv.setImageResource(R.mipmap.correct_sh);
                        YoYo.with(Techniques.SlideInLeft)
                                .duration(500)
                                .playOn(apc_more_menu);
                    } else {
                        apc_more_layout.setTag("0");
                        mpa_ap_zk_iv.setImageResource(R.mipmap.correct_zk);
                        YoYo.with(Techniques.SlideOutLeft)
                                .duration(500)
                                .playOn(apc_more_menu);
                    }
                    break;
                case R.id.apc_ap_ly://录音
                    // A card takes at most three recordings, counted from the child views of
                    // apc_ad_ly_view. Playback on all cards stops before the dialog opens.
                    if (apc_ad_ly_view.getChildCount() < 3) {
                        markBlock.stopVoicePlayback(imageViews);
                        final VoiceRecordDialog dialog = new VoiceRecordDialog(view.getContext());
                        dialog.setCallback(new VoiceRecordDialog.RecordCallback() {
                            @Override
                            public void onUploadStart(File file, Object object) {
                                // The new file's row is added to the list as soon as the upload
                                // starts, before any URL exists.
                                markBlock.addVoiceRecord(file, apc_ad_ly_view, imageViews, dialog);
                            }

                            @Override
                            public void onUploadSuccess(String url, Object object) {
                                // URLs build up comma-separated: with qAudios "u1", a new "u2"
                                // gives "u1,u2"; an empty value takes the URL alone. bindAudios
                                // then redraws the list from the updated value.
                                if (StringUtil.isEmpty(bean.qAudios)) {
                                    bean.qAudios = url;
                                } else {
                                    bean.qAudios = bean.qAudios + "," + url;
                                }
                                QuestionItem questionItem = buildQuestionItem(bean);
                                questionItem.setAudios(bean.qAudios);
                                questionItem.setIsUpdateAudios(1);
                                questionSaver.submitSingleCorrect(questionItem);
                                bindAudios(bean);
                            }

                            @Override
                            public void onUploadError(File file, Throwable throwable) {
                                // After a failed upload the dialog retries with the same file. Any
                                // exception from that retry is printed and otherwise dropped.
                                try {
                                    dialog.uploadVoice(file, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        ToastControl.showToast(view.getContext(), "最多添加3份录音");
                    }
                    break;
                case R.id.mpa_ap_py://老师批语
                case R.id.apc_ap_py_tv:
                    // The popup starts from the current comment text and uses the activity field
                    // set by setActivity, which is null if it was never called. Text returned from
                    // the popup shows the frame, sets the text and saves it.
                    new BaseSelectPopupWindow(view.getContext(), R.layout.edit_data).popWiw(activity, view, apc_ap_py_tv.getText().toString(), new BaseSelectPopupWindow.CallBackText() {
                        @Override
                        public void backText(String text) {
                            apc_ap_py_frame.setVisibility(View.VISIBLE);
                            apc_ap_py_tv.setText(text);
                            saveComment(bean, text);
                        }
                    });
                    break;
                case R.id.apc_ap_bj: //编辑图片
                    // The current contents of apc_ap_image are snapshotted for the paint dialog.
                    // The edited bitmap is sized and shown at once, then uploaded under the bean's
                    // stuno and the presenter's work id. q2ImgUrl is stored and markImgUrl
                    // submitted only when the upload reports a value.
                    markBlock.showPaintDialog(net.ralsavik.paintview.util.BitmapUtils.snapshot(apc_ap_image), tagBlock, bean, new CorrectViewBlock.ValueCallback2() {
                        @Override
                        public void onValue(Object object) {
                            tagBlock.applyLayoutParams((Bitmap) object, apc_ap_image);
                            apc_ap_image.setImageBitmap((Bitmap) object);
                            markBlock.uploadBitmap((Bitmap) object, bean.stuno, questionSaver.getWorkId(), new CorrectViewBlock.ValueCallback2() {
                                @Override
                                public void onValue(Object object) {
                                    bean.q2ImgUrl = object.toString();
                                    QuestionItem questionItem = buildQuestionItem(bean);
                                    questionItem.setMarkImgUrl(object.toString());
                                    questionSaver.submitSingleCorrect(questionItem);
                                }
                            });

                        }
                    });
                    break;
                case R.id.apc_ap_py_close://删除批语
                    // Deleting the comment saves an empty string through the same path as editing
                    // it.
                    apc_ap_py_frame.setVisibility(View.GONE);
                    apc_ap_py_tv.setText("");
                    saveComment(bean, "");
                    break;
                case R.id.duicou_dui://对
                    // Correct, partial and wrong each update the three marks through the block,
                    // then call saveCorrectRate with "1", the chosen scale's string, or "0".
                    markBlock.selectCorrectMark(duicou_dui, duicou_ban, duicou_cuo);
                    saveCorrectRate(bean, "1", apc_ap_shuiyin);
                    break;
                case R.id.duicou_ban://半对半错
                    // For a partial mark the rate comes from the scale popup, and nothing is saved
                    // until onScale fires.
                    markBlock.showScalePopup(duicuo_layout, duicou_ban, new CorrectViewBlock.ScaleCallback() {
                        @Override
                        public void onScale(Object object) {
                            markBlock.selectPartialMark(duicou_dui, duicou_ban, duicou_cuo, object);
                            saveCorrectRate(bean, object.toString(), apc_ap_shuiyin);
                        }
                    });
                    break;
                case R.id.duicou_cuo://错
                    markBlock.selectWrongMark(duicou_dui, duicou_ban, duicou_cuo);
                    saveCorrectRate(bean, "0", apc_ap_shuiyin);
                    break;
                case R.id.apc_ap_manfen:
                    // These two only fill the score field and show the mark; neither submits
                    // anything itself.
                    apc_ap_edittext.setText(bean.totalScore);
                    markBlock.showCorrectMark(bean, apc_ap_shuiyin);
                    break;
                case R.id.apc_ap_lingfen: //零分
                    apc_ap_edittext.setText("0");
                    markBlock.showCorrectMark(bean, apc_ap_shuiyin);
                    break;
            }
        }

        /**
         * The request is sent first, then the bean keeps the new comment whatever the submit's
         * outcome.
         */
        private void saveComment(QStudentListBean.SubQListBean bean, String comment) {
            QuestionItem questionItem = buildQuestionItem(bean);
            questionItem.setCommentContent(comment);
            questionItem.setIsUpdateCommentContent(1);
            questionSaver.submitSingleCorrect(questionItem);
            bean.qCommentContent = comment;
        }

        /**
         * Maps the rate string to a watermark image and an integer percentage: "1" gives 100, "0"
         * gives 0, "0.75" gives 75, "0.50" gives 50. Any other string, such as "0.25", gives 25.
         * The match is exact, so "0.5" also gives 25.
         */
        private void saveCorrectRate(QStudentListBean.SubQListBean bean, String correctRate, ImageView apc_ap_shuiyin) {
            QuestionItem questionItem = buildQuestionItem(bean);
            questionItem.setCorrectRate(correctRate);
            questionSaver.submitSingleCorrect(questionItem);

            if (StringUtil.isEquals(correctRate, "1")) {
                apc_ap_shuiyin.setImageResource(R.mipmap.correct_dui);
                bean.correctRate = 100;
            } else if (StringUtil.isEquals(correctRate, "0")) {
                apc_ap_shuiyin.setImageResource(R.mipmap.correct_cuo);
                bean.correctRate = 0;
            } else {
                apc_ap_shuiyin.setImageResource(R.mipmap.correct_bdc);
                if (StringUtil.isEquals(correctRate, "0.75")) {
                    bean.correctRate = 75;
                } else if (StringUtil.isEquals(correctRate, "0.50")) {
                    bean.correctRate = 50;
                } else {
                    bean.correctRate = 25;
                }
            }
            // The image is set in every case, but it is animated only when
            // MarkedProgressActivity.isWaterMark equals "1".
            if (StringUtil.isEquals(MarkedProgressActivity.isWaterMark, "1")) {
                markBlock.animateShow(apc_ap_shuiyin);
            }
            // Counts are refreshed after each correctness change.
            fragment.updateCount();

        }
    }

    /**
     * Sets correctRate to 999 on the bean before submitting the answer, then refreshes the
     * fragment's counts.
     */
    public void saveAnswer(QStudentListBean.SubQListBean bean, String answer) {
        QuestionItem questionItem = buildQuestionItem(bean);
        questionItem.setAnswer(answer);
        bean.correctRate = 999;
        questionSaver.submitSingleCorrect(questionItem);
        fragment.updateCount();
    }

    /**
     * Sends the entered score together with the bean's totalScore. The given view is animated only
     * under the same isWaterMark check that saveCorrectRate uses.
     */
    public void saveScore(QStudentListBean.SubQListBean bean, String totalScore, View view) {
        QuestionItem questionItem = buildQuestionItem(bean);
        questionItem.setScore(totalScore);
        questionItem.setTotalScore(bean.totalScore);
        bean.correctRate = 999;
        questionSaver.submitSingleCorrect(questionItem);
        fragment.updateCount();
        if (StringUtil.isEquals(MarkedProgressActivity.isWaterMark, "1")) {
            markBlock.animateShow(view);
        }
    }

    /**
     * Used only as the parent for the comment popup in onClickView.
     */
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each request starts with only qId and studentId, so a submit carries the identity plus
     * whatever field the caller sets afterwards.
     */
    public QuestionItem buildQuestionItem(QStudentListBean.SubQListBean listBean) {
        QuestionItem questionItem = new QuestionItem();
        questionItem.setqId(listBean.qId);
        questionItem.setStudentId(listBean.studentId);
        return questionItem;
    }

    /**
     * 取消所有播放录音
     */
    public void stopAudio() {
        // Stops the shared RecordControl player, then resets the voice icons of every card through
        // the shared list.
        RecordControl.getInstance().stopPlaying();
        if (markBlock != null)
            markBlock.stopVoicePlayback(imageViews);
    }

}
