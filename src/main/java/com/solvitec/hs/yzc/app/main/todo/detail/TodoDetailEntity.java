package com.solvitec.hs.yzc.app.main.todo.detail;

import java.util.List;

/**
 * 待办事项返回实体类
 */

public class TodoDetailEntity {
    public PageBean page;
    public CountBean stateCount;
    public List<ListBean> list;
    public static class PageBean {
        /**
         * Paging counters are doubles, so a whole count such as 20 arrives as 20.0 and needs
         * converting before use as an int.
         */
        public double total;
        public double pageSize;
        public double pageNum;
    }
    /**
     * The read and unread totals are separate fields that sit beside the overall totalCount.
     */
    public static class CountBean {
        public int totalCount;
        public int readCount;
        public int unReadCount;
    }

    public static class ListBean {
        public String yearMonth;
        public List<DayListBean> dayList;

        public static class DayListBean {
            public String day;
            public List<TodoListBean> todoList;

            public static class TodoListBean {
                public String androidRedirect;
                public String busCode;
                public int busId;
                public String content;
                public String iosRedirect;
                public int linkType;
                public String moduleCode;
                public String moduleName;
                public int msgId;
                public String overTimeDetail;
                public String pcRedirect;
                public String projectName;
                public String readState;
                public String readTime;
                public String sendTime;
                public String senderName;
                public String topFlag;
                public String urgentLevel;
                public String title;
                public String busTypeName;
                public String type;

            }
        }
    }
}
