/*
 * Inflates R.layout.activity_city and resolves its seven child views by id into final fields,
 * among them two RecyclerViews and a MyLetterView. The three-argument inflate never lets the
 * inflater attach; it adds the root to parent itself only when attachToParent is true, which then
 * needs a non-null parent. BindingUtils calls that form reflectively with false.
 */
package com.zenrato.kantu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrato.kantu.R;
import com.zenrato.kantu.views.MyLetterView;

public final class ActivityCityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final TextView clearTv;
    public final EditText editSearch;
    public final RecyclerView rv;
    public final RecyclerView searchRv;
    public final MyLetterView letter;
    public final TextView toastTv;

    private ActivityCityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once, here; a missing id leaves its field null until first use.
        statusBar = rootView.findViewById(R.id.status_bar);
        clearTv = rootView.findViewById(R.id.clear_tv);
        editSearch = rootView.findViewById(R.id.edit_search);
        rv = rootView.findViewById(R.id.rv);
        searchRv = rootView.findViewById(R.id.search_rv);
        // Looked up and cast like the standard views; the field's type must match the view class
        // the layout declares.
        letter = rootView.findViewById(R.id.letter);
        toastTv = rootView.findViewById(R.id.toast_tv);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCityBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ActivityCityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Fails with a ClassCastException unless the layout's root is a LinearLayout.
        return new ActivityCityBinding((LinearLayout) root);
    }
}
