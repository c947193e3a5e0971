package com.zenrato.kantu.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Renders a layout or a view into a PNG file in the app's cache, for sharing.
 */
public class ViewUtils {

    /**
     * Inflates with no parent, so the root's layout_* attributes are ignored. It then always
     * measures at the screen width.
     */
    public static File saveView(Context context, int layoutRes) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        measureAndLayout(context, view);
        return saveView(context, view);
    }

    /**
     * Draws the view as it is laid out; a view without a size yet is measured at the screen width
     * first.
     */
    public static File saveView(Context context, View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            measureAndLayout(context, view);
        }
        // The view must end with a nonzero width and height, or createBitmap throws. ARGB_8888
        // takes 4 bytes per pixel, so 1080 x 2000 takes 8,640,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File directory = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(directory, "share_" + System.currentTimeMillis() + ".png");
        // If writing fails, the error is only printed and the same File is still returned.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    private static void measureAndLayout(Context context, View view) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is unspecified, so the view takes the full height its content asks for, e.g. 1080
        // wide on a 1080-pixel screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
