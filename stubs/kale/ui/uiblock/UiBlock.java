// Stand-in for kale UiBlock (not served by the registry): a piece of an activity's screen with its own views and logic.
package kale.ui.uiblock;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class UiBlock {
    private Activity activity;

    protected abstract int getLayoutResId();

    protected abstract void bindViews(View rootView);

    protected abstract void setViews();

    /**
     * An empty container gets the block's layout inflated into it; a container that already holds
     * the layout (an include, or the same kind of empty container the layout is) is used as it is.
     */
    void attach(Activity activity, View container) {
        this.activity = activity;
        if (container instanceof ViewGroup && ((ViewGroup) container).getChildCount() == 0 && getLayoutResId() != 0) {
            View layout = LayoutInflater.from(activity).inflate(getLayoutResId(), (ViewGroup) container, false);
            // 布局本身是个空容器（条目由块自己加）且与容器同类时，容器就是它
            if (!(layout instanceof ViewGroup && ((ViewGroup) layout).getChildCount() == 0 && layout.getClass() == container.getClass())) {
                ((ViewGroup) container).addView(layout);
            }
        }
        bindViews(container);
        setViews();
    }

    public Activity getActivity() {
        return activity;
    }

    public void onDestroy() {
    }
}
