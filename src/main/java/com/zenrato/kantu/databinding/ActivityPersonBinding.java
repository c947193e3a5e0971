/*
 * Binds the activity_person layout's views and fills the name and phone texts from a User through
 * setData. A screen inflates the binding and shows its root, and can call setData as often as the
 * user data changes, since each call overwrites both texts.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;
import com.zenrato.kantu.data.User;

public final class ActivityPersonBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView backIv;
    public final LinearLayout nicknameLayout;
    public final TextView nameTv;
    public final TextView phoneTv;

    private ActivityPersonBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        backIv = rootView.findViewById(R.id.back_iv);
        nicknameLayout = rootView.findViewById(R.id.nickname_layout);
        nameTv = rootView.findViewById(R.id.name_tv);
        phoneTv = rootView.findViewById(R.id.phone_tv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shows the user's name and phone (the username); a null user shows both empty.
     */
    public void setData(User user) {
        // setText(null) on a TextView shows an empty string, so a null user clears any earlier
        // name rather than leaving it in place.
        nameTv.setText(user == null ? null : user.getName());
        phoneTv.setText(user == null ? null : user.getUsername());
    }

    public static ActivityPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true the parent must be non-null, because addView is called on it
     * directly.
     */
    public static ActivityPersonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_person, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityPersonBinding((LinearLayout) root);
    }
}
