/*
 * Checks base-library behaviour through the app's own classes, on top of AppTest's local server
 * and looper control: LitePal storage as filtered and paged by MeasureMgr, how subscribers unwrap
 * server answers into data or error codes, the input checks, the picture zip upload and unzip, the
 * contractor list screen, pull-to-refresh and the counting text input. Tests seed what they need,
 * let the main looper run with idle() before asserting, and some register this object on EventBus
 * to capture what a screen posts.
 */
package com.solvitec.hs.yzc;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.interfaces.SubscriberOnNextListener;
import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.model.AppConfig;
import com.cg.baseproject.model.UserInfo;
import com.cg.baseproject.refreshview.MaterialRefreshLayout;
import com.cg.baseproject.refreshview.MaterialRefreshListener;
import com.cg.baseproject.request.retrofit.subscriber.CustomSubscriber;
import com.cg.baseproject.request.retrofit.subscriber.ProgressSubscriber;
import com.cg.baseproject.utils.FileUtils;
import com.cg.baseproject.utils.StringUtils;
import com.cg.baseproject.utils.ZipDecompressingUtil;
import com.cg.baseproject.view.CountEditView;
import com.solvitec.hs.yzc.app.feedback.add.AddFeedbackActivity;
import com.solvitec.hs.yzc.app.main.login.LoginParam;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureDownLoadBean;
import com.solvitec.hs.yzc.app.measure.common.bean.MeasureRecordEnum;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.selectcompany.MeasureSelectCompanyActivity;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.HttpEntity_UploadResource;
import com.solvitec.hs.yzc.network.FileTransMgr;
import com.solvitec.hs.yzc.network.RequestApiInterface;
import com.solvitec.hs.yzc.network.RequestBusiness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules of the base library com.cg.baseproject that the jobs rest on, used the way the app
 * uses them.
 */
public class BaseLibraryTest extends AppTest {

    /**
     * Last message received while this test object was registered on EventBus.
     */
    private EventMessage<?> event;

    /**
     * Must be public and annotated for EventBus to find it on register.
     */
    @Subscribe
    public void onEvent(EventMessage<?> message) {
        event = message;
    }

    @Test
    public void ormQueriesKeepToUserAndProject() {
        MeasureMgr mgr = MeasureMgr.getInstance();
        List<MeasureRecordsTab> rows = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            MeasureRecordsTab r = new MeasureRecordsTab();
            r.measurePositionName = "p" + i;
            r.busCheckItemId = 7;
            // measureTime falls as i rises, so p12 is the oldest (88) and p1 the newest (99).
            r.measureTime = 100 - i;
            r.isChange = i % 3 == 0 ? 1 : 0;
            // Only p1 is a draft (ZC); this is what survives the download replacement at the end.
            r.measureStatusCode = i == 1 ? MeasureRecordEnum.ZC.getCode() : MeasureRecordEnum.YCL.getCode();
            rows.add(r);
        }
        // A row in project 99, which MeasureMgr's filter must leave out of every query below.
        MeasureRecordsTab other = new MeasureRecordsTab();
        other.cProjectId = 99;
        other.busCheckItemId = 7;
        other.isChange = 1;
        rows.add(other);
        LitePal.saveAll(rows);

        // MeasureMgr adds "cUserId = ? and cProjectId = ?"; pages hold 10 rows, -1 means all
        assertEquals(4, mgr.getCount(MeasureRecordsTab.class, "isChange = ?", "1"));
        String[] byTime = {"busCheckItemId = ? order by measureTime asc", "7"};
        // Ascending time puts p12 first on page 1 (p12..p3); page 2 holds p2 then p1, so its index
        // 1 is p1.
        List<MeasureRecordsTab> page1 = mgr.getList(MeasureRecordsTab.class, 1, byTime);
        assertEquals(10, page1.size());
        assertEquals("p12", page1.get(0).measurePositionName);
        assertEquals("p1", mgr.getList(MeasureRecordsTab.class, 2, byTime).get(1).measurePositionName);
        assertEquals(12, mgr.getList(MeasureRecordsTab.class, -1).size());
        // values are bound as parameters, never spliced into the SQL
        assertEquals(0, mgr.getCount(MeasureRecordsTab.class, "measurePositionName = ?", "x' or '1'='1"));

        MeasureRecordsTab p2 = mgr.getFirstList(MeasureRecordsTab.class, "measurePositionName = ?", "p2");
        // saveAll has filled in the ids of the saved objects, so the row read back must carry the
        // id of rows[1], which is p2.
        assertEquals(rows.get(1).id, p2.id);
        p2.rectifyRemark = "done";
        p2.pictureList = Arrays.asList("/a.jpg", "/b.jpg");
        // update answers the number of rows changed: 1 for p2's own id, 0 for an id no row has.
        assertEquals(1, p2.update(p2.id));
        assertEquals(0, p2.update(9999));
        p2 = mgr.getFirstList(MeasureRecordsTab.class, "measurePositionName = ?", "p2");
        assertEquals("done", p2.rectifyRemark);
        // The picture list round-trips through storage in order.
        assertEquals(Arrays.asList("/a.jpg", "/b.jpg"), p2.pictureList);
        assertEquals(1, p2.delete());
        assertNull(mgr.getFirstList(MeasureRecordsTab.class, "measurePositionName = ?", "p2"));

