// Stand-in for SmartRefreshLayout 1.0.x (not served by the registry): the layout as headers, footers and listeners see it.
package com.scwang.smartrefresh.layout.api;

/**
 * Has far fewer methods than the library's RefreshLayout.
 */
public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
