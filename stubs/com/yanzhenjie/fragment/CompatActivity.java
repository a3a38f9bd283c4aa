// Stand-in for yanzhenjie Fragment 1.0.1 (not served by the registry), which the album library's activity extends:
// an activity that stacks NoFragments in the container fragmentLayoutId() names.
package com.yanzhenjie.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

public abstract class CompatActivity extends AppCompatActivity {

    /** 放 fragment 的容器 id */
    protected abstract int fragmentLayoutId();

    /** 用参数建出一个 fragment，由 startFragment 放进容器 */
    @SuppressWarnings("unchecked")
    public <T extends NoFragment> T fragment(Class<T> type, Bundle args) {
        return (T) Fragment.instantiate(this, type.getName(), args);
    }

    public <T extends NoFragment> void startFragment(T fragment) {
        startFragment(null, fragment, -1);
    }

    void startFragment(NoFragment from, NoFragment to, int requestCode) {
        to.from = from;
        to.requestCode = requestCode;
        FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction t = fm.beginTransaction();
        if (from != null) {
            t.hide(from).addToBackStack(to.getClass().getName());
        }
        t.add(fragmentLayoutId(), to, to.getClass().getName()).commitAllowingStateLoss();
    }

    /** 回到上一个 fragment，并把结果交给打开它的 fragment；没有上一个时返回 false */
    public boolean onBackStackFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() == 0) {
            return false;
        }
        Fragment top = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        fm.popBackStackImmediate();
        if (top instanceof NoFragment && ((NoFragment) top).from != null && ((NoFragment) top).requestCode >= 0) {
            NoFragment done = (NoFragment) top;
            done.from.onFragmentResult(done.requestCode, done.resultCode, done.result);
        }
        return true;
    }
}