        // a download replaces this project's records except the drafts (ZC)
        mgr.setInfo(new MeasureDownLoadBean(), "");
        // With p2 deleted and p3..p12 not drafts, only p1 is left for this project; the unfiltered
        // count of 2 adds the project 99 row.
        assertEquals("p1", mgr.getFirstList(MeasureRecordsTab.class).measurePositionName);
        assertEquals(1, mgr.getCount(MeasureRecordsTab.class));
        assertEquals(2, LitePal.count(MeasureRecordsTab.class));
    }

    @Test
    public void subscriberUnwrapsAnswersAndPassesErrorCodes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<Object> got = new ArrayList<>();
        SubscriberOnNextListener<Object> listener = new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
                got.add(o);
            }

            @Override
            public void onError(int code, Throwable e) {
                got.add(code + " " + e.getMessage());
            }
        };
        RequestBusiness rb = RequestBusiness.getInstance();
        RequestApiInterface api = rb.getAPI();
        // The ProgressSubscriber shows its dialog as soon as the request is subscribed and
        // dismisses it once the answer reaches the main looper.
        rb.toSubscribe(api.login(new LoginParam("hy001", "zhangsan", "wrong")), new ProgressSubscriber<>(listener, host));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        rb.toSubscribe(api.login(new LoginParam("hy001", "zhangsan", "abc123")), new CustomSubscriber<>(listener));
        rb.toSubscribe(api.getProjectInfo(), new CustomSubscriber<>(listener));
        idle();
        // Answers arrive in subscription order: the wrong password's error code and message, the
        // UserInfo of the good login, then the project info call's 3004 error.
        assertEquals("500 用户名或密码错误", got.get(0));
        assertNotNull(((UserInfo) got.get(1)).token);
        assertEquals("3004 登录信息无效，请重新登录", got.get(2));

        // the listener's own onError shows the server's message
        rb.toSubscribe(api.getProjectInfo(), new CustomSubscriber<>(new SubscriberOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }
        }));
        idle();
        assertEquals("登录信息无效，请重新登录", toast());
    }

    @Test
    public void inputChecksOfTheScreens() {
        // The cases show 11 digits starting with 1 pass; ten digits or a leading 2 do not.
        assertTrue(StringUtils.isPhone("13800138000"));
        assertFalse(StringUtils.isPhone("1380013800"));
        assertFalse(StringUtils.isPhone("23800138000"));
        // Cases: six characters mixing letters and digits pass; five characters, letters only or
        // digits only fail.
        assertTrue(StringUtils.isRightPassword("abc123"));
        assertFalse(StringUtils.isRightPassword("abc12"));
        assertFalse(StringUtils.isRightPassword("abcdef"));
        assertFalse(StringUtils.isRightPassword("123456"));
        // ruler readings (BleConnectUtils): tape "L <mm>", square "$G=<value>mm"
        assertEquals("1234", StringUtils.splitNumber("L 1234", "^(L{1} *)(\\d*)(\\D*)$"));
        assertEquals("", StringUtils.splitNumber("M 1234", "^(L{1} *)(\\d*)(\\D*)$"));
        assertEquals("1.5", StringUtils.splitNumber("$G=1.5mm", "^(\\$G={1})(.*)(mm{1})$"));
    }

    @Test
    public void picturesTravelAsOneZip() throws Exception {
        Activity host = login("zhangsan");
        File dir = new File(host.getCacheDir(), "pics");
        File a = write(new File(dir, "a.jpg"), "AAA");
        File b = write(new File(dir, "sub/b.jpg"), "BBB");
        // Two local files around a web address, so the mapping back must keep positions.
        List<String> pics = Arrays.asList(a.getPath(), "http://old.example/c.jpg", b.getPath());
        Object[] result = new Object[1];
        FileTransMgr.UpLoadCompleteListenner listener = new FileTransMgr.UpLoadCompleteListenner() {
            @Override
            public void onComplecte(boolean ok, String msg, HttpEntity_UploadResource info) {
                // result holds the upload info on success, or the failure message otherwise.
                result[0] = ok ? info : msg;
            }

            @Override
            public void onProgress(int progress) {
            }
        };
        FileTransMgr.uploadZip(pics, listener, host);
        idle();
        // dealUrl puts server addresses in place of the local paths and keeps the web address;
        // reading each address back from the local server proves the right file went up.
        List<String> urls = FileTransMgr.dealUrl(true, (HttpEntity_UploadResource) result[0], pics);
        assertEquals("AAA", read(new URL(urls.get(0)).openStream()));
        assertEquals("http://old.example/c.jpg", urls.get(1));
        assertEquals("BBB", read(new URL(urls.get(2)).openStream()));
        // The temporary zip is removed after the upload.
        assertFalse(new File(AppConfig.upLoadImgZip).exists());

        // only web addresses: nothing to send
        FileTransMgr.uploadZip(Collections.singletonList("http://old.example/c.jpg"), listener, host);
        idle();
        assertEquals("文件压缩包为空~", result[0]);

        // a downloaded zip unpacks with its folders, replacing older files
        File zip = new File(host.getCacheDir(), "res.zip");
        File out = new File(host.getCacheDir(), "out");
        // A stale a.jpg in the target folder, to show unzipping overwrites it.
        write(new File(out, "a.jpg"), "old");
        FileUtils.ZipFolder(dir.getPath(), zip.getPath());
        ZipDecompressingUtil.decompressing(zip.getPath(), out.getPath());
        assertEquals("AAA", FileUtils.readFileContent(out + "/a.jpg"));
        assertEquals("BBB", FileUtils.readFileContent(out + "/sub/b.jpg"));
    }

    @Test
    public void contractorListShowsRowsAndReportsTheTappedOne() {
        MeasureContractorTab other = contractor("丙装饰工程公司");
        other.cProjectId = 99;
        // Two rows in the current project plus one in project 99; the list shows only the first
        // two.
        LitePal.saveAll(Arrays.asList(contractor("甲建设集团有限公司"), contractor("乙安装工程公司"), other));
        MeasureSelectCompanyActivity screen = Robolectric.buildActivity(MeasureSelectCompanyActivity.class).setup().get();
        idle();
        // The rows are the children of the listview's first child.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.listview)).getChildAt(0);
        assertEquals(2, list.getChildCount());
        assertTrue(texts(list).contains("甲建设集团有限公司"));

        EditText search = screen.findViewById(R.id.search);
        search.setText("安装");
        // The search runs on the IME search action, filtering to names containing the typed text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(1, list.getChildCount());
        // Registered only around the click, so event holds exactly what the tapped row posts.
        EventBus.getDefault().register(this);
        list.getChildAt(0).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(EventBusTag.MEASURE_SELECT_COMPANY, event.code);
        assertEquals("乙安装工程公司", ((MeasureContractorTab) event.data).contractorFullName);
        // Picking a contractor also closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialRefreshLayout layout = new MaterialRefreshLayout(host);
        RecyclerView content = new RecyclerView(host);
        content.setLayoutManager(new LinearLayoutManager(host));
        layout.addView(content);
        host.setContentView(layout);
        idle();
        List<String> calls = new ArrayList<>();
        layout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout l) {
                calls.add("refresh");
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout l) {
                calls.add("more");
            }
        });
        // A 20 px pull starts nothing, as the expected call list shows.
        pull(layout, 20);
        pull(layout, -300); // load-more is off
        pull(layout, 300);
        pull(layout, 300); // still refreshing
        layout.finishRefresh();
        layout.setLoadMore(true);
        pull(layout, -300);
        pull(layout, -300); // still loading
        layout.finishRefreshLoadMore();
        pull(layout, 300);
        // Only the pulls made while idle and with load-more on count: refresh, more, refresh.
        assertEquals(Arrays.asList("refresh", "more", "refresh"), calls);
    }

    @Test
    public void countEditViewCountsAndStopsAtItsLimit() {
        AddFeedbackActivity screen = Robolectric.buildActivity(AddFeedbackActivity.class).setup().get();
        CountEditView content = screen.findViewById(R.id.cevContent);
        EditText input = (EditText) content.getChildAt(0);
        input.setText("漏水");
        // The counter reads length/limit, so two characters give 2/500.
        assertTrue(texts(content).contains("2/500"));
        input.setText(String.join("", Collections.nCopies(600, "字")));
        // 600 characters are cut at the 500 limit.
        assertEquals(500, content.getText().length());
        assertTrue(texts(content).contains("500/500"));
    }

    private static MeasureContractorTab contractor(String fullName) {
        MeasureContractorTab tab = new MeasureContractorTab();
        tab.contractorFullName = fullName;
        // Short name is the first three characters, e.g. 甲建设.
        tab.contractorName = fullName.substring(0, 3);
        return tab;
    }

    /**
     * One drag from (100, 200): down, a move halfway, a move to the full distance, then up there;
     * positive dy pulls down, negative pulls up.
     */
    private static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] moved = {0, dy / 2, dy, dy};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, 200 + moved[i], 0));
        }
    }

    private static File write(File file, String text) throws Exception {
        // Creates missing parent folders, such as sub for b.jpg.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(InputStream in) throws Exception {
        // Closes the stream after reading it whole.
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
