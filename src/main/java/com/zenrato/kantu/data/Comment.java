/*
 * Plain holder for one comment. Sp.saveComment files it under getId(), so id must be set before
 * saving, and Gson stores the attached User in full inside that item's list.
 */
package com.zenrato.kantu.data;

/**
 * A comment on a feed item; id is the item's id.
 */
public class Comment {
    private String id;
    private User user;
    /**
     * Free text; nothing here parses or checks it.
     */
    private String date;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
