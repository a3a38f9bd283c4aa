/*
 * A focusable popup window whose content is a white vertical column of text rows built from
 * MenuItemEntity objects. setMenuItems rebuilds the rows, each with its icon to the left of its
 * title. A row click dismisses the popup first and then reports the row index to the single
 * registered listener. The listener is read at click time, so it can be set before or after the
 * rows are built.
 */
package net.alvinor.base.widget.uipopupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 带图标的下拉菜单
 */
public class UIPopupMenu extends PopupWindow {
    private final Context context;
    private final LinearLayout container;
    private OnMenuItemClickListener onMenuItemClickListener;

    public UIPopupMenu(Context context) {
        super(context);
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // Transparent, so only the container's white shows behind the rows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Fades only the content column, not the window itself.
     */
    public void setAlpha(float alpha) {
        container.setAlpha(alpha);
    }

    public void setMenuItems(List<MenuItemEntity> menuItems) {
        // Old rows are dropped, so a second call replaces the menu rather than appending to it.
        container.removeAllViews();
        // 12dp in pixels, e.g. 24px at density 2.0; used for the icon gap and the padding, with
        // double padding on the right.
        int padding = (int) (context.getResources().getDisplayMetrics().density * 12);
        for (int i = 0; i < menuItems.size(); i++) {
            // A final copy so each row's click handler reports its own index rather than the
            // loop's last value.
            final int position = i;
            MenuItemEntity item = menuItems.get(i);
            TextView textView = new TextView(context);
            textView.setText(item.getTitle());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // An icon id of 0 leaves the row with no icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), 0, 0, 0);
            textView.setCompoundDrawablePadding(padding);
            textView.setPadding(padding, padding, padding * 2, padding);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onMenuItemClick(position);
                    }
                }
            });
            container.addView(textView);
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
