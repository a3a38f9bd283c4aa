/*
 * Single-method view contract for setting up a recycler list.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

/**
 * RecycleView接口
 */
public interface RecycleView extends BaseView {
   void initRecycleView();
}
