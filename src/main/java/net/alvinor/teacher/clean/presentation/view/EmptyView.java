/*
 * Marker contract that declares nothing beyond BaseView, so implementing it brings in only
 * BaseView's methods.
 */
package net.alvinor.teacher.clean.presentation.view;

import net.alvinor.base.clean.presentation.BaseView;

public interface EmptyView extends BaseView {
}
