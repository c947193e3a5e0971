/*
 * Keeps the logged-in user in the private "user" SharedPreferences file. Login writes fields from
 * the server's data object, getUser reads them back with defaults, and outLogin empties the file.
 */
package com.example.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class UserUtils {
    /**
     * Writes synchronously with commit. If a field is missing, the keys read before it are still
     * committed, so a partial user can be stored.
     */
    static void login(Context context, JSONObject data) {
        SharedPreferences pref = context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        try {
            editor.putLong("id", data.getLong("id"));
            editor.putString("phoneNumber", data.getString("phoneNumber"));
            editor.putString("nickname", data.getString("nickname"));
            editor.putString("createTime", data.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        editor.commit();
    }

    /**
     * Never returns null; with nothing stored, the user has id 0 and empty strings.
     */
    public static User getUser(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user",
                Context.MODE_PRIVATE);
        User user = new User();
        user.setId(pref.getLong("id", 0));
        user.setPhoneNumber(pref.getString("phoneNumber", ""));
        user.setNickname(pref.getString("nickname", ""));
        user.setCreateTime(pref.getString("createTime", ""));
        return user;
    }

    public static void outLogin(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Removes every key in the file, not just the four that login writes.
        pref.edit().clear().commit();
    }
}
