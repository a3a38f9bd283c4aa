/*
 * Shows a teacher's profile screen: a header with name, subject and school, a grid of shortcut
 * tabs, a task banner, a class-process banner, up to three tutorial video links and a reminder
 * drawer. The fragment implements ApplyProcessView and hands itself to a HomePresenter in
 * onActivityCreated. The view callbacks then fill or hide those views, and some of them post
 * BaseEvents aimed at the home tab pager. The @Subscribe methods turn string events and BaseEvents
 * into a reminder recount, a full refresh or the create-class flow. handleCreateClass checks class
 * readiness first, then textbook binding, asking the server again when the session says binding is
 * incomplete, and only then opens the publish dialog.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatec.network.vo.req.AbstractReq;
import com.renvatec.network.vo.resp.IsBindTextbookResp;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.alvinor.base.clean.data.pojo.HttpResult;
import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.control.DialogControl;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.base.ui.activity.MyPlayerActivity;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.GsonUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.badge.BadgeUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.ApplyProcessBean;
import net.alvinor.teacher.clean.data.javabean.ClassListBean;
import net.alvinor.teacher.clean.data.javabean.HomeTabBean;
import net.alvinor.teacher.clean.data.javabean.TeacherLoginDataEntity;
import net.alvinor.teacher.clean.domain.ClassTermInfo;
import net.alvinor.teacher.clean.domain.UserSession;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.share.ShareBoardClickListener;
import net.alvinor.teacher.clean.presentation.presenter.HomePresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment.AKeyReviewActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ClassManagementActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWCameraListActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HWClassReportActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.HomeTabActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.SettingActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.ShcoolTeachingMaterialActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.GenericListAdapter;
import net.alvinor.teacher.clean.presentation.ui.adapter.ItemBinder;
import net.alvinor.teacher.clean.presentation.ui.block.BlockUtil;
import net.alvinor.teacher.clean.presentation.ui.block.RemindMenuBlock;
import net.alvinor.teacher.clean.presentation.view.ApplyProcessView;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment implements ApplyProcessView {


    /**
     * Static, so the last list passed to showProcessList is shared by every instance and outlives
     * the fragment. It is assigned before any emptiness check.
     */
    public static List<LinkedHashMap<String, String>> videoTutorials;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tvRemind)
    TextView tvRemind;
    @BindView(R.id.gv_tab)
    GridView gvTab;
    @BindView(R.id.mDrawerLayout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.include_remind)
    View includeRemind;
    @BindView(R.id.ll_task)
    LinearLayout llTask;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.ll_msg)
    LinearLayout llMsg;
    @BindView(R.id.tv_video_tutoria_one)
    TextView tvVideoTutoriaOne;
    @BindView(R.id.tv_video_tutoria_two)
    TextView tvVideoTutoriaTwo;
    @BindView(R.id.tv_video_tutoria_three)
    TextView tvVideoTutoriaThree;
    @BindView(R.id.mefragment_video_linear)
    LinearLayout mefragment_video_linear;
    @BindView(R.id.tv_task_name)
    TextView tvTaskName;
    @BindView(R.id.tv_task_content)
    TextView tvTaskContent;
    /**
     * Null until onActivityCreated. setUserVisibleHint checks for that, while onResume and the
     * click handlers use it without a check.
     */
    private HomePresenter presenter;

    public static Fragment newInstance() {
        return new MeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        // Must run before any method touches the @BindView fields. MeFragment_ViewBinding fills
        // them and wires the onViewClicked clicks.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast means the host activity must be a HomeTabActivity. The block is registered
        // against the include_remind view, which is also the drawer child that showLoading opens.
        remindBlock = new RemindMenuBlock();
        ((HomeTabActivity) getActivity()).getUiBlockManager().addBlock(includeRemind, remindBlock);//替添加进去


        // The listener reads presenter only when it fires, so it can be set before the presenter
        // is created two lines below.
        remindBlock.setListener(new RemindMenuBlock.RemindMenuListener() {
            @Override
            public void onRemindChanged() {
                presenter.updateJPushCount();
            }
        });
        // Created here so it already exists when onResume runs, because onResume calls it with no
        // null check.
        presenter = new HomePresenter(this);
        presenter.initTabs();
    }
    @Subscribe
    public void onStringEvent(String event) {
        // Only these two strings trigger a recount; any other string event is ignored.
        if (event.equals("NotificationUpdate") || event.equals("finish_homework")) {
            presenter.updateJPushCount();
        }
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before onActivityCreated, while presenter is still null. In that
        // case the load is left to onResume or to a later visible hint.
        if(isVisibleToUser && presenter != null){
            presenter.loadAll();
        }
    }
    @Override
    public void showLoading() {
        // The guard keeps a repeated showLoading from reopening the drawer or reloading reminders
        // while it is already open.
        if (!mDrawerLayout.isDrawerOpen(includeRemind)) {
            mDrawerLayout.openDrawer(includeRemind);
            remindBlock.loadReminders();
        }
    }

    @Override
    public void showMessage2(String title, String msg, final int i) {
        // An index of zero or less hides the task banner. A positive index shows the banner, and a
        // tap hands that same index to onShareItemSelected.
        if (0 >= i) {
            llTask.setVisibility(View.GONE);
        } else {
            // The text is replaced only if the title or the message is non-blank. When both are
            // blank, the previous texts stay while the banner still shows.
            if (!StringUtil.isBlank(title) || !StringUtil.isBlank(msg)) {
                tvTaskName.setText(title);
                tvTaskContent.setText(msg);

            }
            llTask.setVisibility(View.VISIBLE);
            llTask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.onShareItemSelected(i);
                }
            });
        }

    }
    @Override
    public void showProcess(final ApplyProcessBean process) {
        // A blank processName hides the banner. Otherwise the banner shows the name and a tap
        // opens class management for that process's class.
        if (StringUtil.isBlank(process.processName)) {
            llMsg.setVisibility(View.GONE);
        } else {
            llMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(process.processName);
            llMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean carries only the id, name and prompt from the process, and 1 is
                    // passed as the second argument to goClassManagement.
                    ClassListBean bean = new ClassListBean();
                    bean.setClassId(process.classId);
                    bean.setClassName(process.className);
                    bean.setPrompt(process.prompt);
                    ClassManagementActivity.goClassManagement(getContext(), 1, bean);
                }
            });
        }


    }

    @Override
    public void showProcessList(List<LinkedHashMap<String, String>> linkedHashMapList) {
        // Three fixed rows are filled from entries 0, 1 and 2. With a list of two entries, get(2)
        // throws and the catch hides the whole video area, so a partial list never shows.
        try {
            videoTutorials = linkedHashMapList;
            if (CollectionUtils.isNotEmpty(videoTutorials)) {
                mefragment_video_linear.setVisibility(View.VISIBLE);
                bindVideoTutorial(linkedHashMapList.get(0), tvVideoTutoriaOne);
                bindVideoTutorial(linkedHashMapList.get(1), tvVideoTutoriaTwo);
                bindVideoTutorial(linkedHashMapList.get(2), tvVideoTutoriaThree);
            } else {

                mefragment_video_linear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            mefragment_video_linear.setVisibility(View.GONE);
        }

    }

    private void bindVideoTutorial(LinkedHashMap<String, String> linkedHashMap, TextView textView) {
        // A null map or a blank name leaves the TextView and its old click handler untouched,
        // keeping whatever an earlier call set.
        if (linkedHashMap != null) {
            String name = linkedHashMap.get("name");//视频标题
            final String url = linkedHashMap.get("url");    //视频地址
            if (!StringUtil.isBlank(name)) {
                textView.setText(name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyPlayerActivity.startVideoPlayer(getContext(), url);
                    }
                });
            }
        }
    }



    /**
     * Builds a one-button dialog from the homework-commit layout, with the phone line, minor
     * button and bottom bar hidden.
     */
    @Override
    public void showError(String title, String message, final int step) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_homework_commit, null);
        final Dialog dialog = DialogControl.showCustomViewDialog(getActivity(), contentView);
        TextView tvTitle = (TextView) ButterKnife.findById(contentView, R.id.tv_title);
        // This local tvMsg shadows the field of the same name; it is the dialog's message view,
        // not the banner.
        TextView tvMsg = (TextView) ButterKnife.findById(contentView, R.id.tv_msg);
        TextView tvPhone = (TextView) ButterKnife.findById(contentView, R.id.tv_phone);
        tvTitle.setText(title);
        tvMsg.setText(message);
        tvPhone.setVisibility(View.GONE);
        ButterKnife.findById(contentView, R.id.btn_minor).setVisibility(View.GONE);
        ButterKnife.findById(contentView, R.id.linear_bottom).setVisibility(View.GONE);
        // Step 666, which showNoClassDialog passes, gets the first label; any other step gets the
        // second.
        if (666 == step) {
            ((Button) ButterKnife.findById(contentView, R.id.btn_major)).setText("创建班级");
        } else {
            ((Button) ButterKnife.findById(contentView, R.id.btn_major)).setText("前往完成下一步");
        }
        // The major button closes the dialog first and then forwards the step to the presenter.
        // The close icon only dismisses.
        ButterKnife.findById(contentView, R.id.btn_major).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.onShareItemSelected(step);
            }
        });
        ButterKnife.findById(contentView, R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvMsg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Posts an UPADTE to the home tab pager with value 2. showRetry posts 1, and grid tabs 2
        // and 3 post 1 and 2.
        EventBusControl.post(new BaseEvent("HOMETABACTIVITY_VERPAGER", BaseEvent.EventAction.UPADTE, 2));
    }
    @Subscribe
    public void onCreateDialogEvent(BaseEvent event) {
        // Every BaseEvent reaches both this method and onRefreshEvent. Here only the
        // showCreateDialog target with UPADTE runs the create-class flow.
        if (event.getTarget().equals("showCreateDialog") && event.getAction() == BaseEvent.EventAction.UPADTE) {
            handleCreateClass();
        }
    }

    private void showNoClassDialog() {
        // The message is empty, and 666 makes showError use the create-class label and forward 666
        // on a tap.
        showError("未找到您的任教班级", "", 666);
    }

    @Override
    public void shareImage(UMImage umImage, String title, String content, String url) {
        // Opens the share board with three platforms plus a custom copy-link button. The listener
        // gets the title, content, url and image and handles whichever target is chosen.
        new ShareAction(getActivity())
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .addButton("copy_link", "copyLink", "ic_copy_link", "ic_copy_link")
                .setShareboardclickCallback(new ShareBoardClickListener(getActivity(), title, content, url, umImage))
                .open();
    }

    @Override
    public void showEmpty() {
        // An empty result enters the same create-class flow as the first grid tab.
        handleCreateClass();
    }

    @Override
    public void showRetry() {

        EventBusControl.post(new BaseEvent("HOMETABACTIVITY_VERPAGER", BaseEvent.EventAction.UPADTE, 1));
    }

    @Override
    public void showDomain(ClassTermInfo classTermInfo) {
        startActivity(HWClassReportActivity.getCallingIntent(getActivity(), classTermInfo));

    }

    @Override
    public void showIndex(int index) {
        // 未读推送通知数量
        tvRemind.setText(index+"");
        // The count text is set even at zero, and only the visibility hides it; an index of 3
        // shows "3".
        tvRemind.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        // Reminders reload on every count update, whether or not the drawer is open.
        remindBlock.loadReminders();

        // 角标
        BadgeUtils.setBadgeNum(getContext(), "net.alvinor.teacher.clean.presentation.ui.activity.WelcomeActivity", index);
    }


    @OnClick({R.id.iv_head, R.id.div_setting, R.id.div_remind})
    public void onViewClicked(View view) {
        // The head image and the settings row both open settings; the remind row calls
        // refreshHomeView.
        switch (view.getId()) {
            case R.id.div_setting:
            case R.id.iv_head:
                startActivity(SettingActivity.getCallingIntent(getActivity()));
                break;
            case R.id.div_remind:
                presenter.refreshHomeView();
                break;
        }
    }
    @Override
    public void refresh() {
        // Any exception from the session data or the adapter setup is caught and shown as a
        // message with the exception text appended.
        try {
            presenter.updateJPushCount();
            TeacherApplication teacherApplication = TeacherApplication.getInstance();
            TeacherLoginDataEntity teacherLoginDataEntity = teacherApplication.getTeacherCase().getLoginData();
            // Concatenating with "" turns a null value into the text "null" instead of throwing; a
            // null first name shows "null".
            tvName.setText(teacherLoginDataEntity.getFirstName() + "");
            tvSubject.setText(StringUtil.getSubjects(teacherLoginDataEntity.getSubject() + ""));
            tvAddress.setText(teacherLoginDataEntity.getSchoolName() + "");
            // The adapter is rebuilt on every refresh from presenter.getTabs(), which is called
            // after initTabs has run in onActivityCreated.
            gvTab.setAdapter(new GenericListAdapter<HomeTabBean>(getActivity(), presenter.getTabs(), R.layout.item_me_tab, new ItemBinder<HomeTabBean>() {
                // One binder object serves every row, so bindView uses the button stored by the
                // most recent initView call.
                private Button tabButton;

                @Override
                public void initView(View itemView) {
                    tabButton = (Button) itemView.findViewById(R.id.tv_tab);
                }

                @Override
                public void bindView(ArrayList<HomeTabBean> entities, final int position) {

                    final HomeTabBean tabbean = entities.get(position);
                    tabButton.setText(tabbean.getIconText());
                    Drawable drawable = getResources().getDrawable(tabbean.getIcon());
                    int dp90Px = (int) getResources().getDimension(R.dimen.dp_90);
                    int dp80Px = (int) getResources().getDimension(R.dimen.dp_80);
                    // setCompoundDrawables draws nothing without bounds, so the icon is sized here
                    // to dp_90 by dp_80 in pixels.
                    drawable.setBounds(0,0,dp90Px,dp80Px);
                    tabButton.setCompoundDrawables(null, drawable, null, null);
                    tabButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action depends on position alone, so the tab order from getTabs
                            // must match these cases. Positions 2 and 3 post pager values 1 and 2,
                            // and positions above 5 do nothing.
                            switch (position) {
                                case 0:       //创建班级
                                    handleCreateClass();
                                    break;
                                case 1:
                                    startActivity(HWCameraListActivity.getCallingIntent(getActivity()));
                                    break;
                                case 2:
                                case 3:
                                    EventBusControl.post(new BaseEvent("HOMETABACTIVITY_VERPAGER", BaseEvent.EventAction.UPADTE, position - 1));
                                    break;
                                case 4:     //教材备课
                                    startActivity(T_TextBookCatalogActivity.getCallingIntent(getActivity()));
                                    break;
                                case 5:     //一键批阅
                                    startActivity(new Intent(getActivity(), AKeyReviewActivity.class));
                                    break;
                            }
                        }
                    });
                    // The analytics event fires each time position 2 is bound, not when it is
                    // tapped.
                    if (position == 2) {
                        AppUtils.umengEvent(getContext(), "10032");
                    }
                }
            }));
        } catch (Exception e) {
            showMessage("用户数据异常，请退出重试：" + e.toString());
        }
    }

    /**
     * Assigned in onActivityCreated. showLoading, showIndex and the remind listener use it without
     * a null check.
     */
    private RemindMenuBlock remindBlock;

    private void handleCreateClass() {
        // checkClassesReady is called again for the 0 case. Any result other than 0 or 1 shows
        // nothing but still logs the event at the end.
        if (BlockUtil.checkClassesReady() == 1) {
            //优先判断教材绑定问题
            if (!presenter.isAllTextbookBound()) {
                // The cached session says not every textbook is bound, so the server is asked
                // again before deciding.
                AbstractReq req = new AbstractReq();
                if (req instanceof AbstractReq) {
                    req.setDevType("android");
                }
                String json = GsonUtils.toJson(req);
                // The body is the request serialized to JSON with devType set to android, sent as
                // UTF-8 JSON.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                TeacherApplication.getInstance().subscribe(TeacherApplication.getInstance().getTeacherAPI().isBindTextbook(requestBody), new DisposableObserver() {

                    @Override
                    public void onNext(Object value) {
                        handleBindResult((HttpResult<IsBindTextbookResp>) (value));
                    }

                    public void handleBindResult(HttpResult<IsBindTextbookResp> respData) {
                        // A null reply, missing bizData or a non-zero code ends here silently.
                        // onError is empty too, so the tap then has no visible effect.
                        if (respData == null || respData.getBizData() == null || respData.getBizData().getCode() != 0) {
                            return;
                        }
                        boolean isBind = respData.getBizData().getIsBind();
                        UserSession userSession = TeacherApplication.getInstance().getTeacherCase();
                        TeacherLoginDataEntity entity = userSession.getLoginData();
                        entity.setTeachingMaterialAllBind(isBind);
                        entity.setBindTeachingMaterialCount(respData.getBizData().getTotal() + "");
                        // The session is updated before the activity check, so the new bind state
                        // and count are kept even if the fragment has left.
                        userSession.saveLogin(entity);
                        // A fragment that was left before the reply came opens nothing.
                        if (getActivity() == null) {
                            return;
                        }
                        // Unbound shows a prompt and opens textbook binding. Bound opens the
                        // publish dialog, like the cached-bound branch below.
                        if (!isBind) {
                            showMessage("请先绑定教材");
                            startActivity(ShcoolTeachingMaterialActivity.getCallIntent(getActivity()));
                        } else {
                            presenter.showPublishDialog(getContext());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                presenter.showPublishDialog(getContext());
            }
        } else if (BlockUtil.checkClassesReady() == 0) {
            showNoClassDialog();
        }
        // Logged on every call, whichever branch ran.
        AppUtils.umengEvent(getContext(), "10020");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(BaseEvent event) {
        // Runs on the main thread because refresh touches views; only the MeFragment target with
        // UPADTE triggers it.
        if(event.getTarget().equals("MeFragment") && event.getAction() == BaseEvent.EventAction.UPADTE)
            refresh();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Each resume re-checks binding, recounts and reloads. loadAll can also run from
        // setUserVisibleHint, so it may run more than once per appearance.
        presenter.checkTextbookBinding();
        presenter.updateJPushCount();
        presenter.loadAll();
    }
}
