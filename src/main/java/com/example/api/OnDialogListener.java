/*
 * Supplies the consent callback and the agreement and privacy page URLs, which default to pages
 * bundled as app assets.
 */
package com.example.api;

public abstract class OnDialogListener {
    public abstract void onOk();

    String getAgreementUrl(){
        return "file:///android_asset/agreement.html";
    }

    String getPrivacyUrl(){
        return "file:///android_asset/privacy.html";
    }
}
