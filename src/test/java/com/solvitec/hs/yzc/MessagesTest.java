/*
 * Drives the message center and the to-do tab of the main screen through Robolectric, logged in as
 * zhangsan against the stub server, and asserts on the text that lists and tabs show. Each test
 * reaches its screen through openMessageCenter, or through login and the llTodo tap, and then acts
 * through small helpers: tab and search change the filters, pull drags the refresh layout, row
 * climbs from a shown text to its list item, and marker reads the drawable a row's flag uses. Some
 * tests first add messages or to-dos to the server so that paging and grouping by month can be
 * seen. The expected strings list the shown texts one per line, so their order and the month and
 * day headers matter.
 */
package com.solvitec.hs.yzc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.manager.UserMgr;
import com.google.android.material.tabs.TabLayout;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.main.MainActivity;
import com.solvitec.hs.yzc.app.main.todo.list.ToDoFragment;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.detail.MeasureDetailActivity;
import com.solvitec.hs.yzc.app.message.detail.MessageDetailActivity;
import com.solvitec.hs.yzc.app.message.list.MessageCenterActivity;
import com.solvitec.hs.yzc.common.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import stubserver.MockServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The message center (browse, open, mark all read) and the to-do tab, for zhangsan
 * (project 11) against the seeded messages 3001-3007 and to-dos 2001-2004.
 */
// A tall screen, so that every row of a list is laid out.
@Config(qualifiers = "h2000dp")
public class MessagesTest extends AppTest {

    /**
     * The unread 业务提醒 list as it appears on opening: one 2024-05 month header, then title, content
     * and send time for each of the two messages, newest first. Tests reuse it to prove the list
     * did not change.
     */
    private static final String UNREAD_REMINDERS = "2024-05\n"
            + "二期顶板实测计划\n3号楼顶板实测将于下周开始\n2024-05-12 08:00:00\n"
            + "实测实量整改通知\n1号楼-1单元-101 截面尺寸需整改\n2024-05-06 09:30:00\n";

    /** Categories with unread counts; tabs, categories and search reload the month-grouped list. */
    @Test
    public void messageCenterListsMessagesByCategoryReadStateAndKeyword() {
        MessageCenterActivity center = openMessageCenter();
        // Each category tab carries its unread count in parentheses. On opening, the first
        // category and its unread tab are selected, so the list holds only the two unread
        // reminders.
        assertEquals("业务提醒(2)\n系统通知(1)\n待阅事项(1)\n", texts(center.findViewById(R.id.ctv_tab)));
        assertEquals(UNREAD_REMINDERS, texts(center.findViewById(R.id.rv_content)));
        assertEquals("全部已读", ((TextView) center.findViewById(R.id.tv_menu)).getText().toString());
        // The read flag of an unread row is the red shape. The read tab below shows the grey
        // circle for the same view.
        assertEquals(R.drawable.shape_red, marker(row(center, "实测实量整改通知"), R.id.tv_readFlag));

        // Index 1 is the read tab. Selecting it reloads the list for the same category.
        tab(center, 1);
        assertEquals("2024-04\n实测实量数据已同步\n1号楼实测数据已汇总\n2024-04-18 17:20:00\n", texts(center.findViewById(R.id.rv_content)));
        assertEquals(R.drawable.shape_grey_circle, marker(row(center, "实测实量数据已同步"), R.id.tv_readFlag));

        // The read tab stays selected across the category switch, so the 2024-04 item shown here
        // is the read one of 待阅事项. The unread one only appears after tab 0 is chosen further down.
        find(center.findViewById(R.id.ctv_tab), "待阅事项(1)").performClick();
        idle();
        assertEquals("未阅\n已阅\n", texts(center.findViewById(R.id.tablayout)));
        assertEquals("2024-04\n质量月度通报\n4月质量月度通报\n2024-04-28 16:00:00\n", texts(center.findViewById(R.id.rv_content)));

        // the keyword stays for later reloads: nothing read in this category has it
        search(center.findViewById(android.R.id.content), "月报");
        // An empty result hides the refresh layout, shows the empty view and blanks the 全部已读 menu
        // text.
        assertEquals(View.GONE, center.findViewById(R.id.refresh).getVisibility());
        assertTrue(texts(center.findViewById(R.id.rl_empty)).contains("暂无消息"));
        assertEquals("", ((TextView) center.findViewById(R.id.tv_menu)).getText().toString());
        // On the unread tab the kept keyword 月报 still filters, leaving the one unread 月报 message.
        tab(center, 0);
        assertEquals("2024-05\n实测实量月报\n2024年5月实测实量月报\n2024-05-13 09:00:00\n", texts(center.findViewById(R.id.rv_content)));
    }

