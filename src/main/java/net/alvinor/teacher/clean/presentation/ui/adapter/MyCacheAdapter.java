/*
 * RecyclerView adapter that lists cached folders, one File per row. Holder.bind() reads a
 * per-folder string from ACacheUtil and splits it to fill the textbook label, the title and a
 * click target that opens the resource screen. It also shows the folder size and its age, turning
 * the age orange after a week. The delete button removes the row from the list, writes -1 to the
 * folder's preference entry, deletes the folder's files on a pool thread and then notifies the
 * CacheClearListener.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.io.File;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.data.cache.FileManager;
import net.alvinor.base.clean.presentation.adapter.BaseAdapter;
import net.alvinor.base.util.ACacheUtil;
import net.alvinor.base.util.IntegerUtils;
import net.alvinor.base.util.SharedPreferencesUtils;
import net.alvinor.base.util.Tasks;
import net.alvinor.base.util.TimeUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_CheckResourceActivity;
import net.alvinor.teacher.clean.presentation.ui.activity.PrepareBook.T_TextBookCatalogActivity;

public class MyCacheAdapter extends BaseAdapter {

    /**
     * May be null; when set, it is called from the delete task once a folder's files are gone.
     */
    CacheClearListener listener; //缓存清除监听器
    View headerView;

    public  MyCacheAdapter(View header){
        super();
        headerView=header;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row does not take layout params from the RecyclerView.
        return new Holder(View.inflate(parent.getContext(), R.layout.cache_adapter_mycache, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only Holder rows are bound; any other holder type coming from BaseAdapter is left as it
        // is.
        if (holder instanceof Holder) {
            Holder adapter = (Holder) holder;
            adapter.bind();
        }
    }

    public void setListener(CacheClearListener listener){
        this.listener=listener;
    }

    /**
     * The shown delete path always passes null as data.
     */
    public interface CacheClearListener{
        public void onCacheCleared(Object data);
    }

    class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.amc_jiaocai)
        TextView amcJiaocai;
        @BindView(R.id.amc_title)
        TextView amcTitle;
        @BindView(R.id.amc_size)
        TextView amcSize;
        @BindView(R.id.amc_date)
        TextView amcDate;
        @BindView(R.id.amc_delete)
        TextView amcDelete;
        @BindView(R.id.amc_ll)
        RelativeLayout amcLl;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind() {
            // Each item is expected to be a cache folder; its name is the key for both the ACache
            // lookup and the preference entry.
            final File cacheFile = (File) getItem(getAdapterPosition());
            final String name = cacheFile.getName();
            String aCacheValue = ACacheUtil.get(new File(FileManager.getBeikebenPath(itemView.getContext(), name)))
                    .getAsString(name);
            // Reset before parsing so that a recycled row does not keep the previous folder's
            // texts or click target when the stored value cannot be split.
            amcJiaocai.setText("");
            amcTitle.setText("");
            amcLl.setOnClickListener(null);
            try {
                // Expected layout: field 0 is the textbook label, field 1 the title, and field 2
                // an underscore-joined id string whose parts 1 to 3 are read on click, e.g.
                // "x_12_34_56" gives bkbId 12, textbookId 34, catalog id 56.
                final String[] split = aCacheValue.split(Constant.SPLIT);
                amcJiaocai.setText(split[0]);
                amcTitle.setText(split[1]);
                final String[] split1 = split[2].split("_");
                amcLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // The ids are passed through static fields of
                            // T_TextBookCatalogActivity, so they must be set before the activity
                            // is started.
                            T_TextBookCatalogActivity.bkbId = split1[1];
                            T_TextBookCatalogActivity.textbookId = split1[2];
                            T_TextBookCatalogActivity.textbookcatalogId = split1[3];
                            v.getContext().startActivity(T_CheckResourceActivity.getCallingIntent(v.getContext(), false, amcTitle.getText().toString()));
                    }
                });
            } catch (Exception e) {
                // A null value or one with too few fields ends up here, leaving the row with blank
                // texts and no click action.
                e.printStackTrace();
            }
            // Size is the total of the folder's contents, formatted by FileManager.
            amcSize.setText(FileManager.getFileSize(FileManager.getFolderSize(cacheFile)));
            String time = TimeUtils.getTimesToNow(cacheFile.lastModified());
            // An age such as "8天前" parses to 8 and is shown in orange; younger day counts, and
            // ages without the day suffix, stay grey.
            if (time.contains("天前")) {
                int Day = IntegerUtils.valueOf(time.replace("天前", ""));
                if (Day >= 7) {
                    amcDate.setTextColor(Color.parseColor("#ff9547"));
                } else {
                    amcDate.setTextColor(Color.parseColor("#999999"));
                }
            } else {
                amcDate.setTextColor(Color.parseColor("#999999"));
            }
            amcDate.setText(time + "下载");
            amcDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed from the list on the UI thread before any file is
                    // touched.
                    getItems().remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());
                    // Marks the folder's preference entry as -1 under the same name key.
                    SharedPreferencesUtils.setParam(v.getContext(), name, -1);
                    Tasks.runOnThreadPool(new Runnable() {
                        @Override
                        public void run() {
                            // Only the folder's direct children are deleted, then the folder
                            // itself.
                            File[] files = cacheFile.listFiles();
                            for (File file : files) {
                                file.delete();
                            }
                            cacheFile.delete();
                            // The listener runs from inside the pool task, after the deletion.
                            if (listener != null) {
                                listener.onCacheCleared(null);
                            }
                        }
                    });
                }
            });
        }
    }

}
