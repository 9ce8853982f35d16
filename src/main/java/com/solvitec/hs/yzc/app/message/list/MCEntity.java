package com.solvitec.hs.yzc.app.message.list;

import java.util.List;

public class MCEntity {

    public PageBean page;
    public List<ListBean> list;

    public static class PageBean {
        /**
         * Paging values are held as doubles, so a page size of 20 arrives as 20.0.
         */
        public double pageSize;
        public double total;
        public double pageNum;
    }

    public static class ListBean {
        public String yearMonth;
        public List<TodoListBean> todoList;

        /**
         * Carries redirect targets for iOS, Android and PC; of these, only androidRedirect also
         * appears in MCDetailInfo.
         */
        public static class TodoListBean {
            public String msgId;
            public String projectId;
            public String projectName;
            public String title;
            public String content;
            public String sendTime;
            public String readState;
            public String readTime;
            public int linkType;
            public String type;
            public String iosRedirect;
            public String androidRedirect;
            public String pcRedirect;
            public String busCode;
            public String moduleCode;
            public String moduleName;
            public String busTypeName;
            public String senderName;
            public int busId;
            public String urgentLevel;
            public String overTimeDetail;
            public String topFlag;
        }
    }
}
