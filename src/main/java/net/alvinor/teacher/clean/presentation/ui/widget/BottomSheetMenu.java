/*
 * Builds and immediately shows a bottom sheet dialog whose rows come from a list of item beans.
 * Each bean supplies its row layout, icon, text colour and label. A thin grey divider follows each
 * ordinary row, while the row labelled "取消" loses its icon and sits below a taller grey gap. Row
 * clicks go to the caller's callback with the dialog and the row's list index.
 */
package net.alvinor.teacher.clean.presentation.ui.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.S_DialogItemBean;

public class BottomSheetMenu {
    /**
     * The cancel-labelled row fires onCancelClick; every other row fires onItemClick with its
     * index in the full list, which also counts the cancel row.
     */
    public interface ActionCallback {
        void onCancelClick(BottomSheetDialog dialog);

        void onItemClick(BottomSheetDialog dialog, int itemPosition);
    }

    /**
     * Each bean's layout must have a LinearLayout root holding an ImageView iv_lable and a
     * TextView tv_name, or the casts and lookups fail. Nothing here dismisses the dialog, which is
     * why both callbacks receive it.
     */
    public static void show(Context context, final List<S_DialogItemBean> items, final ActionCallback callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {

            LinearLayout itemLayout = (LinearLayout) LinearLayout.inflate(context, items.get(i).getLayoutId(), null);
            ImageView lable = (ImageView) itemLayout.findViewById(R.id.iv_lable);
            lable.setImageResource(items.get(i).getImgId());
            TextView tv_name = (TextView) itemLayout.findViewById(R.id.tv_name);
            tv_name.setTextColor(items.get(i).getColor());

            // A 1dp divider is built for every row but only added after rows that are not the
            // cancel row.
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundColor(0xFFF2F2F2);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_1)));
            // With a null callback the rows get no click listener at all.
            if (callback != null) {
                // The tag carries the row index, which the listener reads back to pick the bean
                // and the callback method.
                itemLayout.setTag(i);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (items.get((Integer) v.getTag()).getName().equals("取消")) {
                            callback.onCancelClick(dialog);
                        } else {
                            callback.onItemClick(dialog, (Integer) v.getTag());
                        }
                    }
                });
            }
            tv_name.setText(items.get(i).getName());
            // Example: items [A, B, 取消] give A, divider, B, divider, 9dp gap, cancel row.
            if (items.get(i).getName().equals("取消")) {
                lable.setVisibility(View.GONE);
                ImageView gap = new ImageView(context);
                gap.setBackgroundColor(0xFFF2F2F2);
                gap.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_9)));
                layout.addView(gap);
                layout.addView(itemLayout);
            } else {
                layout.addView(itemLayout);
                layout.addView(imageView);
            }
        }
        dialog.setContentView(layout);
        dialog.show();
    }
}
