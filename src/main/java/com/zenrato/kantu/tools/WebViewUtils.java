/*
 * Asks a remote JSON endpoint whether the app should open a web page or go to its main screen, and
 * reports the answer through a Callback. getJsonInfo does the request on a new background thread,
 * reads the whole body, parses it with Gson into AppJumpInfo, and then posts exactly one callback
 * to the supplied Handler. Only a parsed body whose show field equals "1" leads to toWebView with
 * its url. An empty body, a null parse result, any other show value or any exception leads to
 * toMain instead.
 */
package com.zenrato.kantu.tools;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebViewUtils {

    /**
     * Returns at once; the result arrives later on whatever thread the Handler is bound to, so the
     * caller must keep the Handler and Callback valid until then.
     */
    public static void getJsonInfo(Callback callback, Handler handler) {
        // The network read blocks, so it runs on its own thread rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d("tag", "-------------hhhh---------");
                    StringBuilder builder = new StringBuilder();
                    URL url = new URL("");
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    // The request carries two id and key headers and declares a JSON content type;
                    // no request body is written, so getInputStream sends a plain GET.
                    httpURLConnection.setRequestProperty("X-LC-Id", "");
                    httpURLConnection.setRequestProperty("X-LC-Key", "");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    // The body is decoded as UTF-8 and appended line by line with the line breaks
                    // dropped, which is harmless for JSON.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream(), "utf-8"));
                    String line = "";
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                    reader.close();
                    Log.d("getJsonInfo", "--------------SSS---------" + builder.toString());
                    // An empty body has nothing to parse, so it falls back to the main screen.
                    if (!TextUtils.isEmpty(builder.toString())) {
                        Gson gson = new Gson();
                        // Gson fills AppJumpInfo by matching JSON keys to its field names; missing
                        // keys stay null.
                        AppJumpInfo appJumpInfo = gson.fromJson(builder.toString(), AppJumpInfo.class);
                        if (appJumpInfo == null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.toMain();
                                }
                            });
                        } else {
                            // TextUtils.equals is null-tolerant, so a missing show field compares
                            // unequal to "1" and takes the toMain branch instead of throwing.
                            if (TextUtils.equals(appJumpInfo.getShow(), "1")) {

                                // Results are handed to the Handler so the callback runs on its
                                // thread, typically the UI thread, not on this worker.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.d("getUrl", "--------------" + appJumpInfo.getUrl());
                                        callback.toWebView(appJumpInfo.getUrl());
                                    }
                                });
                            } else {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.toMain();
                                    }
                                });
                            }
                        }
                    } else {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.toMain();
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure, whether URL, connection, reading or JSON syntax, still ends in
                    // toMain, so the caller always leaves its waiting state.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.toMain();
                        }
                    });
                }
            }
        }).start();

    }

    /**
     * Gson target for the response; only show and url are read in this file, while tips and apkurl
     * are just carried along.
     */
    public static class AppJumpInfo implements Serializable {
        private String show;//1:跳到H5，其它:不跳转
        private String url;
        private String tips;
        private String apkurl;

        public String getShow() {
            return show;
        }

        public void setShow(String show) {
            this.show = show;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getApkurl() {
            return apkurl;
        }

        public void setApkurl(String apkurl) {
            this.apkurl = apkurl;
        }
    }

    /**
     * Receives the single outcome of getJsonInfo; for each request one of the two methods is
     * called, never both.
     */
    public interface Callback {
        void toWebView(String url);

        void toMain();
    }
}
