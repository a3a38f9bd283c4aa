package android.databinding;

import android.view.View;
import android.view.ViewStub;

/**
 * Proxies a ViewStub so that the binding of the inflated layout can be set
 * when the ViewStub is inflated.
 */
public class ViewStubProxy {
    private ViewStub.OnInflateListener mOnInflateListener;
    private ViewDataBinding mBinding;
    private View mRoot;
    private ViewDataBinding mContainingBinding;
    private ViewStub mViewStub;

    /**
     * A proxy OnInflateListener so we are notified when the layout is inflated and we
     * can set the binding.
     */
    private ViewStub.OnInflateListener mProxyListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub stub, View inflated) {
            mRoot = inflated;
            // setContainingBinding must be called before the stub inflates, because the containing
            // binding's component is read here.
            mBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent, inflated,
                    stub.getLayoutResource());
            // Clearing the stub makes getViewStub return null from now on and turns
            // setOnInflateListener into a no-op.
            mViewStub = null;
            if (mOnInflateListener != null) {
                mOnInflateListener.onInflate(stub, inflated);
                // The caller's listener fires at most once, and only after mBinding and mRoot are
                // set.
                mOnInflateListener = null;
            }
            // The containing binding is invalidated and executed immediately, after the caller's
            // listener has run.
            mContainingBinding.invalidateAll();
            mContainingBinding.forceExecuteBindings();
        }
    };

    /**
     * The ViewStubProxy will set itself as the listener of the ViewStub so it
     * can set the binding appropriately.
     * @param stub The ViewStub that is proxied.
     */
    public ViewStubProxy(ViewStub stub) {
        mViewStub = stub;
        // This replaces any listener already on the stub, so callers register through
        // setOnInflateListener on this proxy instead.
        mViewStub.setOnInflateListener(mProxyListener);
    }

    /**
     * The containing binding is the binding containing this ViewStub. It is used
     * to set the inflated binding at the appropriate inflation time.
     * @param binding The binding containing the ViewStub
     */
    public void setContainingBinding(ViewDataBinding binding) {
        mContainingBinding = binding;
    }

    /**
     * @return whether the view has been inflated.
     */
    public boolean isInflated() {
        return mRoot != null;
    }

    /**
     * @return The root View of the inflated binding layout.
     */
    public View getRoot() {
        return mRoot;
    }

    /**
     * @return The ViewDataBinding of the inflated ViewStub.
     */
    public ViewDataBinding getBinding() {
        return mBinding;
    }

    public ViewStub getViewStub() {
        return mViewStub;
    }

    /**
     * Set a listener for the ViewStub binding. If this is set, prior to notification
     * the binding will be set appropriately.
     * @param inflateListener The listener to be notified when the ViewStub is inflated.
     */
    public void setOnInflateListener(ViewStub.OnInflateListener inflateListener) {
        if (mViewStub != null) {
            mOnInflateListener = inflateListener;
        }
    }
}
