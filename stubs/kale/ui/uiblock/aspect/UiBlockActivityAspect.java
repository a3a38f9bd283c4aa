// Stand-in for kale UiBlock (not served by the registry): the advice woven after a UiBlockActivity's lifecycle methods.
package kale.ui.uiblock.aspect;

import org.aspectj.lang.JoinPoint;

import kale.ui.uiblock.UiBlockManager;
import kale.ui.uiblock.iface.UiBlockActivity;

public class UiBlockActivityAspect {
    private static final UiBlockActivityAspect INSTANCE = new UiBlockActivityAspect();

    public static UiBlockActivityAspect aspectOf() {
        return INSTANCE;
    }

    /**
     * Passes the activity's onDestroy on to its blocks; the other lifecycle methods have no block
     * callback.
     */
    public void callManagerMethods(JoinPoint joinPoint) {
        UiBlockManager manager = ((UiBlockActivity) joinPoint.getThis()).getInternalManager();
        if (manager != null && "onDestroy".equals(joinPoint.getSignature().getName())) {
            manager.onDestroy();
        }
    }
}
