/*
 * Drives the measuring module through its screens under Robolectric. Most tests log in a user,
 * whose first sync fills the local tables, then pick check items and tap buildings and rooms. They
 * then check the grids, the detail screen's intent extra, the sync banner, the toasts and the rows
 * left in the local database. State is shared through the MeasureMgr singleton and the default
 * EventBus: select posts the same event the picker posts, CLEAR_CACHE and REFRESH_USER_INFO make
 * the main screen re-check or reload, and waitForSync polls isMeasureUploading because uploads
 * finish on other threads. The Bluetooth tests register devices with BleManager, push bytes
 * through it and read the parsed values back from EventBus posts.
 */
package com.solvitec.hs.yzc;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.model.AppConfig;
import com.clj.fastble.BleManager;
import com.solvitec.hs.yzc.app.main.main.MainActivity;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRoomTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureTypeTab;
import com.solvitec.hs.yzc.app.measure.connect.BleConnectUtils;
import com.solvitec.hs.yzc.app.measure.connect.MeasureConnectActivity;
import com.solvitec.hs.yzc.app.measure.detail.MeasureDetailActivity;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.measure.selectcheckitem.MeasureSelectCheckItemActivity;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.model.EventBusTag;
import com.solvitec.hs.yzc.common.model.EventMessage;
import com.solvitec.hs.yzc.common.model.constant.DaiBanType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Measuring positions, check item, sync, opening a position and the
 * Bluetooth ruler. A tall screen, so that the room grid below the para list gets room.
 */
@Config(qualifiers = "w360dp-h1000dp")
public class MeasureSyncTest extends AppTest {

    /**
     * The data load time the login's first download stores for the measure module; the sync test
     * asserts it equals this right after login and has grown past it once an upload and download
     * have run.
     */
    private static final long SEED_TIME = 1714959000000L;

    @Test
    public void homeShowsPositionsOfTheCheckItemWithProgress() {
        MainActivity main = login("zhangsan"); // its first sync filled the local tables
        // The part list mixes para headers with their buildings, one shown text per line: the
        // first para has three buildings and the second has one.
        assertEquals("主体结构\n1号楼\n2号楼\n地下车库\n装饰装修\n1号楼\n", texts(main.findViewById(R.id.rv_part)));
        assertEquals("请选择检查项", text(main, R.id.tv_checkItem));
        // With no check item chosen, a building tap fills the room grid with the prompt instead of
        // rooms.
        tap(main, "1号楼");
        assertTrue(texts(main.findViewById(R.id.rv_room)).contains("请选择检查项"));

        select(811); // room by room
        tap(main, "1号楼");
        String grid = texts(main.findViewById(R.id.rv_room));
        // Rooms are grouped under floor headers, and rooms 101 and 102 carry an extra
        // one-character tag after their number while 103 and 104 carry none.
        assertTrue(grid.startsWith("1F\n101\n施\n102\n施\n103\n104\n2F\n201"));
        tap(main, "102");
        // The tapped room reaches the detail screen as the serializable extra record_info, holding
        // the position's full name, the room id and the selected check item id.
        MeasureJumpDetailBean bean = (MeasureJumpDetailBean) next(MeasureDetailActivity.class).getIntent().getSerializableExtra("record_info");
        assertEquals("1号楼-1单元-102", bean.measurePositionName);
        assertEquals(1002, bean.busBuildingRoomId);
        assertEquals(811, bean.busCheckItemId);
    }

