/*
 * Connects ClassManagementActivity's annotated fields to views found in a source view, and routes
 * clicks on the student and teacher tab containers to onViewClick. The one-argument constructor
 * uses the activity window's decor view as that source. unbind undoes all of it, and a second call
 * throws because the first call clears target.
 */
package net.alvinor.teacher.clean.presentation.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.alvinor.teacher.R;

public class ClassManagementActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while the bindings are live; unbind sets it to null.
     */
    private ClassManagementActivity target;
    /**
     * Kept only so unbind can detach the tab click listeners; neither tab container has a field in
     * the activity.
     */
    private View view2131755331;
    private View view2131755336;

    @UiThread
    public ClassManagementActivity_ViewBinding(ClassManagementActivity target) {
        // Lookups run against the decor view, so the activity must have set its content view
        // before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ClassManagementActivity_ViewBinding(final ClassManagementActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source, and the AsType form also
        // fails when the view is not of the given class; the quoted text names the field in that
        // error.
        target.tv_classes = Utils.findRequiredViewAsType(source, R.id.tv_classes, "field 'tv_classes'", TextView.class);
        target.class_mana_tip = Utils.findRequiredViewAsType(source, R.id.class_mana_tip, "field 'class_mana_tip'", TextView.class);
        target.class_mana_student_tv = Utils.findRequiredViewAsType(source, R.id.class_mana_student_tv, "field 'class_mana_student_tv'", TextView.class);
        target.class_mana_teacher_tv = Utils.findRequiredViewAsType(source, R.id.class_mana_teacher_tv, "field 'class_mana_teacher_tv'", TextView.class);
        target.cm_student_line = Utils.findRequiredView(source, R.id.cm_student_line, "field 'cm_student_line'");
        target.cm_teacher_line = Utils.findRequiredView(source, R.id.cm_teacher_line, "field 'cm_teacher_line'");
        target.cm_viewpager = Utils.findRequiredViewAsType(source, R.id.cm_viewpager, "field 'cm_viewpager'", ViewPager.class);
        target.class_mana_student_ming = Utils.findRequiredViewAsType(source, R.id.class_mana_student_ming, "field 'class_mana_student_ming'", TextView.class);
        target.class_mana_student_name = Utils.findRequiredViewAsType(source, R.id.class_mana_student_name, "field 'class_mana_student_name'", TextView.class);
        target.class_mana_teacher_name = Utils.findRequiredViewAsType(source, R.id.class_mana_teacher_name, "field 'class_mana_teacher_name'", TextView.class);
        target.class_mana_teacher_ming = Utils.findRequiredViewAsType(source, R.id.class_mana_teacher_ming, "field 'class_mana_teacher_ming'", TextView.class);
        target.hongdain = Utils.findRequiredView(source, R.id.hongdain, "field 'hongdain'");
        // Looked up only to attach a click listener and to keep the view for removing it later.
        view = Utils.findRequiredView(source, R.id.cm_tab_student, "method 'onViewClick'");
        view2131755331 = view;
        // DebouncingOnClickListener drops repeat clicks until the main thread has handled the
        // first, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cm_tab_teacher, "method 'onViewClick'");
        view2131755336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassManagementActivity target = this.target;
        // Guards against a second unbind, since target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_classes = null;
        target.class_mana_tip = null;
        target.class_mana_student_tv = null;
        target.class_mana_teacher_tv = null;
        target.cm_student_line = null;
        target.cm_teacher_line = null;
        target.cm_viewpager = null;
        target.class_mana_student_ming = null;
        target.class_mana_student_name = null;
        target.class_mana_teacher_name = null;
        target.class_mana_teacher_ming = null;
        target.hongdain = null;

        // Removing the listeners stops the views from holding the anonymous classes, which
        // reference target.
        view2131755331.setOnClickListener(null);
        view2131755331 = null;
        view2131755336.setOnClickListener(null);
        view2131755336 = null;
    }
}
