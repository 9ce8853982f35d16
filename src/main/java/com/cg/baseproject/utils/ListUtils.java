/*
 * Checks list size and emptiness with a null list counted as empty with size 0.
 */
package com.cg.baseproject.utils;

import java.util.List;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    public static int getListSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
