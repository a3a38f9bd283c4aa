/*
 * Shows, for one question, a list of students' good answers with number, name, correct rate, score
 * and an answer image, or an empty-state view when there are none. The view is created together
 * with a presenter that is given this fragment as its CountView. Each onResume asks the presenter
 * to load answers for the question ID from the arguments, and onCount then takes the presenter's
 * answer list, fills the adapter and reports the count to the listener. Each row is bound by
 * GoodAnswerDelegate, which picks an image URL from the answer, loads it asynchronously and crops
 * it when needed.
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
import net.alvinor.base.util.ImageUtil;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWAnsGStuNedComBean;
import net.alvinor.teacher.clean.data.javabean.StudentAnswerQuesBean;
import net.alvinor.teacher.clean.presentation.presenter.HomeworkAnswerPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.PhotoViewActivity;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.view.CountView;

public class AnserAnalysyGoodStuFragment extends Fragment implements CountView {
    @BindView(R.id.recy_view)
    RecyclerView recyclerView;
    @BindView(R.id.acf_notpigai)
    LinearLayout acf_notpigai;
    DelegatesAdapter adapter;
    private View rootView;
    private Unbinder unbinder;
    /**
     * Read from the arguments in onCreateView and used by every onResume load.
     */
    String questionId;
    /**
     * Set only by newInstance and not kept in the arguments, so an instance recreated from saved
     * state has no listener; onCount checks for null.
     */
    private OnCountChangedListener listener;
    private HomeworkAnswerPresenter presenter;

    public interface OnCountChangedListener {
        /**
         * index says which list is reporting; this fragment always passes 1, and count is the
         * number of answers, 0 included.
         */
        void onCountChanged(int index, int count);
    }

    public static Fragment newInstance(String sid, OnCountChangedListener chang) {
        AnserAnalysyGoodStuFragment answerFragment = new AnserAnalysyGoodStuFragment();
        Bundle b = new Bundle();
        // The ID travels in the arguments under "qid", which onCreateView reads back.
        b.putString("qid", sid);
        answerFragment.setArguments(b);
        answerFragment.listener = chang;
        return answerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anser_analysy_good_stu, container, false);
        // Binding comes before setupAdapter because setupAdapter uses recyclerView, which is null
        // until bound.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new HomeworkAnswerPresenter(this);
        setupAdapter(inflater);
        questionId = getArguments().getString("qid");
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment reloads; the list itself is only
        // filled when onCount runs.
        presenter.loadAnswers(questionId, 1);
    }

    private void setupAdapter(LayoutInflater inflater) {
        adapter = new DelegatesAdapter<>(getActivity());
        adapter.addDelegate(new GoodAnswerDelegate(inflater));
        ListViewControl.initializeListView(getContext(), recyclerView,
                ListViewControl.VERTICAL).setAdapter(adapter);
    }

    class GoodAnswerDelegate implements AdapterDelegate {

        LayoutInflater inflater;

        public GoodAnswerDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            // The raw cast passes the adapter's items through unchecked; since matchesViewType
            // always returns true, every item is drawn by this delegate.
            return matchesViewType((List) items, position);
        }

        public boolean matchesViewType(@NonNull List<HWAnsGStuNedComBean> items, int position) {
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new GoodAnswerViewHolder(inflater.inflate(R.layout.answer_analysis_good_stu_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Object items, int position,
                                     @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindItem((List<HWAnsGStuNedComBean>) items, position, holder, payloads);
        }

        public void bindItem(@NonNull List<HWAnsGStuNedComBean> items, int position,
                             @NonNull RecyclerView.ViewHolder holder1, List<Object> payloads) {
            final GoodAnswerViewHolder holder = (GoodAnswerViewHolder) holder1;

            // Concatenating with "" turns each value into text, so a null value shows as "null".
            holder.stu_num.setText(items.get(position).getStuno() + "");
            holder.stu_name.setText(items.get(position).getName() + "");
            holder.right_rate.setText(items.get(position).getCorrectRate() + "%");
            // A fractional score is truncated, not rounded: 7.9 shows as "7".
            holder.get_score.setText((int) items.get(position).getScore() + "");

            final HWAnsGStuNedComBean answer = items.get(position);
            // The placeholder and the tag are set before loading, so a recycled row never keeps a
            // previous student's image and the load callback can tell whether the row still
            // belongs to this answer.
            holder.item_stu_answer_bg.setImageResource(R.drawable.ph_icon);
            holder.item_stu_answer_bg.setTag(R.id.item_stu_answer_bg, answer);
            try {
                holder.item_stu_answer_bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the viewer with the bitmap currently shown. A tap while the row
                        // still shows its placeholder does nothing.
                        if (holder.item_stu_answer_bg.getDrawable() instanceof BitmapDrawable) {
                            PhotoViewActivity.go2(context(), ((BitmapDrawable) holder.item_stu_answer_bg.getDrawable()).getBitmap(), holder.item_stu_answer_bg);
                        }
                    }
                });
                // URL choice: a non-empty q2ImgUrl wins; otherwise imgKind 1 with exactly one
                // xyjson entry uses that entry's imgurl, more than one entry is handed to
                // BlockUtil, and imgKind 2 uses getImgUrl. Any other case keeps the empty URL and
                // still passes it to the loader.
                String url = "";
                if (TextUtils.isEmpty(answer.q2ImgUrl)) {
                    if (IntegerUtils.valueOf(answer.imgKind) == 1) {
                        if (answer.getXyjson() != null && answer.getXyjson().size() == 1) {
                            url = answer.getXyjson().get(0).getImgurl();
                        } else if (answer.getXyjson() != null && answer.getXyjson().size() > 1) {//多张答案图片
                            BlockUtil.showHomeworkAnswerImages(getContext(), answer.getXyjson(), holder.item_stu_answer_bg);
                            // Returning skips the single-image load below, so the crop in its
                            // callback never runs for these rows.
                            return;
                        }
                    } else if (IntegerUtils.valueOf(answer.imgKind) == 2) {
                        url = answer.getImgUrl();
                    }
                } else {
                    url = answer.q2ImgUrl;
                }
                ImageLoaderControl.loadlocaCallback(getContext(), url, new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object o, GlideAnimation c) {
                        applyBitmap((Bitmap) o, c);
                    }

                    public void applyBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The row was rebound to another answer while this image loaded, so the
                        // result is dropped instead of overwriting the newer row.
                        if (holder.item_stu_answer_bg.getTag(R.id.item_stu_answer_bg) != answer) {
                            return;
                        }
                        // The imgKind 1 image is cut to the x, y, w and h of the first region in
                        // the first xyjson entry; q2ImgUrl and imgKind 2 images are shown whole.
                        if (TextUtils.isEmpty(answer.q2ImgUrl) && IntegerUtils.valueOf(answer.imgKind) == 1) {
                            //截取作答区域
                            StudentAnswerQuesBean.XyjsonBean.XyBean xyBean = answer.getXyjson().get(0).getXy().get(0);
                            bitmap = ImageUtil
                                    .getXyBitmap(bitmap, xyBean.getX(), xyBean.getY(),
                                            xyBean.getW(), xyBean.getH());
                        }
                        holder.item_stu_answer_bg.setImageBitmap(bitmap);
                        // The view's height is set from the final bitmap's width and height,
                        // measured after any crop, with R.dimen.dp_48 passed to BlockUtil.
                        BlockUtil.adjustImageHeight(holder.item_stu_answer_bg, bitmap.getWidth(), bitmap.getHeight(), R.dimen.dp_48);
                    }
                });
            } catch (Exception e) {
                // Any exception while binding is only printed, and the row keeps whatever was
                // set before the failure.
                e.printStackTrace();
            }

        }

        /**
         * Nothing to release here; the delegate holds only the inflater.
         */
        @Override
        public void destroy() {

        }

        class GoodAnswerViewHolder extends BaseViewHolder {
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

            public GoodAnswerViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onCount() {
        // After onDestroy the presenter is null, so a late call does nothing.
        if (presenter != null) {
            ArrayList<HWAnsGStuNedComBean> pageItems = presenter.getAnswers();
            if (pageItems.size() > 0) {
                // An empty result leaves the adapter's previous items in place but hidden, with
                // the empty-state view shown instead.
                adapter.set(pageItems);
                acf_notpigai.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                acf_notpigai.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            if (listener != null) {
                // Reported on both paths, so a listener also learns when the count drops to 0.
                listener.onCountChanged(1, pageItems.size());
            }
        }
    }

    /**
     * Loading, message and finish callbacks are ignored by this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Context context() {
        // Null while the fragment is detached; the image click handler passes this to
        // PhotoViewActivity.
        return getContext();
    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter = null;
        }
        if (presenter != null) {
            // The presenter is destroyed before the views are unbound; unbind then clears the
            // bound view fields, and the Unbinder reference is dropped.
            presenter.destroy();
        }
        presenter = null;
        this.unbinder.unbind();
        this.unbinder = null;
    }
}
