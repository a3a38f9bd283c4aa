/*
 * Lists the student answers for one question that still need grading, each row with student
 * number, name, correct rate, score and an answer image. newInstance puts the question id in the
 * arguments and keeps the count listener in a field. onCreateView binds the views, builds the
 * presenter and the adapter, and onResume asks the presenter to load answers. The presenter
 * reports back through onDialog, which fills the adapter, switches between the list and the empty
 * layout, and reports the count. HWNeedCommentDelegate binds each row, picks the image source and
 * loads it, dropping results that arrive after the row has been reused.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWAnsGStuNedComBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkAnswerDetailPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.PhotoViewActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.DialogView;

//需要批改的学生回答
public class AnserAnalysyNewComFragment extends Fragment implements DialogView {


    @BindView(R.id.recy_view)
    RecyclerView recyclerView;

    @BindView(R.id.acf_notpigai)
    LinearLayout acf_notpigai;

    String qId;
    /**
     * Kept in a field, not in the arguments, so a fragment rebuilt from its arguments alone has no
     * listener; onDialog checks for null before each call.
     */
    private AnserAnalysyGoodStuFragment.OnCountChangedListener countCallback;

    public static Fragment newInstance(String qid, AnserAnalysyGoodStuFragment.OnCountChangedListener callback) {
        Fragment instance = new AnserAnalysyNewComFragment();
        Bundle bundle = new Bundle();
        bundle.putString("qid", qid);
        instance.setArguments(bundle);
        ((AnserAnalysyNewComFragment) instance).countCallback = callback;
        return instance;
    }

    private HomeworkAnswerDetailPresenter presenter;
    DelegatesAdapter adapter;
    private View rootView;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anser_analysy_new_com, container, false);
        // The Unbinder is kept until onDestroy, so the bound views stay referenced after the view
        // hierarchy is gone until the fragment itself is destroyed.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new HomeworkAnswerDetailPresenter(this);
        initAdapter(inflater);
        // getArguments is null when the fragment was not built through newInstance, and this line
        // then throws.
        qId = getArguments().getString("qid");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the list; the same 2 is passed
        // to onCountChanged in onDialog.
        presenter.loadAnswers(qId, 2);
    }

    /**
     * 初始化适配器
     */
    private void initAdapter(LayoutInflater inflater) {
        adapter = new DelegatesAdapter(getActivity());
        adapter.addDelegate(new HWNeedCommentDelegate(inflater));
        // The adapter has one delegate, and its isForViewType returns true, so that delegate
        // handles every position.
        ListViewControl.initializeListView(getContext(), recyclerView,
                ListViewControl.VERTICAL).setAdapter(adapter);
    }


    /**
     * Presenter callback after a load. When the presenter's list has entries, it goes to the
     * adapter and its size is reported, e.g. 5 answers give onCountChanged(2, 5) and a visible
     * list; otherwise the empty layout shows and 0 is reported.
     */
    @Override
    public void onDialog() {
        if (presenter != null) {
            ArrayList<HWAnsGStuNedComBean> answers = presenter.getAnswers();
            if (CollectionUtils.isNotEmpty(answers)) {
                adapter.set(answers);
                if (countCallback != null) {
                    countCallback.onCountChanged(2, answers.size());
                }
                acf_notpigai.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

            } else {
                acf_notpigai.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (countCallback != null) {
                    countCallback.onCountChanged(2, 0);
                }
            }
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finish() {

    }

    @Override
    public Context context() {
        return getContext();
    }

    /**
     * Releases the presenter and clears the view bindings; unbind throws if it is called a second
     * time on the same Unbinder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Binds one answer row; instances hold the fragment's inflater until destroy clears it.
     */
    class HWNeedCommentDelegate implements AdapterDelegate<List<HWAnsGStuNedComBean>> {
        private LayoutInflater inflater;

        public HWNeedCommentDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull List<HWAnsGStuNedComBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new NeeCommonViewHolder(inflater.inflate(R.layout.answer_analysis_good_stu_list_item, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<HWAnsGStuNedComBean> items, int position, @NonNull RecyclerView.ViewHolder holder,
                             List<Object> payloads) {
            final NeeCommonViewHolder viewHolder = (NeeCommonViewHolder) holder;
            // Appending an empty string makes each value text, so the String overload of setText
            // is used rather than the int overload, which reads its argument as a resource id.
            viewHolder.stu_num.setText(items.get(position).getStuno() + "");
            viewHolder.stu_name.setText(items.get(position).getName() + "");
            viewHolder.right_rate.setText(items.get(position).getCorrectRate() + "%");
            // The int cast drops any fraction, e.g. a score of 7.5 shows as "7".
            viewHolder.get_score.setText((int) items.get(position).getScore() + "");
            final HWAnsGStuNedComBean item = items.get(position);
            // The bound item is stored on the image view so the asynchronous load callback can
            // tell whether this row still shows the same item.
            viewHolder.item_stu_answer_bg.setTag(R.id.item_stu_answer_bg, item);
            // Any exception while choosing or starting the image load is only printed; the row
            // keeps its text and click listener.
            try {

                // A tap passes the bitmap currently shown to PhotoViewActivity. Before the answer
                // image has loaded, the placeholder is no BitmapDrawable and the tap does nothing.
                viewHolder.item_stu_answer_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!(viewHolder.item_stu_answer_bg.getDrawable() instanceof BitmapDrawable)) {
                            return;
                        }
                        BitmapDrawable x = (BitmapDrawable) viewHolder.item_stu_answer_bg.getDrawable();
                        PhotoViewActivity.go2(context(), x.getBitmap(), viewHolder.item_stu_answer_bg);

                    }
                });
                // A non-empty q2ImgUrl always wins. Otherwise imgKind 1 takes the imgurl of the
                // only xyjson entry, e.g. one entry gives its imgurl, while two or more entries
                // are drawn by BlockUtil; imgKind 2 takes getImgUrl. In any other case the url
                // stays empty and the load still runs.
                String url = "";
                if (TextUtils.isEmpty(item.q2ImgUrl)) {
                    if (IntegerUtils.valueOf(item.imgKind) == 1) {
                        if (item.getXyjson() != null && item.getXyjson().size() == 1) {
                            url = item.getXyjson().get(0).getImgurl();
                        } else if (item.getXyjson() != null && item.getXyjson().size() > 1) {
                            BlockUtil.showHomeworkAnswerImages(getContext(), item.getXyjson(),
                                    viewHolder.item_stu_answer_bg);
                            // Skips the single-image load below so it cannot replace what
                            // BlockUtil draws; the click listener set above stays in place.
                            return;
                        }
                    } else if (IntegerUtils.valueOf(item.imgKind) == 2) {
                        url = item.getImgUrl();
                    }
                } else {
                    url = item.q2ImgUrl;
                }
                ImageLoaderControl.loadlocaCallback(getContext(), url, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation transition) {
                        // Compares by identity with the tag set at bind time; if the row was
                        // recycled for another answer meanwhile, the stale bitmap is dropped
                        // instead of showing another student's image.
                        if (viewHolder.item_stu_answer_bg.getTag(R.id.item_stu_answer_bg) != item) {
                            return;
                        }
                        applyBitmap((Bitmap) resource, transition);
                    }

                    public void applyBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        // For the imgKind 1 case without q2ImgUrl, the bitmap is cropped to the
                        // first region of the first xyjson entry before display.
                        if (TextUtils.isEmpty(item.q2ImgUrl) && IntegerUtils.valueOf(item.imgKind) == 1) {
                            StudentAnswerQuesBean.XyjsonBean.XyBean xyBean = item.getXyjson().get(0).getXy().get(0);
                            bitmap = ImageUtil.getXyBitmap(bitmap, xyBean.getX(), xyBean.getY(), xyBean.getW(),
                                    xyBean.getH());
                        }
                        viewHolder.item_stu_answer_bg.setImageBitmap(bitmap);
                        // Resizes the image view to the bitmap's width and height, passing
                        // R.dimen.dp_48 as the dimension resource.
                        BlockUtil.adjustImageHeight(viewHolder.item_stu_answer_bg, bitmap.getWidth(),
                                bitmap.getHeight(), R.dimen.dp_48);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Drops the inflater; onCreateViewHolder must not run after this.
         */
        @Override
        public void destroy() {
            this.inflater = null;
        }


        /**
         * Holds the row views; the ButterKnife.bind call in the constructor fills the annotated
         * fields below.
         */
        class NeeCommonViewHolder extends BaseViewHolder {

            public NeeCommonViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

            @BindView(R.id.stu_num)
            TextView stu_num;

            @BindView(R.id.stu_name)
            TextView stu_name;

            @BindView(R.id.right_rate)
            TextView right_rate;

            @BindView(R.id.get_score)
            TextView get_score;

            @BindView(R.id.item_stu_answer_bg)
            ImageView item_stu_answer_bg;

        }
    }
}
