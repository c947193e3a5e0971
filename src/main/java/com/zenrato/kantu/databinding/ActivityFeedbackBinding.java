/*
 * Inflates R.layout.activity_feedback and looks up its five child views once, by id, into final
 * fields. The inflater is always called with attach false, and the root is added to parent by hand
 * only when attachToParent is true, so parent must not be null then. BindingUtils uses that form
 * with false.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;

public final class ActivityFeedbackBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView backIv;
    public final EditText editText;
    public final TextView numberTv;
    public final TextView sendBtn;

    private ActivityFeedbackBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Lookups happen only here; an id absent from the layout yields a null field.
        statusBar = rootView.findViewById(R.id.status_bar);
        backIv = rootView.findViewById(R.id.back_iv);
        editText = rootView.findViewById(R.id.edit_text);
        numberTv = rootView.findViewById(R.id.number_tv);
        sendBtn = rootView.findViewById(R.id.send_btn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // No parent, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout for this cast.
        return new ActivityFeedbackBinding((LinearLayout) root);
    }
}
