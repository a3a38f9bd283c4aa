// Stand-in for kale UiBlock (not served by the registry): an activity that hosts blocks.
package kale.ui.uiblock.iface;

import kale.ui.uiblock.UiBlockManager;

public interface UiBlockActivity {
    UiBlockManager getUiBlockManager();

    /**
     * The manager if one was made, else null.
     */
    UiBlockManager getInternalManager();
}
