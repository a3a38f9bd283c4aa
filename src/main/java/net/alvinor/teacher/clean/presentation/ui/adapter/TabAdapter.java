/*
 * Supplies fragments to a ViewPager and builds the custom view for each tab, an icon text above a
 * name. Fragments and TabBean entries are set together through setFragmentsAndTabs and are matched
 * by index: the page count follows the fragment list, and tab views read tabs at the same
 * position. createTabView builds a tab in its initial state, and updateTabView later rewrites its
 * icon text and colors when the selection changes. Icon and text sizes default to 16 and only
 * affect views created after they are set.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.clean.presentation.view.FYTIconTextView;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.TabBean;

public class TabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<TabBean> tabs = new ArrayList<>();
    private Context context;
    private int iconSize;
    private int textSize;

    public TabAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
        iconSize = 16;
        textSize = 16;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns null for a position at or past the end of the fragment list instead of throwing.
        return fragments != null && fragments.size() > position ? fragments.get(position) : null;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void setFragmentsAndTabs(List<Fragment> fragments, List<TabBean> tabs) {
        this.fragments = fragments;
        this.tabs = tabs;
    }

    public View createTabView(int position, int selectPosition, ViewGroup parents) {
        View view = LayoutInflater.from(context).inflate(R.layout.include_tab_item_icontext, parents, false);
        FYTIconTextView fytIconTextView = (FYTIconTextView) view.findViewById(R.id.itv_ic);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);

        // setTextSize with a plain number treats the value as scaled pixels, so both default to
        // 16sp.
        fytIconTextView.setTextSize(iconSize);
        tvName.setTextSize(textSize);

        // Context.getColor exists only from API 23. Older versions use the Resources form to
        // resolve the same color resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The color depends only on whether selectPosition is 0, not on position. With
            // selectPosition 0, every tab built gets fyt_ff8230; otherwise every tab gets
            // fyt_grey.
            fytIconTextView.setTextColor(selectPosition == 0 ? context.getColor(R.color.fyt_ff8230) : context.getColor(R.color.fyt_grey));
            tvName.setTextColor(selectPosition == 0 ? context.getColor(R.color.fyt_ff8230) : context.getColor(R.color.fyt_grey));
        } else {
            fytIconTextView.setTextColor(selectPosition == 0 ? context.getResources().getColor(R.color.fyt_ff8230) : context.getResources().getColor(R.color.fyt_grey));
            tvName.setTextColor(selectPosition == 0 ? context.getResources().getColor(R.color.fyt_ff8230) : context.getResources().getColor(R.color.fyt_grey));
        }

        fytIconTextView.setText(tabs.get(position).getIconNormal());
        tvName.setText(tabs.get(position).getIconText());

        return view;
    }

    public void updateTabView(View view, int id, boolean selected) {
        FYTIconTextView fytIconTextView = (FYTIconTextView) view.findViewById(R.id.itv_ic);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);

        // Uses the bean's selected or normal icon text, then formats it into class_tab_ci with a
        // unit chosen by index: 0 gives 次, 1 gives 人, 2 gives 个, and any other index an empty
        // unit. The formatted string is parsed as HTML, so tags in it are rendered as styling.
        String text = selected ? tabs.get(id).getIconSelected() : tabs.get(id).getIconNormal();
        String units = "";
        if (id == 0) {
            units = "次";
        } else if (id == 1) {
            units = "人";
        } else if (id == 2) {
            units = "个";
        }
        String textValue = String.format(view.getContext().getResources().getString(R.string
                .class_tab_ci), text, units);
        fytIconTextView.setText(Html
                .fromHtml(textValue));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fytIconTextView.setTextColor(selected ? context.getColor(R.color.fyt_ff8230) : context.getColor(R.color.fyt_grey));
            tvName.setTextColor(selected ? context.getColor(R.color.fyt_ff8230) : context.getColor(R.color.fyt_grey));
        } else {
            fytIconTextView.setTextColor(selected ? context.getResources().getColor(R.color.fyt_ff8230) : context.getResources().getColor(R.color.fyt_grey));
            tvName.setTextColor(selected ? context.getResources().getColor(R.color.fyt_ff8230) : context.getResources().getColor(R.color.fyt_grey));
        }
    }

}
