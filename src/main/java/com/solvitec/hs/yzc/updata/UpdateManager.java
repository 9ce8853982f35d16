package com.solvitec.hs.yzc.updata;

/**
 * App update state.
 */
public class UpdateManager {
    /**
     * True while a new APK is being downloaded.
     */
    public static boolean isLoading = false;
}
