/*
 * Lists the lesson notes in one folder and lets the user open, remove or move them. Notes are
 * loaded through LessNotePresenter on every resume and on pull-to-refresh. The presenter's
 * callbacks (updateListView, removeQuesSuccess, addOrCalcelSuccess) refresh NoteListAdapter, which
 * shares one ArrayList with the activity. Edit mode is tracked twice and the two must stay in
 * step: tv_menu's tag is true while editing and the adapter's editMode is 1. Selected rows gather
 * in selectedNotes, whose qIds are joined into JSON-array strings for the remove and move
 * requests.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.widget.drview.TbsWebView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWLesNoteFolderBean;
import net.alvinor.teacher.clean.data.javabean.LessNoteListBean;
import net.alvinor.teacher.clean.presentation.presenter.LessNotePresenter;
import net.alvinor.teacher.clean.presentation.presenter.QuestionCorrectPresenter;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.widget.MCenterLikeDialog;
import net.alvinor.teacher.clean.presentation.view.RemoveQuesView;
import net.alvinor.teacher.clean.presentation.view.FolderView;

public class HWLessonNoteListActivity extends T_BaseInitActivity implements RemoveQuesView, FolderView {

    /**
     * Collection id of the shown folder. It is used for loading, as the source folder for removals
     * and moves, and is forwarded to the detail screen.
     */
    private String folderId;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.list_view)
    ListView list_view;
    @BindView(R.id.bottom_bar_layout)
    LinearLayout bottom_bar_layout;
    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;

    LessNotePresenter lessNotePresenter;
    @BindView(R.id.empty_list)
    LinearLayout empty_list;
    Unbinder unbinder;

    /**
     * This is the very list the adapter holds; setNotes refills it in place instead of replacing
     * it.
     */
    ArrayList<LessNoteListBean> noteList;

    private NoteListAdapter adapter;

    /**
     * Null until the first checkbox tap creates it; getSelectedIds and findSelected both treat
     * null as nothing selected.
     */
    private ArrayList<LessNoteListBean> selectedNotes;

    private QuestionCorrectPresenter questionCorrectPresenter;
    /**
     * Created anew on each move tap; updateDialogFolderList uses it, so that callback relies on a
     * move dialog having been opened.
     */
    private MCenterLikeDialog folderDialog;
    private HWLesNoteFolderBean folderBean;


    /**
     * The extra keys must match the ones initViews reads back.
     */
    public static Intent getCallingIntent(Context context, HWLesNoteFolderBean folderBean) {
        Intent callingIntent = new Intent(context, HWLessonNoteListActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("folderBean", folderBean);
        callingIntent.putExtra("bundle", args);
        return callingIntent;
    }

    /**
     * Binding comes first because setupListView writes to bound views, and folderBean must be read
     * before folderId and the title use it. No notes are loaded here; onResume does that.
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_lesson_note_list);
        unbinder = ButterKnife.bind(this);
        folderBean = (HWLesNoteFolderBean) getIntent().getBundleExtra("bundle").getSerializable("folderBean");
        lessNotePresenter = new LessNotePresenter(this);
        lessNotePresenter.setView(this);
        folderId = folderBean.getCollectionId();
        setupListView();
    }

    /**
     * Left empty because the notes are loaded in onResume, so they are fetched again each time the
     * screen comes back, for example after the detail pager closes.
     */
    @Override
    protected void initData() {

    }

    private void setupListView() {
        tv_title.setText("" + folderBean.getName());
        tv_menu.setText(R.string.read_lesson_note_menu);

        noteList = new ArrayList<>();
        adapter = new NoteListAdapter(this, noteList);
        list_view.setAdapter(adapter);

        // loadLessNotes takes no page argument, so load-more is turned off and a refresh reloads
        // the whole folder.
        vRefresh.setEnableLoadmore(false);
        vRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                lessNotePresenter.loadLessNotes(folderId);
            }
        });
    }

    @Override
    public void hideLoading() {
        vRefresh.finishRefresh();
    }

    /**
     * Copies the presenter's notes into the adapter's list and shows the empty placeholder when
     * there are none. It then ends any running refresh animation.
     */
    @Override
    public void updateListView() {
        adapter.setNotes(lessNotePresenter.getLessNotes());
        adapter.notifyDataSetChanged();
        if (CollectionUtils.isEmpty(lessNotePresenter.getLessNotes())) {
            empty_list.setVisibility(View.VISIBLE);
        } else {
            empty_list.setVisibility(View.GONE);
        }
        hideLoading();

    }

    /**
     * Forwards to the move dialog, so it only works after a move tap has created folderDialog.
     */
    @Override
    public void updateDialogFolderList() {
        folderDialog.loadFolders();
    }

    @Override
    public void update() {

    }

    @Override
    public void updateIncorrectState() {

    }

    /**
     * Leaves edit mode the same way the menu button does, then drops the selected beans from the
     * adapter list. ArrayList.remove(Object) matches by equals, and selectedNotes holds the beans
     * taken from that list when tapped. toggleEditMode flips the mode, so this expects the adapter
     * to still be in edit mode. The selection is cleared last, after the loop has used it.
     */
    @Override
    public void removeQuesSuccess() {
        tv_menu.setTag(Boolean.valueOf(false));
        tv_menu.setText(getString(R.string.tv_menu_editable));
        bottom_bar_layout.setVisibility(View.GONE);
        adapter.toggleEditMode();
        for (int i = 0; i < selectedNotes.size(); i++) {
            adapter.getNotes().remove(selectedNotes.get(i));
        }
        adapter.notifyDataSetChanged();
        selectedNotes.clear();
    }

    /**
     * A finished move is handled like a removal, since the moved notes no longer belong in this
     * folder; the arguments are not needed for that.
     */
    @Override
    public void addOrCalcelSuccess(int isStar, String collectionId, String qId) {
        removeQuesSuccess();
    }

    @OnClick({R.id.iv_navigation, R.id.tv_menu, R.id.remove_lesson_note, R.id.changed_lesson_note})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation:
                back();
                break;
            case R.id.tv_menu:
                // tv_menu's tag is the edit-mode flag: null or false means browsing, true means
                // editing. Leaving edit mode clears the selection so the next edit session starts
                // empty.
                if (v.getTag() != null && (boolean) v.getTag()) {
                    tv_menu.setTag(false);
                    tv_menu.setText(getString(R.string.tv_menu_editable));
                    bottom_bar_layout.setVisibility(View.GONE);
                    adapter.toggleEditMode();
                    if (selectedNotes != null) {
                        selectedNotes.clear();
                    }
                } else {
                    tv_menu.setTag(true);
                    tv_menu.setText(getString(R.string.tv_menu_finish));
                    bottom_bar_layout.setVisibility(View.VISIBLE);
                    adapter.toggleEditMode();
                }
                break;
            case R.id.remove_lesson_note:
                String ids = getSelectedIds();
                if (!ids.equals("")) {
                    // Both arguments are JSON-array strings. With folder f and selected qIds 7 and
                    // 9, the call gets ["f"] and ["7","9"].
                    lessNotePresenter.removeLessNote("[\"" + folderId + "\"]", "[" + ids + "]");
                } else {
                    showMessage("您当前未选择任何项");
                }
                break;
            case R.id.changed_lesson_note:
                String ids1 = getSelectedIds();
                if (!ids1.equals("")) {
                    // A new presenter and dialog are made on each tap. The dialog gets the
                    // selected ids as a JSON array, the "move" mode and this folder as the source.
                    questionCorrectPresenter = new QuestionCorrectPresenter(this);
                    folderDialog = new MCenterLikeDialog(this, "[" + ids1 + "]", questionCorrectPresenter, "move", folderId);
                    folderDialog.show();
                } else {
                    showMessage("您当前未选择任何项");
                }
                break;
        }
    }

    /**
     * Before leaving, marks the adapter to destroy its rows' web views and notifies it, so rows
     * rebound from then on release their web view. The adapter is then dropped so nothing else
     * rebinds through it.
     */
    @Override
    public void back() {
        if (adapter != null) {
            adapter.setDestroyWebViews(true);
            adapter.notifyDataSetChanged();
            adapter = null;
        }
        super.back();
    }

    /**
     * Joins the selected qIds as quoted, comma-separated values and strips the final comma; for
     * example, qIds 7 and 9 give "7","9". Returns an empty string when selectedNotes is null or
     * empty, which the click handlers test for.
     */
    private String getSelectedIds() {
        if (selectedNotes != null) {
            StringBuilder ids = new StringBuilder();
            for (int i = 0; i < selectedNotes.size(); i++) {
                ids.append("\"" + selectedNotes.get(i).getQId() + "\",");
            }
            if (ids.toString().endsWith(",")) {
                return ids.substring(0, ids.length() - 1);
            }
        }
        return "";
    }

    /**
     * The selected entry with the same qId as note, or null. Reloads replace the beans, so
     * selection is matched by qId, not by object.
     */
    private LessNoteListBean findSelected(LessNoteListBean note) {
        if (selectedNotes != null) {
            for (LessNoteListBean selected : selectedNotes) {
                if (StringUtil.isEquals(selected.getQId(), note.getQId())) {
                    return selected;
                }
            }
        }
        return null;
    }

    /**
     * Reloads the folder on every return to the screen. The pause flag is lowered without a
     * notify, so the change only takes effect on the next bind.
     */
    @Override
    public void onResume() {
        super.onResume();
        lessNotePresenter.loadLessNotes(folderId);
        if (adapter != null) {
            adapter.setPauseWebViews(false);
        }
    }

    /**
     * Raises the pause flag and notifies, so rows rebound while paused call the page's
     * closeaudioFn function in their web view.
     */
    @Override
    public void onPause() {
        if (adapter != null) {
            adapter.setPauseWebViews(true);
            adapter.notifyDataSetChanged();
        }
        super.onPause();

    }

    /**
     * Both presenters are destroyed and dropped, and web views are marked for destruction as in
     * back. View bindings are released last; unbind may only run once, so the reference is
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (folderDialog != null) {
            folderDialog = null;
        }
        if (questionCorrectPresenter != null) {
            questionCorrectPresenter.destroy();
        }
        questionCorrectPresenter = null;
        if (lessNotePresenter != null) {
            lessNotePresenter.destroy();
        }
        lessNotePresenter = null;
        if (adapter != null) {
            adapter.setDestroyWebViews(true);
            adapter.notifyDataSetChanged();
            adapter = null;
        }
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Binds each note to a row with a difficulty label, a question title, a web view for the
     * question stem and, in edit mode, a selection checkbox. editMode is 0 for browsing and 1 for
     * editing, and the two web-view flags are read only in getView.
     */
    private class NoteListAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<LessNoteListBean> notes;
        private int editMode;
        private boolean pauseWebViews;
        private boolean destroyWebViews;

        public NoteListAdapter(Context context, ArrayList<LessNoteListBean> notes) {
            this.context = context;
            this.notes = notes;
        }

        public ArrayList<LessNoteListBean> getNotes() {
            return notes;
        }

        /**
         * Keeps the same list object, so the activity's noteList and the list handed to the detail
         * screen stay that one instance.
         */
        public void setNotes(ArrayList<LessNoteListBean> notes) {
            if (this.notes != null) {
                this.notes.clear();
            }
            this.notes.addAll(notes);
        }

        @Override
        public int getCount() {
            return notes == null ? 0 : notes.size();
        }

        /**
         * Flips between 0 and 1 and redraws, so every row shows either its checkbox or its arrow.
         */
        public void toggleEditMode() {
            if (editMode == 1) {
                editMode = 0;
            } else if (editMode == 0) {
                editMode = 1;
            }
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return notes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        float downX = 0;
        float downY = 0;
        boolean selectable;

        /**
         * Reuses recycled row views through ViewHolder and rebuilds all per-row state on each
         * bind, because a recycled view still carries the previous row's text, listeners and
         * selection look.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                ViewHolder holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_act_lesson_note_list_item, null, false);
                holder.difficultyView = (TextView) convertView.findViewById(R.id.current_question_difficult_rate);
                holder.titleView = (TextView) convertView.findViewById(R.id.question_title);
                holder.stemWebView = (TbsWebView) convertView.findViewById(R.id.item_stem_webView);
                holder.sureButton = (TextView) convertView.findViewById(R.id.sure_btn);
                holder.sureArrow = (ImageView) convertView.findViewById(R.id.sure_arrow);
                holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom_layout);
                holder.subjectNumView = (TextView) convertView.findViewById(R.id.left_subject_num);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.difficultyView.setText(notes.get(position).getDifficulty() + "");
            holder.titleView.setText(StringUtil.getQuesitionTitle(notes.get(position).getQtypeInner()));
            holder.stemWebView.setWebViewClient(new WebViewClient());
            String currentUrl = "http://api.lessons.example/apph5/app-student/audiomodel/teacher-stem.html?qId="
                    + notes.get(position).getQId();
            // Loads the stem page only when the web view isn't already showing this question. For
            // example, a row rebound for the same qId keeps its loaded page, while a recycled view
            // that showed another qId loads the new one.
            if (!StringUtil.isEquals(holder.stemWebView.getUrl(), currentUrl)) {
                holder.stemWebView.loadUrl(
                        "http://api.lessons.example/apph5/app-student/audiomodel/teacher-stem.html?qId="
                                + notes.get(position).getQId());
            }
            //小题不为0  ，显示小题数量
            holder.bottomLayout.setVisibility(notes.get(position).getSubQCount() > 0 ? View.VISIBLE : View.GONE);
            holder.subjectNumView.setText("共" + notes.get(position).getSubQCount() + "小题");
            // The listener is replaced on every bind so it captures this row's position. Whether
            // the row is selected is read from selectedNotes; the tag only mirrors it.
            holder.sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedNotes == null) {
                        selectedNotes = new ArrayList<LessNoteListBean>();
                    }
                    // The stored entry found by qId is the one removed, so the toggle works even
                    // when notes.get(position) is a newer bean for the same question.
                    LessNoteListBean chosen = findSelected(notes.get(position));
                    if (chosen != null) {
                        selectedNotes.remove(chosen);
                        v.setBackground(getResources().getDrawable(R.drawable.editable_txt_no_selected));
                        ((TextView) v).setText("");
                        v.setTag(Boolean.valueOf(false));
                    } else {
                        selectedNotes.add(notes.get(position));
                        v.setBackground(getResources().getDrawable(R.drawable.editable_txt_selected));
                        ((TextView) v).setText(getString(R.string.ic_text_right));
                        v.setTag(Boolean.valueOf(true));
                    }
                }
            });
            // In edit mode the checkbox replaces the arrow, and its look is rebuilt from
            // selectedNotes.
            if (editMode == 1) {
                holder.sureButton.setVisibility(View.VISIBLE);
                holder.sureArrow.setVisibility(View.GONE);
                // The checkbox shows this row's own selection, not the state of a recycled view.
                boolean selected = findSelected(notes.get(position)) != null;
                holder.sureButton.setBackground(getResources().getDrawable(
                        selected ? R.drawable.editable_txt_selected : R.drawable.editable_txt_no_selected));
                holder.sureButton.setText(selected ? getString(R.string.ic_text_right) : "");
                holder.sureButton.setTag(Boolean.valueOf(selected));
            } else {
                holder.sureButton.setVisibility(View.GONE);
                holder.sureArrow.setVisibility(View.VISIBLE);
                holder.sureButton.setBackground(getResources().getDrawable(R.drawable.editable_txt_no_selected));
                holder.sureButton.setText("");
                holder.sureButton.setTag(Boolean.valueOf(false));

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A recycled view keeps this listener after being rebound in edit mode, so
                        // the tag check stops it from opening the detail screen while editing.
                        if (tv_menu.getTag() == null || !(boolean) tv_menu.getTag()) {
                            // The whole list and this row's position are passed, so the pager
                            // opens on the tapped note and can swipe to the others.
                            startActivity(new Intent(HWLessNoteListDetailActivity.getCallingIntent(context(), notes, position, folderId)));
                        }
                    }
                });
            }
            // The holder's reference is cleared after destroy, which also keeps the pause step
            // below from touching a destroyed web view.
            if (destroyWebViews) {
                holder.stemWebView.removeAllViews();
                holder.stemWebView.destroy();
                holder.stemWebView = null;
            }
            if (pauseWebViews && holder.stemWebView != null) {
                // Runs closeaudioFn inside the page loaded in this row.
                holder.stemWebView.loadUrl("javascript:closeaudioFn()");
            }
            return convertView;
        }

        class ViewHolder {
            TextView difficultyView;
            TextView titleView;
            TbsWebView stemWebView;
            TextView sureButton;
            ImageView sureArrow;
            LinearLayout bottomLayout;
            TextView subjectNumView;
        }

        /**
         * Neither flag acts on its own: each is read only when getView runs, so callers notify
         * afterwards.
         */
        public void setDestroyWebViews(boolean destroyWebViews) {
            this.destroyWebViews = destroyWebViews;
        }

        public void setPauseWebViews(boolean pauseWebViews) {
            this.pauseWebViews = pauseWebViews;
        }
    }

}
