/*
 * Shows a per-student status table for one homework in one class. newInstance stores the work and
 * class ids as arguments, and onCreateView binds the views, creates the presenter and asks it to
 * load data for those ids. showLoadingView, the SimpleActionView callback, reads the presenter's
 * loaded bean, builds the row adapter over it and wires the switch control that re-sorts or
 * filters the rows. submitList, unsubmittedList and adapter are shared between that callback, the
 * switch callback and onTabEvent.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mcxtzhang.commonadapter.viewgroup.holder.ItemViewHolder;
import com.mcxtzhang.commonadapter.viewgroup.fixed.FixedLayoutAdapter;
import com.mcxtzhang.commonadapter.viewgroup.VGUtil;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.date.BaseDate;
import net.alvinor.base.widget.drview.SwitchTextViewMore;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.StuStatusBean;
import net.alvinor.teacher.clean.presentation.presenter.StudentStatusPresenter;
import net.alvinor.teacher.clean.presentation.view.SimpleActionView;

import org.greenrobot.eventbus.Subscribe;

public class HWStuStatusFragment extends BaseFragment implements SimpleActionView {

    private Unbinder unbinder;

    private StudentStatusPresenter presenter;

    /**
     * Every student row from the loaded bean. The sort calls return nothing that is used, so any
     * new order has to land in this list itself.
     */
    List<StuStatusBean.SubmitStudentListBean> submitList;

    /**
     * The students in submitList whose submit time is zero or negative, rebuilt on each
     * showLoadingView call.
     */
    List<StuStatusBean.SubmitStudentListBean> unsubmittedList;

    @BindView(R.id.hwstu_content_linear)
    LinearLayout hwstu_content_linear;

    @BindView(R.id.hwstu_switchtv)
    SwitchTextViewMore hwstu_switchtv;

    /**
     * Kept so that each row's remind button can send the same work id.
     */
    private String workId;

    /**
     * Stays null until showLoadingView has built it; the switch callback and setItems calls rely
     * on it.
     */
    FixedLayoutAdapter adapter;

    /**
     * Both ids travel as Bundle arguments so that onCreateView can read them back.
     */
    public static Fragment newInstance(String workId, String classId) {
        HWStuStatusFragment fragment = new HWStuStatusFragment();
        Bundle args = new Bundle();
        args.putString("workId", workId);
        args.putString("classId", classId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hwstu_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new StudentStatusPresenter(this);
        workId = getArguments().getString("workId");
        // showLoadingView later reads the result of this load through presenter.getStatusBean().
        presenter.loadStudentSurvey(workId, getArguments().getString("classId"));
        return view;
    }

    @Override
    public void showLoadingView() {
        // The callback can arrive after the fragment has left its activity or lost its view, or
        // before any data exists. In any of these cases it returns without touching views.
        if (!isAdded() || isRemoving() || isDetached() || getView() == null) return;
        if (presenter.getStatusBean() == null) return;

        submitList = presenter.getStatusBean().getSubmitStudentList();
        unsubmittedList = new ArrayList<>();
        // Example: submit times 0, 1500 and -1 put the first and third students into
        // unsubmittedList, while all three stay in submitList.
        for (StuStatusBean.SubmitStudentListBean bean : submitList) {
            if (bean.getSubmimtTime() <= 0) {
                unsubmittedList.add(bean);
            }
        }
        // The first display uses the correct-rate order, the same order that switch item 0 gives.
        presenter.sortByCorrectRate(submitList);
       try {
           adapter = new FixedLayoutAdapter<StuStatusBean.SubmitStudentListBean>(getContext(), submitList, R.layout.item_student_hwstu) {
               @Override
               public void bindViewHolder(ViewGroup parent, ItemViewHolder holder, final StuStatusBean.SubmitStudentListBean bean, int position) {
                   holder.setText(R.id.item_hwstu_stuno, bean.getStuno());
                   holder.setText(R.id.item_hwstu_name, bean.getName());
                   // A count of zero or less shows a dash; a count of 3 shows "3".
                   holder.setText(R.id.item_hwstu_exce, (bean.getExcellentCount() <= 0) ? "-" : (bean.getExcellentCount() + ""));
                   BaseDate date = new BaseDate(bean.getSubmimtTime());
                   // A submit time of zero or less marks a missing submission: fixed marker text,
                   // dashes for accuracy and corrections, and the remind button hidden.
                   if (bean.getSubmimtTime() <= 0) {
                       holder.setText(R.id.item_hwstu_time, "缺交");
                       holder.setText(R.id.item_hwstu_accuracy, "-");
                       holder.setText(R.id.item_hwstu_dingzheng, "-");
                       holder.setVisible(R.id.item_hwstu_cuidz, false);
                   } else {
                       holder.setText(R.id.item_hwstu_time, date.toShortDate());
                       // A negative rate shows the not-yet-graded text; a rate of 85 shows "85%".
                       String accuracy = (bean.getCorrectRate() < 0) ? "待批改" : (bean.getCorrectRate() + "%");
                       holder.setText(R.id.item_hwstu_accuracy, accuracy);
                       // No pending corrections gives grey text and hides the remind button; any
                       // other count gives orange text and shows it.
                       if (bean.getWaitCorrect() == 0) {
                           holder.setTextColor(R.id.item_hwstu_dingzheng, ContextCompat.getColor(HWStuStatusFragment.this.getContext(), R.color.fyt_grey));
                           holder.setVisible(R.id.item_hwstu_cuidz, false);
                       } else {
                           holder.setTextColor(R.id.item_hwstu_dingzheng, ContextCompat.getColor(HWStuStatusFragment.this.getContext(), R.color.orange));
                           holder.setVisible(R.id.item_hwstu_cuidz, true);
                       }
                   }
                   // This runs after both branches, so the correction field ends up showing the
                   // count even on missing-submission rows, where a dash was set first.
                   holder.setText(R.id.item_hwstu_dingzheng, bean.getWaitCorrect() + "");
                   // The listener captures this row's final bean, so each button reminds its own
                   // student for the fragment's workId.
                   holder.setOnClickListener(R.id.item_hwstu_cuidz, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                          presenter.sendExpediting(bean.getStudentId(), workId);
                       }
                   });
               }
           };
           // Binds the adapter's items as child views of hwstu_content_linear.
           new VGUtil.Builder().setParent(hwstu_content_linear)
                   .setAdapter(adapter)
                   .build()
                   .bind();
       }catch (Exception e){e.printStackTrace();}

        hwstu_switchtv.setClickCallBack(new SwitchTextViewMore.ClickCallBack() {
            @Override
            public void tvClick(View view, Object obj) {
                // Item 0 sorts by correct rate and item 1 by submit time, both over submitList;
                // any other item shows only unsubmittedList. notifyDataSetChanged comes after the
                // sort, so the redraw uses the new order.
                if (IntegerUtils.valueOf(obj.toString()) == 0) {
                    adapter.setItems(submitList);
                    presenter.sortByCorrectRate(submitList);
                    adapter.notifyDataSetChanged();
                } else if (IntegerUtils.valueOf(obj.toString()) == 1) {
                    adapter.setItems(submitList);
                    presenter.sortBySubmitTime(submitList);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setItems(unsubmittedList);
                    adapter.notifyDataSetChanged();
                }

            }
        });


    }


    /**
     * Maps tab ids to switch items: the daijiao tab selects item 2, the unsubmitted view, and the
     * correct tab selects item 0. Any other id is ignored.
     */
    @Subscribe
    public void onTabEvent(Integer event) {
        switch (event) {
            case R.id.hwreport_layout_daijiao:
                hwstu_switchtv.setCountItem(2);
                break;

            case R.id.hwreport_layout_correct:
                hwstu_switchtv.setCountItem(0);
                break;
        }
    }

    /**
     * The view found under resId must be a TextView, because the cast is not checked.
     */
    void setTextById(View parent, @IdRes int resId, String text) {
        ((TextView)parent.findViewById(resId)).setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Cleared after unbind because the binding throws if unbind is called a second time.
        unbinder = null;
    }
}
