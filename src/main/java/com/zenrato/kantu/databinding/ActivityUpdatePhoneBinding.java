/*
 * Binds the activity_update_phone layout: a status bar spacer, a back icon, EditTexts for a phone
 * number and a password, and a save text. The static inflate methods build the tree and pass its
 * root to the private constructor, which looks each child up once by id, so the fields stay tied
 * to that one tree.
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

public final class ActivityUpdatePhoneBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final ImageView backIv;
    public final EditText editPhone;
    public final EditText editPassword;
    public final TextView saveBtn;

    private ActivityUpdatePhoneBinding(LinearLayout rootView) {
        this.rootView = rootView;
        statusBar = rootView.findViewById(R.id.status_bar);
        backIv = rootView.findViewById(R.id.back_iv);
        editPhone = rootView.findViewById(R.id.edit_phone);
        editPassword = rootView.findViewById(R.id.edit_password);
        saveBtn = rootView.findViewById(R.id.save_btn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityUpdatePhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets attachToParent false and addView is called afterwards. The returned root
     * is therefore the inflated layout root, not the parent.
     */
    public static ActivityUpdatePhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityUpdatePhoneBinding((LinearLayout) root);
    }
}
