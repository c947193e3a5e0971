/*
 * Binds the activity_up_name layout, made up of a back icon, an EditText for the name and a save
 * text, plus setData to prefill the field from a User. The static inflate methods build the view
 * tree and the private constructor resolves each child by id. setData writes straight into the
 * EditText, so calling it after the user has typed replaces their input.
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
import com.zenrato.kantu.data.User;

public final class ActivityUpNameBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView backIv;
    public final EditText editName;
    public final TextView saveBtn;

    private ActivityUpNameBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        backIv = rootView.findViewById(R.id.back_iv);
        editName = rootView.findViewById(R.id.edit_name);
        saveBtn = rootView.findViewById(R.id.save_btn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Puts the user's current name into the field; a null user leaves it empty.
     */
    public void setData(User user) {
        // With a null user the field is not touched, so any text it already holds stays.
        if (user != null) {
            editName.setText(user.getName());
        }
    }

    public static ActivityUpNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUpNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_up_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityUpNameBinding((LinearLayout) root);
    }
}
