package com.king.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;

public class StatusUtils {

    /**
     * Lays the screen out under a transparent status bar (dark icons) and sizes view, the layout's
     * placeholder, to the status bar's height in the given colour, so the bar shows that colour.
     */
    public static void setStatusBarView(Activity activity, View view, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws the content under the bar; LIGHT_STATUS_BAR turns its icons
        // dark.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The platform's own dimen, looked up by name.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // view must already have layout params, so it has to be part of a laid-out layout.
        layoutParams.height = activity.getResources().getDimensionPixelSize(resourceId);
        view.setLayoutParams(layoutParams);
        // colorRes is a colour resource id, not a colour value.
        view.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
    }
}
