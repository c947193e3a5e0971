/*
 * Shows the logged-in user's collected images in a two-column staggered grid, or a login prompt
 * when nobody is logged in. init picks the branch from Sp.isLogin(). It runs on creation, on every
 * onResume and again after a successful login from the prompt, so the list always comes fresh from
 * the stored user. initUi builds a new adapter each time, while the reflection-based
 * RecyclerViewBugScrollListener repairs decoration gaps that staggered layouts leave after
 * scrolling.
 */
package com.zenrato.kantu.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.king.android.dialog.DialogUtils;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.fragment.BaseFragment;
import com.king.base.interface_.OnItemClickListener;
import com.king.base.support.StaggeredDividerItemDecoration;
import com.king.base.utils.DpUtils;
import com.zenrato.kantu.data.Collect;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.FragmentCollectBinding;
import com.zenrato.kantu.databinding.ItemCommonBinding;

import java.lang.reflect.Method;
import java.util.List;

public class CollectFragment extends BaseFragment<FragmentCollectBinding> {

    @Override
    public void init() {
        // The collection list comes from the user object kept in Sp, not from a server call.
        if (Sp.isLogin()){
            User user=Sp.getLoginUser();
            initUi(user.getCollectList());
        }else {
            binding.notLoginLayout.setVisibility(View.VISIBLE);
            binding.loginBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After login succeeds the Runnable reruns init, which now takes the logged-in
                    // branch and hides the prompt.
                    DialogUtils.showLogin((BaseActivity) getActivity(), new Runnable() {
                        @Override
                        public void run() {
                            init();
                        }
                    });
                }
            });
        }
    }

    /**
     * Re-running init here picks up collections changed on other screens. The decoration and
     * scroll listener are added to the RecyclerView only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    /**
     * Replaced on every initUi call, so it always reflects the latest list passed in.
     */
    BaseKAdapter<Collect, ItemCommonBinding> adapter;

    private void initUi(List<Collect> list) {
        // Hidden explicitly because the not-logged-in branch may have shown it on an earlier pass.
        binding.notLoginLayout.setVisibility(View.GONE);
        int spanCount = 2;
        int spacing = DpUtils.dp2px(5);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items on its own to fill gaps;
        // the scroll listener deals with the visual gaps instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.rv.setLayoutManager(layoutManager);
        if (binding.rv.getItemDecorationCount() == 0) {
            binding.rv.addItemDecoration(new StaggeredDividerItemDecoration(spacing, spanCount));
            //解决itemDecoration 滑动后留白 问题
            binding.rv.addOnScrollListener(new RecyclerViewBugScrollListener());
        }
        adapter = new BaseKAdapter<Collect, ItemCommonBinding>() {
            @Override
            public void onItemBindData(ItemCommonBinding binding, Collect collect,int position) {
                Glide.with(thisAtv).load(collect.getPath()).into(binding.image);
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener<Collect, ItemCommonBinding>() {
            @Override
            public void onClick(View view, BaseKViewHolder baseKViewHolder, Collect collect, ItemCommonBinding itemCommonBinding,int position) {
                // Clicking opens the detail screen with the image path passed under "img".
                launch(ImageDetailsActivity.class).add("img",collect.getPath()).start();
            }
        });
        binding.rv.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /**
     * 解决 staggerdgridlayout+ItemDecorator 下滑后不重绘的bug
     */
    public class RecyclerViewBugScrollListener extends RecyclerView.OnScrollListener {
        /**
         * These stay null if the reflective lookup fails; each later invoke then throws and is
         * caught, so scrolling goes on without the repair.
         */
        Method mCheckForGapMethod = null;
        Method mMarkItemDecorInsetsDirtyMethod = null;

        public RecyclerViewBugScrollListener() {
            try {
                // Both targets are non-public framework methods looked up by name, so
                // setAccessible is needed before invoking them.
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
                // checkForGaps returns true when the staggered columns are misaligned; marking the
                // item decoration insets dirty makes the next layout pass recompute the spacing.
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
