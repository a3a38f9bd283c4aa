/*
 * Shows a dialog block with a horizontal list of page labels and a button that counts down before
 * switching the host view to its camera page. bindViews wires the views and builds the list
 * adapter with one delegate that handles every item. It then starts a once-per-second timer whose
 * ticks lower the countdown and rewrite the button text on the main thread. Either the countdown
 * reaching zero or a button click disposes the timer and calls showCameraPage on the host view.
 * setPages fills the list and needs bindViews to have run first, and onDestroy stops the timer and
 * drops the held references.
 */
package net.alvinor.teacher.clean.presentation.ui.block;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.alvinor.base.clean.presentation.adapter.BaseViewHolder;
import net.alvinor.base.clean.presentation.adapter.DelegatesAdapter;
import net.alvinor.base.clean.presentation.adapter.delegate.adapterdelegates2.AdapterDelegate;
import net.alvinor.base.control.listview.ListViewControl;
import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.presentation.view.HomeworkCorrectView;

public class HWCameraStartBlock2 extends kale.ui.uiblock.UiBlock {

    /**
     * Seconds left on the button. Each tick lowers it by one until it reaches zero.
     */
    int countdown = 3;

    @Override
    public int getLayoutResId() {
        return R.layout.include_camera_start_dialog_2;
    }

    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.rv_pageno)
    RecyclerView rvPageno;


    DelegatesAdapter<String> adapter;
    ListViewControl listControl;

    /**
     * Handle of the timer subscription. It is set in onSubscribe and disposed when the countdown
     * ends, when the button is clicked, or in onDestroy.
     */
    Disposable disposable;
    HomeworkCorrectView cameraView;

    public HWCameraStartBlock2(HomeworkCorrectView cameraView) {
        this.cameraView = cameraView;

    }

    @Override
    protected void bindViews(View rootView) {
        ButterKnife.bind(this, rootView);
        adapter = new DelegatesAdapter<>(getActivity());
        adapter.addDelegate(new HWCameraStartDelegates(getActivity().getLayoutInflater()));

        //初始化列表
        listControl = ListViewControl.initializeListView(getActivity(), rvPageno, ListViewControl.HORIZONTAL);
        listControl.setAdapter(adapter);

        // 倒计时，结束后进入拍照页
        Observable<Long> rxTimer = Observable.interval(1L, TimeUnit.SECONDS);
        Observer<Long> observable = new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                tick(aLong);
            }

            @Override
            public void onError(Throwable e) {
                if (cameraView != null)
                    cameraView.showMessage(e.getMessage());
            }

            @Override
            public void onComplete() {
                if (cameraView != null)
                    cameraView.showCameraPage();
            }

            // The emitted count is ignored and only the field matters. With countdown at 3, the
            // ticks at one, two and three seconds set it to 2, 1 and 0 and update the button. The
            // tick at four seconds finds 0, stops the timer and completes, so the camera page
            // opens about four seconds after binding.
            public void tick(Long value) {
                if (countdown > 0) {
                    countdown--;
                    updateButtonText();
                } else {
                    disposable.dispose();
                    // An interval stream never completes by itself, and it has just been disposed
                    // here, so the completion step is invoked by hand.
                    this.onComplete();
                }
            }
        };
        // Emissions are delivered on the Android main thread because tick changes the button's
        // text.
        rxTimer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observable);

    }

    @Override
    protected void setViews() {

    }

    /**
     * The null check skips the update once onDestroy has cleared the button.
     */
    public void updateButtonText() {
        if (btnNext != null)
            btnNext.setText(countdown + "秒,进入下一步");
    }

    class HWCameraStartDelegates implements AdapterDelegate<List<String>> {

        LayoutInflater inflater;

        public HWCameraStartDelegates(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public boolean isForViewType(@NonNull List<String> items, int position) {
            return isForItem(items, position);
        }

        /**
         * Accepts every position, so this single delegate renders all items.
         */
        public boolean isForItem(@NonNull List<String> items, int position) {
            return true;
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            return new HWCameraStartViewHolder(inflater.inflate(R.layout.include_camera_start_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull List<String> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            bindItem(items, position, holder, payloads);
        }

        public void bindItem(@NonNull List<String> items, int position, @NonNull RecyclerView.ViewHolder holder, List<Object> payloads) {
            HWCameraStartViewHolder vh = (HWCameraStartViewHolder) holder;
            vh.tvText.setText(items.get(position));
            // Only the first item shows its left line.
            vh.vLineLeft.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        }


        @Override
        public void destroy() {

        }

        class HWCameraStartViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_text)
            TextView tvText;
            @BindView(R.id.v_line_left)
            View vLineLeft;
            @BindView(R.id.v_line_right)
            View vLineRight;

            public HWCameraStartViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The text colour is set once, when the holder is created, not on each bind.
                tvText.setTextColor(getActivity().getResources().getColor(R.color.fyt_orange));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer keeps ticks from reaching the block after it is destroyed. Clearing
        // cameraView makes the observer's null checks skip both messages and navigation.
        if (disposable != null)
            disposable.dispose();
        if (btnNext != null) {
            btnNext = null;
        }
        cameraView = null;

    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Disposing first stops the countdown, so the timer does not also open the camera page.
        if (disposable != null)
            disposable.dispose();
        if (cameraView != null)
            cameraView.showCameraPage();
    }

    /**
     * Copies the array into a new list and passes it to the adapter. A null array throws in the
     * loop, and a call before bindViews fails because the adapter is still null.
     */
    public void setPages(String[] pages) {
        List<String> list = new ArrayList<>();
        for (String s : pages) {
            list.add(s);
        }
        adapter.set(list);
    }
}
