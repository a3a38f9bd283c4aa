/*
 * Screen for writing one comment of up to 150 characters, optionally linking it to a homework
 * item, choosing recipients and sending it through AKeyReviewPresenter. Recipients are kept in the
 * static userMapItems list of groups, each holding student entries. The grid shows them flattened,
 * and tapping a student removes it from the groups and redraws. AKeySelectRecipientActivity hands
 * back a new selection as a BaseEvent that replaces the list's contents, while the template picker
 * and AKeyRelatedWorkActivity answer through onActivityResult. The static list and the static
 * recipient screen are cleared in onDestroy.
 */
package net.alvinor.teacher.clean.presentation.ui.activity.AkeyComment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvatec.network.vo.req.ZyCommentClassUserMapItem;
import com.renvatec.network.vo.req.ZyCommentUserMapItem;
import com.renvatec.network.vo.resp.CommentTemplateItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.alvinor.base.control.DialogControl;
import net.alvinor.base.util.AppUtils;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.StudentsCorrectBean;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.presenter.AKeyReviewPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.StudentAdapter;
import net.alvinor.teacher.clean.presentation.ui.adapter.GridSpacingItemDecoration;
import net.alvinor.teacher.clean.presentation.ui.fragment.DetailHWFragment;

import org.greenrobot.eventbus.Subscribe;

public class AKeyReviewActivity extends T_BaseInitActivity {

    @BindView(R.id.akey_work_tou)
    ImageView akey_work_tou;
    @BindView(R.id.akey_work_linear)
    LinearLayout akey_work_linear;
    @BindView(R.id.akey_student_tou)
    ImageView akey_student_tou;
    @BindView(R.id.akey_student_linear)
    LinearLayout akey_student_linear;
    @BindView(R.id.akey_workName)
    public TextView akey_workName;
    @BindView(R.id.akey_recyclerview)
    RecyclerView akey_recyclerview;
    @BindView(R.id.guanluanzuoye)
    ImageView guanluanzuoye;
    @BindView(R.id.delete_icon)
    ImageView delete_icon;
    @BindView(R.id.shouxinren)
    ImageView shouxinren;


    @BindView(R.id.akey_edittext)
    public EditText akey_edittext;
    @BindView(R.id.akey_tip_tv)
    public TextView akey_tip_tv;
    /**
     * Static, so it can be reached without this instance. It is created in initViews and is null
     * after onDestroy.
     */
    public static List<ZyCommentUserMapItem> userMapItems;


    StudentAdapter adapter;

    AKeyReviewPresenter presenter;


    /**
     * Templates loaded for the picker; only their content strings are passed on.
     */
    public List<CommentTemplateItem> commentTemplateItemList;

    //选中作业时拿到下来
    public String workId = "";
    /**
     * An empty workId means no homework is linked; the delete icon returns to that state.
     */
    public String classId = "";


    /**
     * Request codes that tell the two onActivityResult answers apart.
     */
    int templateRequestCode = 0;
    int workRequestCode = 1;
    /**
     * Public gates for the send-record, recipient and homework screens. Each starts true; when
     * false, the matching click shows a message instead of opening the screen.
     */
    public boolean commentListFlag = true;
    public boolean classByTeacherFlag = true;
    public boolean teacherZyListFlag = true;

    /**
     * Static launcher. The four extras it sets are read back by presenter.parseIntent in
     * initViews.
     */
    public static void newIntent(Context context, StudentsCorrectBean correctBean, int position, String workId, String classId) {
        Intent intent = new Intent(context, AKeyReviewActivity.class);
        intent.putExtra("StudentsCorrectBean", correctBean);
        intent.putExtra("position", position);
        intent.putExtra("workId", workId);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        setContentView(R.layout.akey_review_activity);
        ButterKnife.bind(this);
        // A fresh list must exist before the presenter calls below, since the non-empty check
        // after parseIntent and the grid setup both read it.
        userMapItems = new ArrayList<>();
        presenter = new AKeyReviewPresenter(this);
        presenter.setActivity(this);
        showLoading();
        presenter.loadCommentTemplate();

        presenter.loadAll();
        // The "150" in the tip matches the length limit given to the emoji filter at the end of
        // this method.
        akey_tip_tv.setText(Html.fromHtml(String.format(getResources().getString(R.string.akey_tip_tv_sid), "150")));
        presenter.watchInputLength();
        Intent intent = getIntent();
        presenter.parseIntent(intent);
        // When recipients are already present after parsing the intent, the homework label takes
        // DetailHWFragment.workName and the link and recipient icons switch to their active
        // images.
        if (CollectionUtils.isNotEmpty(userMapItems)) {
            akey_workName.setText(DetailHWFragment.workName);
            guanluanzuoye.setImageResource(R.mipmap.guanlian1);
            delete_icon.setVisibility(View.VISIBLE);
            shouxinren.setImageResource(R.mipmap._shouxinren1);
        }
        // initStudentGrid must run first, because it creates the adapter that showStudentGrid
        // fills and attaches.
        initStudentGrid();
        showStudentGrid();

        AppUtils.setEditTextEmojiFilter(akey_edittext, 150);
    }

