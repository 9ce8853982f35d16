/*
 * Request parameter that carries only the project ID string as a public field.
 */
package com.solvitec.hs.yzc.app.main.todo.list;

public class TodoParam {
    public String busProjectId;
}
