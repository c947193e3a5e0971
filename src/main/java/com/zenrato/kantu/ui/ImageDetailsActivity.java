/*
 * Shows a full image whose address comes from the "img" extra, under a caption picked at random
 * from the JSON array in the assets file titles.json. The back icon closes the screen.
 */
package com.zenrato.kantu.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.king.base.activity.BaseActivity;
import com.king.base.utils.FileUtils;
import com.zenrato.kantu.databinding.ActivityImageDetailsBinding;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageDetailsActivity extends BaseActivity<ActivityImageDetailsBinding> {
    @Override
    public void init() {
        String img = getIntentData().getString("img");
        Glide.with(thisAtv).load(img).into(binding.imageIv);

        String content = FileUtils.getAssetsText(thisAtv, "titles.json");
        try {
            JSONArray jsonArray = new JSONArray(content);
            // nextInt needs a positive bound, so the array must hold at least one entry; with
            // three entries, position is 0, 1 or 2.
            int position = new Random().nextInt(jsonArray.length());
            String text = jsonArray.getString(position);
            binding.textTv.setText(text);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
