/*
 * Account settings screen showing the logged-in user's masked phone number, with entries to change
 * the number and to clear the account. init wires the click handlers once, while onResume rebuilds
 * the phone text from the stored login user each time the screen returns. Clearing asks for
 * confirmation through DialogUtils, then fires the logout request and closes the screen without
 * waiting for its result.
 */
package com.zenrato.kantu.ui;

import android.view.View;

import com.example.api.ApiUtils;
import com.example.api.OnCallback;
import com.king.android.dialog.DialogUtils;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivityAccountBinding;

import org.json.JSONObject;

public class AccountActivity extends BaseActivity<ActivityAccountBinding> {

    @Override
    public void init() {
        // Tints the status-bar placeholder view white to match the page background.
        StatusUtils.setStatusBarView(this.thisAtv, binding.statusBar, R.color.white);
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.updatePhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(UpdatePhoneActivity.class).start();
            }
        });
        binding.clearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Runnable runs only once the user confirms in the clear-account dialog.
                DialogUtils.clearAccount(thisAtv, new Runnable() {
                    @Override
                    public void run() {
                        // Both callbacks are empty, so neither success nor error changes anything
                        // on this screen.
                        ApiUtils.logOut(thisAtv, new OnCallback() {
                            @Override
                            public void onSuccess(JSONObject jsonObject) {

                            }

                            @Override
                            public void onError(String e) {

                            }
                        });
                        // The screen closes right after the request is sent, not when it
                        // completes.
                        finish();
                    }
                });
            }
        });
    }
    /**
     * Refreshing in onResume shows the new number after returning from UpdatePhoneActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initUi();
    }

    private void initUi() {
        User user= Sp.getLoginUser();
        // Keeps the first four and last four characters of the username and masks the middle, e.g.
        // "13812345678" becomes "1381****5678".
        String phone=user.getUsername().substring(0,4)+"****"+user.getUsername().substring(user.getUsername().length()-4);
        binding.phoneTv.setText("已绑定"+phone);
    }
}
