/*
 * Account and settings screen. init wires the menu rows, the push toggle stored through SysConfig,
 * and the switch stored in MMKV under "gexinghua". initUi shows the user's name and the person and
 * account rows only when someone is logged in. It runs on every resume and again from the login
 * dialog's callback, so the header follows the login state.
 */
package com.zenrato.kantu.ui;

import android.view.View;
import android.widget.CompoundButton;

import com.king.android.dialog.DialogUtils;
import com.king.android.tools.SysConfig;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.StatusUtils;
import com.king.base.utils.VersionUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivityMyBinding;
import com.tencent.mmkv.MMKV;

public class MyActivity extends BaseActivity<ActivityMyBinding> {
    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv, binding.statusBar, R.color.white);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar or the name does nothing once logged in; otherwise the login
                // dialog's callback reruns initUi to refresh the header.
                if (!Sp.isLogin()) {
                    DialogUtils.showLogin(MyActivity.this, new Runnable() {
                        @Override
                        public void run() {
                            initUi();
                        }
                    });
                }
            }
        };
        binding.headIv.setOnClickListener(clickListener);
        binding.nameTv.setOnClickListener(clickListener);

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.personLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(PersonActivity.class).start();
            }
        });
        binding.accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(AccountActivity.class).start();
            }
        });
        binding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launch(FeedBackActivity.class).start();
            }
        });
        binding.tuijianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showTuijian(thisAtv, "下载这个app吧");
            }
        });
        binding.yinsiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.example.api.DialogUtils.toPrivacy(view.getContext());
            }
        });
        binding.fuwuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.example.api.DialogUtils.toAgreement(view.getContext());
            }
        });
        SysConfig sysConfig = SysConfig.getInstance();
        // The closePush field is seeded from SysConfig here and then owned by the toggle below,
        // which flips it, updates the label and saves it back, so the label and the stored value
        // stay equal.
        closePush = sysConfig.isClosePush();
        if(closePush){
            binding.pushTv.setText("已关闭");
        }else{
            binding.pushTv.setText("已开启");
        }
        binding.pushLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePush = !closePush;
                if(closePush){
                    binding.pushTv.setText("已关闭");
                }else{
                    binding.pushTv.setText("已开启");
                }
                sysConfig.setClosePush(closePush);
                sysConfig.save();
            }
        });
        binding.outLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish is passed as the callback, so this screen closes through the dialog's
                // runnable rather than directly.
                DialogUtils.outLogin(thisAtv, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });

        binding.versionTv.setText("v" + VersionUtils.getVersionName(thisAtv));

        MMKV kv = MMKV.defaultMMKV();
        // Defaults to true when nothing is stored; each change of the switch writes the new state
        // back under the same key.
        boolean gexinghua = kv.decodeBool("gexinghua", true);

        binding.viewSwitch.setChecked(gexinghua);
        binding.viewSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                kv.encode("gexinghua", isChecked);
            }
        });

    }

    /**
     * This screen's copy of SysConfig's push-closed flag; true shows the closed label, false the
     * open one.
     */
    boolean closePush;

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the header on every return, so a login state changed on another screen shows
        // here.
        initUi();
    }

    /**
     * Both branches set the same three views, so the screen never keeps a stale name or row
     * visibility after the login state changes.
     */
    private void initUi() {
        if (Sp.isLogin()) {
            User user = Sp.getLoginUser();
            binding.nameTv.setText(user.getName());

            binding.personLayout.setVisibility(View.VISIBLE);
            binding.accountLayout.setVisibility(View.VISIBLE);
        } else {
            binding.nameTv.setText("登录/注册");

            binding.personLayout.setVisibility(View.GONE);
            binding.accountLayout.setVisibility(View.GONE);
        }
    }
}
