/*
 * Empty class marked deprecated, with no fields or methods.
 */
package net.alvinor.teacher.clean.presentation.ui.adapter;

@Deprecated
public class LegacyPlaceholder {
}
