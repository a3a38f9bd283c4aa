/*
 * Shows a favourites screen of lesson-note folders: three fixed folders in view1–view3, plus user
 * folders redrawn into linListView. LessonNoteFolderPresenter supplies the data. refresh() runs on
 * view creation, on resume and on pull-to-refresh, and its showOptionOn callback reads
 * getFolders(), fills the fixed-row counts, strips those three folders from the list and redraws
 * it in browse mode. A Boolean tag on tv_menu switches between browse mode (0) and edit mode (1).
 * Renames made in edit mode collect in changedFolders and are uploaded when the user leaves edit
 * mode. Deletion goes through a confirm dialog to presenter.removeFolder.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HWLesNoteFolderBean;
import net.alvinor.teacher.clean.presentation.presenter.LessonNoteFolderPresenter;
import net.alvinor.teacher.clean.presentation.ui.activity.HWLessonNoteListActivity;
import net.alvinor.teacher.clean.presentation.view.OptionView;

public class MReadLessNoteFragment extends BaseFragment implements OptionView {
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_navigation)
    ImageView iv_navigation;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    /**
     * Container that showFolderList empties and refills with one inflated row per user folder.
     */
    @BindView(R.id.list_view)
    LinearLayout linListView;
    /**
     * Fixed folder rows. Each row holds an item_folder_name label set in setupViews and a
     * subject_count label filled in showOptionOn.
     */
    @BindView(R.id.folder_1)
    View view1;
    @BindView(R.id.folder_2)
    View view2;
    @BindView(R.id.folder_3)
    View view3;
    /**
     * Row holding the new-folder input. showFolderList hides it in edit mode.
     */
    @BindView(R.id.input_txt)
    RelativeLayout input_txt;
    @BindView(R.id.add_edittext_input)
    EditText add_edittext_input;
    @BindView(R.id.add_sure)
    TextView add_sure;
    @BindView(R.id.v_refresh)
    SmartRefreshLayout vRefresh;
    /**
     * Created anew on each onCreateView and destroyed in onDestroyView.
     */
    LessonNoteFolderPresenter presenter;
    private AlertDialog deleteDialog;
    /**
     * Created lazily on the first rename. It holds the folder beans edited since the last upload,
     * and selectOption clears it.
     */
    private HashSet<HWLesNoteFolderBean> changedFolders;
    /**
     * The fixed-folder fields are set only in showOptionOn, by exact name match. Until the first
     * load they stay null, so clicks on the fixed rows do nothing.
     */
    HWLesNoteFolderBean goodFolder;
    HWLesNoteFolderBean newFolder;
    HWLesNoteFolderBean wrongFolder;
    private ArrayList<HWLesNoteFolderBean> folders;
    /**
     * These names must equal the literals compared in showOptionOn. Otherwise the fixed folders
     * would stay in the user list and their rows would never open.
     */
    String[] subjectNames = new String[]{"经典好题", "易错题", "新题"};

    public static MReadLessNoteFragment newInstance() {
        return new MReadLessNoteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_lesson_note, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The view is attached before any presenter call so that callbacks such as showOptionOn
        // have a target.
        presenter = new LessonNoteFolderPresenter(getContext());
        presenter.setView(this);
        setupViews();
        // Requests that each fixed folder be added, every time the view is created. The add_sure
        // path passes 1 as the third argument where this passes 0.
        for (int i = 0; i < subjectNames.length; i++) {
            presenter.addFolder(subjectNames[i], 0, 0);
        }
        // Only pull-to-refresh is used, with no load-more.
        vRefresh.setEnableLoadmore(false);
        vRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.refresh();
            }
        });
        presenter.refresh();
        return view;
    }

    private void setupViews() {
        tv_title.setText("收藏夹");
        tv_menu.setText(R.string.read_lesson_note_menu);
        iv_navigation.setVisibility(View.GONE);
        ((TextView) view1.findViewById(R.id.item_folder_name)).setText(R.string.read_lesson_note_subject_good);
        ((TextView) view2.findViewById(R.id.item_folder_name)).setText(R.string.read_lesson_note_subject_easy_wrong);
        ((TextView) view3.findViewById(R.id.item_folder_name)).setText(R.string.read_lesson_note_subject_new);
        // A tag of true means the next tv_menu tap enters edit mode. onViewClicked casts this tag
        // to boolean, so it must be set before any tap.
        tv_menu.setTag(true);
        // Starts with an empty list so that showFolderList and the size check in onViewClicked
        // work before the first load returns.
        folders = new ArrayList<>();
        showFolderList(0, folders);
        add_edittext_input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // add_sure stays visible only while the input holds text. Clearing the field with
                // setText("") also hides it through this watcher.
                if (!StringUtil.isNullOrEmpty(s)) {
                    add_sure.setVisibility(View.VISIBLE);
                } else {
                    add_sure.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning to the screen resets the tag so the next tap enters edit mode, and then
        // reloads.
        tv_menu.setTag(true);
        presenter.refresh();
    }

    @Override
    public void showOptionOn() {
        // Replaces the local list with the presenter's folders. The loop then routes the three
        // fixed names to their rows.
        folders = presenter.getFolders();
        // For example, if five folders come back, three with fixed names and counts of 12, 3 and 0
        // plus two user folders, the rows show "12道", "3道" and "0道" and the list keeps the two
        // user folders.
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).getName().equals("经典好题")) {
                goodFolder = folders.get(i);
                ((TextView) view1.findViewById(R.id.subject_count)).setText(goodFolder.getObjCount() + "道");
            } else if (folders.get(i).getName().equals("易错题")) {
                wrongFolder = folders.get(i);
                ((TextView) view2.findViewById(R.id.subject_count)).setText(wrongFolder.getObjCount() + "道");

            } else if (folders.get(i).getName().equals("新题")) {
                newFolder = folders.get(i);
                ((TextView) view3.findViewById(R.id.subject_count)).setText(newFolder.getObjCount() + "道");

            }
        }
        // ArrayList.remove(Object) matches by equals and does nothing when no element matches, so
        // a fixed folder that was never found is not removed.
        folders.remove(goodFolder);
        folders.remove(wrongFolder);
        folders.remove(newFolder);
        showFolderList(0, folders);
        add_edittext_input.setText("");
        // Ends the pull-to-refresh spinner once the data has been shown.
        vRefresh.finishRefresh();
    }

    /**
     * @param type 1 编辑（可改名、删除），0 浏览
     */
    public void showFolderList(final int type, ArrayList<HWLesNoteFolderBean> folders) {
        // Every call rebuilds all rows from scratch, so the list always matches the folders
        // argument and the mode.
        linListView.removeAllViews();
        for (int i = 0; i < folders.size(); i++) {
            HWLesNoteFolderBean folder = folders.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_fragment_lesson_note_list_view, null, false);
            ((EditText) view.findViewById(R.id.add_edittext)).setText("" + folder.getName());
            ((TextView) view.findViewById(R.id.num_folder)).setText(folder.getObjCount() + "道");
            // The name field is editable only in edit mode (type 1).
            view.findViewById(R.id.add_edittext).setEnabled(type == 0 ? false : true);
            view.findViewById(R.id.num_folder_layout).setVisibility(type == 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.delete_txt).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            ((EditText) view.findViewById(R.id.add_edittext)).addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                // Each keystroke writes the new name into the bean at once and marks it as
                // changed. The in-memory name therefore changes even if the edit is never
                // uploaded.
                @Override
                public void afterTextChanged(Editable s) {
                    folder.setName(s.toString());
                    if (changedFolders == null) {
                        changedFolders = new HashSet<>();
                    }
                    changedFolders.add(folder);
                }
            });
            // The delete listener is attached in both modes, but delete_txt is visible only in
            // edit mode.
            view.findViewById(R.id.delete_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(folder);
                }
            });
            // A row opens its folder only in browse mode, so taps in edit mode reach only the name
            // field and the delete button.
            if (type == 0) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (folder != null) {
                            openFolder(folder);
                        }
                    }
                });
                add_sure.setVisibility(View.GONE);
            }
            linListView.addView(view);
        }

        // The add-folder input is hidden while editing and shown while browsing.
        input_txt.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        if (type == 0) {
            add_edittext_input.setText("");
        }

    }

    private void showDeleteDialog(final HWLesNoteFolderBean folder) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.delete_dialog_layout, null, false);
        // A new dialog is built on each call and replaces the previous reference.
        deleteDialog = new AlertDialog.Builder(getContext())
                .setView(view)
                .create();
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
        view.findViewById(R.id.delete_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is handed to the presenter, and the dialog closes right after the call.
                presenter.removeFolder(folder);
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.cancel_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.dismiss();
                }
            }
        });
        deleteDialog.show();
    }

    private void openFolder(HWLesNoteFolderBean folder) {
        startActivity(HWLessonNoteListActivity.getCallingIntent(getActivity(), folder));
    }

    @OnClick({R.id.tv_menu, R.id.add_sure, R.id.folder_1, R.id.folder_2, R.id.folder_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_navigation:
                finish();
                break;
            case R.id.tv_menu:
                // The tag toggles the mode. For example, the first tap sees true, shows edit mode,
                // sets the text to the finish string and stores false. The second tap sees false,
                // returns to browse mode and stores true.
                boolean editType = (boolean) view.getTag();
                if (editType) {
                    showFolderList(1, folders);
                    ((TextView) view).setText(R.string.tv_menu_finish);
                    view.setTag(false);
                } else {
                    showFolderList(0, folders);
                    ((TextView) view).setText(R.string.tv_menu_editable);
                    view.setTag(true);
                    // An upload happens only when something was renamed. The set is not cleared
                    // here; selectOption clears it.
                    if (changedFolders != null && changedFolders.size() > 0) {
                        presenter.uploadEditedFolders(changedFolders);
                    }
                }
                break;

            case R.id.add_sure:
                // Trimming means input made only of whitespace sends no request.
                String addFolderName = add_edittext_input.getText().toString().trim();
                if (!StringUtil.isNullOrEmpty(addFolderName)) {
                    // When 7 or more user folders are listed, no add request is sent and the
                    // message is shown instead.
                    if (folders.size() < 7) {
                        presenter.addFolder(addFolderName, 0, 1);
                    } else {
                        showMessage("备课本数量不能超过10");
                    }
                }
                break;
            // The fixed rows open their folder only after showOptionOn has matched it.
            case R.id.folder_1:
                if (goodFolder != null) {
                    openFolder(goodFolder);
                }
                break;
            case R.id.folder_2:
                if (wrongFolder != null) {
                    openFolder(wrongFolder);
                }
                break;
            case R.id.folder_3:
                if (newFolder != null) {
                    openFolder(newFolder);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showOptionOff() {
        // Drops the presenter's selected folder from the local list and redraws in edit mode, so
        // the user stays in edit mode after a removal.
        folders.remove(presenter.getSelectedFolder());
        showFolderList(1, folders);
    }

    @Override
    public void selectOption() {
        // Reloads from the presenter and forgets the pending renames, which were just sent by
        // uploadEditedFolders.
        presenter.refresh();
        changedFolders.clear();
    }


    @Override
    public void hideLoading() {
        vRefresh.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every view field. Nothing may touch those fields after this point until
        // the next onCreateView.
        unbinder.unbind();
        unbinder = null;
        if (deleteDialog != null) {
            deleteDialog = null;
        }
        // The presenter is destroyed and released, and onCreateView builds a new one.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
