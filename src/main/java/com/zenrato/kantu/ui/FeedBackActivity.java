/*
 * Feedback screen: a text box with a live character counter, and a send button that checks for at
 * least five characters, then shows a loading dialog for 800 ms, confirms with a toast and closes.
 * The typed text is used only for that length check.
 */
package com.zenrato.kantu.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.king.base.activity.BaseActivity;
import com.king.base.dialog.LoadingDialog;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.databinding.ActivityFeedbackBinding;

public class FeedBackActivity extends BaseActivity<ActivityFeedbackBinding> {
    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv, binding.statusBar, R.color.white);

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the length from the field rather than from s or count, so the label always
                // shows the whole text's length after an edit; for example, 12 characters gives
                // "12/500". The 500 appears only in this label here.
                binding.numberTv.setText(binding.editText.getText().length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        binding.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fewer than 5 characters, including an empty box, only shows a toast and returns,
                // so no loading dialog opens.
                if (binding.editText.getText().length() < 5) {
                    Toast.makeText(thisAtv, "请输入5个或以上的文字表达", Toast.LENGTH_SHORT).show();
                    return;
                }
                LoadingDialog dialog = new LoadingDialog(thisAtv);
                dialog.show();
                // Posted on the clicked view, so the runnable runs on the UI thread 800 ms later,
                // where dismissing the dialog, showing a toast and finishing are allowed.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        Toast.makeText(thisAtv, "您的宝贵意见已收到，有新的回复会第一时间通知您!", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }, 800);
            }
        });
    }
}
