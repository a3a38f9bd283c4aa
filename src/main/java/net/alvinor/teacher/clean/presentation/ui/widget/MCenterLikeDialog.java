/*
 * A dialog that lists the teacher's collection folders, so that questions can be added to one or
 * moved into one. A new folder can also be created from a name typed in. The constructor builds a
 * list, an input and a button in code. show asks the presenter to load folders, and the
 * presenter's data is then copied in through loadFolders. Choosing a folder or creating one hands
 * the question ids to the presenter and closes the dialog at once. type decides whether the add
 * calls or the move calls are used.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.control.ToastControl;
import net.alvinor.base.util.StringUtil;
import net.alvinor.teacher.clean.data.javabean.HWLesNoteFolderBean;
import net.alvinor.teacher.clean.presentation.presenter.QuestionCorrectPresenter;

/**
 * 选择收藏夹的对话框：把题目加入(或移动到)所选收藏夹，也可新建收藏夹
 */
public class MCenterLikeDialog extends Dialog {

    private String ids;//题目id，如 ["q1"]
    private QuestionCorrectPresenter presenter;
    private String type;//"move" 为移动题目，其他为加入收藏夹
    private String currentFolderId;//移动时为题目原来的收藏夹id
    /**
     * Kept in the same order as the adapter's rows, so a row position indexes straight into this
     * list.
     */
    private List<HWLesNoteFolderBean> folders = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private EditText etName;

    public MCenterLikeDialog(Context context, String ids, QuestionCorrectPresenter presenter, String type, String currentFolderId) {
        super(context);
        this.ids = ids;
        this.presenter = presenter;
        this.type = type;
        this.currentFolderId = currentFolderId;
        setTitle("move".equals(type) ? "移动到收藏夹" : "加入收藏夹");

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding is applied on the left, right and bottom, with none at the top under
        // the title.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, 0, padding, padding);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid here only while folders and the adapter were filled together
                // in loadFolders.
                chooseFolder(folders.get(position));
            }
        });
        // Weight 1 with zero height lets the list take whatever space the input and button leave.
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        etName = new EditText(context);
        etName.setHint("新建收藏夹名称");
        etName.setSingleLine();
        root.addView(etName);
        Button btnAdd = new Button(context);
        btnAdd.setText("新建并加入");
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFolder();
            }
        });
        root.addView(btnAdd);
        // The content is 360 dp tall, so a long list scrolls inside the ListView rather than
        // growing the dialog.
        setContentView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (360 * context.getResources().getDisplayMetrics().density)));
    }

    @Override
    public void show() {
        super.show();
        // 列表加载完成后presenter通过updateDialogFolderList回调loadFolders
        presenter.loadFolders();
    }

    /**
     * 用presenter已加载的收藏夹刷新列表
     */
    public void loadFolders() {
        // Both the list and the adapter are rebuilt from scratch. A null folder list from the
        // presenter leaves the dialog empty.
        folders.clear();
        if (presenter.getFolders() != null) {
            folders.addAll(presenter.getFolders());
        }
        adapter.clear();
        for (HWLesNoteFolderBean folder : folders) {
            // A folder named A that holds 3 questions shows as "A（3道）".
            adapter.add(folder.getName() + "（" + folder.getObjCount() + "道）");
        }
    }

    private void chooseFolder(HWLesNoteFolderBean folder) {
        // In move mode the question leaves currentFolderId for the chosen folder. Otherwise it is
        // added to that folder.
        if ("move".equals(type)) {
            // moveCollection(原收藏夹, 目标收藏夹, 题目ids)
            presenter.moveToFolder(folder.getName(), currentFolderId, folder.getCollectionId(), ids);
        } else {
            // The folder id is wrapped in a one-element bracketed string: an id c1 becomes ["c1"].
            presenter.addLessonNote(folder.getName(), "[\"" + folder.getCollectionId() + "\"]", ids, 1);
        }
        // The dialog closes without waiting for the request. Any result is reported outside this
        // dialog.
        dismiss();
    }

    private void addFolder() {
        String name = etName.getText().toString().trim();
        // An empty or blank name is ignored with no message.
        if (StringUtil.isNullOrEmpty(name)) {
            return;
        }
        // The limit of 10 counts the folders loaded into this dialog.
        if (folders.size() >= 10) {
            ToastControl.showToast(getContext(), "备课本数量不能超过10");
            return;
        }
        // The extra tag "HWLessonNoteListActivity" and the current folder are passed only in move
        // mode. In add mode the tag is an empty string.
        presenter.addLessonFolder2(name, 0, ids, "move".equals(type) ? "HWLessonNoteListActivity" : "", currentFolderId);
        dismiss();
    }
}
