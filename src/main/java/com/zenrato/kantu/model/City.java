package com.zenrato.kantu.model;

/**
 * A city of city.json; title is the letter it is listed under.
 */
public class City {
    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
