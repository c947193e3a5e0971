/*
 * City picker that lists every city from the bundled city.json, offers a header of hot-city
 * buttons, a live substring search and a side letter bar for jumping. init parses the asset into
 * one flat allCities list, which backs the main adapter, the search filter and the letter-jump
 * lookup. Choosing a city by row, search result or header button stores its name under "city_name"
 * in Sp.getConfig() and closes the screen.
 */
package com.zenrato.kantu.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.adapter.KViewHolder;
import com.king.base.interface_.OnItemClickListener;
import com.king.base.utils.FileUtils;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.databinding.ActivityCityBinding;
import com.zenrato.kantu.databinding.ItemCityBinding;
import com.zenrato.kantu.databinding.ItemCityHeadBinding;
import com.zenrato.kantu.model.City;
import com.zenrato.kantu.views.MyLetterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityActivity extends BaseActivity<ActivityCityBinding> implements View.OnClickListener {
    /**
     * Flat list in asset order, grouped by title; the letter bar relies on the cities of each
     * title being contiguous.
     */
    private List<City> allCities = new ArrayList<>();
    private BaseKAdapter<City, ItemCityBinding> adapter, searchAdapter;

    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv, binding.statusBar, R.color.white);
        binding.clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Expected shape: an object whose "city" array holds groups, each with a "title" string
        // and a "lists" array of names. Every name becomes a City that carries its group's title.
        String text = FileUtils.getAssetsText(thisAtv, "city.json");
        try {
            JSONObject jsonObject = new JSONObject(text);
            JSONArray jsonArray = jsonObject.getJSONArray("city");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject cityObject = jsonArray.getJSONObject(i);
                String title = cityObject.getString("title");
                JSONArray nameArray = cityObject.getJSONArray("lists");
                for (int k = 0; k < nameArray.length(); k++) {
                    String name = nameArray.getString(k);
                    City city = new City();
                    city.setName(name);
                    city.setTitle(title);
                    allCities.add(city);
                }
            }
        } catch (Exception e) {
            // A parse error leaves whatever cities were read before it, so the screen still opens
            // with a partial or empty list.
            e.printStackTrace();
        }
        adapter = new BaseKAdapter<City, ItemCityBinding>() {
            @Override
            public void onItemBindData(ItemCityBinding binding, City city, int position) {
                binding.textTv.setText(city.getName());
            }
        };
        // The header holds the hot-city layouts; every TextView inside them is routed to this
        // activity's onClick.
        adapter.setHeadViewHolder(new KViewHolder<ItemCityHeadBinding>() {
            @Override
            public void onViewBindData(ItemCityHeadBinding binding) {
                initListener(binding.layout1);
                initListener(binding.layout3);
                initListener(binding.layout2);
            }
        });
        searchAdapter = new BaseKAdapter<City, ItemCityBinding>() {
            @Override
            public void onItemBindData(ItemCityBinding binding, City city, int position) {
                binding.textTv.setText(city.getName());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<City, ItemCityBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder baseKViewHolder, City city, ItemCityBinding itemCityBinding, int i) {
                // commit writes synchronously, so the new city is saved before finish returns to
                // the caller.
                Sp.getConfig().edit().putString("city_name", city.getName()).commit();
                finish();
            }
        });
        // Search results reuse the same handler, so picking a filtered city behaves like picking
        // it from the full list.
        searchAdapter.setOnItemClickListener(adapter.getOnItemClickListener());
        binding.rv.setAdapter(adapter);
        binding.searchRv.setAdapter(searchAdapter);
        adapter.setNewData(allCities);
        binding.editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Matching is a plain case-sensitive substring test. An empty query matches every
                // city, so clearing the box shows the full list in the search view rather than
                // hiding it.
                String text = binding.editSearch.getText().toString();
                List<City> search = new ArrayList<>();
                for (City city : allCities) {
                    if (city.getName().contains(text)) {
                        search.add(city);
                    }
                }
                searchAdapter.setNewData(search);
                // The search list covers the main list only while it has results; with no match it
                // is hidden and the full list shows again.
                if (search.isEmpty()) {
                    binding.searchRv.setVisibility(View.GONE);
                } else {
                    binding.searchRv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The letter bar gets an extra first entry for the hot-city header ahead of MyLetterView's
        // own keys, e.g. two keys become three with the new one at index 0.
        String[] sortKey = new String[MyLetterView.sortKey.length + 1];
        sortKey[0] = "热门城市";
        for (int j = 1; j < sortKey.length; j++) {
            sortKey[j] = MyLetterView.sortKey[j - 1];
        }


        binding.letter.setSortKey(sortKey, 12, Color.parseColor("#3FD845"));
        binding.letter.setSlideLetter(new MyLetterView.SlideLetter() {

            @Override
            public void show(String letters) {
                System.out.println("sdfdf_" + letters);
                if (binding.toastTv.getVisibility() == View.GONE) {
                    binding.toastTv.setVisibility(View.VISIBLE);
                }
                binding.toastTv.setText(letters);
                // The first entry maps to the header, which sits at adapter position 0, so it
                // scrolls to the top.
                if (sortKey[0].equals(letters)) {
                    binding.rv.scrollToPosition(0);
                    return;
                }
                // Finds the first city whose group title matches the touched letter. It adds 1
                // because the header occupies position 0, so a first match at index 3 scrolls to
                // position 4. A letter with no cities does not scroll at all.
                for (int i = 0; i < allCities.size(); i++) {
                    if (allCities.get(i).getTitle().equals(letters)) {
                        binding.rv.scrollToPosition(i + 1);
                        break;
                    }
                }
            }

            @Override
            public void hide() {
                binding.toastTv.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only direct TextView children get the listener; nested or non-text views are not clickable
     * here.
     */
    private void initListener(LinearLayout layoutCity) {
        final int size = layoutCity.getChildCount();
        for (int k = 0; k < size; k++) {
            final View view = layoutCity.getChildAt(k);
            if (view instanceof TextView) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Handles the hot-city header buttons: the button's own text is stored as the city name.
     */
    @Override
    public void onClick(View view) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            Sp.getConfig().edit().putString("city_name", text).commit();
            finish();

        }
    }
}
