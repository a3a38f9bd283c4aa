/*
 * Forwards a view click to a Listener together with the source id fixed at construction, so one
 * listener object can tell many clickable views apart by that id.
 */
package android.databinding.generated.callback;

/**
 * 数据绑定生成的点击回调：把 View 的点击转给绑定类，并带上来源 id。
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
