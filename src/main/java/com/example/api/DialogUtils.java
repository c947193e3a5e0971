/*
 * Shows a consent dialog, once, whose text links to the user agreement and privacy pages; these
 * open in WebActivity with URLs from the supplied OnDialogListener. A stored isFirst flag, set
 * when the user agrees, suppresses the dialog on later calls, while declining dismisses it and
 * finishes the activity. The listener is kept in a static field so the link spans can reach it, so
 * toPrivacy and toAgreement need showDialog to have been called first.
 */
package com.example.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

public class DialogUtils {
    /**
     * Set by every showDialog call, even one that shows no dialog; toPrivacy and toAgreement read
     * it.
     */
    private static OnDialogListener listener;

    /**
     * Returns false when consent was already given, so the caller can proceed at once. Returns
     * true when the dialog is shown or the activity is finishing, and then onOk comes later or not
     * at all.
     */
    public static boolean showDialog(Activity context, OnDialogListener onDialogListener) {
        listener = onDialogListener;
        boolean isFirst = ConfigUtils.getBoolean(context, "isFirst");
        if (isFirst) return false;
        if (context.isFinishing()) return true;
        final AlertDialog dialog = new AlertDialog.Builder(context, R.style.sdk_dialog).create();
        dialog.show();
        dialog.setCancelable(false);//使dialog不可取消。
        dialog.setContentView(R.layout.sdk_dialog_first);//设置内容布局
        TextView textView = dialog.findViewById(R.id.text_tv);
        // 文字开始进行处理
        SpannableString spannable = new SpannableString("使用此应用过程中需要使用网络权限、位置权限等相应权限，我们会严格保密你个人信息并不会向第三方共享你的信息。要了解协议和隐私的更多内容，请阅读用户协议和隐私条款");
        // The spans cover character ranges 70–74 and 75–79 of the fixed text. Changing the wording
        // shifts what these ranges cover, and a range past the text's length makes setSpan throw.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toAgreement(widget.getContext());
            }
        }, 70, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tips)),
                70, 74, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toPrivacy(widget.getContext());
            }
        }, 75, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tips)),
                75, 79, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpan ranges are not delivered.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannable);
        dialog.findViewById(R.id.no_agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context.finish();
            }
        });//设置按键监听
        dialog.findViewById(R.id.agree_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before onOk, so a later showDialog returns false without
                // showing anything.
                ConfigUtils.put(context, "isFirst", true);
                dialog.dismiss();
                onDialogListener.onOk();
            }
        });//设置按键监听
        return true;
    }

    public static void toPrivacy(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", listener.getPrivacyUrl());
        intent.putExtra("title", "隐私政策");
        context.startActivity(intent);
    }

    public static void toAgreement(Context context) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", listener.getAgreementUrl());
        intent.putExtra("title", "用户协议");
        context.startActivity(intent);
    }
}
