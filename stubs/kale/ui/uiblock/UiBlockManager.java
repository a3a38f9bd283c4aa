// Stand-in for kale UiBlock (not served by the registry): attaches blocks to an activity's views and passes its onDestroy on to them.
package kale.ui.uiblock;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UiBlockManager {
    private final Activity activity;
    private final List<UiBlock> blocks = new ArrayList<>();

    public UiBlockManager(Activity activity) {
        this.activity = activity;
    }

    public UiBlockManager add(int containerId, UiBlock block) {
        return add(activity.findViewById(containerId), block);
    }

    public UiBlockManager add(View container, UiBlock block) {
        blocks.add(block);
        block.attach(activity, container);
        return this;
    }

    public UiBlockManager addBlock(int containerId, UiBlock block) {
        return add(containerId, block);
    }

    public UiBlockManager addBlock(View container, UiBlock block) {
        return add(container, block);
    }

    public void onDestroy() {
        for (UiBlock block : blocks) {
            block.onDestroy();
        }
        blocks.clear();
    }
}
