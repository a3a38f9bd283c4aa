/*
 * Shows a question's answer statistics as three child fragments stacked in one container and
 * switched by a radio group. onCreateView inflates and binds the layout once and reads the
 * QKindBean argument set by newInstance. initState then builds or recovers the children and picks
 * the first tab from the host activity's intent. Each radio change calls showFragment, which shows
 * one child and hides the others in one transaction. Two children report counts back through
 * onCountChanged, which writes them into the matching tab labels.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.presentation.presenter.QuestionDetailPresenter;
import net.alvinor.teacher.clean.presentation.ui.widget.MWebView;
import net.alvinor.teacher.clean.presentation.view.EmptyView;

public class MAnwserAsSubPagerFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, AnserAnalysyGoodStuFragment.OnCountChangedListener, EmptyView {

    /**
     * Cached root view. onCreateView inflates only while it is null, so later calls reuse the same
     * views and bindings.
     */
    View rootView;
    QuestionDetailPresenter presenter;
    @BindView(R.id.good_stu1)
    RadioButton good_stu;
    @BindView(R.id.need_commont1)
    RadioButton need_commont;
    @BindView(R.id.anwser_status1)
    RadioButton anwser_status1;
    @BindView(R.id.rad_group1)
    RadioGroup rad_group;
    @BindView(R.id.in_draw_fragment1)
    LinearLayout inDrawFragment;
    @BindView(R.id.mWebView)
    MWebView mWebView;

    QKindBean qkindBean;

    Unbinder unbinder;
    /**
     * Indexed by tab position: 0 is AnserConditionFragment, 1 is AnserAnalysyGoodStuFragment and 2
     * is AnserAnalysyNewComFragment. This matches the positions used in onCheckedChanged.
     */
    private Fragment[] subFragments;
    private FragmentTransaction transaction;


    /**
     * Passes the bean through the arguments bundle, which the system keeps when it recreates the
     * fragment.
     */
    public static MAnwserAsSubPagerFragment newInstance(QKindBean qkindBean) {
        final MAnwserAsSubPagerFragment fragment = new MAnwserAsSubPagerFragment();
        final Bundle args = new Bundle();
        args.putSerializable("qkindBean", qkindBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_manwser_as_sub_pager, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            // If the argument is missing, this is null and initState skips all setup.
            qkindBean = (QKindBean) getArguments().getSerializable("qkindBean");
            presenter = new QuestionDetailPresenter(this);
            initState(savedInstanceState);
        }


        return rootView;
    }

    private void initState(Bundle savedInstanceState) {
        if (qkindBean != null) {
            mWebView.setVisibility(View.GONE);
            // The children are set up only when the inDrawFragment container is visible. Otherwise
            // the radio group gets no listener and no tab is checked.
            if (inDrawFragment.getVisibility() == View.VISIBLE) {
                setupFragments(savedInstanceState, qkindBean);
                // The listener is attached before setChecked below, so checking a button fires
                // onCheckedChanged and shows the matching child.
                rad_group.setOnCheckedChangeListener(this);
                Bundle data = getActivity().getIntent().getBundleExtra("bundle");
                // A needCommont value of 2 opens the third tab. Any other value, or a missing key
                // (default 0), opens the first tab.
                int commontNeedStatus = data.getInt("needCommont", 0);

                if (commontNeedStatus == 2) {
                    need_commont.setChecked(true);
                } else {
                    anwser_status1.setChecked(true);
                }
            }
        }

    }

    public void setupFragments(Bundle savedInstanceState, QKindBean qKindBean) {
        subFragments = new Fragment[3];
        FragmentManager manager = getChildFragmentManager();
        // After recreation the FragmentManager has already restored the children. They are found
        // again by the tags used when they were added, made of qId, "-" and the index; for example
        // qId 42 and index 1 give "42-1".
        if (savedInstanceState != null) {
            // Fragment在发生重建时，已经被添加过。不需要重复添加
            for (int i = 0, len = subFragments.length; i < len; i++) {
                subFragments[i] = manager.findFragmentByTag(qKindBean.getqId() + "-" + i);
            }
        } else {

            subFragments[0] = AnserConditionFragment.newInstance(qKindBean);
            // Children 1 and 2 get this fragment as their count listener.
            subFragments[1] = AnserAnalysyGoodStuFragment.newInstance(qKindBean.getqId(), this);
            subFragments[2] = AnserAnalysyNewComFragment.newInstance(qKindBean.getqId(), this);


            transaction = manager.beginTransaction();
            // All three children are added hidden under their tags, and then child 0 is shown, so
            // exactly one is visible after the commit.
            for (int i = 0, len = subFragments.length; i < len; i++) {
                transaction.add(R.id.content_fragment1, subFragments[i], qKindBean.getqId() + "-" + i);
                transaction.hide(subFragments[i]);
            }


            transaction.show(subFragments[0]);
            transaction.commit();
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.anwser_status1: {
                showFragment(0);
            }
            break;
            case R.id.good_stu1: {
                showFragment(1);
            }
            break;
            case R.id.need_commont1: {
                showFragment(2);
            }
            break;
            default:
                break;
        }
    }


    /**
     * Requires setupFragments to have filled subFragments. Each switch uses a new transaction in
     * which only position pos ends up shown.
     */
    private void showFragment(int pos) {
        transaction = getChildFragmentManager().beginTransaction();

        for (int i = 0; i < subFragments.length; i++) {
            if (pos == i) {
                transaction.show(subFragments[i]);
            } else {
                transaction.hide(subFragments[i]);
            }
        }


        transaction.commit();
    }

    @Override
    public void onCountChanged(int type, int count) {
        // Type 1 updates the good_stu label and type 2 the need_commont label; other types are
        // ignored. A zero count shows the bare label. Otherwise the count is appended in
        // parentheses, so a count of 3 gives the label followed by "(3)".
        switch (type) {
            case 1: {
                String tempString = "优秀作答";
                good_stu.setText(count == 0 ? tempString : tempString + "(" + count + ")");
            }
            break;
            case 2: {
                String tempString = "需讲评作答";
                need_commont.setText(count == 0 ? tempString : tempString + "(" + count + ")");
            }
            break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The web view is destroyed before the fields are released. Unbinding comes last because
        // it nulls the bound fields, and it throws if it is called a second time.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroyWebView();
        }
        mWebView = null;
        qkindBean = null;
        subFragments = null;
        unbinder.unbind();
        unbinder = null;
    }
}