    @Test
    public void homeGridFollowsTheDepthOfTheCheckItem() {
        MainActivity main = login("zhangsan");
        select(812); // whole floors
        tap(main, "2号楼");
        // For this item the grid stops at floors, so building 2 shows its two floors and no rooms.
        assertEquals("1F\n2F\n", texts(main.findViewById(R.id.rv_room)));
        select(821); // units, then floors
        tap(main, "1号楼");
        // This item adds a row of units above the floor grid.
        assertEquals("1单元\n2单元\n", texts(main.findViewById(R.id.rv_unit)));
        assertEquals("1F\n2F\n3F\n", texts(main.findViewById(R.id.rv_room)));
        // a floor of the unit row opens with the floor's house type and full name
        tap(main, "2单元");
        // The floor opens with the house type id of that floor and a name built from building and
        // floor only, unlike the room name in the first test.
        tap(main, "1F");
        MeasureJumpDetailBean bean = (MeasureJumpDetailBean) next(MeasureDetailActivity.class).getIntent().getSerializableExtra("record_info");
        assertEquals("5001", bean.busHouseTypeId);
        assertEquals("1号楼-1层", bean.measurePositionName);
        select(814); // the whole building
        tap(main, "地下车库");
        // For a whole-building item the grid holds just the building itself.
        assertEquals("地下车库\n", texts(main.findViewById(R.id.rv_room)));
        select(831); // an item of the other para
        tap(main, "2号楼");
        // Choosing an item of the other para and then tapping a building of the first para clears
        // the stored selection, so the grid falls back to the prompt.
        assertTrue(texts(main.findViewById(R.id.rv_room)).contains("请选择检查项"));
        assertNull(MeasureMgr.getInstance().getSelectCheckItemInfo());
    }

    @Test
    public void chooseCheckItemByDrillDownAndSearch() {
        MainActivity main = login("zhangsan");
        main.findViewById(R.id.tv_checkItem).performClick();
        MeasureSelectCheckItemActivity pick = next(MeasureSelectCheckItemActivity.class);
        // Gives the picker time to fill its list before its texts are read.
        idle(100);
        String shown = texts(pick.getWindow().getDecorView());
        // The picker opens on the top level under a breadcrumb, and each row shows the item name
        // followed by its full path, which at this level is the same text twice.
        assertTrue(shown.contains("选择检查项\n全部\n›\n混凝土结构\n混凝土结构\n砌筑工程"));
        // Items of the other para are left out of this top level.
        assertFalse(shown.contains("室内装饰"));
        search(pick, "砌"); // searches the level the picker was opened on
        assertEquals("砌筑工程\n砌筑工程\n", texts(pick.findViewById(R.id.listview)));
        // An empty keyword restores the full list before drilling down.
        search(pick, "");
        tap(pick, "混凝土结构");
        assertTrue(texts(pick.findViewById(R.id.step_view)).contains("全部\n›\n混凝土结构"));
        // One level down, each row shows the short name above the parent-prefixed path.
        assertTrue(texts(pick.findViewById(R.id.listview)).startsWith("截面尺寸\n混凝土结构-截面尺寸\n分户验收\n表面平整度"));
        search(pick, "层"); // now searches the level drilled into
        assertTrue(texts(pick.findViewById(R.id.listview)).startsWith("层高\n"));
        tap(pick, "层高");
        // Tapping a leaf closes the picker, stores item 813 and puts its full path on the main
        // screen.
        assertTrue(pick.isFinishing());
        assertEquals(813, MeasureMgr.getInstance().getSelectCheckItemInfo().busCheckItemId);
        assertEquals("混凝土结构-层高", text(main, R.id.tv_checkItem));
    }

    @Test
    public void syncUploadsChangedRecordWithItsPhotoThenDownloads() throws Exception {
        MainActivity main = login("zhangsan");
        // the first check after the login found new data and downloaded it (auto sync is on)
        assertEquals(SEED_TIME, MeasureMgr.getInstance().getDataLoadTime(DaiBanType.MEASURE));
        // The login download brought two records.
        assertEquals(2, MeasureMgr.getInstance().getCount(MeasureRecordsTab.class));
        // Turns auto sync off, confirmed by its toast, so the upload below starts from the banner
        // tap.
        main.findViewById(R.id.cb_item).performClick();
        assertEquals("关闭成功", toast());

        // A three-byte photo under the local image folder, so the copy served back after the
        // upload can be compared byte for byte.
        File photo = new File(AppConfig.localImgPath, "p1.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Stores a record for room 1003 under item 811 that is flagged as changed, with the photo
        // path as its only picture.
        changedRecord(811, photo.getPath());
        // CLEAR_CACHE makes the main screen re-check its state, and a changed local record turns
        // the banner into the upload prompt.
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.CLEAR_CACHE));
        idle();
        TextView banner = main.findViewById(R.id.tv_updata);
        assertEquals("您有新的本地数据更新，点击上传", banner.getText().toString());
        banner.performClick();
        waitForSync();

