/*
 * Receives the outcome of an ApiUtils request on the main thread: either the full JSON reply or an
 * error message.
 */
package com.example.api;

import org.json.JSONObject;

public interface OnCallback {
    void onError(String message);
    void onSuccess(JSONObject json);
}
