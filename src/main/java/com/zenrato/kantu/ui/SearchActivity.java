/*
 * Search screen with a saved history of terms. The history is a JSON string list stored under
 * "search_list" in Sp.getConfig() and held in adapter; every change goes through save, which
 * writes the list and reloads it through initSearch. A search starts from the keyboard's search
 * key, a tap on a history row, or a tap on a TextView in the header's layout1 or layout2. New
 * terms are put at the front unless already present. search reads the home.json asset, picks image
 * paths by category or at random, and posts them on the default EventBus.
 */
package com.zenrato.kantu.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.adapter.KViewHolder;
import com.king.base.interface_.OnItemClickListener;
import com.king.base.utils.FileUtils;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.databinding.ActivitySearchBinding;
import com.zenrato.kantu.databinding.ItemSearchBinding;
import com.zenrato.kantu.databinding.ItemSearchHeadBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity<ActivitySearchBinding> implements View.OnClickListener {

    /**
     * Holds the history, newest first; save serializes its data list as it stands.
     */
    private BaseKAdapter<String, ItemSearchBinding> adapter;

    @Override
    public void init() {
        StatusUtils.setStatusBarView(thisAtv,binding.statusBar, R.color.white);

        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        (adapter = new BaseKAdapter<String, ItemSearchBinding>() {
            // The delete icon removes the row at the position it was bound with and then persists
            // the shorter list.
            @Override
            public void onItemBindData(ItemSearchBinding binding, String s, int position) {
                binding.textTv.setText(s);
                binding.delIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.remove(position);
                        save();
                    }
                });
            }
        }).setHeadViewHolder(new KViewHolder<ItemSearchHeadBinding>() {
            // The header hides searchLayout when the history is empty at bind time, and it also
            // wires the clear-all icon and the quick terms.
            @Override
            public void onViewBindData(ItemSearchHeadBinding binding) {
                if(adapter.dataIsEmpty()){
                    binding.searchLayout.setVisibility(View.GONE);
                } else {
                    binding.searchLayout.setVisibility(View.VISIBLE);
                }
                binding.clearIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.clear();
                        save();
                    }
                });
                initListener(binding.layout1);
                initListener(binding.layout2);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener<String, ItemSearchBinding>() {
            @Override
            public void onClick(View itemView, BaseKViewHolder holder, String data, ItemSearchBinding binding, int position) {
                search(data);
            }
        });

        binding.rv.setAdapter(adapter);

        binding.editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Every branch returns false, so the event is
                // never reported as consumed.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keywords = binding.editSearch.getText().toString();
                    if(keywords.isEmpty()) {
                        Toast.makeText(thisAtv, "请输入要搜索的内容", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // A term already in the history is neither re-added nor moved; searching an
                    // existing term leaves the order as it was.
                    if(!adapter.getData().contains(keywords)) {
                        adapter.addItem(0, keywords);
                        save();
                    }
                    search(keywords);
                }
                return false;
            }
        });
        initSearch();
    }

    public void initSearch() {
        try {
            // The default "[]" makes a first run parse to an empty list. On any parse error the
            // trace is printed and the adapter keeps its earlier data.
            String json = Sp.getConfig().getString("search_list", "[]");
            List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
            adapter.setNewData(list);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save() {
        try {
            Gson gson = new Gson();
            // commit writes synchronously, so initSearch then re-reads exactly what was just
            // stored and rebuilds the adapter from it.
            Sp.getConfig().edit().putString("search_list", gson.toJson(adapter.getData())).commit();
            initSearch();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only direct TextView children get this activity as their click listener; views nested deeper
     * are not reached.
     */
    private void initListener(LinearLayout layout) {
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = layout.getChildAt(i);
            if(view instanceof TextView) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v instanceof TextView) {
            String data = ((TextView) v).getText().toString();
            if(!adapter.getData().contains(data)) {
                adapter.addItem(0, data);
                save();
            }
            search(data);
        }
    }

    private void search(String keywords) {
        // The term is copied into the edit box, so terms picked from the history or the header
        // show there too.
        binding.editSearch.setText(keywords);
        String json = FileUtils.getAssetsText(thisAtv, "home.json");
        Gson gson = new Gson();
        Map<String, ArrayList<String>> map = gson.fromJson(json, new TypeToken<Map<String, ArrayList<String>>>() {}.getType());
        // The two arrays are parallel: value[i] is the label compared with keywords and key[i] is
        // the map key in home.json. For example, "客厅" matches at index 1, so the list under
        // "keting" is used.
        String[] key = {"tuijian", "keting", "xiandai", "zhongshi", "woshi", "beiou", "meishi"};
        String[] value = {"推荐", "客厅", "现代", "中式", "卧室", "北欧", "美式"};
        int index = -1;
        for (int i = 0; i < value.length; i++) {
            if(value[i].equals(keywords)){
                index = i;
                break;
            }
        }
        ArrayList<String> result = new ArrayList<>();
        if(index == -1) {// 非分类关键词：从全部图片中随机挑选
            // nextInt(8) returns 0 to 7, so each path is kept with a chance of 1 in 8. The result
            // changes on each call and can be empty.
            Random random = new Random();
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String k = it.next();
                List<String> v = map.get(k);
                for (String path : v) {
                    if(random.nextInt(8) == 1) {
                        result.add(path);
                    }
                }
            }
        } else {
            result.addAll(map.get(key[index]));
        }
        // The list is posted as a single ArrayList event on the default bus, and searchLayout is
        // then made visible.
        EventBus.getDefault().post(result);
        binding.searchLayout.setVisibility(View.VISIBLE);
    }

    /**
     * After search this returns the last searched term, because search writes it into the box.
     */
    public String getSearchText() {
        return binding.editSearch.getText().toString();
    }

}
