/*
 * Pages through fragments and builds the matching tab views. setTabs supplies parallel lists of
 * fragments and HomeTabBean entries. createTabView inflates item_home_tab with a bean's icon and
 * text at the configured size and colors. setTabSelected later switches a tab view between its
 * selected and normal look with a short icon animation. Entry i in both lists must describe the
 * same tab, and setTabs must run before any tab view is built, because tabBeans starts empty.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.alvinor.base.util.CircleAnimateUtils;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.HomeTabBean;

public class HomeTabAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<HomeTabBean> tabBeans = new ArrayList<>();
    private int textSize;
    private int normalColor;
    private int selectedColor;
    private int iconSize;
    private Context context;
    public HomeTabAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context = context;
        // textSize starts at 16 and goes to TextView.setTextSize, which reads it as scaled pixels;
        // iconSize is the dp_30 dimension converted to pixels.
        textSize = 16;
        iconSize = ((int)context.getResources().getDimension(R.dimen.dp_30));
        normalColor = context.getResources().getColor(R.color.fyt_grey_2);
        selectedColor = context.getResources().getColor(R.color.fyt_green);
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    public void setColors(int normalColor,int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
    }
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }
    @Override
    public Fragment getItem(int position) {
        // Positions past the end of the fragment list return null instead of throwing.
        return (fragments != null && fragments.size() > position)?fragments.get(position):null;
    }
    @Override
    public int getCount() {
        return fragments.size();
    }
    @Override
    public void destroyItem(ViewGroup container,int position,Object object) {
        // Pages are never destroyed.
    }
    public void setTabs(List<Fragment> list,List<HomeTabBean> tabs) {
        // The lists are stored as given, not copied.
        fragments = list;
        tabBeans = tabs;
    }
    public View createTabView(int position,int selectPosition,ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tab,parent,false);
        ImageView icon = (ImageView)view.findViewById(R.id.iv_tab_icon);
        ImageView iconBg = (ImageView)view.findViewById(R.id.iv_tab_icon_bg);
        TextView title = (TextView)view.findViewById(R.id.tv_name);
        title.setTextSize(textSize);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)icon.getLayoutParams();
        // The icon and its background share one LayoutParams object, so both become iconSize by
        // iconSize.
        layoutParams.width = iconSize;
        layoutParams.height = iconSize;
        icon.setLayoutParams(layoutParams);
        iconBg.setLayoutParams(layoutParams);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The starting look depends only on selectPosition being 0; position only chooses
            // which bean supplies the icons and the text.
            title.setTextColor(selectPosition == 0?selectedColor:normalColor);
        }else{
            title.setTextColor(selectPosition == 0?selectedColor:normalColor);
        }
        icon.setImageResource(
                selectPosition == 0?tabBeans.get(position).getIconSelected():tabBeans.get(position).getIconNormal());
        iconBg.setImageResource(tabBeans.get(position).getIconNormal());
        // The background copy starts hidden; setTabSelected shows it only briefly.
        iconBg.setVisibility(View.GONE);
        title.setText(tabBeans.get(position).getIconText());
        return view;
    }
    public void setTabSelected(View view,int index,boolean isSelected) {
        ImageView iv = (ImageView)view.findViewById(R.id.iv_tab_icon);
        ImageView ivBg = (ImageView)view.findViewById(R.id.iv_tab_icon_bg);
        TextView tv = (TextView)view.findViewById(R.id.tv_name);
        // index picks the bean. The view must come from createTabView so that all three ids are
        // present.
        iv.setImageResource(isSelected?tabBeans.get(index).getIconSelected():tabBeans.get(index).getIconNormal());
        // Any exception from the animation or the visibility changes is printed and ignored, so
        // the text color below is still updated.
        try{
            if(isSelected){
                // When selected, the icon is animated and the background image is shown for 250 ms
                // before a posted Runnable hides it again.
                CircleAnimateUtils.handleAnimate(iv);
                ivBg.setVisibility(View.VISIBLE);
                ivBg.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        ivBg.setVisibility(View.GONE);
                    }
                },250);
            }else{
                ivBg.setVisibility(View.GONE);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            tv.setTextColor(isSelected?selectedColor:normalColor);
        }else{
            tv.setTextColor(isSelected?selectedColor:normalColor);
        }
    }
}
