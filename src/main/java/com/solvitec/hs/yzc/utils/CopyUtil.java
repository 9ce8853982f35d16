package com.solvitec.hs.yzc.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies objects into another class field by field: every non-null field of the source is set on
 * the target field of the same name and type (shallow; static and transient fields are left out).
 * A field redeclared in a subclass (e.g. id in MeasureSelectCheckInfo and TabStepBean) is read from
 * the most derived one.
 */
public final class CopyUtil {

    private CopyUtil() {
    }

    public static <T> T copyObject(Object source, Class<T> clazz) {
        if (source == null) {
            return null;
        }
        try {
            T target = clazz.getDeclaredConstructor().newInstance();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    Field from = field(source.getClass(), field.getName());
                    if (from == null || from.getType() != field.getType()
                            || (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) {
                        continue;
                    }
                    from.setAccessible(true);
                    Object value = from.get(source);
                    if (value != null) {
                        field.setAccessible(true);
                        field.set(target, value);
                    }
                }
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> List<T> copyList(List<?> source, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        for (Object item : source) {
            list.add(copyObject(item, clazz));
        }
        return list;
    }

    private static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }
}
