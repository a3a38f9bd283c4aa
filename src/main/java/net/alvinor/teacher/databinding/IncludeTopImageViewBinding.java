/*
 * Abstract binding for a layout with a checked text, a TopicImageView and a text view, tied to a
 * TopicBean. Subclasses supply setTopic and its view updates, while this class holds the view
 * references and the topic field. The static inflate and bind methods go through DataBindingUtil
 * with the include_topimageview layout and cast its result to this type.
 */
package net.alvinor.teacher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import net.alvinor.teacher.R;
import net.alvinor.teacher.clean.data.javabean.TopicBean;
import net.alvinor.teacher.clean.presentation.ui.widget.TopicImageView;

public abstract class IncludeTopImageViewBinding extends ViewDataBinding {

        public final CheckedTextView checkedText;
            public final TopicImageView topicImage;
            public final TextView txt;
                protected TopicBean topic;

        protected IncludeTopImageViewBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
            , CheckedTextView checkedText
            , TopicImageView topicImage
            , TextView txt
        ) {
            // localFieldCount comes from the subclass, which decides how many observed fields it
            // watches.
            super(bindingComponent, root_, localFieldCount);
                this.checkedText = checkedText;
                this.topicImage = topicImage;
                this.txt = txt;
        }

/**
 * Returns the protected topic field, which only a subclass can assign; it is null until one does.
 */
public TopicBean getTopic() {
            return this.topic;
        }

        public abstract void setTopic(TopicBean topic);

        public static IncludeTopImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
        public static IncludeTopImageViewBinding inflate(LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
        public static IncludeTopImageViewBinding bind(View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
        public static IncludeTopImageViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
            return (IncludeTopImageViewBinding) DataBindingUtil.inflate(inflater, R.layout.include_topimageview, root, attachToRoot, bindingComponent);
        }
        public static IncludeTopImageViewBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
            // Inflates through DataBindingUtil with no parent and no attach, so the root gets no
            // container layout params.
            return (IncludeTopImageViewBinding) DataBindingUtil.inflate(inflater, R.layout.include_topimageview, null, false, bindingComponent);
        }
        public static IncludeTopImageViewBinding bind(View view, DataBindingComponent bindingComponent) {
            // Resolves the binding by layout id through the base class rather than constructing
            // this abstract type.
            return (IncludeTopImageViewBinding) bind(bindingComponent, view, R.layout.include_topimageview);
        }
}
