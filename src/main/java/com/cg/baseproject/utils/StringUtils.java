package com.cg.baseproject.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and conversions; every method accepts null.
 */
public class StringUtils {

    /**
     * null, or a value whose text is empty.
     */
    public static boolean isEmpty(Object o) {
        return o == null || o.toString().length() == 0;
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static String nullToEmpty(Object o) {
        return o == null ? "" : o.toString();
    }

    /**
     * A missing value is shown as "-".
     */
    public static String nullToBar(Object o) {
        return isEmpty(o) ? "-" : o.toString();
    }

    /**
     * Compares the texts of both values; two nulls are equal.
     */
    public static boolean equalsStr(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }

    public static boolean equalsIgnoreCaseStr(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Whether str contains sub.
     */
    public static boolean indexOf(String str, String sub) {
        return str != null && sub != null && str.contains(sub);
    }

    /**
     * Only digits, at least one.
     */
    public static boolean isAllNum(String str) {
        return str != null && str.matches("\\d+");
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhone(String str) {
        return str != null && str.matches("1\\d{10}");
    }

    /**
     * At least 6 characters with at least one digit and one letter.
     */
    public static boolean isRightPassword(String str) {
        return str != null && str.matches("(?=.*\\d)(?=.*[A-Za-z]).{6,}");
    }

    /**
     * The number str rounded half up to the given decimal places, e.g. ("6.6666", 2) gives 6.67.
     */
    public static double doubleKeepPoint(String str, int scale) {
        return new BigDecimal(str).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * The second group of regex (its number part) when str matches it, otherwise "".
     */
    public static String splitNumber(String str, String regex) {
        if (str == null) {
            return "";
        }
        Matcher matcher = Pattern.compile(regex).matcher(str.trim());
        return matcher.matches() ? matcher.group(2) : "";
    }
}
