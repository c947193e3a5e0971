/*
 * Image feed screen: a RecyclerView adapter draws each post with its author, image, and like,
 * collect and comment counts, and getData fills it from five asset JSON files. getData runs on a
 * background thread behind a loading dialog and keeps about a third of the items, picked at
 * random. It marks those the logged-in user has collected or liked, then hands the list to the
 * adapter on the UI thread. Like and collect taps change the item and the user saved through Sp
 * together, then redraw the list. A tap on a row opens ImageDetailsActivity with the image path.
 */
package com.zenrato.kantu.ui;

import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.king.android.dialog.DialogUtils;
import com.king.base.activity.BaseActivity;
import com.king.base.adapter.BaseKAdapter;
import com.king.base.adapter.BaseKViewHolder;
import com.king.base.dialog.LoadingDialog;
import com.king.base.interface_.OnItemClickListener;
import com.king.base.utils.FileUtils;
import com.king.base.utils.RandomUtils;
import com.king.base.utils.StatusUtils;
import com.zenrato.kantu.R;
import com.zenrato.kantu.data.Collect;
import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.data.User;
import com.zenrato.kantu.databinding.ActivityListBinding;
import com.zenrato.kantu.databinding.ItemListBinding;
import com.zenrato.kantu.model.ListData;
import com.zenrato.kantu.model.ListDataP;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ListActivity extends BaseActivity<ActivityListBinding> {
    /**
     * Assigned in init before any row is bound; the row listeners use it to redraw every row after
     * a change.
     */
    private BaseKAdapter<ListData, ItemListBinding> adapter;

    @Override
    public void init() {
        String title = getIntentData().getString("title");

        binding.titleTv.setText(title);
        StatusUtils.setStatusBarView(thisAtv, binding.statusBar, R.color.white);
        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        (adapter = new BaseKAdapter<ListData, ItemListBinding>() {
            // Inside this method, binding is the row's ItemListBinding, which hides the activity
            // field of the same name.
            @Override
            public void onItemBindData(ItemListBinding binding, ListData data, int position) {
                binding.nameTv.setText(data.getAuthorName());
                Glide.with(thisAtv).load(data.getAuthorAvatar()).into(binding.avatarIv);
                Glide.with(thisAtv).load(data.getPath()).into(binding.imageIv);
                binding.collectTv.setText("" + data.getCollectNums());
                binding.likeTv.setText("" + data.getLikeNums());
                // getData sets each item's comments from Sp before the item reaches the adapter,
                // so size() is read from that list.
                binding.commentTv.setText("" + data.getComments().size());

                if (data.isLike()) {
                    binding.likeIv.setImageResource(R.mipmap.like_full);
                } else {
                    binding.likeIv.setImageResource(R.mipmap.like);
                }
                if (data.isCollect()) {
                    binding.collectIv.setImageResource(R.mipmap.collection_full);
                } else {
                    binding.collectIv.setImageResource(R.mipmap.collection);
                }

                // Listeners are rebuilt on every bind, so they close over the data object now
                // shown in this row, not one from a recycled view. The collect icon and the
                // collect count share this listener.
                View.OnClickListener collectListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a login, only the login dialog is shown and nothing changes.
                        if (!Sp.isLogin()) {
                            DialogUtils.showLogin(ListActivity.this, null);
                        } else {
                            User user = Sp.getLoginUser();
                            // Toggling off lowers the count by one and removes the first entry in
                            // the user's collect list with the same path. The break stops the loop
                            // right after the removal, so any later duplicate stays.
                            if (data.isCollect()) {
                                data.setCollectNums(data.getCollectNums() - 1);
                                data.setCollect(false);
                                List<Collect> list = user.getCollectList();
                                for (int i = 0; i < list.size(); i++) {
                                    Collect collect = list.get(i);
                                    if (collect.getPath().equals(data.getPath())) {
                                        list.remove(collect);
                                        break;
                                    }
                                }
                            } else {
                                data.setCollectNums(data.getCollectNums() + 1);
                                data.setCollect(true);
                                // The ListData itself goes into the List<Collect>, which compiles
                                // only because ListData is assignable to Collect; removal later
                                // matches by path.
                                user.getCollectList().add(data);
                            }
                            // The user is saved after the in-memory change, then
                            // notifyDataSetChanged redraws all rows so the icons and counts show
                            // the new state.
                            Sp.savaUser(user);
                            adapter.notifyDataSetChanged();
                        }
                    }
                };

                binding.collectIv.setOnClickListener(collectListener);
                binding.collectTv.setOnClickListener(collectListener);

                View.OnClickListener likeListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Sp.isLogin()) {
                            DialogUtils.showLogin(ListActivity.this, null);
                        } else {
                            User user = Sp.getLoginUser();
                            // Likes are kept as plain path strings. For example, liking an item
                            // with 41 likes shows 42 and adds its path; unliking then removes the
                            // first equal path and shows 41 again.
                            if (data.isLike()) {
                                data.setLikeNums(data.getLikeNums() - 1);
                                data.setLike(false);
                                List<String> list = user.getLikeList();
                                for (int i = 0; i < list.size(); i++) {
                                    String str = list.get(i);
                                    if (str.equals(data.getPath())) {
                                        list.remove(str);
                                        break;
                                    }
                                }
                            } else {
                                data.setLikeNums(data.getLikeNums() + 1);
                                data.setLike(true);
                                user.getLikeList().add(data.getPath());
                            }
                            Sp.savaUser(user);
                            adapter.notifyDataSetChanged();
                        }
                    }
                };

                binding.likeIv.setOnClickListener(likeListener);
                binding.likeTv.setOnClickListener(likeListener);

                binding.commentIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!Sp.isLogin()) {
                            DialogUtils.showLogin(ListActivity.this, null);
                        } else {
                            // The dialog gets the item's id and its comments list; its runnable
                            // redraws the rows, so the comment count is read again from that list.
                            DialogUtils.showComment(thisAtv, data.getId(), data.getComments(), new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });

                binding.shareIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sharing needs no login; only the image path is passed.
                        DialogUtils.showShare(thisAtv, data.getPath());
                    }
                });
            }
        }).setOnItemClickListener(new OnItemClickListener<ListData, ItemListBinding>() {
            @Override
            public void onClick(View v, BaseKViewHolder holder, ListData data, ItemListBinding binding, int position) {
                // "img" is the key ImageDetailsActivity reads for the image to load.
                launch(ImageDetailsActivity.class)
                        .add("img", data.getPath())
                        .start();
            }
        });
        binding.rv.setAdapter(adapter);

        // Started after the adapter is attached, so the data posted later has a view to fill.
        getData();
    }

    private void getData() {
        // The dialog is created and shown on the UI thread; the background work dismisses it only
        // through runOnUiThread.
        LoadingDialog dialog = new LoadingDialog(thisAtv);
        dialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A fixed 700 ms pause before loading; an interrupt only prints the stack
                    // trace, and loading goes on.
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String[] files = {"newList[0].json", "newList[1].json",
                        "newList[2].json", "newList[3].json", "newList[4].json"};
                List<ListData> list = new ArrayList<>();
                Random random = new Random();
                Gson gson = new Gson();
                // Only dereferenced below, behind an Sp.isLogin() check.
                User user = Sp.getLoginUser();
                for (String fileName : files) {
                    String content = FileUtils.getAssetsText(thisAtv, "list/" + fileName);
                    // Each file parses to a ListDataP whose getData list holds the posts; all five
                    // files are read in order into one list.
                    ListDataP listDataP = gson.fromJson(content, ListDataP.class);
                    List<ListData> datas = listDataP.getData();
                    for (ListData listData : datas) {
                        // nextInt(3) returns 0, 1 or 2, so each item is kept with a one-in-three
                        // chance; for example, 30 items across the files give about 10 rows.
                        if (random.nextInt(3) == 1) {
                            // For a logged-in user, an item whose path matches a collect entry
                            // gets its count raised by one and its collect flag set, and the same
                            // happens for a matching like path. Only the first match counts,
                            // because of the break.
                            if (Sp.isLogin()) {
                                List<Collect> collects = user.getCollectList();
                                for (Collect collect : collects) {
                                    if (collect.getPath().equals(listData.getPath())) {
                                        listData.setCollectNums(listData.getCollectNums() + 1);
                                        listData.setCollect(true);
                                        break;
                                    }
                                }
                                List<String> likes = user.getLikeList();
                                for (String like : likes) {
                                    if (like.equals(listData.getPath())) {
                                        listData.setLike(true);
                                        listData.setLikeNums(listData.getLikeNums() + 1);
                                        break;
                                    }
                                }
                            }
                            listData.setComments(Sp.getComments(listData.getId()));
                            listData.setLikeNums(random.nextInt(1000));
                            list.add(listData);
                        }
                    }
                }

                RandomUtils.relist(list);
                // The adapter and the dialog are touched only on the UI thread; the list built on
                // the worker thread is handed over as it is.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        adapter.setNewData(list);
                    }
                });
            }
        }).start();
    }
}