    private void initStudentGrid() {
        adapter = new StudentAdapter();
        // Five students per row, with the decoration given the same span of 5 and 24dp spacing.
        akey_recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
        akey_recyclerview.addItemDecoration(new GridSpacingItemDecoration(5, (int) getResources().getDimension(R.dimen.dp_24), (int) getResources().getDimension(R.dimen.dp_24), true));
        adapter.setOnStudentSelectedListener(new StudentAdapter.OnStudentSelectedListener() {
            @Override
            public void onStudentSelected(String id) {
                // Every group is searched. Within a group, the loop stops at the first entry whose
                // student id matches, so at most one entry per group is removed.
                for (int i = 0; i < userMapItems.size(); i++) {
                    Iterator<ZyCommentClassUserMapItem> iterator = userMapItems.get(i).getUserItems().iterator();
                    while (iterator.hasNext()) {
                        if (StringUtil.isEquals(iterator.next().getStudentId(), id)) {
                            iterator.remove();
                            break;
                        }
                    }
                }
                notifyStudentGrid();
            }
        });

    }

    /**
     * Rebuilds from userMapItems and notifies in place, leaving the existing adapter attached.
     */
    public void notifyStudentGrid() {
        List<ZyCommentClassUserMapItem> list = collectStudents();
        adapter.set(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike notifyStudentGrid, this attaches the adapter to the list again after setting the
     * data.
     */
    public void showStudentGrid() {
        List<ZyCommentClassUserMapItem> list = collectStudents();
        if (list != null) {
            adapter.set(list);
            akey_recyclerview.setAdapter(adapter);
        }
    }

    @NonNull
    private List<ZyCommentClassUserMapItem> collectStudents() {
        List<ZyCommentClassUserMapItem> list = new ArrayList<>();
        for (int i = 0; i < userMapItems.size(); i++) {
            ZyCommentUserMapItem zyCommentUserMapItem = userMapItems.get(i);
            for (int j = 0; j < zyCommentUserMapItem.getUserItems().size(); j++) {
                list.add(zyCommentUserMapItem.getUserItems().get(j));
            }
        }
        if (CollectionUtils.isNotEmpty(list)) {
            shouxinren.setImageResource(R.mipmap._shouxinren1);
        } else {
            shouxinren.setImageResource(R.mipmap._shouxinren0);
        }

        return list;
    }


    @OnClick({R.id.tv_menu, R.id.akey_template_tv, R.id.akey_work_linear, R.id.delete_icon, R.id.akey_student_linear, R.id.akey_send})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //跳转到发送记录
            case R.id.tv_menu:
                if (commentListFlag) {
                    Intent intent = new Intent(this, AKeyClassCommentsActivity.class);
                    startActivity(intent);
                } else {
                    showMessage("未有发送记录");
                }
                break;
            //参考启用模板按钮
            case R.id.akey_template_tv:
                // Only template texts go to SeleteTemplateActivity; with no templates loaded, an
                // empty list is sent.
                ArrayList<String> contentList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(commentTemplateItemList)) {
                    for (int i = 0; i < commentTemplateItemList.size(); i++) {
                        contentList.add(commentTemplateItemList.get(i).getContent());
                    }
                }

                Intent intent = new Intent(this, SeleteTemplateActivity.class);
                intent.putStringArrayListExtra("commentTemplateItemList", contentList);
                startActivityForResult(intent, templateRequestCode);
                break;
            //关联作业操作
            case R.id.akey_work_linear:
                if (teacherZyListFlag) {
                    Intent intent1 = new Intent(this, AKeyRelatedWorkActivity.class);
                    startActivityForResult(intent1, workRequestCode);
                    // The same fade-in, hold-underneath transition is used for the recipient
                    // screen.
                    overridePendingTransition(R.anim.fade, R.anim.hold);

                } else {
                    showMessage("未找到您布置的作业");
                }


                break;
            //关联作业 取消关联
            case R.id.delete_icon:
                // Unlinking resets label, icon, delete button and workId together, so the screen
                // shows the unlinked state again.
                akey_workName.setText("关联作业");
                guanluanzuoye.setImageResource(R.mipmap.guanlian0);
                delete_icon.setVisibility(View.GONE);
                workId = "";
                break;
            //选择收信人
            case R.id.akey_student_linear:
                if (classByTeacherFlag) {
                    // Started without a request code: the selection comes back through the
                    // selectUpdataStudentGrid event, not onActivityResult.
                    Intent intent2 = new Intent(this, AKeySelectRecipientActivity.class);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.fade, R.anim.hold);
                } else {
                    showMessage("未找到您的任教班级");
                }
                break;
            //发送评语按钮
            case R.id.akey_send:
                // Sending needs non-empty text and at least one student cell in the grid. The
                // loading indicator is shown before the presenter call.
                if (StringUtil.isEmpty(akey_edittext.getText().toString())) {
                    showMessage("请补充评语");
                } else if (adapter.getItemCount() == 0) {
                    showMessage("请选择收信人");
                } else {
                    showLoading();
                    presenter.submitComment(akey_edittext.getText().toString());
                }
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (templateRequestCode == requestCode && resultCode == RESULT_OK) {
            if (data != null) {

                // The chosen template text is appended to what is already typed rather than
                // replacing it.
                akey_edittext.setText(akey_edittext.getText().toString() + data.getStringExtra("content"));

            }
        }
        // 选中作业时拿到
        if (workRequestCode == requestCode && resultCode == RESULT_OK) {
            if (data != null) {

                try {

                // The extra has the "workId#name" form set by AKeyRelatedWorkActivity: split[0]
                // becomes workId and split[1] the label. Any exception from this parsing is caught
                // and ignored.
                String s = data.getStringExtra("teacherZyItem");
                String[] split = s.split("#");
                workId = split[0];
                akey_workName.setText(split[1]);
                guanluanzuoye.setImageResource(R.mipmap.guanlian1);
                delete_icon.setVisibility(View.VISIBLE);
                } catch (Exception e) {

                }


            }
        }


    }

    /**
     * Reacts only to events whose target is "selectUpdataStudentGrid" with action UPADTE; the
     * payload is the new list of groups.
     */
    @Subscribe
    public void selectUpdataStudentGrid(BaseEvent baseEvent) {
        if (baseEvent.getTarget().equals("selectUpdataStudentGrid") && baseEvent.getAction() == BaseEvent.EventAction.UPADTE) {
            List<ZyCommentUserMapItem> userMapItems = (List<ZyCommentUserMapItem>) baseEvent.getData();
            if (userMapItems != null) {
                // The local variable shadows the static field, hence the class-qualified name.
                // Contents are replaced in place, so the same static list object stays shared.
                AKeyReviewActivity.userMapItems.clear();
                AKeyReviewActivity.userMapItems.addAll(userMapItems);
                showStudentGrid();
            }
        }
    }

    @Override
    public void back() {
        // Leaves at once when nothing is typed. Otherwise a confirm dialog is shown, and only its
        // confirm button finishes the screen.
        if (StringUtil.isEmpty(akey_edittext.getText().toString())) {
            super.back();
        } else {
            DialogControl.showExitDialog(this, "离开将放弃所有编辑", "确定离开", "返回编辑", new DialogControl.EntetExitCallBack() {
                @Override
                public void onClickEnterExit(Object o) {

                    finish();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The recipient screen is held in a static field; it is finished and the reference dropped
        // so it does not outlive this screen.
        if (AKeySelectRecipientActivity.aKeySelectRecipientActivity != null) {
            AKeySelectRecipientActivity.aKeySelectRecipientActivity.finish();
            AKeySelectRecipientActivity.aKeySelectRecipientActivity = null;
        }
        // Clearing and nulling the static list means the next instance starts from the new list
        // created in initViews.
        if (userMapItems != null) {
            userMapItems.clear();
            userMapItems = null;
        }
    }

    @Override
    protected void initTitle() {

        setTitleText("一键点评");
        // The title-bar menu item opens the send records handled by the tv_menu click case.
        tvMenu.setText("发送记录");
        tvMenu.setVisibility(View.VISIBLE);

    }


}
