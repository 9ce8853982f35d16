package com.solvitec.hs.yzc.app.main.todo.list;

import java.util.List;

/**
 * One node of a to-do tree with its counts; children carry the same fields one level down.
 */
public class TodoEntity {

    /**
     * id : 1.1
     * pid : 1.0
     * name : 项目概览
     * code : 0
     * icon : 10086
     * overtimeCount : 3
     * totalCount : 9
     * readCount : 4
     * unReadCount : 5
     * children : [{"id":1.2,"pid":1,"name":"总体进度","code":2004,"icon":null,"overtimeCount":"3","totalCount":"9","readCount":"4","unReadCount":"5"},{"id":1.3,"pid":1,"name":"现场人员","code":2005,"icon":null,"overtimeCount":"0","totalCount":"0","readCount":"0","unReadCount":"0"},{"id":1.4,"pid":1,"name":"流水账","code":2006,"icon":null,"overtimeCount":"0","totalCount":"0","readCount":"0","unReadCount":"0"}]
     */

    public double id;//项目ID
    public double pid;
    public String name;//机构名称
    public int code;//机构编码
    public String icon;//机构图标
    public int overtimeCount;//超期
    public int totalCount;//全部
    public int readCount;//已读
    public int unReadCount;//未读
    public List<ChildrenBean> children;


    public static class ChildrenBean {
        /**
         * id : 1.2
         * pid : 1.0
         * name : 总体进度
         * code : 2004
         * icon : null
         * overtimeCount : 3
         * totalCount : 9
         * readCount : 4
         * unReadCount : 5
         */

        public double id;//项目ID
        public double pid;
        public String name;//机构名称
        public int code;//机构编码
        public String icon;//机构图标
        public int overtimeCount;//超期
        /**
         * totalCount and readCount are strings here, unlike the parent's ints, matching the quoted
         * values in the sample JSON.
         */
        public String totalCount;//全部
        public String readCount;//已读
        public int unReadCount;//未读

    }

}
