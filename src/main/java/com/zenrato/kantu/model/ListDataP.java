package com.zenrato.kantu.model;

import java.util.List;

/**
 * The shape of each assets/list/newList[i].json: {"data":[...]}.
 */
public class ListDataP {
    private List<ListData> data;

    /**
     * There is no setter, so the list stays null unless it is filled from the parsed JSON.
     */
    public List<ListData> getData() {
        return data;
    }
}
