/*
 * One batch of list rows for requestListResult, with a load-more flag.
 */
package com.solvitec.hs.yzc.app.message.list;

import java.util.List;

public class MCInfo {

    public List<MCDetailInfo> dataList;
    public boolean isLoadMore;
}
