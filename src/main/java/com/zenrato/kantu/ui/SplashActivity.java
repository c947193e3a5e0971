/*
 * Startup screen that leads the user on to MainActivity. init seeds the local user store and then
 * asks DialogUtils to show its dialog. If that dialog is shown, checkUpdate runs only from its
 * onOk; otherwise checkUpdate runs at once. checkUpdate fetches remote JSON through ApiUtils and
 * calls gotoMain on both success and error, so a failed request still moves on. gotoMain opens
 * MainActivity directly when UserUtils reports a non-zero user id, and otherwise only after the
 * login dialog runs its callback.
 */
package com.zenrato.kantu.ui;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.api.ApiUtils;
import com.example.api.DialogUtils;
import com.example.api.OnCallback;
import com.example.api.OnDialogListener;
import com.example.api.UserUtils;
import com.example.api.WebActivity;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.ClickUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.databinding.ActivitySplashBinding;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    public void init() {
        // The fixed test account is logged in only when no local user is, and is stored only once.
        Sp.initUser();

        if (DialogUtils.showDialog(this, new OnDialogListener() {
            @Override
            public void onOk() {
                checkUpdate();
            }
        })) return;

        checkUpdate();
    }

    private void showDialog() {
        // The flag is stored as the string "true" or "false" and defaults to "true", so the
        // consent dialog keeps appearing until the agree button writes "false".
        String is_first = Sp.getConfig().getString("is_first", "true");
        if(is_first.equals("true")) {
            AlertDialog dialog = new AlertDialog.Builder(thisAtv).create();
            dialog.show();
            // Back cannot dismiss the dialog. The user leaves it only through close_tv, which
            // finishes the activity, or through btn, which records consent and continues to
            // checkUpdate.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_yinsi);
            dialog.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Sp.getConfig().edit().putString("is_first", "false").commit();
                    checkUpdate();
                }
            });
            TextView contentTv = dialog.findViewById(R.id.content_tv);
            String content = "亲爱的用户，感谢您信任并使用"+getResources().getString(R.string.app_name)+"!我们依据相关法律法规要求制定了《服务协议》和《隐私政策》，请您在点击同意前务必仔细阅读并充分理解相关条款,尤其是以加粗进行标识的重要条款,同时我们提醒您重点注意以下内容:\n" +
                    "1.在您使用相关功能或服务时，我们可能收集、使用或共享您的必要的个人信息;\n" +
                    "2.为保障相关功能实现与安全稳定运行的目的，我们可能会申请或使用设备的权限;\n" +
                    "3.为保障相关功能的实现与应用安全稳定的运行，我们可能会接入由第三方提供的软件包(SDK)实现相关目的,请您知悉,我们接入的第三方SDK也可能会申请或使用某些设备权限;\n" +
                    "4.您可以通过我们提供的账户注销渠道进行账户注销。以上收集的信息与权限情况请您详见《隐私政策》内容;如您对以上协议内容有疑问,您可以通过以上协议中注明的联系方式与我们取得联系。如您同意";
            SpannableString spannableString = new SpannableString(content);
            // Each span runs from indexOf of the bracketed title to that index plus 6, which is
            // the length of the title with its brackets. indexOf finds the first occurrence, so
            // the links sit in the opening sentence and not in the later mention of 《隐私政策》.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(ClickUtils.click(1500)) {
                        launch(WebActivity.class).add("title", "服务协议").add("url",
                                "file:///android_asset/yonghuxieyi.html").start();
                    }
                }
            }, content.indexOf("《服务协议》"), content.indexOf("《服务协议》")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#10D578")),
                    content.indexOf("《服务协议》"),content.indexOf("《服务协议》")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if(ClickUtils.click(1500)) {
                        launch(WebActivity.class).add("title", "隐私政策").add("url",
                                "file:///android_asset/yinsi.html").start();
                    }
                }
            }, content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#10D578")),
                    content.indexOf("《隐私政策》"),content.indexOf("《隐私政策》")+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setText(spannableString);
        } else {
            checkUpdate();
        }
    }

    public void checkUpdate() {
        ApiUtils.getJsonInfo(this, new OnCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // 进入首页
                gotoMain();

                // gotoMain has already started MainActivity; if the fetched data's status is 1,
                // ApiUtils.toBrowser is called as well.
                if(ApiUtils.getData().getStatus() == 1) {
                    ApiUtils.toBrowser(thisAtv);
                }

            }

            @Override
            public void onError(String msg) {
                // 进入首页
                gotoMain();

                Toast.makeText(thisAtv, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void gotoMain() {
        long user_id = UserUtils.getUser(thisAtv).getId();
        // An id of 0 is treated as no logged-in user. In both branches finish removes the splash,
        // so back does not return to it.
        if(user_id == 0) {
            com.king.android.dialog.DialogUtils.showLogin(this, new Runnable() {
                @Override
                public void run() {
                    launch(MainActivity.class).start();
                    finish();
                }
            });
        }else {
            launch(MainActivity.class).start();
            finish();
        }
    }
}