        // After the round trip, the record comes back from the server with isChange 0, a status
        // and a user name filled in, and a picture URL on the server that serves the same three
        // bytes.
        MeasureRecordsTab uploaded = MeasureMgr.getInstance().getFirstList(MeasureRecordsTab.class, "busBuildingRoomId = ?", "1003");
        assertEquals(0, uploaded.isChange);
        assertEquals("已测量", uploaded.measureStatusName);
        assertEquals("张三", uploaded.measureUserName);
        assertTrue(uploaded.pictureList.get(0).startsWith(server.url()));
        try (InputStream in = new URL(uploaded.pictureList.get(0)).openStream()) {
            assertArrayEquals(new byte[]{1, 2, 3}, in.readAllBytes());
        }
        // The download at the end of the sync moved the load time past the seeded one.
        assertTrue(MeasureMgr.getInstance().getDataLoadTime(DaiBanType.MEASURE) > SEED_TIME);
    }

    @Test
    public void syncDecisionsFailureAndAutoSyncOnWifi() {
        MainActivity main = login("zhangsan");
        TextView banner = main.findViewById(R.id.tv_updata);
        assertEquals(View.GONE, banner.getVisibility()); // 0: up to date
        main.findViewById(R.id.cb_item).performClick(); // auto sync off

        // A load time of 1 makes the server's data newer than the local copy, so the next check
        // offers a download.
        MeasureMgr.getInstance().setDataLoadTime(DaiBanType.MEASURE, 1L);
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.CLEAR_CACHE));
        idle();
        assertEquals("有新的数据需要更新，点击更新", banner.getText().toString()); // 2
        MeasureRecordsTab changed = changedRecord(899, null); // an item the server does not know
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.CLEAR_CACHE));
        idle();
        // With both local changes and newer server data, the upload prompt wins.
        assertEquals("您有新的本地数据更新，点击上传", banner.getText().toString()); // 3 before 2

        banner.performClick();
        waitForSync();
        // The upload fails because item 899 is unknown, and the failure is shown in a toast.
        assertEquals("同步失败，失败信息：下载出错，错误信息：请求下载地址接口返回错误。", toast());
        // The failed record keeps its isChange flag, so it is retried on the next sync.
        assertEquals(1, MeasureMgr.getInstance().getCount(MeasureRecordsTab.class, "isChange = ?", "1"));

        // on Wi-Fi a reload syncs without asking, even with the flag off
        changed.busCheckItemId = 811;
        // Saving the record with a known item lets the next upload succeed.
        changed.save();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Makes the active network a connected Wi-Fi network, the case in which a reload syncs
        // without the banner.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.REFRESH_USER_INFO));
        waitForSync();
        assertEquals(0, MeasureMgr.getInstance().getCount(MeasureRecordsTab.class, "isChange = ?", "1"));
        // Three records: the two downloaded at login plus the one uploaded here.
        assertEquals(3, MeasureMgr.getInstance().getCount(MeasureRecordsTab.class));
    }

    @Test
    public void measureQueriesStayWithinUserAndProject() {
        login("zhangsan");
        MeasureMgr mgr = MeasureMgr.getInstance();
        // With -1 as the page argument, all four children of item 801 come back, highest itemSort
        // first.
        assertEquals(Arrays.asList(814, 813, 812, 811), ids(mgr.getList(MeasureCheckItemTab.class, -1,
                "parentCheckItemId = ? order by itemSort desc", "801")));
        assertEquals(6, mgr.getList(MeasureRoomTab.class, 2).size()); // page 2 of 16, 10 a page
        assertEquals("砌筑工程", mgr.getFirstList(MeasureCheckItemTab.class, "busCheckItemId = ?", "802").busCheckItemName);

        MeasureDeviceTab otherDevice = new MeasureDeviceTab();
        otherDevice.cProjectId = 12;
        // Rows with cProjectId 12 belong to another project and must be left out of the manager's
        // queries.
        otherDevice.save();
        MeasureRecordsTab otherRecord = new MeasureRecordsTab();
        otherRecord.cProjectId = 12;
        otherRecord.save();
        MeasureRecordsTab draft = new MeasureRecordsTab();
        // Status 2020 marks this record as a draft that a download has to keep.
        draft.measureStatusCode = 2020;
        draft.save();
        new MeasureRecordsTab().save(); // a record the server no longer has
        assertEquals(5, mgr.getCount(MeasureDeviceTab.class));
        // Four records: the two from login, the draft and the blank one; the project-12 record is
        // not counted.
        assertEquals(4, mgr.getCount(MeasureRecordsTab.class));

        // a reload replaces this user's devices; a download this user's records, drafts kept
        mgr.setDataLoadTime(DaiBanType.MEASURE, 1L);
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.REFRESH_USER_INFO));
        waitForSync();
        // Counted through LitePal directly, so rows of every project are included.
        assertEquals(6, LitePal.count(MeasureDeviceTab.class));
        // The download keeps two server records and the draft and drops the blank record the
        // server no longer has.
        assertEquals(3, mgr.getCount(MeasureRecordsTab.class));
        assertEquals(1, mgr.getCount(MeasureRecordsTab.class, "measureStatusCode = ?", "2020"));
        // The other project's record survives the download untouched.
        assertEquals(1, LitePal.where("cProjectId = ?", "12").count(MeasureRecordsTab.class));
    }

    @Test
    public void openPositionShowsFormOrRecord() {
        MainActivity main = login("zhangsan"); // a construction unit
        select(811);
        tap(main, "1号楼");
        tap(main, "103");
        MeasureDetailActivity form = next(MeasureDetailActivity.class);
        idle(100);
        String shown = texts(form.getWindow().getDecorView());
        // Room 103 has no record, so a construction unit gets the empty form with the connect bar,
        // the item path and the position name.
        assertTrue(shown.contains("实测实量\n暂未连接任何设备\n去连接\n混凝土结构-截面尺寸\n1号楼-2单元-103"));
        // The form ends with the save-draft and submit buttons.
        assertTrue(shown.endsWith("暂存\n提交\n"));

        // Room 101 already has a record, so the detail screen shows it read-only: no connect bar,
        // its status shown, no submit.
        tap(main, "101");
        MeasureDetailActivity record = next(MeasureDetailActivity.class);
        idle(100);
        shown = texts(record.getWindow().getDecorView());
        assertEquals(View.GONE, record.findViewById(R.id.llConnect).getVisibility());
        assertTrue(shown.contains("待整改"));
        assertFalse(shown.contains("提交"));
    }

    @Test
    public void onlyConstructionUnitsGetTheFormAndItNeedsTheMeasureType() {
        MainActivity main = login("lisi"); // a supervisor
        select(811);
        tap(main, "1号楼");
        tap(main, "103");
        MeasureDetailActivity detail = next(MeasureDetailActivity.class);
        idle(100);
        // A supervisor opening the same empty room gets no connect bar and no submit button.
        assertEquals(View.GONE, detail.findViewById(R.id.llConnect).getVisibility());
        assertFalse(texts(detail.getWindow().getDecorView()).contains("提交"));

        // Without measure types the form cannot be built, and the screen shows a message instead.
        LitePal.deleteAll(MeasureTypeTab.class);
        tap(main, "103");
        detail = next(MeasureDetailActivity.class);
        idle(100);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("请清除缓存后重新打开~"));
    }

    @Test
    public void connectRulerAndReadIntoTheFocusedPoint() {
        MainActivity main = login("zhangsan");
        select(811);
        tap(main, "1号楼");
        tap(main, "103");
        MeasureDetailActivity detail = next(MeasureDetailActivity.class);
        idle(100);
        // The adapter must be on for the connect button to open the device list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tap(detail, "去连接");
        MeasureConnectActivity connect = next(MeasureConnectActivity.class);
        // the permissions are granted in the system's dialog; the screen scans once it is back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(connect);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(connect);
        // Two devices are in range, but only the ruler is listed, under its display name.
        BleManager.addDevice("SW-RULER-01", "AA:01");
        BleManager.addDevice("SOME-PHONE", "AA:02");
        idle(100);
        assertEquals("智能卷尺\n", texts(connect.findViewById(R.id.rlvList)));

        tap(connect, "智能卷尺");
        // Picking the ruler connects it, closes the list and puts its name on the detail screen's
        // bar.
        assertEquals("蓝牙已连接", toast());
        assertTrue(connect.isFinishing());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("当前测量设备：智能卷尺\n切换设备"));
        EditText point = detail.findViewById(R.id.et_normal_count);
        // A reading goes into whichever point field has focus.
        point.requestFocus();
        BleManager.sendData("AA:01", "L 1234mm".getBytes());
        // From the ruler's reply only the digits reach the field.
        assertEquals("1234", point.getText().toString());

        // Removing the devices ends the connection, and the bar returns to its unconnected state.
        BleManager.removeDevice("AA:01");
        BleManager.removeDevice("AA:02");
        assertEquals("蓝牙已断开", toast());
        assertTrue(texts(detail.getWindow().getDecorView()).contains("暂未连接任何设备\n去连接"));
    }

    @Test
    public void readingsAreParsedPerDeviceType() throws Exception {
        Readings readings = new Readings();
        EventBus.getDefault().register(readings);
        List<MeasureDeviceTab> devices = new ArrayList<>();
        // Five devices, one for each type 1 to 5, all with the same short service and
        // characteristic UUIDs.
        for (int type = 1; type <= 5; type++) {
            MeasureDeviceTab device = new MeasureDeviceTab();
            device.bleType = type;
            device.serviceUUID = "FFE0";
            device.characterUUID = "ffe1";
            device.bleDevice = BleManager.addDevice("D" + type, "BB:0" + type);
            BleConnectUtils.getInstance().connect(device);
            devices.add(device);
        }
        idle(200);
        // Connecting expands the short service UUID to the full 128-bit form on the device object
        // itself.
        assertEquals("0000ffe0-0000-1000-8000-00805f9b34fb", devices.get(0).serviceUUID);
        BleManager.sendData("BB:01", "L 1234mm".getBytes()); // tape: L + digits
        BleManager.sendData("BB:01", "A 12".getBytes());
        // A tape reply with a letter other than L is rejected with a toast and adds no reading.
        assertEquals("不支持的测量模式", toast());
        // Waits more than a second before the square's sends and again after them, because of the
        // square's one-per-second limit.
        Thread.sleep(1100);
        BleManager.sendData("BB:03", "$G=12.5mm".getBytes()); // square: at most one reading a second
        // Sent within the same second, this second square reading is dropped.
        BleManager.sendData("BB:03", "$G=13.0mm".getBytes());
        Thread.sleep(1100);
        BleManager.sendData("BB:04", "@P=2.5mm/m".getBytes()); // level
        BleManager.sendData("BB:02", "2;0;0;0;0;0;".getBytes()); // rebound hammer: 15 ';' make one reading
        // 6 separators here plus 9 in the previous fragment make 15, so the two fragments join
        // into one reading.
        BleManager.sendData("BB:02", "[31|32];0;0;0;0;0;0;0;0;".getBytes());
        BleManager.sendData("BB:02", "1;1;1;1;1;1;1;1;".getBytes()); // 16 ';': the first 15 make one reading
        // 8 + 8 = 16 separators: the reading takes the first 15, and the last separator does not
        // start another.
        BleManager.sendData("BB:02", "1;1;1;1;1;1;1;1;".getBytes());
        BleManager.sendData("BB:05", "45;67".getBytes()); // rebar scanner: first field
        // a reconnect keeps the expanded UUID
        BleConnectUtils.getInstance().connect(devices.get(0));
        idle(200);
        assertEquals("0000ffe0-0000-1000-8000-00805f9b34fb", devices.get(0).serviceUUID);
        EventBus.getDefault().unregister(readings);
        for (int type = 1; type <= 5; type++) {
            BleManager.removeDevice("BB:0" + type);
        }
        // Readings arrive in send order; the dropped square reading and the rejected tape reply
        // are absent.
        assertEquals(Arrays.asList("1234", "12.5", "2.5", "2;0;0;0;0;0;[31|32];0;0;0;0;0;0;0;0;",
                "1;1;1;1;1;1;1;1;1;1;1;1;1;1;1;", "45"), readings.values);
        // With every device removed, the flag for Bluetooth data transfer is off.
        assertFalse(MyApplication.isIsCanBTTransData());
    }

    /** Collects the readings the Bluetooth layer posts (event 11003). */
    public static class Readings {
        /**
         * Readings in the order the events were posted.
         */
        final List<String> values = new ArrayList<>();

        @Subscribe
        public void onEvent(EventMessage message) {
            // Other event codes are ignored, so only parsed readings are collected.
            if (message.code == EventBusTag.BLE.SEND_DATA) {
                values.add((String) message.data);
            }
        }
    }

    /** Selects a check item as the picker does (stored, then event 10051). */
    private static void select(int checkItemId) {
        // The id must exist among the check items downloaded at login.
        MeasureCheckItemTab item = MeasureMgr.getInstance().getFirstList(MeasureCheckItemTab.class, "busCheckItemId = ?", "" + checkItemId);
        MeasureMgr.getInstance().setSelectCheckItemId(item);
        EventBus.getDefault().post(new EventMessage<>(EventBusTag.MEASURE_SELECT_CHECK_ITEM, item));
        idle(100);
    }

    /** A measurement submitted at room 201 (id 1003) of building 1, as the apply form stores it. */
    private static MeasureRecordsTab changedRecord(int checkItemId, String photo) {
        MeasureRecordsTab record = new MeasureRecordsTab();
        // Ids tie the record to the seeded project, para, building, unit, floor and contractor
        // rows.
        record.measureTypeCode = 1051521;
        record.busProjectParaId = 501;
        record.busCheckItemId = checkItemId;
        record.busBuildingId = "4001";
        record.busBuildingUnitId = 601;
        record.busBuildingFloorId = 702;
        record.busBuildingRoomId = 1003;
        record.busContractorId = 301;
        record.measurePositionName = "1号楼-1单元-201";
        record.measureStatusCode = 1051502;
        record.constructionMeasureFlag = 1;
        // isADD and isChange mark the record as created locally and not yet synced, the state the
        // banner and the upload look for.
        record.isADD = 1;
        record.isChange = 1;
        // Without a photo, pictureList stays null.
        record.pictureList = photo == null ? null : Collections.singletonList(photo);
        record.save();
        return record;
    }

    /** The upload runs on OkHttp's threads; waits (at most 5 s) until the sync has reported. */
    private static void waitForSync() {
        idle();
        // At most 100 rounds of 50 ms, which gives the 5 s cap, ending early once the manager no
        // longer reports an upload in progress.
        for (int i = 0; i < 100 && MeasureMgr.getInstance().isMeasureUploading; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt fails the test.
                throw new AssertionError(e);
            }
            idle();
        }
        // A last settle after the sync has reported, so its toast and banner are in place for the
        // asserts.
        idle(100);
    }

    private static void search(MeasureSelectCheckItemActivity pick, String keyword) {
        EditText search = pick.findViewById(R.id.search);
        search.setText(keyword);
        // Fires the IME search action, as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(100);
    }

    private static List<Integer> ids(List<MeasureCheckItemTab> items) {
        List<Integer> ids = new ArrayList<>();
        for (MeasureCheckItemTab item : items) {
            ids.add(item.busCheckItemId);
        }
        return ids;
    }

    /** Taps the shown view (or the row holding it) whose text is exactly text. */
    private static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not shown: " + text);
        }
        // The matching text is often a label inside a row, so this climbs to the nearest ancestor
        // that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Waits for the screen the tap opens or updates.
        idle(200);
    }
}
