/*
 * Lists books in a RecyclerView whose DelegatesAdapter mixes two row kinds. Title rows, for items
 * of type -1, show a level name; book rows, for all other items, show a cover or a name and the
 * last assigned page. ChooseBookPresenter reloads the books on every onResume and reports back
 * through the ProgressView methods this fragment implements. showContent pulls presenter.getBooks
 * into the adapter, and showCount sets the empty placeholder's visibility. Tapping a book row
 * hands its position to presenter.openBook, and hideCount opens ChooseTopicActivity for a subject
 * id.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.ImageLoaderControl;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.ChooseBookBean;
import net.alvinor.teacher.clean.presentation.presenter.ChooseBookPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.ChooseTopicActivity;
import net.alvinor.teacher.clean.presentation.view.ProgressView;

public class TutorBookListFragment extends BaseFragment implements ProgressView {
    @BindView(R.id.empty_list)
    LinearLayout empty_list;
    /**
     * Created in onCreateView, then released and nulled in onDestroy.
     */
    private DelegatesAdapter adapter;
    @BindView(R.id.listview)
    RecyclerView mRecyclerView;
    private ListViewControl listControl;

    private Unbinder unbinder;

    private ChooseBookPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity's inflater and no parent, rather than the inflater and
        // container passed in.
        View view=getActivity().getLayoutInflater().inflate(R.layout.tutorbook_list, null);
        view.setBackgroundColor(Color.WHITE);
        view.setBottom(((int) getResources().getDimension(R.dimen.dp_12)));
        unbinder = ButterKnife.bind(this, view);
        adapter = new DelegatesAdapter(getActivity());
        // The delegates are non-static inner classes, so their rows can reach this fragment's
        // presenter and activity. Their type tests are exact opposites, so every item matches
        // exactly one delegate.
        adapter.addDelegate(new ChooseBookDelegate(getActivity().getLayoutInflater()));
        adapter.addDelegate(new ChooseBookTitleDelegate(getActivity().getLayoutInflater()));
        listControl = ListViewControl.initializeListView(getActivity(), mRecyclerView, ListViewControl.FLEX);
        listControl.setAdapter(adapter);

        presenter = new ChooseBookPresenter();
        // The presenter reports back to this fragment through the ProgressView methods below.
        presenter.setView(this);
        showLoading();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen requests the books again.
        presenter.loadBooks();
    }
    @Override
    public void showContent() {
        // Presenter callbacks can arrive after the fragment has left its activity, and this check
        // skips the adapter then.
        if(isAdded() && !isRemoving() && !isDetached()){
            adapter.set(presenter.getBooks());
        }
    }

    @Override
    public void showCount(int counts) {
        if(isAdded() && !isRemoving() && !isDetached()){
            // counts goes straight to setVisibility, so it must be View.VISIBLE (0), INVISIBLE (4)
            // or GONE (8). For example, passing View.GONE hides the empty placeholder.
            empty_list.setVisibility(counts);
        }
    }

    @Override
    public void hideCount(int subjectId) {
        // getActivity must be non-null here, so this needs the fragment to be attached.
        Intent intent = ChooseTopicActivity.getCallingIntent(getActivity(), subjectId);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Each field is nulled after its destroy call, so nothing may use them after onDestroy.
        super.onDestroy();
        presenter.destroy();
        presenter = null;
        listControl.destroy();
        listControl = null;
        adapter.destroy();
        adapter = null;
    }

    class ChooseBookTitleDelegate implements AdapterDelegate {
        LayoutInflater inflater;
        public ChooseBookTitleDelegate(LayoutInflater inflater){
            this.inflater = inflater;
        }
        public boolean isTitleItem(@NonNull List<ChooseBookBean> items, int position){
            // Type -1 marks a title row. ChooseBookDelegate tests the opposite condition.
            return items.get(position).getType() == -1;
        }
        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            // The cast is unchecked, so items must be the adapter's List of ChooseBookBean, or a
            // wrong element type fails at items.get.
            return isTitleItem((List<ChooseBookBean>) items, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ChooseBookTitleViewHolder(inflater.inflate(R.layout.adapter_item_choosebook_title, parent, false));
        }
        public void bindTitleItem(@NonNull List<ChooseBookBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            ChooseBookTitleViewHolder h = (ChooseBookTitleViewHolder)holder;
            ChooseBookBean item = items.get(position);
            // The title text is the level name StringUtil.getLearningLevel gives for the item's
            // grade. payloads are ignored.
            h.tvTitle.setText(StringUtil.getLearningLevel(item.getGrade()));
        }
        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindTitleItem((List<ChooseBookBean>)items, position, holder, (List<Object>)payloads);
        }

        /**
         * This delegate holds nothing to release.
         */
        @Override
        public void destroy() {

        }
        class ChooseBookTitleViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            public ChooseBookTitleViewHolder(View itemView) {
                super(itemView);
                // Binding fills tvTitle through ChooseBookTitleViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    class ChooseBookDelegate implements AdapterDelegate {
        LayoutInflater inflater;
        public ChooseBookDelegate(LayoutInflater inflater){
            this.inflater = inflater;
        }
        public boolean isBookItem(@NonNull List<ChooseBookBean> items, int position){
            return items.get(position).getType() != -1;
        }
        @Override
        public boolean isForViewType(@NonNull Object items, int position) {
            return isBookItem((List<ChooseBookBean>) items, position);
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new ChooseBookViewHolder(inflater.inflate(R.layout.adapter_item_choosebook, parent, false));
        }
        public void bindBookItem(@NonNull List<ChooseBookBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            ChooseBookBean item = items.get(position);
            ChooseBookViewHolder h = (ChooseBookViewHolder)holder;
            h.tvTitle.setText(item.getName());
            // With no cover, a stock picture is chosen by grade, and grades 7 to 12 reuse the
            // pictures of 1 to 6: grade 8 gives subject02, like grade 2. A grade outside 1 to 12
            // sets no picture, so a recycled holder keeps the one it showed before.
            if(StringUtil.isEmpty(item.getCoverImg())) {
                if(item.getGrade()==1||item.getGrade()==7){
                    h.ivCover.setImageResource(R.mipmap.subject01);
                }else if(item.getGrade()==2||item.getGrade()==8){
                    h.ivCover.setImageResource(R.mipmap.subject02);
                }
                else if(item.getGrade()==3||item.getGrade()==9){
                    h.ivCover.setImageResource(R.mipmap.subject03);
                }
                else if(item.getGrade()==4||item.getGrade()==10){
                    h.ivCover.setImageResource(R.mipmap.subject04);
                }
                else if(item.getGrade()==5||item.getGrade()==11){
                    h.ivCover.setImageResource(R.mipmap.subject05);
                }
                else if(item.getGrade()==6||item.getGrade()==12){
                    h.ivCover.setImageResource(R.mipmap.subject06);
                }
            }
            else {
                ImageLoaderControl.showImage(getActivity(), h.ivCover, item.getCoverImg() + "");
            }
            // The name is shown only when there is no usable cover (an empty value or the text
            // "null"). When a cover loads, the image alone stands for the book.
            h.tvTitle.setVisibility((TextUtils.isEmpty(item.getCoverImg()) || item.getCoverImg().equals("null")) ? View.VISIBLE : View.GONE);
            // -1 means no page has been recorded. Otherwise the reminder uses the alias, not the
            // page number: alias "12" reads "上次布置到12页". Setting visibility in both branches keeps
            // a recycled holder from showing an old reminder.
            if(item.getLastpage()!=-1) {
                h.tvemind.setVisibility(View.VISIBLE);
                h.tvemind.setText("上次布置到" + item.getAlias() + "页");
            }
            else{
                h.tvemind.setVisibility(View.GONE);
            }
        }
        @Override
        public void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, List payloads) {
            bindBookItem((List<ChooseBookBean>)items, position, holder, (List<Object>)payloads);
        }
        /**
         * This delegate holds nothing to release.
         */
        @Override
        public void destroy() {
        }
        class ChooseBookViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_remind)
            TextView tvemind;
            @BindView(R.id.iv_cover)
            ImageView ivCover;

            public ChooseBookViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Each holder gets one listener at creation, and the position is read at click
                // time, so a recycled holder reports its current row. getAdapterPosition gives
                // RecyclerView.NO_POSITION (-1) while the row is being removed or the data changed
                // before layout, and that value reaches openBook unchanged.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        presenter.openBook(position);
                    }
                });
            }
        }
    }


}
