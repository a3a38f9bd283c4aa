/*
 * Shows the fragment_test layout and sends clicks on its two buttons, to_btn22 and to_btn33, to
 * onClick, which branches on the clicked view's id.
 */
package net.alvinor.teacher.clean.presentation.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import net.alvinor.base.clean.presentation.BaseFragment;
import net.alvinor.teacher.R;

public class TestFragment extends BaseFragment {

    public static TestFragment newInstance(){
        return new TestFragment();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with false applies the parent's layout params without attaching the
        // view, since the fragment manager adds it itself.
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @OnClick({R.id.to_btn22, R.id.to_btn33})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.to_btn22:
                break;
            case R.id.to_btn33:
                break;
        }
    }

}
