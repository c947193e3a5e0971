package com.king.base.utils;

import java.util.Collections;
import java.util.List;

public class RandomUtils {

    /**
     * Shuffles list in place and returns it.
     */
    public static <T> List<T> relist(List<T> list) {
        // list must be modifiable; the caller's own list is reordered, not a copy.
        Collections.shuffle(list);
        return list;
    }
}
