/*
 * Shows a swipeable pager with one page per lesson note, opening at the note the caller picked.
 * getCallingIntent packs the note list, start position and folder collection id into a bundle
 * stored under the extra "bundle", and onCreate reads those same keys back after binding views.
 * initPager then builds an adapter holding one MLesNoteLiDtilFragment per note and moves the pager
 * to the start position. Every fragment is created up front, so the page count equals the list
 * size.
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

import net.alvinor.base.clean.presentation.BaseActivity;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.LessNoteListBean;
import net.alvinor.teacher.clean.presentation.ui.fragment.MLesNoteLiDtilFragment;

public class HWLessNoteListDetailActivity extends BaseActivity {


    /**
     * The three keys written here must match the ones onCreate reads from the same nested bundle.
     */
    public static Intent getCallingIntent(Context context, ArrayList<LessNoteListBean> notes, int position, String currentFolderCollectionId) {
        Intent callingIntent = new Intent(context, HWLessNoteListDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("list", notes);
        args.putInt("position", position);
        args.putString("currentFolderCollectionId", currentFolderCollectionId);
        callingIntent.putExtra("bundle", args);
        return callingIntent;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.sliding_view_pager)
    ViewPager sliding_view_pager;


    private NoteDetailPagerAdapter pagerAdapter;
    ArrayList<LessNoteListBean> notes;
    private int position;
    private String currentFolderCollectionId;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_less_note_list_detail);
        // Binding must come before initPager, which writes to tv_title, tv_menu and the pager.
        unbinder = ButterKnife.bind(this);
        notes = (ArrayList<LessNoteListBean>) getIntent().getBundleExtra("bundle").getSerializable("list");
        position = getIntent().getBundleExtra("bundle").getInt("position");
        currentFolderCollectionId = getIntent().getBundleExtra("bundle").getString("currentFolderCollectionId");
        initPager();
    }

    private void initPager() {
        tv_title.setText("题目详情");
        tv_menu.setVisibility(View.GONE);
        pagerAdapter = new NoteDetailPagerAdapter(this.getSupportFragmentManager(), notes);
        sliding_view_pager.setAdapter(pagerAdapter);
        // This runs after setAdapter so the pager already knows the page count when it moves. For
        // example, a tap on the third row of the list passes 2 and opens that note's page.
        sliding_view_pager.setCurrentItem(position);
    }

    /**
     * The navigation icon only closes this screen.
     */
    @OnClick(R.id.iv_navigation)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation:
                this.finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pagerAdapter != null) {
            pagerAdapter = null;
        }
        notes = null;
        // unbind nulls the bound view fields, and a second call would throw, so the reference is
        // dropped right after.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * Keeps a fixed list of fragments built in the constructor. getItem hands out those prebuilt
     * instances rather than making new ones, and getCount is their number.
     */
    private class NoteDetailPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<LessNoteListBean> notes;
        private FragmentManager fragmentManager;
        private ArrayList<Fragment> fragments;

        public NoteDetailPagerAdapter(FragmentManager fm, ArrayList<LessNoteListBean> notes) {
            super(fm);
            this.notes = notes;
            this.fragmentManager = fm;
            loadFragments();
        }

        /**
         * Reads currentFolderCollectionId from the enclosing activity, so that field must be set
         * before the adapter is constructed, as onCreate does.
         */
        private void loadFragments() {
            fragments = new ArrayList<>();
            for (int i = 0; i < notes.size(); i++) {
                MLesNoteLiDtilFragment fragment = MLesNoteLiDtilFragment.newInstance(notes.get(i), currentFolderCollectionId);
                fragments.add(fragment);
            }
            setFragments(fragments);
        }

        /**
         * Removes the fragments in the current list from the manager and runs the transaction at
         * once, so the removals are applied before notifyDataSetChanged makes the pager ask for
         * pages again.
         */
        private void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft =
                        fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
