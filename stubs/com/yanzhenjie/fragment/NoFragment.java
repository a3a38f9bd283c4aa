// Stand-in for yanzhenjie Fragment 1.0.1 (not served by the registry): the fragment the album library's pages
// extend, with a toolbar, fragment results and a back step through CompatActivity.
package com.yanzhenjie.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

public class NoFragment extends Fragment {

    NoFragment from;
    int requestCode = -1;
    int resultCode = Activity.RESULT_CANCELED;
    Bundle result;
    private Toolbar toolbar;

    @SuppressWarnings("unchecked")
    public <T extends NoFragment> T fragment(Class<T> type, Bundle args) {
        return (T) Fragment.instantiate(getContext(), type.getName(), args);
    }

    public <T extends NoFragment> void startFragmentForResult(T fragment, int requestCode) {
        ((CompatActivity) getActivity()).startFragment(this, fragment, requestCode);
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle result) {
    }

    public void setResult(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResult(int resultCode, Bundle result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    public void finish() {
        getActivity().onBackPressed();
    }

    /** 页面自己的 Toolbar：菜单由 onCreateOptionsMenu 填，点选交给 onOptionsItemSelected */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        onCreateOptionsMenu(toolbar.getMenu(), getActivity().getMenuInflater());
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return onOptionsItemSelected(item);
            }
        });
    }

    public void setTitle(CharSequence title) {
        toolbar.setTitle(title);
    }

    public void displayHomeAsUpEnabled(int iconRes) {
        toolbar.setNavigationIcon(iconRes);
        toolbar.setNavigationOnClickListener(back);
    }

    public void displayHomeAsUpEnabled(Drawable icon) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(back);
    }

    private final View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
}
