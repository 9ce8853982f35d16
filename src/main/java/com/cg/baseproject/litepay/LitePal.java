package com.cg.baseproject.litepay;

import android.content.Context;

import com.cg.baseproject.litepay.crud.FluentQuery;
import com.cg.baseproject.litepay.crud.LitePalSupport;

import java.util.Collection;
import java.util.List;

/**
 * The app's small ORM over SQLite. Each entity class (a LitePalSupport) has a table of its
 * simple name, created on first use: an autoincrement "id" and a column per non-static,
 * non-transient field of type int, long, boolean, double, String or List&lt;String&gt; (as JSON).
 * Conditions are {"clause with ?", values...}; the values are bound as SQL parameters.
 */
public class LitePal {

    /**
     * Must run before any other call (the application's onCreate).
     */
    public static void initialize(Context context) {
        FluentQuery.initialize(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static FluentQuery offset(int offset) {
        return new FluentQuery().offset(offset);
    }

    public static <T> List<T> findAll(Class<T> clazz) {
        return new FluentQuery().find(clazz);
    }

    public static <T> List<T> findAll(Class<T> clazz, boolean isEager) {
        return new FluentQuery().find(clazz, isEager);
    }

    public static <T> T findFirst(Class<T> clazz) {
        return new FluentQuery().findFirst(clazz);
    }

    public static int count(Class<?> clazz) {
        return new FluentQuery().count(clazz);
    }

    public static int deleteAll(Class<?> clazz, String... conditions) {
        return new FluentQuery(conditions).deleteAll(clazz);
    }

    /**
     * Saves every model (see LitePalSupport.save) in one transaction.
     */
    public static void saveAll(Collection<? extends LitePalSupport> models) {
        FluentQuery.saveAll(models);
    }
}
