/*
 * Builds the app's bottom-sheet and alert dialogs for sharing, login, registration, sign-out,
 * account removal and comments. Each bottom sheet is built the same way: inflate a layout, set it
 * as the dialog content, stretch it to the full display width, pin the window to the bottom with a
 * slide animation, then show it and attach click listeners to views found in that layout. Account
 * state goes through Sp: showLogin calls Sp.initUser first, outLogin and clearAccount end the
 * session, and showComment reads the logged-in user and saves each new comment. Login and
 * registration requests go to ApiUtils, whose OnCallback results either show a toast or run the
 * caller's Runnable.
 */
package com.king.android.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.api.ApiUtils;
import com.example.api.OnCallback;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.utils.SystemUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Comment;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ItemCommentBinding;
import com.zenrato.kantu.tools.ViewUtils;
import com.zenrato.kantu.tools.WechatShareUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Holder of static factory methods only; each call builds a new Dialog, and nothing is kept
 * between calls.
 */
public class DialogUtils {

    /**
     * Shows a full-width share sheet with three actions. The two share actions render
     * R.layout.layout_share to a file at tap time, so the picture comes from that layout and not
     * from this sheet's views.
     */
    public static void showTuijian(Activity context, String content) {
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tuijian, null);
        bottomDialog.setContentView(contentView);
        // Inflating with a null parent leaves the view without layout params; they exist here only
        // because setContentView has already attached the view, so these lines must stay after it.
        // Setting the width to widthPixels makes the sheet span the screen, e.g. 1080 px on a
        // 1080-pixel-wide display.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//必须设置，否则会紧贴在屏幕中间
        // The gravity and animation are set on the dialog's window before show(), so the sheet
        // slides in at the bottom edge from the first frame.
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        contentView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                File file = ViewUtils.saveView(context, R.layout.layout_share);
                // The one saved file is wrapped in a single-element list because the share helper
                // takes a list of paths.
                List<String> path = new ArrayList<>();
                path.add(file.getAbsolutePath());
                WechatShareUtil.sharePicToWechatNoSDK(context, path);
            }
        });
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                File file = ViewUtils.saveView(context, R.layout.layout_share);
                List<String> path = new ArrayList<>();
                path.add(file.getAbsolutePath());
                WechatShareUtil.sharePicToQQNoSDK(context, path);
            }
        });
        contentView.findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                // The copied text embeds the app_name string from com.example.api's resources, not
                // from this app's R.
                SystemUtils.copyText(context, "请到" + context.getResources().getString(com.example.api.R.string.app_name) + "官方下载");
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works like showTuijian, except the sheet shows the picture at url, loaded by Glide into the
     * image view. Both share actions save that image view itself as it looks at the moment of the
     * tap.
     */
    public static void showShare(Activity context, String url) {
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//必须设置，否则会紧贴在屏幕中间
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        // The id comes from com.king.base.R, so dialog_share must contain a view with that library
        // id.
        ImageView imageView = contentView.findViewById(com.king.base.R.id.image);

        Glide.with(context).load(url).into(imageView);

        contentView.findViewById(R.id.weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                File file = ViewUtils.saveView(context, imageView);
                List<String> path = new ArrayList<>();
                path.add(file.getAbsolutePath());
                WechatShareUtil.sharePicToWechatNoSDK(context, path);
            }
        });
        contentView.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                File file = ViewUtils.saveView(context, imageView);
                List<String> path = new ArrayList<>();
                path.add(file.getAbsolutePath());
                WechatShareUtil.sharePicToQQNoSDK(context, path);
            }
        });
    }

    /**
     * Shows a login sheet over a BaseActivity. The agreement toggle must be on before the button
     * sends phone and password to ApiUtils.login. On success the only action is running callback,
     * if it is non-null; this method does not dismiss the sheet itself.
     */
    public static void showLogin(BaseActivity context, Runnable callback) {
        // Runs before the sheet is built, so whatever setup Sp.initUser performs is done before
        // any login request.
        Sp.initUser();
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//必须设置，否则会紧贴在屏幕中间
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        // With cancelable off, back-press and outside touches do not close the sheet; the close
        // icon is the exit, and it also finishes the host activity.
        bottomDialog.setCancelable(false);
        bottomDialog.show();

        EditText editPhone = contentView.findViewById(R.id.edit_phone);
        EditText editPsw = contentView.findViewById(R.id.edit_password);
        View select_v = contentView.findViewById(R.id.select_v);
        // A one-element array holds the agreement flag because anonymous listeners may capture
        // only effectively final locals; the array reference stays final while its element flips.
        boolean[] select = {false};

        contentView.findViewById(R.id.register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the register sheet on top; this login sheet stays showing underneath.
                showRegister(context);
            }
        });
        contentView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tongyi_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and shows or hides select_v as the check mark, so an
                // even number of taps returns to unaccepted.
                select[0] = !select[0];
                if (select[0]) {
                    select_v.setVisibility(View.VISIBLE);
                } else {
                    select_v.setVisibility(View.GONE);
                }
            }
        });
        contentView.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while the flag is off; the toast asks the user to read and
                // accept the privacy policy and service terms.
                if (!select[0]) {
                    Toast.makeText(context, "请阅读并同意隐私政策和服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = editPhone.getText().toString();
                String psw = editPsw.getText().toString();
                // Phone and password go to the API exactly as typed, with no trimming or empty
                // check on this side; errors come back as a message shown in a toast.
                ApiUtils.login(context, phone, psw, new OnCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        contentView.findViewById(R.id.yinsi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fully qualified because com.example.api.DialogUtils shares this class's simple
                // name.
                com.example.api.DialogUtils.toPrivacy(v.getContext());
            }
        });
        contentView.findViewById(R.id.fuwu_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.example.api.DialogUtils.toAgreement(v.getContext());
            }
        });
    }

    /**
     * Reuses the dialog_login layout as a registration form by retitling it, relabeling the button
     * and hiding the register link. Unlike login, this sheet stays cancelable, and its close icon
     * dismisses only this sheet.
     */
    public static void showRegister(BaseActivity context) {
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_login, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//必须设置，否则会紧贴在屏幕中间
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        EditText editPhone = contentView.findViewById(R.id.edit_phone);
        EditText editPsw = contentView.findViewById(R.id.edit_password);
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        View select_v = contentView.findViewById(R.id.select_v);
        // The btn view is cast to TextView here while showLogin treats it as a plain View, so the
        // layout's btn must be a TextView or a subclass.
        TextView btnTv = contentView.findViewById(R.id.btn);
        boolean[] select = {false};

        titleTv.setText("注册账号");
        btnTv.setText("注册");
        contentView.findViewById(R.id.register_tv).setVisibility(View.GONE);


        contentView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tongyi_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select[0] = !select[0];
                if (select[0]) {
                    select_v.setVisibility(View.VISIBLE);
                } else {
                    select_v.setVisibility(View.GONE);
                }
            }
        });
        btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!select[0]) {
                    Toast.makeText(context, "请阅读并同意隐私政策和服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = editPhone.getText().toString();
                String psw = editPsw.getText().toString();
                // The display name is a fixed prefix plus new Random().nextInt(9999), which yields
                // 0 to 9998, e.g. the prefix followed by 427; two users can get the same name.
                ApiUtils.register(context, phone, psw, "用户" + new Random().nextInt(9999), new OnCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // Only success closes the sheet; when it was opened from showLogin, the
                        // login sheet is still showing beneath for the user to log in.
                        bottomDialog.dismiss();
                        Toast.makeText(context, "注册成功，请登录", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String msg) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        contentView.findViewById(R.id.yinsi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.example.api.DialogUtils.toPrivacy(v.getContext());
            }
        });
        contentView.findViewById(R.id.fuwu_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.example.api.DialogUtils.toAgreement(v.getContext());
            }
        });
    }

    /**
     * Confirms sign-out in a standard AlertDialog. Only the positive button calls Sp.outLogin and
     * then runs callback; the negative button has a null listener, which just closes the dialog.
     */
    public static void outLogin(Context context, Runnable callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("退出登录");
        builder.setMessage("确定退出账号？");
        builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Sp.outLogin();
                if (callback != null) {
                    callback.run();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Same confirm flow as outLogin, but the positive button also deletes the stored user record
     * after ending the session.
     */
    public static void clearAccount(Context context, Runnable callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("注销账号");
        builder.setMessage("确定注销账号？");
        builder.setPositiveButton("注销", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user is read before Sp.outLogin, so its username is still at hand for
                // Sp.delUser once the session is cleared.
                User user = Sp.getLoginUser();
                Sp.outLogin();
                Sp.delUser(user.getUsername());
                if (callback != null) {
                    callback.run();
                }
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * Shows comments for item id in a bottom sheet backed by the caller's data list, which is
     * changed in place. New comments are inserted at index 0 and saved through Sp. callback runs
     * on every dismissal, from the close icon or any other way, so callers can refresh from the
     * same list.
     */
    public static void showComment(Context context, String id, List<Comment> data, Runnable callback) {
        Dialog bottomDialog = new Dialog(context, R.style.BottomDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_comment, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //弹出对话框
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//必须设置，否则会紧贴在屏幕中间
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        // Registered after show(), but it still fires on any later dismissal of this dialog.
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.run();
                }
            }
        });

        // The logged-in user is read once when the sheet opens and is attached to every comment
        // sent from this sheet.
        User user = Sp.getLoginUser();
        RecyclerView recyclerView = contentView.findViewById(R.id.rv);
        TextView title_tv = contentView.findViewById(R.id.title_tv);
        // The header is the list size plus a count suffix, e.g. 3 for a three-item list, and is
        // rewritten after each send.
        title_tv.setText(data.size() + "条评论");
        EditText edit_text = contentView.findViewById(R.id.edit_text);

        BaseKAdapter<Comment, ItemCommentBinding> adapter = new BaseKAdapter<Comment, ItemCommentBinding>() {
            @Override
            public void onItemBindData(ItemCommentBinding binding, Comment bean, int position) {
                User commentUser = bean.getUser();
                binding.dateTv.setText(bean.getDate());
                binding.contentTv.setText(bean.getContent());
                binding.nameTv.setText(commentUser.getName());
                // A non-empty avatar path is decoded from file into a Bitmap for Glide; an empty
                // or null path falls back to the bundled head image. Setting the image in both
                // branches keeps a reused row from showing a previous comment's avatar.
                if (!TextUtils.isEmpty(commentUser.getAvatarPath())){
                    Bitmap bitmap = BitmapFactory.decodeFile(commentUser.getAvatarPath());
                    Glide.with(context).load(bitmap).into(binding.avatarIv);
                }else {
                    binding.avatarIv.setImageResource(R.mipmap.head);
                }
            }
        };
        // The adapter is attached before data is set, and rows are bound from the caller's list.
        recyclerView.setAdapter(adapter);

        adapter.setNewData(data);

        contentView.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edit_text.getText().toString();
                Comment comment = new Comment();
                comment.setUser(user);
                // A new SimpleDateFormat is made on each send, using device-local time and a
                // 24-hour year-month-day hour:minute:second pattern.
                comment.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                comment.setId(id);
                comment.setContent(content);
                // Inserting at 0 puts the new comment first; the same list goes back into
                // setNewData so the adapter redraws, and the caller's list holds the addition too.
                data.add(0, comment);
                Sp.saveComment(comment);
                adapter.setNewData(data);
                title_tv.setText(data.size() + "条评论");
                // Clears the input field, then hides the soft keyboard using the edit field's
                // window token.
                edit_text.setText("");
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edit_text.getWindowToken(), 0);

            }
        });
    }

}
