// The panorama view this screen had is not available; it is replaced by a plain image of the asset.
package com.zenrato.kantu.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.zenrato.kantu.databinding.ActivityImageDetailsBinding;

/**
 * Shows the asset image of the "image" extra (a path starting with "/") with a back button.
 */
public class VRActivity extends BaseActivity<ActivityImageDetailsBinding> {
    @Override
    public void init() {
        String image = getIntentData().getString("image");
        Glide.with(thisAtv).load("file:///android_asset" + image).into(binding.imageIv);
        // Only the image and the back button are shown.
        binding.textTv.setVisibility(View.GONE);

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
