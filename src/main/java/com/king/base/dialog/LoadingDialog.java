/*
 * The constructor builds all of the content: a window with no title that holds only a ProgressBar
 * padded on every side.
 */
package com.king.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import com.king.base.utils.DpUtils;

/**
 * A small modal spinner; back and outside taps do not close it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar progressBar = new ProgressBar(context);
        // Uses the system density; for example, 24 dp at density 3 gives 72 px.
        int padding = DpUtils.dp2px(24);
        progressBar.setPadding(padding, padding, padding, padding);
        setContentView(progressBar);
        setCancelable(false);
    }
}
