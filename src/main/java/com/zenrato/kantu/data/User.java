/*
 * When Sp saves a user, Gson serialises every field, including the password and both lists. Edits
 * to the returned lists therefore persist only after the user is saved again.
 */
package com.zenrato.kantu.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A local user, stored by Sp under its username (the phone number). The lists are never null.
 */
public class User {
    /**
     * Also the key in Sp's users store; changing it after a save and saving again writes a new
     * entry and leaves the old one in place.
     */
    private String username;
    private String password;
    private String name;
    private String avatarPath;
    /**
     * Initialised here so a user built in code starts with empty lists; the getters return the
     * live lists, so callers change them in place.
     */
    private List<Collect> collectList = new ArrayList<>();
    /**
     * Holds plain strings; nothing here stops duplicates.
     */
    private List<String> likeList = new ArrayList<>();

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public List<Collect> getCollectList() {
        return collectList;
    }

    public List<String> getLikeList() {
        return likeList;
    }
}
