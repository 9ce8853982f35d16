package com.solvitec.hs.yzc.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies objects into another class field by field (fields of the same name, through JSON).
 */
public final class CopyUtil {

    private CopyUtil() {
    }

    public static <T> T copyObject(Object source, Class<T> clazz) {
        return JsonHelper.fromJson(JsonHelper.toJson(source), clazz);
    }

    public static <T> List<T> copyList(List<?> source, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (Object item : source) {
            list.add(copyObject(item, clazz));
        }
        return list;
    }
}
