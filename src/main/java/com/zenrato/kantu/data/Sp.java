package com.zenrato.kantu.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local store, kept across restarts in SharedPreferences: settings ("config"), users as
 * Gson JSON keyed by username ("users"), the logged-in username ("login") and comments keyed by
 * item id ("comments"). The Application calls init first.
 */
public class Sp {
    private static Context context;
    private static final Gson gson = new Gson();

    public static void init(Context context) {
        // The application context is kept, so this static field holds no activity.
        Sp.context = context.getApplicationContext();
    }

    public static SharedPreferences getConfig() {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getUsers() {
        return context.getSharedPreferences("users", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getLogin() {
        return context.getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getCommentStore() {
        return context.getSharedPreferences("comments", Context.MODE_PRIVATE);
    }

    public static void savaUser(User user) {
        // Keyed by username, so saving a user whose username is already stored replaces that user;
        // commit writes before returning.
        getUsers().edit().putString(user.getUsername(), gson.toJson(user)).commit();
    }

    public static User getUser(String username) {
        String json = getUsers().getString(username, null);
        if (json == null) {
            return null;
        }
        // null when no user with that username is stored.
        return gson.fromJson(json, User.class);
    }

    public static void delUser(String username) {
        getUsers().edit().remove(username).commit();
    }

    public static void login(User user) {
        // Only the username is kept; getLoginUser reads the user from the users store again.
        getLogin().edit().putString("username", user.getUsername()).commit();
    }

    public static boolean isLogin() {
        String username = getLogin().getString("username", null);
        // A stored login whose user was deleted counts as logged out.
        return username != null && getUsers().contains(username);
    }

    public static User getLoginUser() {
        String username = getLogin().getString("username", null);
        if (username == null) {
            return null;
        }
        // null when the logged-in user has been deleted since.
        return getUser(username);
    }

    public static void outLogin() {
        // Only the login mark is removed; the user stays stored.
        getLogin().edit().remove("username").commit();
    }

    /**
     * Logs in the fixed test account when no local user is logged in, saving it first when it is
     * not stored. The start and the login form call it.
     */
    public static void initUser() {
        if (isLogin()) {
            return;
        }
        // A stored test account is reused, so its lists and changes are kept.
        User user = getUser("19900000000");
        if (user == null) {
            user = new User();
            user.setUsername("19900000000");
            user.setPassword("123456");
            user.setName("测试用户");
            savaUser(user);
        }
        login(user);
    }

    public static void saveComment(Comment comment) {
        // The new comment goes to the front, newest first, and the item's whole list is written
        // again.
        List<Comment> comments = getComments(comment.getId());
        comments.add(0, comment);
        getCommentStore().edit().putString(comment.getId(), gson.toJson(comments)).commit();
    }

    public static List<Comment> getComments(String id) {
        String json = getCommentStore().getString(id, null);
        if (json == null) {
            // A new modifiable list when nothing is stored, so saveComment can add to it.
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<ArrayList<Comment>>() {
        }.getType());
    }
}
