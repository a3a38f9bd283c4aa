/*
 * Lists the books cached for offline use and shows how much storage they take against the free
 * external storage. Each book is a subdirectory of the offline folder named by its book id, and it
 * counts only when that book's own ACacheUtil store holds a non-blank entry under the same id.
 * onResume rescans the folder each time the screen returns, sorts the kept books newest first and
 * hands them to MyCacheAdapter. When the adapter reports a cleared cache, the listener recomputes
 * the used total the same way and sets the empty view from the adapter's remaining items.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.util.ACacheUtil;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.base.util.StringUtil;
import net.alvinor.base.util.Tasks;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.base.T_BaseInitActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;
import net.alvinor.teacher.clean.presentation.ui.adapter.MyCacheAdapter;

public class T_MyCacheActivity extends T_BaseInitActivity {

    @BindView(R.id.mycache_recyclerview)
    RecyclerView mycacheRecyclerview;
    @BindView(R.id.emptu_view)
    View emptyView;
    @BindView(R.id.mycache_space)
    TextView mycacheSpace;
    MyCacheAdapter adapter;

    @Override
    protected void initViews() {
        setContentView(R.layout.cache_activity_mycache);
        ButterKnife.bind(this);
        mycacheRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        // The same empty view is handed to the adapter and is also shown or hidden by this
        // activity.
        adapter = new MyCacheAdapter(emptyView);
        adapter.setListener(new MyCacheAdapter.CacheClearListener() {
            @Override
            public void onCacheCleared(Object o) {
                // The work is posted through Tasks.runOnUiThread because it changes views.
                Tasks.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Visibility follows the adapter's current items, not the folder scan, so
                        // it reflects what is left after the clear.
                        if(CollectionUtils.isNotEmpty(adapter.getItems())){
                            emptyView.setVisibility(View.GONE);
                        }else{
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        File offlineFolder = new File(FileManager.getBeikebenOffline(T_MyCacheActivity.this));
                        if (offlineFolder.exists()) {
                            File[] bookArrays = offlineFolder.listFiles();
                            long totalSize = 0;
                            // The loop only sums sizes, so its reverse order does not matter. For
                            // example, a folder named 123 counts only when the store at
                            // getBeikebenPath for 123 returns a non-blank string for key 123.
                            for (int i = bookArrays.length - 1; i >= 0; i--) {
                                if (bookArrays[i].isDirectory()) {
                                    File book = bookArrays[i];
                                    String bookid = book.getName();
                                    File bookSizefile = new File(FileManager.getBeikebenPath(T_MyCacheActivity.this, bookid));
                                    String size = ACacheUtil.get(bookSizefile).getAsString(bookid);
                                    if(StringUtil.isNotBlank(size)) {
                                        totalSize +=FileManager.getFolderSize(bookArrays[i]);
                                    }
                                }
                            }
                            // Both figures are formatted by FileManager.getFileSize. The free
                            // figure is the usable space on external storage, not a quota for this
                            // app.
                            mycacheSpace.setText("已占用" + FileManager.getFileSize(totalSize) + "，剩余" + FileManager.getFileSize(Environment.getExternalStorageDirectory().getUsableSpace()));
                        } else {
                            // With no offline folder, the used figure is a fixed zero and the
                            // empty view is shown whatever the adapter holds.
                            mycacheSpace.setText("已占用0M，剩余" + FileManager.getFileSize(Environment.getExternalStorageDirectory().getUsableSpace()));
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
        mycacheRecyclerview.setAdapter(adapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until initViews has created the adapter.
        if (adapter != null) {
            List<File> bookList = new ArrayList<File>();
            File offlineFolder = new File(FileManager.getBeikebenOffline(this));
            if (offlineFolder.exists()) {
                File[] bookArrays = offlineFolder.listFiles();
                long totalSize = 0;
                // The same filter as the clear listener. Here the list and the total are built in
                // one pass, so the shown size matches the listed books.
                for (int i = bookArrays.length - 1; i >= 0; i--) {
                    if (bookArrays[i].isDirectory()) {
                        File book = bookArrays[i];
                        String bookid = book.getName();
                        File bookSizefile = new File(FileManager.getBeikebenPath(this, bookid));
                        String size = ACacheUtil.get(bookSizefile).getAsString(bookid);
                        if(StringUtil.isNotBlank(size)) {
                            bookList.add(book);
                            totalSize +=FileManager.getFolderSize(bookArrays[i]);
                        }
                    }
                }
                mycacheSpace.setText("已占用" + FileManager.getFileSize(totalSize) + "，剩余" + FileManager.getFileSize(Environment.getExternalStorageDirectory().getUsableSpace()));
                // Sorts newest first by lastModified. For example, times 2000 and 1000 compare to
                // -1, so 2000 comes first. Equal times give 0, and Collections.sort is stable, so
                // ties keep their scan order.
                Collections.sort(bookList, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareFiles((File) o1, (File) o2);
                    }

                    //按修改时间从新到旧
                    public int compareFiles(File f1, File f2) {
                        return f1.lastModified() > f2.lastModified() ? -1 : (f1.lastModified() < f2.lastModified() ? 1 : 0);
                    }
                });
                // Replaces the adapter's items with the fresh scan on every resume.
                adapter.set(bookList);
                if(CollectionUtils.isNotEmpty(bookList)){
                    emptyView.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                mycacheSpace.setText("已占用0M，剩余" + FileManager.getFileSize(Environment.getExternalStorageDirectory().getUsableSpace()));
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initTitle() {
        setTitleText("我的离线");
    }

    @OnClick(R.id.mycache_all_ll)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mycache_all_ll:
                // The only bound click opens the textbook catalog screen.
                startActivity(T_TextBookCatalogActivity.getCallingIntent(this));
                break;
        }
    }
}
