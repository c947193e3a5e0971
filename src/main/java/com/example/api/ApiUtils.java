/*
 * Runs the app's server calls (fetching per-package configuration, registering, logging in and
 * logging out), each on a new background thread, and delivers the outcome on the main thread
 * through an OnCallback. Every request builds its URL from string resources, sends it through
 * HttpUtils, parses the reply as JSON and treats code 200 as success; any other code passes the
 * reply's message to onError. The configuration fetched by getJsonInfo is kept in a static
 * ApiResult, and register and login read their appId from it. Login and logout also update the
 * stored user through UserUtils.
 */
package com.example.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiUtils {
    /**
     * Shared configuration. It is replaced wholesale by json2Data on each successful getJsonInfo,
     * or created empty by getData if still null. It is written on the main thread inside the
     * posted success runnable and read from worker threads in register and login.
     */
    private static ApiResult data;

    /**
     * Formats the host_get_pkg_info resource with the host string and this package's name, then
     * GETs that URL. On code 200 the reply's data object is stored through json2Data before
     * onSuccess runs.
     */
    public static void getJsonInfo(Context context, OnCallback onCallback) {
        // Bound to the main looper, so callbacks run on the UI thread whichever thread called this
        // method.
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = context.getResources().getString(R.string.host);

                    // HttpUtils.get returns an empty string on any failure. The JSONObject
                    // constructor then throws, and the outer catch reports a network error.
                    String result = HttpUtils.get(context.getResources().getString(R.string.host_get_pkg_info, host, context.getPackageName()));

                    JSONObject json = new JSONObject(result);
                    // Parsing happens on the worker thread; reading fields and invoking the
                    // callback happen on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // With a null callback the reply is ignored entirely, so the
                                // configuration is not stored either.
                                if (onCallback != null) {
                                    if (json.getInt("code") == 200) {
                                        // Stored before onSuccess, so the callback already sees
                                        // the new getData values.
                                        json2Data(json.getJSONObject("data"));
                                        onCallback.onSuccess(json);
                                    } else {
                                        onCallback.onError(json.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Reached when code, data or message is missing or has the wrong
                                // type in the reply.
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any failure on the worker thread, such as a resource lookup or an empty or
                    // non-JSON reply, is reported on the main thread as the same fixed
                    // network-error message.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCallback != null) {
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Posts phone, password, nickname and the cached appId as a form body to the host_register
     * URL. The reply is not stored; it is only handed to onSuccess.
     */
    public static void register(Context context, String phone, String password, String nickname, OnCallback onCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = context.getResources().getString(R.string.host);
                    String url = context.getResources().getString(R.string.host_register, host);

                    Map<String, Object> map = new HashMap<>();
                    map.put("phoneNumber", phone);
                    map.put("password", password);
                    map.put("nickname", nickname);
                    // The appId comes from the cached configuration. The server's id is sent only
                    // after getJsonInfo has succeeded; before that, the id of a freshly
                    // constructed ApiResult is used.
                    map.put("appId", getData().getId());
                    String s = HttpUtils.post(url, map);
                    JSONObject json = new JSONObject(s);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (onCallback != null) {
                                    if (json.getInt("code") == 200) {
                                        onCallback.onSuccess(json);
                                    } else {
                                        onCallback.onError(json.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCallback != null) {
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Same flow as register without the nickname. On code 200 the reply's data object is persisted
     * by UserUtils.login before onSuccess runs.
     */
    public static void login(Context context, String phone, String password, OnCallback onCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = context.getResources().getString(R.string.host);
                    String url = context.getResources().getString(R.string.host_login, host);

                    Map<String, Object> map = new HashMap<>();
                    map.put("phoneNumber", phone);
                    map.put("password", password);
                    map.put("appId", getData().getId());
                    String s = HttpUtils.post(url, map);
                    JSONObject json = new JSONObject(s);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (onCallback != null) {
                                    if (json.getInt("code") == 200) {
                                        // Persisting first lets the callback read the new user
                                        // through UserUtils.getUser.
                                        UserUtils.login(context, json.getJSONObject("data"));
                                        onCallback.onSuccess(json);
                                    } else {
                                        onCallback.onError(json.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCallback != null) {
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Sends the stored user id to the host_logOut URL. The stored user is cleared only when the
     * server answers 200, so a failed request leaves local login state unchanged.
     */
    public static void logOut(Context context, OnCallback onCallback) {
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String host = context.getResources().getString(R.string.host);
                    String url = context.getResources().getString(R.string.host_logOut, host);

                    Map<String, Object> map = new HashMap<>();
                    // getUser yields id 0 when no user is stored, and that 0 is still sent.
                    map.put("id", UserUtils.getUser(context).getId());
                    String s = HttpUtils.post(url, map);
                    JSONObject json = new JSONObject(s);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (onCallback != null) {
                                    if (json.getInt("code") == 200) {
                                        // Cleared before onSuccess, so the callback already sees
                                        // an empty user.
                                        UserUtils.outLogin(context);
                                        onCallback.onSuccess(json);
                                    } else {
                                        onCallback.onError(json.getString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (onCallback != null) {
                                onCallback.onError("网络异常");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Lazily creates an empty ApiResult, so the result is never null. Its fields stay at their
     * defaults until json2Data runs.
     */
    public static ApiResult getData() {
        if (data == null) {
            data = new ApiResult();
        }
        return data;
    }

    /**
     * Assigns a new ApiResult to the shared field first, then fills it. If a required key (id
     * through url2) is missing or mistyped, the exception stops filling midway and the partly set
     * object stays installed.
     */
    private static void json2Data(JSONObject json) {
        try {
            data = new ApiResult();
            data.setId(json.getLong("id"));
            data.setInfo(json.getString("info"));
            data.setAppName(json.getString("appName"));
            data.setPkgName(json.getString("pkgName"));
            data.setCreateId(json.getLong("createId"));
            data.setCreateTime(json.getString("createTime"));
            data.setStatus(json.getInt("status"));
            data.setStatus2(json.getInt("status2"));

            data.setUrl(json.getString("url"));
            data.setUrl2(json.getString("url2"));

            // isNull is true both for an absent key and for a JSON null, so either case leaves
            // image1 or image2 at its default.
            if (!json.isNull("image1")) {
                data.setImage1(json.getString("image1"));
            }

            if (!json.isNull("image2")) {
                data.setImage2(json.getString("image2"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens url with an ACTION_VIEW intent and does nothing when url is null or empty. A failure
     * to start an activity, such as no app handling the URI, is only logged.
     */
    public static void toBrowser(Context context) {
        if (!TextUtils.isEmpty(getData().getUrl())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getData().getUrl()));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same as toBrowser, but for url2.
     */
    public static void toBrowser2(Context context) {
        if (!TextUtils.isEmpty(getData().getUrl2())) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getData().getUrl2()));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