    /** Pages of ten merge under one header per month; pulling down starts again at page 1, an expired login logs out. */
    @Test
    public void messagePagesMergeByMonthAndRefreshStartsOver() {
        // Twelve June reminders for user 101 in project 11, sent on days 01 to 12, make more than
        // one page of ten.
        for (int i = 1; i <= 12; i++) {
            MockServer.Message m = new MockServer.Message();
            m.userId = 101;
            m.type = 1;
            m.projectId = 11;
            m.title = "六月提醒" + i;
            m.sendTime = String.format("2024-06-%02d 08:00:00", i);
            m.linkType = 1;
            server.addMessage(m);
        }
        MessageCenterActivity center = openMessageCenter();
        RecyclerView list = center.findViewById(R.id.rv_content);
        // The first page holds ten messages plus one 2024-06 header, which makes 11 items.
        assertEquals(11, list.getAdapter().getItemCount());
        // The list is scrolled to its last item before pulling up, so the drag reaches the
        // load-more end.
        list.scrollToPosition(10);
        idle();
        // A negative dy drags upward, which loads the next page.
        pull(center.findViewById(R.id.refresh), -400);
        // 2024-06 with 12 rows, then 2024-05 with the two seeded ones: one header each
        assertEquals(16, list.getAdapter().getItemCount());
        list.scrollToPosition(15);
        idle();
        String end = texts(list);
        // 六月提醒1 is the oldest June message. Finding it after the start of the text but before the
        // May header proves the second page joined the existing June group instead of starting
        // another header.
        assertTrue(end, end.indexOf("六月提醒1\n") > 0 && end.indexOf("六月提醒1\n") < end.indexOf("2024-05\n二期顶板实测计划\n"));

        list.scrollToPosition(0);
        idle();
        // Pulling down from the top starts again at page 1, so only the first page's 11 items
        // remain.
        pull(center.findViewById(R.id.refresh), 400);
        assertEquals(11, list.getAdapter().getItemCount());

        // With the sessions expired on the server, the next reload gets a login failure. The app
        // toasts, clears the login and opens the login screen.
        server.expireSessions();
        pull(center.findViewById(R.id.refresh), 400);
        assertEquals("登陆失效，请重新登陆~", toast());
        assertFalse(UserMgr.getInstance().isLogin());
        next(LoginActivity.class);
    }

    /** An unread measure message is marked read and opens its local record. */
    @Test
    public void openingAMeasureMessageMarksItReadAndShowsTheRecord() {
        MessageCenterActivity center = openMessageCenter();
        // The tap on the unread measure message marks it read and opens its local record.
        row(center, "实测实量整改通知").performClick();
        idle();
        MeasureDetailActivity detail = next(MeasureDetailActivity.class);
        assertEquals("实测实量", ((TextView) detail.findViewById(R.id.tv_tab_title)).getText().toString());
        // the list has reloaded: the message left the unread tab and the count
        assertFalse(texts(center.findViewById(R.id.rv_content)).contains("实测实量整改通知"));
        // The 业务提醒 count dropped from 2 to 1. The other counts are unchanged.
        assertEquals("业务提醒(1)\n系统通知(1)\n待阅事项(1)\n", texts(center.findViewById(R.id.ctv_tab)));
        tab(center, 1);
        assertTrue(texts(center.findViewById(R.id.rv_content)).contains("实测实量整改通知"));
    }

