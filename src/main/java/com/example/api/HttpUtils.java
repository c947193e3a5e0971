/*
 * Blocking helpers over HttpURLConnection: one downloads a bitmap, one does a GET that returns the
 * body as UTF-8 text, and one sends a form-encoded POST. Each logs the request and the response
 * under the ApiUtils tag. Failures are reported by returning null (download) or an empty string
 * (get and post) instead of throwing, so callers must treat those values as errors. Android
 * forbids network access on the main thread, so these calls belong on worker threads, as in
 * ApiUtils.
 */
package com.example.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HttpUtils {
    /**
     * Decodes the response body straight into a Bitmap. BitmapFactory returns null for data it
     * cannot decode, and any exception also yields null.
     */
    public static Bitmap download(String src) {
        try {
            Log.d("ApiUtils", "------------- get ---------" + src);
            URL url = new URL(src);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            return bitmap;
        } catch (Exception e) {
            Log.d("ApiUtils", "------------- get ---------" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the whole body in 512-char chunks. An HTTP error status (400 and above) makes
     * getInputStream throw, so the result is then an empty string, not the error body.
     */
    public static String get(String src) {
        try {
            Log.d("ApiUtils", "------------- get ---------" + src);
            URL url = new URL(src);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            InputStream is = conn.getInputStream();
            int len = -1;
            char[] buf = new char[512];
            // Characters are decoded from the whole stream, so none is cut at a buffer boundary.
            InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
            StringBuilder stringBuilder = new StringBuilder();
            while ((len = reader.read(buf)) != -1) {
                stringBuilder.append(buf, 0, len);
            }
            Log.d("ApiUtils", "------------- get ---------" + stringBuilder);
            is.close();
            return stringBuilder.toString();
        } catch (Exception e) {
            Log.d("ApiUtils", "------------- get ---------" + e.getMessage());
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The query string built in sb is only for logging; postParams sends the parameters in the
     * body. For {phoneNumber=123, password=x} the log shows url?phoneNumber=123&password=***, in
     * the map's iteration order.
     */
    public static String post(String urlStr, Map<String, Object> params) {
        StringBuffer sb = new StringBuffer(urlStr).append("?");
        try {
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    // the password is masked in the logged request
                    sb.append(key).append("=").append("password".equals(key) ? "***" : params.get(key)).append("&");
                }
            }
            // Drops the trailing '&', or the '?' when there are no parameters.
            Log.d("ApiUtils", "------------- post ---------" + sb.substring(0, sb.length() - 1));
            HttpURLConnection conn = getHttpUrlConnection(urlStr);
            OutputStream out = conn.getOutputStream();
            // getOutputStream already opens the connection, so the later connect call is ignored.
            postParams(out, params);
            conn.connect();
            int len = -1;
            char[] buf = new char[512];
            InputStream is = conn.getInputStream();
            InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);
            StringBuilder stringBuilder = new StringBuilder();
            while ((len = reader.read(buf)) != -1) {
                stringBuilder.append(buf, 0, len);
            }
            Log.d("ApiUtils", "------------- post ---------" + stringBuilder);
            is.close();
            return stringBuilder.toString();
        } catch (IOException e) {
            Log.d("ApiUtils", "------------- post ---------" + e.getMessage());
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Configures a POST with 15-second connect and read timeouts. setDoOutput(true) is required,
     * or getOutputStream throws.
     */
    private static HttpURLConnection getHttpUrlConnection(String url) {
        HttpURLConnection conn = null;
        try {
            URL postUrl = new URL(url);
            conn = (HttpURLConnection) postUrl.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            return conn;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * Encodes each key and value as UTF-8 form pairs joined by '&'; for example {nickname=a b}
     * becomes nickname=a+b. Values go through String.valueOf, so a null value is sent as the text
     * null.
     */
    private static void postParams(OutputStream out, Map<String, Object> params) {
        try {
            StringBuilder strParams = new StringBuilder();
            // post allows a null map, which sends an empty body.
            if (params != null) {
                for (String key : params.keySet()) {
                    // The separator goes before every pair except the first.
                    if (!strParams.toString().isEmpty()) {
                        strParams.append("&");
                    }
                    strParams.append(URLEncoder.encode(key, "UTF-8")).append("=").append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
                }
            }
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8));
            writer.write(strParams.toString());
            writer.flush();
            // Closing the writer also closes the connection's output stream, which completes the
            // request body.
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
