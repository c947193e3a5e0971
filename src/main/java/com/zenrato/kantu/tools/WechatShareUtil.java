/*
 * Sends a list of image files to a named app's share screen through ACTION_SEND_MULTIPLE. Both
 * public methods feed the private share, which turns each path into a content URI from the app's
 * FileProvider and grants read access. It then starts that exact component, and shows a short
 * toast when the component cannot be found.
 */
package com.zenrato.kantu.tools;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares image files to WeChat or QQ by an explicit intent, without their SDKs. The files are
 * offered through the app's FileProvider (res/xml/file_paths.xml).
 */
public class WechatShareUtil {

    public static void sharePicToWechatNoSDK(Context context, List<String> paths) {
        share(context, paths, new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"), "未安装微信");
    }

    public static void sharePicToQQNoSDK(Context context, List<String> paths) {
        share(context, paths, new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"), "未安装QQ");
    }

    private static void share(Context context, List<String> paths, ComponentName componentName, String notInstalledText) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, and this authority must match the one declared for the provider.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setComponent(componentName);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Without this grant the receiving app could not open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, notInstalledText, Toast.LENGTH_SHORT).show();
        }
    }
}