    /** A message of another project only shows the warning and stays unread. */
    @Test
    public void messageOfAnotherProjectIsNotOpened() {
        MessageCenterActivity center = openMessageCenter();
        // This message belongs to a project other than the one zhangsan has switched to. The tap
        // only raises the warning dialog.
        row(center, "二期顶板实测计划").performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertEquals("当前消息所属项目和您切换的项目不一致,请切换到消息所属项目", shadowOf(dialog).getMessage().toString());
        // No screen was started, and the unchanged unread list shows the message was not marked
        // read.
        assertNoScreenOpened();
        assertEquals(UNREAD_REMINDERS, texts(center.findViewById(R.id.rv_content)));
    }

    /** linkType 1 message detail, 3 file download, 4 web page, 2 outside the measure module the PC hint. */
    @Test
    public void messagesOpenTheTargetOfTheirLinkType() throws InterruptedException {
        // An added unread reminder with linkType 2 and busCode 200109. Tapping it gives only the
        // 请去PC端操作 toast.
        MockServer.Message other = new MockServer.Message();
        other.userId = 101;
        other.type = 1;
        other.projectId = 11;
        other.title = "工序验收待处理";
        other.linkType = 2;
        other.busCode = "200109";
        server.addMessage(other);
        MessageCenterActivity center = openMessageCenter();
        row(center, "工序验收待处理").performClick();
        idle();
        assertEquals("请去PC端操作", toast());
        assertNoScreenOpened();

        tab(center, 1);
        row(center, "实测实量数据已同步").performClick();
        idle();
        MessageDetailActivity detail = next(MessageDetailActivity.class);
        // The detail screen's header, title, time, type and content, in that order, one per line.
        assertEquals("详情\n实测实量数据已同步\n2024-04-18 17:20:00\n实测实量\n1号楼实测数据已汇总\n",
                texts(detail.findViewById(R.id.tv_tab_title)) + texts(detail.findViewById(R.id.tv_title))
                        + texts(detail.findViewById(R.id.tv_time)) + texts(detail.findViewById(R.id.tv_type))
                        + texts(detail.findViewById(R.id.tv_content)));

        find(center.findViewById(R.id.ctv_tab), "系统通知(1)").performClick();
        idle();
        row(center, "新版本功能介绍").performClick();
        idle();
        WebViewActivity page = next(WebViewActivity.class);
        // The linkType 4 message loads the server's notice page for message 3005 in the WebView.
        assertEquals(server.url() + "files/notice-3005.html", ((WebView) page.findViewById(R.id.webview)).getUrl());

        // The read tab stays selected after the category switch, so tab 0 is chosen to reach the
        // unread 实测实量月报.
        find(center.findViewById(R.id.ctv_tab), "待阅事项(1)").performClick();
        tab(center, 0);
        row(center, "实测实量月报").performClick();
        idle();
        WebViewActivity file = next(WebViewActivity.class);
        String saved = texts(file.findViewById(R.id.tv_content));
        // The file message opens the web screen showing where the download is saved, under docs
        // with the report's file name.
        assertTrue(saved, saved.startsWith("文件下载保存至：") && saved.endsWith("/docs/report-2024-05.txt\n"));
        // The prefix and the trailing newline of the shown path are removed before the path is
        // used as a file.
        File report = new File(saved.substring("文件下载保存至：".length()).trim());
        // Polls at most 100 times, 50 ms apart (about five seconds), until the saved file has
        // bytes.
        for (int i = 0; i < 100 && report.length() == 0; i++) {
            Thread.sleep(50); // the download runs on OkHttp's own thread
            idle(50);
        }
        assertTrue(report.length() > 0);
    }

