/*
 * Fragment showing a two-column staggered grid of asset images whose paths arrive in its arguments
 * or later through an EventBus event. init reads fromType, title and list from the arguments, with
 * fromType 2 passing the list through RandomUtils.relist first. initUi then builds a new adapter
 * that loads each image from the app assets and caches the bitmaps by position. fromType also
 * decides where a click leads: ListActivity, VRActivity or a search-driven ListActivity. The
 * fragment stays registered on the default EventBus from init until onDestroy.
 */
package com.zenrato.kantu.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.fragment.BaseFragment;
import com.king.base.interface_.OnItemClickListener;
import com.king.base.support.StaggeredDividerItemDecoration;
import com.king.base.utils.DpUtils;
import com.king.base.utils.RandomUtils;
import com.zenrato.kantu.databinding.FragmentCommentBinding;
import com.zenrato.kantu.databinding.ItemCommonBinding;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonFragment extends BaseFragment<FragmentCommentBinding> {
    BaseKAdapter<String, ItemCommonBinding> adapter;
    private int fromType;
    private String title;

    @Override
    public void init() {
        // init can run more than once for the same fragment, and registering twice would throw,
        // hence the check.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this); // 订阅
        }
        // Without arguments no list is shown until an onEvent delivers one, since registration
        // above has already happened.
        if (getArguments() == null) {
            return;
        }
        fromType = getArguments().getInt("fromType");
        title = getArguments().getString("title");
        List<String> list = getArguments().getStringArrayList("list");
        if (list != null) {
            // Only fromType 2 goes through RandomUtils.relist; every other type shows the list in
            // the given order.
            initUi(fromType == 2 ? RandomUtils.relist(list) : list);
        }
    }

    private void initUi(List<String> list) {
        int spanCount = 2;
        int spacing = DpUtils.dp2px(5);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rv.setLayoutManager(layoutManager);
        // onEvent runs this again on the same RecyclerView; the decoration and listener go on once.
        if (binding.rv.getItemDecorationCount() == 0) {
            binding.rv.addItemDecoration(new StaggeredDividerItemDecoration(spacing, spanCount));
            //解决itemDecoration 滑动后留白 问题
            binding.rv.addOnScrollListener(new RecyclerViewBugScrollListener());
        }
        adapter = new BaseKAdapter<String, ItemCommonBinding>() {

            // Per-adapter cache keyed by position, not by path. A new adapter from onEvent starts
            // empty, so new data never shows an older list's bitmaps.
            private Map<Integer, Bitmap> map = new HashMap<>();

            @Override
            public void onItemBindData(ItemCommonBinding binding, String s, int position) {
                // The view remembers the position it shows, so a load that finishes after the view
                // was rebound for another position leaves it alone.
                binding.image.setTag(position);
                // Bitmaps already loaded are shown at once, which avoids reloading and flicker
                // when a view is rebound while scrolling.
                Bitmap bitmap = map.get(position);
                if (bitmap == null) {
                    Glide.with(getContext()).asBitmap().load("file:///android_asset" + s).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (Integer.valueOf(position).equals(binding.image.getTag())) {
                                binding.image.setImageBitmap(resource);
                            }
                            // The bitmap is cached even when the view has moved on, so the next
                            // bind for that position can use it.
                            map.put(position, resource);
                        }
                    });
                } else {
                    binding.image.setImageBitmap(bitmap);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<String, ItemCommonBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder baseKViewHolder, String s, ItemCommonBinding itemCommonBinding, int i) {
                // fromType 1 opens ListActivity with this fragment's title, ignoring which image
                // was clicked.
                if (fromType == 1) {
                    launch(ListActivity.class).add("title", title).start();
                } else if (fromType == 2) {
                    // fromType 2 opens VRActivity with the clicked asset path under "image".
                    Intent intent = new Intent(thisAtv, VRActivity.class);
                    intent.putExtra("image", s);
                    startActivity(intent);
                } else if (fromType == 0 && thisAtv instanceof SearchActivity) {
                    // fromType 0 acts only when hosted in SearchActivity and uses its current
                    // search text as the title; any other combination ignores the click.
                    launch(ListActivity.class).add("title", ((SearchActivity) thisAtv).getSearchText()).start();
                }
            }
        });
        binding.rv.setAdapter(adapter);
        adapter.setNewData(list);
    }


    /**
     * Any List<String> posted on the default EventBus rebuilds the grid on the main thread. The
     * list is shown as posted, without the RandomUtils.relist step init applies for fromType 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<String> list) {
        initUi(list);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in init, so no events are delivered once
        // the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 解决 staggerdgridlayout+ItemDecorator 下滑后不重绘的bug
     */
    public class RecyclerViewBugScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Left null when lookup fails; onScrolled's catch then absorbs the resulting exception on
         * every scroll.
         */
        Method mCheckForGapMethod = null;
        Method mMarkItemDecorInsetsDirtyMethod = null;

        public RecyclerViewBugScrollListener() {
            try {
                mCheckForGapMethod = StaggeredGridLayoutManager.class.getDeclaredMethod("checkForGaps");
                mCheckForGapMethod.setAccessible(true);

                mMarkItemDecorInsetsDirtyMethod = RecyclerView.class.getDeclaredMethod("markItemDecorInsetsDirty");
                mMarkItemDecorInsetsDirtyMethod.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // When the layout reports a gap, marking decoration insets dirty forces spacing to
                // be recomputed on the next layout so the blank area is filled.
                boolean hasGap = (boolean) mCheckForGapMethod.invoke(recyclerView.getLayoutManager());
                if (hasGap) {
                    mMarkItemDecorInsetsDirtyMethod.invoke(recyclerView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
