/*
 * Edits the logged-in user's nickname. The user is read from Sp and bound once in init. Saving
 * sets the name on that same User object, stores it with Sp.savaUser and closes the screen, after
 * which PersonActivity's onResume shows the new name.
 */
package com.zenrato.kantu.ui;

import android.view.View;
import android.widget.Toast;

import com.king.base.activity.BaseActivity;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivityUpNameBinding;

public class UpNameActivity extends BaseActivity<ActivityUpNameBinding> {

    @Override
    public void init() {
        User user = Sp.getLoginUser();
        binding.setData(user);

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
                String name = binding.editName.getText().toString();
                // Only an empty field is rejected; a name made of spaces passes.
                if(name.isEmpty()) {
                    Toast.makeText(thisAtv, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                user.setName(name);
                Sp.savaUser(user);
                finish();
            }
        });

    }
}