    /** Without the local record the tap only starts a measure download; the next tap opens it. */
    @Test
    public void measureMessageWithoutLocalRecordDownloadsItFirst() {
        MessageCenterActivity center = openMessageCenter();
        // Deletes the local record 9001 that the seeded measure message points to, so the first
        // tap has nothing to open.
        LitePal.deleteAll(MeasureRecordsTab.class, "actualMeasureId = ?", "9001");
        row(center, "实测实量整改通知").performClick();
        idle();
        assertNoScreenOpened();
        // The tap fetched exactly one row for record 9001 back into the local table.
        assertEquals(1, LitePal.where("actualMeasureId = ?", "9001").count(MeasureRecordsTab.class));

        // The message is read now, so it is looked for on the read tab. With the record present,
        // this tap opens the detail screen.
        tab(center, 1);
        row(center, "实测实量整改通知").performClick();
        idle();
        next(MeasureDetailActivity.class);
    }

    /** Mark all read empties the unread tab of the current category only. */
    @Test
    public void markAllReadClearsTheCurrentCategory() {
        MessageCenterActivity center = openMessageCenter();
        // tv_menu is the 全部已读 action. It asks for confirmation before acting.
        center.findViewById(R.id.tv_menu).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示", shadowOf(dialog).getTitle().toString());
        assertEquals("是否全部标记为已读？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // After confirming, the unread tab of 业务提醒 is empty, its count is 0, and the other
        // categories keep their counts.
        assertEquals(View.VISIBLE, center.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("业务提醒(0)\n系统通知(1)\n待阅事项(1)\n", texts(center.findViewById(R.id.ctv_tab)));
        tab(center, 1);
        String read = texts(center.findViewById(R.id.rv_content));
        // The read tab now holds both former unread reminders together with the one that was
        // already read.
        assertTrue(read.contains("二期顶板实测计划") && read.contains("实测实量整改通知") && read.contains("实测实量数据已同步"));
    }

    /** The to-do tab counts, groups by month and day, marks overdue items and opens a measure to-do. */
    @Test
    public void todoTabListsPendingMeasureTodosAndOpensOne() {
        MainActivity main = login("zhangsan");
        main.findViewById(R.id.llTodo).performClick();
        idle();
        View todo = todoFragment(main);
        // Two pending to-dos, one done, three in all.
        assertEquals("待办(2)\n已办(1)\n全部(3)\n", texts(todo.findViewById(R.id.ctv_tab)));
        String shown = texts(todo.findViewById(R.id.rv_content));
        // The overdue day count depends on the current date, so it is matched as digits. Two day
        // headers (10日, 06日) sit under one month header, newest first.
        assertTrue(shown, shown.matches("2024年05月\n10日\n实测实量报告审核\n1号楼4月实测报告待审核\n实测实量: 2024-05-10 14:00:00\n已逾期\\d+天\n"
                + "06日\n实测实量整改\n1号楼-1单元-101 截面尺寸 待整改\n实测实量: 2024-05-06 09:30:00\n已逾期\\d+天\n"));
        // An overdue pending to-do shows the red line state.
        assertEquals(R.drawable.shape_red, marker(row(todo, "实测实量整改"), R.id.tv_line_state));

        row(todo, "实测实量整改").performClick();
        idle();
        MeasureDetailActivity detail = next(MeasureDetailActivity.class);
        assertEquals("实测实量", ((TextView) detail.findViewById(R.id.tv_tab_title)).getText().toString());
    }

    /** Done / all tabs, keyword search, load more merging by day, and the taps that only hint. */
    @Test
    public void todoTabsSearchPagingAndTapRules() {
        // Eleven pending to-dos on 2024-06-01, hours 01 to 11, all with linkType 2, busType 20015
        // and busCode 200108. Together with the two seeded ones they make more than one page.
        for (int i = 1; i <= 11; i++) {
            MockServer.Todo t = new MockServer.Todo();
            t.userId = 101;
            t.projectId = 11;
            t.busType = 20015;
            t.busCode = "200108";
            t.busId = 9900 + i;
            t.linkType = 2;
            t.title = "六月复测" + i;
            t.sendTime = String.format("2024-06-01 %02d:00:00", i);
            server.addTodo(t);
        }
        MainActivity main = login("zhangsan");
        main.findViewById(R.id.llTodo).performClick();
        idle();
        View todo = todoFragment(main);
        RecyclerView list = todo.findViewById(R.id.rv_content);
        // 2024年06月, 01日 and 10 items
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(11);
        idle();
        // Pulling up loads the second page. The extra June item merges into the existing 01日
        // group, and the May items follow with their own headers.
        pull(todo.findViewById(R.id.refresh), -400);
        // the 11th joins 01日; then 2024年05月, 10日, item, 06日, item
        assertEquals(18, list.getAdapter().getItemCount());

        // A tap on an added to-do only toasts the loading hint. A tap on 实测实量报告审核 only toasts the
        // PC hint.
        row(todo, "六月复测11").performClick();
        idle();
        assertEquals("数据加载中，请稍后...", toast());
        row(todo, "实测实量报告审核").performClick();
        assertEquals("请去PC端操作", toast());

        // The done tab lists the one done to-do under its own month and day headers.
        find(todo.findViewById(R.id.ctv_tab), "已办(1)").performClick();
        idle();
        assertEquals("2024年04月\n20日\n实测实量复测\n1号楼-1单元-102 截面尺寸 已测量\n", texts(list));
        // A done to-do shows the shape_feise line state.
        assertEquals(R.drawable.shape_feise, marker(row(todo, "实测实量复测"), R.id.tv_line_state));

        // Searching recounts all three tabs for the keyword. The done tab, still selected, is
        // empty, and 全部 then shows the one match.
        search(todo, "整改");
        assertEquals("待办(1)\n已办(0)\n全部(1)\n", texts(todo.findViewById(R.id.ctv_tab)));
        assertEquals(View.VISIBLE, todo.findViewById(R.id.rl_empty).getVisibility());
        find(todo.findViewById(R.id.ctv_tab), "全部(1)").performClick();
        idle();
        assertTrue(texts(list).contains("实测实量整改\n"));
    }

    /** Only the system's own requests (the start-up permission request) may have been started. */
    private static void assertNoScreenOpened() {
        Intent intent;
        // Drains every started intent. One with a component would be an app screen, so only
        // component-less ones pass.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNull(intent.getComponent());
        }
    }

    private static MessageCenterActivity openMessageCenter() {
        MainActivity main = login("zhangsan");
        main.findViewById(R.id.rl_message).performClick();
        return next(MessageCenterActivity.class);
    }

    private static View todoFragment(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToDoFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Index 0 is the unread tab and 1 the read one. idle lets the reload that selection triggers
     * finish before the list is read.
     */
    private static void tab(MessageCenterActivity center, int index) {
        ((TabLayout) center.findViewById(R.id.tablayout)).getTabAt(index).select();
        idle();
    }

    /**
     * Sends the keyboard's search action, which is how the screen takes the typed keyword.
     */
    private static void search(View screen, String keyword) {
        EditText search = screen.findViewById(R.id.search);
        search.setText(keyword);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Drags a finger over a pull-to-refresh layout: positive dy pulls down, negative pulls up. */
    private static void pull(View layout, float dy) {
        long time = SystemClock.uptimeMillis();
        // One DOWN, two MOVEs and one UP, all with the same time. DOWN is at y 800 and the rest at
        // 800 + dy, so dy -400 drags from 800 up to 400.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int action : actions) {
            float y = action == MotionEvent.ACTION_DOWN ? 800 : 800 + dy;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100, y, 0));
        }
        idle();
    }

    /** The drawable resource a row's marker view shows. */
    private static int marker(View row, int id) {
        // Robolectric's drawable shadow records the resource id the background was created from.
        return shadowOf(row.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static View row(MessageCenterActivity center, String text) {
        // Looks only inside the message list, so texts in tabs or headers are not matched.
        return row(center.findViewById(R.id.rv_content), text);
    }

    /** The list row that shows the given text. */
    private static View row(View root, String text) {
        View view = find(root, text);
        // Climbs from the matched text view until its parent is the RecyclerView. The result is
        // the whole list item, not the inner text.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
