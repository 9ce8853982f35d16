/*
 * Data holder pairing a list of status key/name entries with a map from string keys to integer
 * counts.
 */
package com.solvitec.hs.yzc.app.main.main;

import java.util.List;
import java.util.Map;

public class TestInfo {

    public List<StatusListBean> statusList;
    public Map<String,Integer> statusCount;

    public static class StatusListBean {
        public String key;
        public String name;
    }
}
