/*
 * Shows push reminders in a RecyclerView, with an empty-state panel when there are none, and lets
 * the user remove an entry or open the screen it refers to. bindViews must run first: it binds the
 * views, builds the adapter with a single row delegate, wires the list control and creates a
 * JPushPresenter whose view is this block. loadReminders asks the presenter to start. The
 * presenter answers through the JPushListener callbacks: onJPushList fills the adapter, and
 * onIndex drops one row and notifies the optional RemindMenuListener. onDestroy destroys and nulls
 * the adapter, list control and presenter.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.HomeworkBean;
import net.alvinor.teacher.clean.data.javabean.JPushBean;
import net.alvinor.teacher.clean.data.net.jpush.GoToActivityHandler;
import net.alvinor.teacher.clean.presentation.presenter.JPushPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWFormActivity;
import net.alvinor.teacher.clean.presentation.view.JPushListener;

public class RemindMenuBlock extends kale.ui.uiblock.UiBlock implements JPushListener {
    /**
     * Optional observer notified after a row is removed; it may stay null.
     */
    RemindMenuListener listener;
    @BindView(R.id.remind_recyclerView)
    RecyclerView remindRecyclerView;
    @BindView(R.id.ll_msg_empty)
    LinearLayout llMsgEmpty;

    /**
     * adapter, listView and presenter are set in bindViews and cleared in onDestroy.
     */
    private DelegatesAdapter adapter;
    private ListViewControl listView;
    private JPushPresenter presenter;
    @Override
    protected int getLayoutResId() {
        return R.layout.include_remind_menu;
    }

    @Override
    protected void bindViews(View view) {
        ButterKnife.bind(this, view);
        adapter = new DelegatesAdapter(getActivity());
        // Only one delegate is added, and it accepts every position, so every item uses the same
        // row layout.
        adapter.addDelegate(new RemindDelegate(getActivity().getLayoutInflater()));
        listView = ListViewControl.initializeListView(getActivity(), remindRecyclerView, ListViewControl.FLEX);
        listView.setAdapter(adapter);
        presenter = new JPushPresenter();
        // Registering this block as the view lets the presenter call back onJPushList and onIndex.
        presenter.setView(this);
    }

    @Override
    protected void setViews() {

    }

    public void loadReminders() {
        // The null check makes this a no-op before bindViews and after onDestroy.
        if (presenter != null) {
            presenter.init();
        }
    }

    @Override
    public void onJPushList(List<JPushBean> list) {
        // The empty panel is shown when CollectionUtils.isEmpty reports the list empty; the list
        // then replaces the adapter's content either way.
        llMsgEmpty.setVisibility(CollectionUtils.isEmpty(list) ? View.VISIBLE : View.GONE);
        adapter.set(list);
    }

    @Override
    public void onIndex(int index) {
        // The row is removed from the adapter's backing list directly, so the whole list is
        // refreshed afterwards. index must be a current position; for example, removing index 2 of
        // 5 items leaves 4 rows.
        adapter.getItems().remove(index);
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onRemindChanged();
        }
    }

    /**
     * Row delegate that claims every position, inflates the reminder row, and fills it from the
     * JPushBean at that position.
     */
    class RemindDelegate implements AdapterDelegate<List<JPushBean>> {

        LayoutInflater inflater;

        public RemindDelegate(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull List<JPushBean> items, int position) {
            return isViewTypeSupported(items, position);
        }

        public boolean isViewTypeSupported(@NonNull List<JPushBean> items, int position) {
            // Returns true unconditionally, so this delegate handles every item.
            return true;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            // Passing false for attachToRoot lets the parent supply layout params while
            // RecyclerView adds the view itself.
            return new RemindViewHolder(inflater.inflate(R.layout.adapter_item_remind, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<JPushBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            bindReminder(items, position, holder, payloads);
        }

        public void bindReminder(@NonNull List<JPushBean> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            // The cast holds because onCreateViewHolder only creates RemindViewHolder instances.
            RemindViewHolder viewHolder = (RemindViewHolder) holder;
            JPushBean bean = items.get(position);
            // String concatenation with "" turns a null class name into the text "null" instead of
            // passing null.
            viewHolder.tvTitle.setText(bean.getExt().getClassName()+"");
            viewHolder.tvContent.setText(bean.getText());

            // The icon is picked from the action string. An empty or unmatched action leaves
            // whatever icon the recycled row last showed. The last two branches set the same icon
            // as the teacherApplyClass branch.
            if(!TextUtils.isEmpty(bean.getAct())){
                if(bean.getAct().equals("repairCommit")){
                    viewHolder.ll_title.setImageResource(R.mipmap.remind_zuoyebujiao);
                }else if(bean.getAct().equals("errimg")){
                    viewHolder.ll_title.setImageResource(R.mipmap.remind_zuoyechongjiao);
                }else if(bean.getAct().equals("teacherApplyClass")){
                    viewHolder.ll_title.setImageResource(R.mipmap.remind_rklssqx);
                }else if(bean.getAct().equals("teacherApplyClassPass")||bean.getAct().equals("teacherApplyClassNoPass")){
                    viewHolder.ll_title.setImageResource(R.mipmap.remind_rklssqx);
                }
            }

        }

        @Override
        public void destroy() {
            // Releases the inflater when the adapter is destroyed.
            inflater = null;
        }

        /**
         * Binds the row views and attaches the click handlers once per holder; the position is
         * read at click time, so a recycled holder acts on its current item.
         */
        class RemindViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_content)
            TextView tvContent;
            @BindView(R.id.tv_remove)
            TextView tvRemove;
            @BindView(R.id.rl_content)
            RelativeLayout rlContent;
            @BindView(R.id.ll_title)
            ImageView ll_title;

            public RemindViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                tvRemove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // Removal is handed to the presenter by adapter position.
                        presenter.removeJPush(position);
                    }
                });
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is NO_POSITION while the row is being removed or the
                        // adapter is refreshing; the click is ignored then rather than reading a
                        // bad index.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        JPushBean item = (JPushBean) adapter.getItem(getAdapterPosition());
                        // GoToActivityHandler chooses the destination from the clicked item.
                        new GoToActivityHandler().goWho(getActivity(), item);
                    }
                });

            }
        }
    }


    private void openHomework(JPushBean bean) {
        HomeworkBean classBean = new HomeworkBean();
        classBean.setWorkId(bean.getExt().getWorkId());
        classBean.setClassId(bean.getExt().getClassId());
        classBean.setName(bean.getExt().getWorkName());
        classBean.setPages(bean.getExt().getPages());
        TeacherApplication.getInstance().createCurrentlyHomeworkCase(classBean);

        Intent intent = HWFormActivity.getCallingIntent(getActivity());
        getActivity().startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This assumes bindViews has run. After each collaborator is destroyed it is nulled, so
        // later loadReminders calls do nothing.
        adapter.destroy();
        adapter = null;
        listView.destroy();
        listView = null;
        presenter.destroy();
        presenter = null;

    }

    public void setListener(RemindMenuListener listener) {
        this.listener = listener;
    }

    public JPushPresenter getPresenter() {
        return presenter;
    }

    /**
     * Callback fired from onIndex after a reminder row has been removed.
     */
    public interface RemindMenuListener {
        void onRemindChanged();
    }

}
