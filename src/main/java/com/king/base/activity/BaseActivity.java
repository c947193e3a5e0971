package com.king.base.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.king.base.utils.BindingUtils;

/**
 * Inflates the binding named by the subclass's type argument, shows it, then calls init().
 */
public abstract class BaseActivity<VB extends ViewBinding> extends FragmentActivity {
    protected VB binding;
    protected BaseActivity thisAtv;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisAtv = this;
        // Index 0 picks VB, the only type argument of BaseActivity; with no parent the root is not
        // attached anywhere.
        binding = (VB) BindingUtils.inflate(getClass(), BaseActivity.class, 0, getLayoutInflater(), null);
        // The content view is set before init(), so subclasses can use binding there.
        setContentView(binding.getRoot());
        init();
    }

    public abstract void init();

    public Launch launch(Class<?> activityClass) {
        return new Launch(this, activityClass);
    }

    /**
     * The intent's extras; an empty Bundle when it has none.
     */
    public Bundle getIntentData() {
        Bundle extras = getIntent().getExtras();
        // With no extras a new Bundle comes back on each call, so values put into it are not kept.
        return extras == null ? new Bundle() : extras;
    }

    /**
     * Collects string extras for an activity and starts it.
     */
    public static class Launch {
        private final Context context;
        private final Intent intent;

        public Launch(Context context, Class<?> activityClass) {
            this.context = context;
            // The intent names activityClass directly.
            intent = new Intent(context, activityClass);
        }

        /**
         * Returns this so calls can be chained before start().
         */
        public Launch add(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public void start() {
            // Starts from the context given to the constructor.
            context.startActivity(intent);
        }
    }
}
