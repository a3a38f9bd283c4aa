/*
 * Pages through question analyses, one fragment per question, starting at the question the caller
 * picked. The question kinds come from a QuestionListManager held by the application. A kind
 * marked 1 gives one page, and any other kind gives one page per sub-item. A static map is created
 * fresh for each screen and cleared on destroy only if it is still this screen's own. Every exit
 * through the back key, the navigation button or a remove event posts an update event first.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;

import net.alvinor.base.Constant;
import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.base.control.EventBusControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.TeacherApplication;
import net.alvinor.teacher.clean.data.javabean.QKindBean;
import net.alvinor.teacher.clean.domain.QuestionListManager;
import net.alvinor.teacher.clean.domain.event.BaseEvent;
import net.alvinor.teacher.clean.presentation.ui.fragment.MAnwserAnysisQuesFragment;

import org.greenrobot.eventbus.Subscribe;

public class HWAnserAnysisQueActivity extends BaseActivity { private QuestionListManager processCase; private Unbinder unbinder;
	public static Intent getCallingIntent(Context context){
		return new Intent(context, HWAnserAnysisQueActivity.class);
	}

	private QKindBean qkindBean;
	@BindView(R.id.sliding_view_pager) ViewPager sliding_view_pager;
	@BindView(R.id.tv_title) TextView tv_title;
	@BindView(R.id.tv_menu) TextView tv_menu;
	/**
	 * Shared with other classes by static access. `ownParentIdList` remembers which map this
	 * instance created, so that `onDestroy` can tell whether a newer screen has replaced it.
	 */
	public static HashMap<String, String> parentIdList;
	private HashMap<String, String> ownParentIdList;

	@Override protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hwdetail_look_question);
		unbinder = ButterKnife.bind(this);
		processCase = ((TeacherApplication)getApplicationContext()).getQuesCorrectProcessCase();
		// `getCallingIntent` adds no extras, so the caller must add a "bundle" extra holding the
		// serializable "qkindBean" and, optionally, an int "position". Without the bundle,
		// `getBundleExtra` returns null and this line throws.
		qkindBean = (QKindBean)getIntent().getBundleExtra("bundle").getSerializable("qkindBean");
		setupViews();
	}

	private void setupViews(){
		tv_title.setText("");
		tv_menu.setVisibility(View.GONE);
		// The adapter flattens the kind list into pages in the same order that the index loop
		// below counts them.
		sliding_view_pager.setAdapter(new QuestionPagerAdapter(getSupportFragmentManager(), processCase.getKindList()));
		int childPosition = getIntent().getBundleExtra("bundle").getInt("position", 0);
		int underPosition = processCase.indexOfKind(this.qkindBean);
		ArrayList<QKindBean> kindList = processCase.getKindList();
		// Turn the kind position and the child position into a flat pager index
		int index = 0;
		// Example: kinds [kind 1, kind 2 with 3 subs, kind 2 with 4 subs], the picked kind at
		// position 2 and child position 1. Index goes 1, then 4, then 4+1+1 = 6, giving page 5,
		// which is the second sub-item of the third kind.
		for(int i = 0; i <= underPosition; i++){
			if(i == underPosition){
				if(kindList.get(i).getKind() != 1){
					index = index + childPosition + 1;
				} else{
					index += 1;
				}
			} else{
				if(kindList.get(i).getKind() != 1){
					index += kindList.get(i).getSubQKindBeans().size();
				} else{
					index += 1;
				}
			}
		}
		// The loop counts from one, so one is taken off to get the pager's zero-based page.
		sliding_view_pager.setCurrentItem(index - 1);
		// Each new screen points the static field at a new map, which replaces any earlier
		// screen's map.
		parentIdList = ownParentIdList = new HashMap<>();
	}

	/**
	 * The navigation button goes through `onBackPressed`, so it also posts the update event.
	 */
	@OnClick({ R.id.iv_navigation }) public void OnClick(View view){
		switch(view.getId()){ case R.id.iv_navigation:
			onBackPressed();
			break;
		}
	}

	@Override public void onDestroy(){
		super.onDestroy();
		qkindBean = null;
		unbinder.unbind();
		unbinder = null;
		// A screen opened again before this one went keeps its own map.
		if(parentIdList == ownParentIdList){
			parentIdList.clear();
			parentIdList = null;
		}
	}

	@Subscribe public void onMessageEventMain(BaseEvent event){
		if(event.getTarget().equals(getClass().getSimpleName())){
			if(event.getAction() == BaseEvent.EventAction.REMOVE){
				onBackPressed();
			}
		}
	}

	/**
	 * Posts `Constant.UPDATE` before leaving, so whatever listens can refresh after the analysis
	 * screen closes.
	 */
	@Override public void onBackPressed(){
		EventBusControl.post(Constant.UPDATE);
		super.onBackPressed();
	}

	private class QuestionPagerAdapter extends FragmentPagerAdapter {

		private FragmentManager fragmentManager; private ArrayList<Fragment> fragments; private ArrayList<QKindBean> kindBeans;

		public QuestionPagerAdapter(FragmentManager fm, ArrayList<QKindBean> kindBeans){
			super(fm);
			this.kindBeans = kindBeans;
			this.fragmentManager = fm;
			buildFragments();
		}

		/**
		 * A kind 1 bean becomes a single fragment. Any other kind contributes one fragment per
		 * sub-item, in list order, matching the index arithmetic in `setupViews`.
		 */
		private void buildFragments(){
			fragments = new ArrayList<>();
			for(int i = 0; i < kindBeans.size(); i++){
				QKindBean qkindBean = kindBeans.get(i);
				if(qkindBean.getKind() == 1){
					MAnwserAnysisQuesFragment fragment = MAnwserAnysisQuesFragment.newInstance(qkindBean);
					fragments.add(fragment);
				} else{
					for(int j = 0; j < qkindBean.getSubQKindBeans().size(); j++){
						MAnwserAnysisQuesFragment fragment = MAnwserAnysisQuesFragment.newInstance(qkindBean.getSubQKindBeans().get(j));
						fragments.add(fragment);
					}
				}
			}
			setFragments(fragments);
		}

		/**
		 * Removes every fragment in the current list in one transaction and runs it at once. It
		 * then swaps in the given list and tells the pager its data changed.
		 */
		private void setFragments(ArrayList<Fragment> fragments){
			if(this.fragments != null){
				FragmentTransaction ft = fragmentManager.beginTransaction();
				for(Fragment f : this.fragments){
					ft.remove(f);
				}
				ft.commit();
				fragmentManager.executePendingTransactions();
			}
			this.fragments = fragments;
			notifyDataSetChanged();
		}

		/**
		 * Positions run from 0 to `getCount()` minus 1 and map directly onto the flattened
		 * fragment list.
		 */
		@Override public Fragment getItem(int position){
			return fragments.get(position);
		}

		@Override public int getCount(){
			return fragments.size();
		}
	}
}
