/*
 * Plain holder for one feed item; Gson also serialises it inside a User's collect list. id, path
 * and the author fields have getters only, while the two counters also have setters so screens can
 * change them.
 */
package com.zenrato.kantu.data;

/**
 * A feed item as read from assets/list/*.json, and as kept in a user's collect list.
 */
public class Collect {
    private String id;
    private String path;
    private String authorName;
    private String authorAvatar;
    /**
     * Stays 0 when not set, as does likeNums.
     */
    private int collectNums;
    private int likeNums;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public int getCollectNums() {
        return collectNums;
    }

    public void setCollectNums(int collectNums) {
        this.collectNums = collectNums;
    }

    public int getLikeNums() {
        return likeNums;
    }

    public void setLikeNums(int likeNums) {
        this.likeNums = likeNums;
    }
}
