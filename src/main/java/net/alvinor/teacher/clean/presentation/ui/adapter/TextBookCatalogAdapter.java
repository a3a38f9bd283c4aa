/*
 * Renders a textbook catalogue tree of up to four levels as a flat multi-type list, with one row
 * layout per level under view types 0 to 3. Every row shows the catalogue name from the wrapped
 * TextBookCatalogItem and a state button whose text and colour depend on whether getIsAddRes() is
 * 1; clicks on that button go to the adapter's child-click listener. Rows at levels two to four
 * draw connector lines above and below their point icon by checking the row types just before and
 * after them in the shared items list. The point icon shows a leaf, collapsed or expanded image
 * depending on whether the row has children and whether it is expanded.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvatec.network.vo.resp.TextBookCatalogItem;

import java.util.List;

import net.alvinor.base.clean.data.javaBean.TreeX;
import net.alvinor.base.clean.data.javaBean.TreeXX;
import net.alvinor.base.clean.data.javaBean.TreeXXX;
import net.alvinor.base.clean.data.javaBean.TreeXXXX;
import net.alvinor.base.util.CollectionUtils;
import net.alvinor.teacher.R;

public class TextBookCatalogAdapter extends BaseMultiItemQuickAdapter<com.chad.library.adapter.base.entity.MultiItemEntity, BaseViewHolder> {
    /**
     * Same list reference that was handed to the superclass, so items.get(getAdapterPosition())
     * returns the row being bound and its neighbours; this holds only while adapter positions line
     * up with indices in this list.
     */
    private List<com.chad.library.adapter.base.entity.MultiItemEntity> items;

    /**
     * View types 0 to 3 must match the numbers that convert switches on; an item of any other type
     * inflates nothing here, and convert binds nothing for it.
     */
    public TextBookCatalogAdapter(List<com.chad.library.adapter.base.entity.MultiItemEntity> data) {
        super(data);
        items = data;
        addItemType(0, R.layout.item_textbook_tree_one);
        addItemType(1, R.layout.item_textbook_tree_two);
        addItemType(2, R.layout.item_textbook_tree_three);
        addItemType(3, R.layout.item_textbook_tree_four);
    }

    @Override
    protected void convert(BaseViewHolder helper, com.chad.library.adapter.base.entity.MultiItemEntity item) {
        // Same drawable as the leaf icon, so a childless row at levels two and three always ends
        // up with the plain point.
        final int DEFAULT_POINT_BACKGROUND = R.mipmap.beikeben_yuandian;
        switch (helper.getItemViewType()) {
            case 0:
                final TreeX levelOne = (TreeX) item;
                // A value of 1 gives the first label and the first colour, and any other value
                // gives the second pair; the ARGB ints include the alpha byte, so both colours are
                // opaque.
                helper.setText(R.id.tv_one_name, ((TextBookCatalogItem) levelOne.getObject()).getCatalogName())
                        .setText(R.id.tv_one_state, ((TextBookCatalogItem) levelOne.getObject()).getIsAddRes() == 1 ? "查看" : "添加")
                        .setTextColor(R.id.tv_one_state, ((TextBookCatalogItem) levelOne.getObject()).getIsAddRes() == 1 ? 0xFFFF9547 : 0xFFCCCCCC)
                        .addOnClickListener(R.id.tv_one_state);
                // Level-one rows have no connector lines, so only the point icon depends on
                // children and expansion.
                if (CollectionUtils.isEmpty(levelOne.getSubList())) {
                    helper.setImageResource(R.id.iv_one_point, R.mipmap.beikeben_yuandian);
                } else {
                    if (levelOne.isExpanded()) {
                        helper.setImageResource(R.id.iv_one_point, R.mipmap.beikeben_jianhao);
                    } else {
                        helper.setImageResource(R.id.iv_one_point, R.mipmap.beikeben_jiahao);
                    }
                }
                break;

            case 1:
                final TreeXX levelTwo = (TreeXX) item;
                helper.setText(R.id.tv_two_name, ((TextBookCatalogItem) levelTwo.getObject()).getCatalogName())
                        .setText(R.id.tv_two_state, ((TextBookCatalogItem) levelTwo.getObject()).getIsAddRes() == 1 ? "查看" : "添加")
                        .setTextColor(R.id.tv_two_state, ((TextBookCatalogItem) levelTwo.getObject()).getIsAddRes() == 1 ? 0xFFFF9547 : 0xFFCCCCCC)
                        .addOnClickListener(R.id.tv_two_state);
                // An expanded row hides its connector lines; the top one stays when the previous row is on the same level
                if (levelTwo.isExpanded()) {
                    helper.setVisible(R.id.iv_two_top, false)
                            .setVisible(R.id.iv_two_bottom, false)
                            .setImageResource(R.id.iv_two_point, CollectionUtils.isEmpty(levelTwo.getSubList()) ? R.mipmap.beikeben_yuandian :  R.mipmap.beikeben_jianhao);
                    // The top line joins this row to the row above only when that row is also
                    // level two; after a level-one parent or a deeper row it stays hidden.
                    if (items.get(helper.getAdapterPosition() - 1) instanceof TreeXX) {
                        helper.setVisible(R.id.iv_two_top, true);
                    } else {
                        helper.setVisible(R.id.iv_two_top, false);
                    }
                    // Leaving here skips the bottom-line checks below, so an expanded row keeps
                    // its bottom line hidden and its children draw their own lines.
                    break;
                } else {
                    // Collapsed row: the top line follows the same rule as above, and the icon is
                    // either the leaf or the collapsed image.
                    if (items.get(helper.getAdapterPosition() - 1) instanceof TreeXX) {
                        helper.setVisible(R.id.iv_two_top, true).setImageResource(R.id.iv_two_point, CollectionUtils.isEmpty(levelTwo.getSubList()) ? R.mipmap.beikeben_yuandian :  R.mipmap.beikeben_jiahao);
                    } else {
                        helper.setVisible(R.id.iv_two_top, false).setImageResource(R.id.iv_two_point, CollectionUtils.isEmpty(levelTwo.getSubList()) ? R.mipmap.beikeben_yuandian :  R.mipmap.beikeben_jiahao);
                    }
                }
                // Last row in the list, so there is nothing below to connect to.
                if (helper.getAdapterPosition() == items.size() - 1) {
                    helper.setVisible(R.id.iv_two_bottom, false).setImageResource(R.id.iv_two_point, !CollectionUtils.isEmpty(levelTwo.getSubList()) ? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                } else if (items.get(helper.getAdapterPosition() + 1) instanceof TreeXX) {
                    if (((TreeXX) items.get(helper.getAdapterPosition())).isExpanded()) {
                        helper.setVisible(R.id.iv_two_bottom, false).setImageResource(R.id.iv_two_point, !CollectionUtils.isEmpty(levelTwo.getSubList())? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                    } else {
                        helper.setVisible(R.id.iv_two_bottom, true).setImageResource(R.id.iv_two_point, !CollectionUtils.isEmpty(levelTwo.getSubList()) ? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                    }
                } else {
                    // The next row is at another level, such as the next level-one group, so a
                    // bottom line would join nothing.
                    helper.setVisible(R.id.iv_two_bottom, false).setImageResource(R.id.iv_two_point, !CollectionUtils.isEmpty(levelTwo.getSubList()) ? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                }
                break;

            case 2:
                // Level three repeats the level-two rules, checking against TreeXXX neighbours
                // instead.
                final TreeXXX levelThree = (TreeXXX) item;
                helper.setText(R.id.tv_three_name, ((TextBookCatalogItem) levelThree.getObject()).getCatalogName())
                        .setText(R.id.tv_three_state, ((TextBookCatalogItem) levelThree.getObject()).getIsAddRes() == 1 ? "查看" : "添加")
                        .setTextColor(R.id.tv_three_state, ((TextBookCatalogItem) levelThree.getObject()).getIsAddRes() == 1 ? 0xFFFF9547 : 0xFFCCCCCC)
                        .addOnClickListener(R.id.tv_three_state);
                if (levelThree.isExpanded()) {
                    helper.setVisible(R.id.iv_three_top, false)
                            .setVisible(R.id.iv_three_bottom, false)
                            .setImageResource(R.id.iv_three_point, !CollectionUtils.isEmpty(levelThree.getSubList()) ? R.mipmap.beikeben_jianhao :  DEFAULT_POINT_BACKGROUND);
                    if (items.get(helper.getAdapterPosition() - 1) instanceof TreeXXX) {
                        helper.setVisible(R.id.iv_three_top, true);
                    } else {
                        helper.setVisible(R.id.iv_three_top, false);
                    }
                    break;
                } else {
                    if (items.get(helper.getAdapterPosition() - 1) instanceof TreeXXX) {
                        helper.setVisible(R.id.iv_three_top, true).setImageResource(R.id.iv_three_point, CollectionUtils.isEmpty(levelThree.getSubList()) ? R.mipmap.beikeben_yuandian :  R.mipmap.beikeben_jiahao);
                    } else {
                        helper.setVisible(R.id.iv_three_top, false).setImageResource(R.id.iv_three_point, CollectionUtils.isEmpty(levelThree.getSubList()) ? R.mipmap.beikeben_yuandian :  R.mipmap.beikeben_jiahao);
                    }
                }
                // These checks run only for collapsed rows, because the expanded branch breaks out
                // above.
                if (helper.getAdapterPosition() == items.size() - 1) {
                    helper.setVisible(R.id.iv_three_bottom, false).setImageResource(R.id.iv_three_point, !CollectionUtils.isEmpty(levelThree.getSubList()) ? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                } else if (items.get(helper.getAdapterPosition() + 1) instanceof TreeXXX) {
                    if (((TreeXXX) items.get(helper.getAdapterPosition())).isExpanded()) {
                        helper.setVisible(R.id.iv_three_bottom, false).setImageResource(R.id.iv_three_point, !CollectionUtils.isEmpty(levelThree.getSubList()) ? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                    } else {
                        helper.setVisible(R.id.iv_three_bottom, true).setImageResource(R.id.iv_three_point,!CollectionUtils.isEmpty(levelThree.getSubList()) ? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                    }
                } else {
                    helper.setVisible(R.id.iv_three_bottom, false).setImageResource(R.id.iv_three_point,!CollectionUtils.isEmpty(levelThree.getSubList()) ? R.mipmap.beikeben_jiahao :  DEFAULT_POINT_BACKGROUND);
                }
                break;

            case 3:
                // Level four has no expand state; only the two connector lines vary, each shown
                // only when the neighbouring row is also level four.
                final TreeXXXX levelFour = (TreeXXXX) item;
                helper.setText(R.id.tv_four_name, ((TextBookCatalogItem) levelFour.getObject()).getCatalogName())
                        .setText(R.id.tv_four_state, ((TextBookCatalogItem) levelFour.getObject()).getIsAddRes() == 1 ? "查看" : "添加")
                        .setTextColor(R.id.tv_four_state, ((TextBookCatalogItem) levelFour.getObject()).getIsAddRes() == 1 ? 0xFFFF9547 : 0xFFCCCCCC)
                        .addOnClickListener(R.id.tv_four_state);
                if (items.get(helper.getAdapterPosition() - 1) instanceof TreeXXXX) {
                    helper.setVisible(R.id.iv_four_top, true);
                } else {
                    helper.setVisible(R.id.iv_four_top, false);
                }
                // This test must come before the lookup at position + 1, which would be out of
                // range on the last row.
                if (helper.getAdapterPosition() == items.size() - 1) {
                    helper.setVisible(R.id.iv_four_bottom, false);
                } else if (items.get(helper.getAdapterPosition() + 1) instanceof TreeXXXX) {
                    helper.setVisible(R.id.iv_four_bottom, true);
                } else {
                    helper.setVisible(R.id.iv_four_bottom, false);
                }
                break;
            default:
                break;
        }

    }
}
