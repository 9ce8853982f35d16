/*
 * Request body for a paged, filtered list: a project id, a page number and a free-text search,
 * plus string filters for tab type, progress, module type, urgency and request source.
 */
package com.solvitec.hs.yzc.httpparam;

public class GetOrderListParam {

    public int projectId;
    public String search;
    public String tabType;
    public String orderProgress;
    public String orderModuleType;
    public String urgency;
    public String requestSource;
    public int page;

    /**
     * Arguments map to fields in declaration order; the compiler cannot catch two swapped filters
     * because all six are String.
     */
    public GetOrderListParam(int projectId, String search, String tabType, String orderProgress, String orderModuleType, String urgency, String requestSource, int page) {
        this.projectId = projectId;
        this.search = search;
        this.tabType = tabType;
        this.orderProgress = orderProgress;
        this.orderModuleType = orderModuleType;
        this.urgency = urgency;
        this.requestSource = requestSource;
        this.page = page;
    }
}
