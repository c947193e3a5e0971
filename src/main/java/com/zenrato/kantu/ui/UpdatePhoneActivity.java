/*
 * Changes the phone number that serves as the logged-in user's username. The change needs an
 * 11-character input, the current password and a number not already bound. It then re-keys the
 * stored record and the login session to the new number.
 */
package com.zenrato.kantu.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.king.base.activity.BaseActivity;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivityUpdatePhoneBinding;

public class UpdatePhoneActivity extends BaseActivity<ActivityUpdatePhoneBinding> {

    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv,binding.statusBar, R.color.white);

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = binding.editPhone.getText().toString();
                // Only the length is checked, so any 11 characters pass, digits or not.
                if(phone.length() != 11) {
                    Toast.makeText(thisAtv, "请输入11位手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                String password = binding.editPassword.getText().toString();
                User user = Sp.getLoginUser();
                // The entered text is never null. If the stored password is null, TextUtils.equals
                // returns false and the wrong-password toast is shown.
                if(TextUtils.equals(password, user.getPassword())) {
                    User boundUser = Sp.getUser(phone);
                    // A number counts as taken only when a stored user exists under it and has a
                    // non-empty username.
                    if(boundUser != null && !TextUtils.isEmpty(boundUser.getUsername())) {
                        Toast.makeText(thisAtv, "此号码已绑定，请重新输入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The record under the old number is deleted, then the user is saved under the
                    // new one.
                    Sp.delUser(user.getUsername());
                    user.setUsername(phone);
                    Sp.savaUser(user);
                    // login is given the renamed user so the session also refers to the new
                    // username.
                    Sp.login(user);
                    finish();
                } else {
                    Toast.makeText(thisAtv, "密码错误，请重新输入", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
