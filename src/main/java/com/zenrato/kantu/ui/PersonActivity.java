/*
 * Shows the logged-in user's profile. init wires the back button and the nickname row, which opens
 * UpNameActivity. onResume re-reads the user from Sp and binds it, so a name saved on that screen
 * is shown on return.
 */
package com.zenrato.kantu.ui;

import android.view.View;

import com.king.base.activity.BaseActivity;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivityPersonBinding;

public class PersonActivity extends BaseActivity<ActivityPersonBinding> {

    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv,binding.statusBar, R.color.white);

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.nicknameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(UpNameActivity.class).start();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is rebound here rather than in init so the data is fresh each time this screen
        // comes back to the foreground.
        initUi();
    }

    private void initUi() {
        User user = Sp.getLoginUser();
        binding.setData(user);
    }

}
