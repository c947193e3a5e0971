/*
 * onCreateView captures the host activity and inflates the binding by reflection. init() then runs
 * from onViewCreated, so subclasses can use the binding inside it. launch() builds its Intent from
 * the captured activity.
 */
package com.king.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.king.base.activity.BaseActivity;
import com.king.base.utils.BindingUtils;

/**
 * Inflates the binding named by the subclass's type argument as the view, then calls init().
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {
    protected VB binding;
    protected Activity thisAtv;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured when the view is created; launch() depends on it, so call launch only after
        // onCreateView has run.
        thisAtv = getActivity();
        // Index 0 selects VB from the subclass's declaration; BindingUtils inflates with
        // attachToParent false and leaves attaching the view to the fragment framework.
        binding = (VB) BindingUtils.inflate(getClass(), BaseFragment.class, 0, inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public abstract void init();

    public BaseActivity.Launch launch(Class<?> activityClass) {
        return new BaseActivity.Launch(thisAtv, activityClass);
    }
}
