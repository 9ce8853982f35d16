package com.solvitec.hs.yzc.app.main.todo.detail;

import java.util.List;

public class HomeToDoInfo
{
    public List<ToDoInfo> dataList;
    /**
     * False marks the last page; the activity then turns load-more off.
     */
    public boolean isLoadMore;
    public CountBean count;

    public static class CountBean
    {
        public int totalCount;
        public int readCount;
        public int unReadCount;
    }
}
