/*
 * Gives each item a view type, which TypedAdapter uses as a layout resource id.
 */
package com.mcxtzhang.commonadapter.viewgroup.typed;

public interface Typed  {
    int getViewType();
}
