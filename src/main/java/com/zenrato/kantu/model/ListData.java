/*
 * Extends Collect with per-item state for a list screen: a list of Comment objects plus collected
 * and liked flags. Each is held in a plain field behind getters and setters that do no checks, so
 * the flags start false and the list starts null until set.
 */
package com.zenrato.kantu.model;

import com.zenrato.kantu.data.Collect;
import com.zenrato.kantu.data.Comment;

import java.util.List;

public class ListData extends Collect {
    private List<Comment> comments;
    private boolean isCollect;
    private boolean isLike;

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }
}
