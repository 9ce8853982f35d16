package com.solvitec.hs.yzc.app.main.todo;

import android.content.Context;
import android.content.Intent;

import com.solvitec.hs.yzc.app.main.todo.detail.TodoDetailActivity;

public class TodoJumpUtils
{
    /**
     * A buscode of 0 makes the detail screen's getData return false.
     */
    public static void jumpToTodoDetailActivity(final Context context, final int buscode, final String name)
    {
        try
        {
            Intent intent = new Intent();
            intent.setClass(context, TodoDetailActivity.class);
            intent.putExtra("buscode", buscode);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }
        catch (Exception e)
        {

        }
    }
}
