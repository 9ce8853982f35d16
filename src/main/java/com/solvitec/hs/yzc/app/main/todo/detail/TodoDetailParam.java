package com.solvitec.hs.yzc.app.main.todo.detail;

import com.solvitec.hs.yzc.common.base.PageParam;

import java.util.List;

public class TodoDetailParam {
    /**
     * Created with the object, so page is non-null until a caller replaces it.
     */
    public PageParam page = new PageParam();
    public Number readState;
    public String busProjectId;
    public String keyword;
    public List<Integer> busType;
}
