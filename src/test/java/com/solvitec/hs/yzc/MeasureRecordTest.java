/*
 * Robolectric tests that drive the measurement screens end to end and then check what was stored.
 * Each test logs in and waits for the first sync, opens a position's detail screen through the
 * same jump helper the home screen uses, and types into nested RecyclerView rows found by adapter
 * position. Results are read back from toasts, view visibility and the MeasureRecordsTab rows
 * stored through LitePal. Some tests run synData and waitSync to push local changes and pull the
 * server's copy back. The tests share state through the LitePal database and the UserMgr and
 * MeasureMgr singletons, so the order of steps inside each test matters.
 */
package com.solvitec.hs.yzc;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.clj.fastble.BleManager;
import com.solvitec.hs.yzc.app.measure.MeasureJumpUtils;
import com.solvitec.hs.yzc.app.measure.apply.fangzheng.MeasureApplyFangZhengFragment;
import com.solvitec.hs.yzc.app.measure.apply.height.MeasureApplyHeightFragment;
import com.solvitec.hs.yzc.app.measure.apply.maxoffset.MeasureApplyMaxOffsetFragment;
import com.solvitec.hs.yzc.app.measure.apply.normalanddesign.MeasureApplyNormalAndDesignFragment;
import com.solvitec.hs.yzc.app.measure.apply.topfragment.MeasureTopApplyFragment;
import com.solvitec.hs.yzc.app.measure.apply.weiheithin.MeasureApplyWidthHeightThinFragment;
import com.solvitec.hs.yzc.app.measure.apply.widthheight.MeasureApplyWidthHeightFragment;
import com.solvitec.hs.yzc.app.measure.common.MeasureMgr;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaInfo;
import com.solvitec.hs.yzc.app.measure.common.bean.AmAreaValueInfo;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.connect.MeasureConnectActivity;
import com.solvitec.hs.yzc.app.measure.detail.MeasureDetailActivity;
import com.solvitec.hs.yzc.app.measure.detail.MeasureJumpDetailBean;
import com.solvitec.hs.yzc.app.measure.detail.normal.MeasureNormalDetailFragment;
import com.solvitec.hs.yzc.app.measure.detail.oncemeasure.MeasureOnceActivity;
import com.solvitec.hs.yzc.app.measure.detail.topdetailfragment.MeasureTopDetailFragment;
import com.solvitec.hs.yzc.app.measure.housetype.MeasureHouseTypeActivity;
import com.solvitec.hs.yzc.app.measure.notifyrectify.NotifyRectifyActivity;
import com.solvitec.hs.yzc.app.measure.rectify.MeasureRectifyActivity;
import com.solvitec.hs.yzc.app.measure.selectcompany.MeasureSelectCompanyActivity;
import com.solvitec.hs.yzc.app.selectuser.SelectUserActivity;
import com.solvitec.hs.yzc.base.BaseFragment;
import com.solvitec.hs.yzc.common.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Record a measurement, view it, measure again, house-type points, rectification, check guide. */
public class MeasureRecordTest extends AppTest {

    /**
     * A submitted normal form becomes a changed record with status 1051502, and the next sync
     * replaces it with the server's copy.
     */
    @Test
    public void recordNormalMeasurementAndUploadIt() {
        // Check item 834, para 502, floor 702 and room 1003; because floor 702 is not above 710,
        // open uses building 4001 and unit 601.
        MeasureDetailActivity d = open(loginAndSync("zhangsan"), 834, 502, 702, 1003);
        // The header shows this item's qualified range, [0,4] here; both values typed below, 1 and
        // 3.5, fall inside it.
        assertTrue(texts(d.getWindow().getDecorView()).contains("【0,4】"));
        // One area; the area's point count of 2 then gives it two point rows, addressed as
        // point(d, 0, 0) and point(d, 0, 1).
        type(d.findViewById(R.id.et_count), "1");
        type(area(d, 0).findViewById(R.id.et_cequ_count), "2");
        type(point(d, 0, 0), "1");
        type(point(d, 0, 1), "3.5");
        click(d.findViewById(R.id.ll_zrdw));
        // tap matches the row by its leading text and climbs to the first ancestor that has a
        // click listener.
        tap(next(MeasureSelectCompanyActivity.class), "精工装饰工程有限公司");
        assertEquals("精工装饰工程有限公司", text(d, R.id.tv_zrdw));
        type(d.findViewById(R.id.et_remark), "墙面复测");
        click(d.findViewById(R.id.tv_submit));
        assertEquals("保存成功~", toast());
        assertTrue(d.isFinishing());
        MeasureRecordsTab r = record(834, 1003);
        // A submit gives status 1051502 and isChange 1, while a plain save gives 2020 and leaves
        // isChange at 0, as the next test shows.
        assertEquals(1051502, r.measureStatusCode);
        assertEquals(1, r.isChange);
        assertEquals(303, r.busContractorId);
        assertEquals(2, r.measureFigure);
        // Worked numbers: 2 points, both inside [0,4], so 2 / 2 = 1.0.
        assertEquals(1.0, r.measureGoodRatio, 0);
        assertTrue(r.measureAreaInfoStr.contains("3.5"));

        // the next sync uploads it, the download that follows brings it back from the server
        MeasureMgr.getInstance().synData(3, null);
        // Polls until the upload has finished before the local row is read again.
        waitSync();
        r = record(834, 1003);
        // After the download the row carries isChange 0 and the fields the server filled in, such
        // as the measuring user's name.
        assertEquals(0, r.isChange);
        assertEquals("墙面复测", r.measureRemark);
        assertEquals("精工装饰工程有限公司", r.busContractorName);
        assertEquals("张三", r.measureUserName);
    }

    /**
     * Save keeps an unfinished draft; reopening restores its values and delete removes the row.
     */
    @Test
    public void saveReopenAndDeleteADraft() {
        Activity main = loginAndSync("zhangsan");
        MeasureDetailActivity d = open(main, 811, 501, 702, 1004);
        type(d.findViewById(R.id.et_count), "1");
        type(point(d, 0, 0), "2");
        type(d.findViewById(R.id.et_remark), "未测完");
        click(d.findViewById(R.id.tv_save));
        assertEquals("保存成功~", toast());
        assertTrue(d.isFinishing());
        MeasureRecordsTab r = record(811, 1004);
        // 2020 is the draft status that tv_save produces, as opposed to 1051502 from tv_submit.
        assertEquals(2020, r.measureStatusCode);
        assertEquals(0, r.isChange);

        // the draft is opened again with its values and can be deleted
        d = open(main, 811, 501, 702, 1004);
        // The reopened form shows the stored point value and remark, not empty inputs.
        assertEquals("2", edit(point(d, 0, 0)).getText().toString());
        assertEquals("未测完", edit(d.findViewById(R.id.et_remark)).getText().toString());
        click(d.findViewById(R.id.tv_delete));
        assertEquals("删除成功~", toast());
        assertTrue(d.isFinishing());
        // After delete, findFirst finds no row for item 811 and room 1004, so record returns null.
        assertNull(record(811, 1004));
    }

    @Test
    public void eachRatingTypeOpensItsFormAndSaves() throws InterruptedException {
        Activity main = loginAndSync("zhangsan");
        // Each pair is a check item and its para id; forms is parallel to it, so 813 must open the
        // height form and 814 the max-offset form.
        int[][] items = {{813, 501}, {821, 501}, {831, 502}, {832, 502}, {833, 502}, {822, 501}, {814, 501}};
        Class<?>[] forms = {MeasureApplyHeightFragment.class, MeasureApplyWidthHeightFragment.class,
                MeasureApplyWidthHeightFragment.class, MeasureApplyFangZhengFragment.class,
                MeasureApplyNormalAndDesignFragment.class, MeasureApplyWidthHeightThinFragment.class,
                MeasureApplyMaxOffsetFragment.class};
        for (int i = 0; i < items.length; i++) {
            // Every item uses floor 703 and room 1005; the stored records are told apart only by
            // the check item id.
            MeasureDetailActivity d = open(main, items[i][0], items[i][1], 703, 1005);
            assertTrue(forms[i].isInstance(form(d)));
            click(d.findViewById(R.id.tv_save));
            assertEquals("保存成功~", toast());
            // Even an untouched form is saved as a draft with status 2020.
            assertEquals(2020, record(items[i][0], 1005).measureStatusCode);
        }

        // height: a point of area 1 marked after one of area 2 leaves area 2 its own name and design value
        MeasureDetailActivity d = open(main, 813, 501, 703, 1006);
        // Per area: its name, its design value and the value of its single point.
        String[][] typed = {{"一层", "3000", "3005"}, {"二层", "2900", "2915"}};
        for (int i = 0; i < 2; i++) {
            type(area(d, i).findViewById(R.id.et_cequ_name), typed[i][0]);
            type(area(d, i).findViewById(R.id.et_sjz), typed[i][1]);
            type(point(d, i, 0), typed[i][2]);
        }
        // Area 2's point is marked before area 1's, which is the order that must leave area 2 with
        // its own name and design value.
        click(point(d, 1, 0).findViewById(R.id.tv_value_biao));
        pickOnPlan(next(MeasureHouseTypeActivity.class));
        click(point(d, 0, 0).findViewById(R.id.tv_value_biao));
        pickOnPlan(next(MeasureHouseTypeActivity.class));
        // a blank point after the marked unqualified one still blocks submit
        type(area(d, 1).findViewById(R.id.et_cequ_count), "2");
        // Raising area 2 to two points adds a blank second point, so the submit has to fail.
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请填写第2个测区中第2个测点数值~", toast());
        // Going back to one point removes the blank row, and the submit succeeds.
        type(area(d, 1).findViewById(R.id.et_cequ_count), "1");
        click(d.findViewById(R.id.tv_submit));
        assertEquals("保存成功~", toast());
        MeasureRecordsTab r = record(813, 1006);
        // areas prints each area as name[values], in stored order.
        assertEquals("一层[3005] 二层[2915]", areas(r));
        assertEquals("2900", r.getMeasureAreaInfo().get(1).designValue);
        // Worked numbers: |3005 − 3000| = 5 is within 10 and |2915 − 2900| = 15 is not, so 1 / 2 =
        // 0.5.
        assertEquals(0.5, r.measureGoodRatio, 0); // |2915 - 2900| is past the tolerance of 10

        // normal and design: each area keeps the values typed into it
        d = open(main, 833, 502, 703, 1006);
        type(d.findViewById(R.id.et_count), "2");
        type(area(d, 0).findViewById(R.id.et_sjz), "10");
        type(area(d, 0).findViewById(R.id.et_cequ_count), "3");
        type(point(d, 0, 0), "11");
        type(point(d, 0, 1), "9");
        type(point(d, 0, 2), "12");
        type(area(d, 1).findViewById(R.id.et_sjz), "8");
        type(area(d, 1).findViewById(R.id.et_cequ_count), "2");
        type(point(d, 1, 0), "6");
        type(point(d, 1, 1), "9");
        click(d.findViewById(R.id.tv_submit));
        assertEquals("保存成功~", toast());
        // Area 2 keeps 6 and 9 and does not take over area 1's three values.
        assertEquals("测区1[11, 9, 12] 测区2[6, 9]", areas(record(833, 1006)));

        // fangzheng: three values an area
        d = open(main, 832, 502, 703, 1006);
        // i / 3 selects the area and i % 3 selects the field; for example i = 4 types 1504 into
        // area 1's measure_fz_2.
        int[] views = {R.id.measure_fz_1, R.id.measure_fz_2, R.id.measure_fz_3};
        for (int i = 0; i < 6; i++) {
            type(area(d, i / 3).findViewById(views[i % 3]), String.valueOf(1500 + i));
        }
        click(d.findViewById(R.id.tv_submit));
        assertEquals("保存成功~", toast());
        assertEquals("测区1[1500, 1501, 1502] 测区2[1503, 1504, 1505]", areas(record(832, 1006)));

        // width-height-thin: a flagged value typed and then cleared leaves no unqualified flag
        d = open(main, 822, 501, 703, 1006);
        type(area(d, 0).findViewById(R.id.et_thin_sjz), "100");
        type(area(d, 0).findViewById(R.id.measure_thin_1), "110");
        type(area(d, 0).findViewById(R.id.measure_thin_2), "100");
        // Clearing the 110 entered first must also remove the unqualified flag it raised against
        // the design value 100.
        type(area(d, 0).findViewById(R.id.measure_thin_1), "");
        // with the height and width filled, the cleared thickness point still blocks submit
        for (int id : new int[]{R.id.et_hei_sjz, R.id.et_wid_sjz, R.id.measure_hei_1, R.id.measure_hei_2,
                R.id.measure_wid_1, R.id.measure_wid_2}) {
            // Both height and width get design values of 200 and two readings of 200, so only the
            // cleared thickness point is still missing.
            type(area(d, 0).findViewById(id), "200");
        }
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请填写第1个测区中测点数值~", toast());
        click(d.findViewById(R.id.tv_save));
        // A ratio of 1.0 shows that the cleared 110 no longer counts as unqualified.
        assertEquals(1.0, record(822, 1006).measureGoodRatio, 0);

        // a top-plate project shows the top form: unqualified points only, its rate follows them
        UserInfo user = UserMgr.getInstance().getUserInfo();
        // Switching to project 12 and awaiting a sync comes first, because item 851 and floor 711
        // are then opened in that project.
        user.projectId = 12;
        UserMgr.getInstance().setUserInfo(user);
        MeasureMgr.getInstance().synData(2, null);
        waitSync();
        // Floor 711 is above 710, so open uses building 4011 and unit 611.
        d = open(main, 851, 511, 711, 1201);
        assertTrue(form(d) instanceof MeasureTopApplyFragment);
        type(d.findViewById(R.id.et_cq_count), "10");
        click(d.findViewById(R.id.iv_add));
        // Ten points and one unqualified point added with iv_add leave 9 / 10 good, shown as
        // 90.0%.
        assertEquals("合格率90.0%", text(d, R.id.tv_normal_hgl));
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请填写第1个测点数值~", toast());
        // Fills the single added unqualified point's value with 12.
        type(row(d.findViewById(R.id.rv_cqxx), 0), "12");
        // a blank second point after a filled, marked first point still blocks submit
        click(d.findViewById(R.id.iv_add));
        click(row(d.findViewById(R.id.rv_cqxx), 0).findViewById(R.id.tv_top_biao));
        pickOnPlan(next(MeasureHouseTypeActivity.class));
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请填写第2个测点数值~", toast());
        // Deleting the blank second row leaves one filled, marked point, and the submit then
        // passes.
        click(row(d.findViewById(R.id.rv_cqxx), 1).findViewById(R.id.tv_top_delete));
        click(d.findViewById(R.id.tv_submit));
        assertEquals("保存成功~", toast());
        r = record(851, 1201);
        assertEquals(1051522, r.measureTypeCode);
        // The stored ratio agrees with the header: 9 of 10 gives 0.9.
        assertEquals(0.9, r.measureGoodRatio, 0);
        d = open(main, 851, 511, 711, 1201);
        // Reopening a submitted top-plate record shows the detail fragment instead of the entry
        // form.
        assertTrue(form(d) instanceof MeasureTopDetailFragment);
        assertTrue(texts(d.getWindow().getDecorView()).contains("90.0%"));
    }

    /**
     * Submit checks run in a fixed order, and each check must be satisfied before the next toast
     * appears.
     */
    @Test
    public void submitChecksShowTheirToasts() {
        Activity main = loginAndSync("zhangsan");
        MeasureDetailActivity d = open(main, 811, 501, 703, 1006);
        click(d.findViewById(R.id.ll_zrdw));
        // For item 811 the responsible unit comes from the PC configuration, so the picker is
        // refused.
        assertEquals("PC端配置不可修改~", toast());
        type(d.findViewById(R.id.et_count), "0");
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请填写测区信息", toast());
        type(d.findViewById(R.id.et_count), "1");
        type(area(d, 0).findViewById(R.id.et_cequ_name), "");
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请填写第1个测区名称", toast());
        type(area(d, 0).findViewById(R.id.et_cequ_name), "梁1");
        type(area(d, 0).findViewById(R.id.et_cequ_count), "0");
        click(d.findViewById(R.id.tv_submit));
        // The point-count check names the area by the name just typed, 梁1.
        assertEquals("请填写\"梁1\"测量点数", toast());
        type(area(d, 0).findViewById(R.id.et_cequ_count), "1");
        click(d.findViewById(R.id.tv_submit));
        assertEquals("请填写第1个测区中第1个测点数值~", toast());
        type(point(d, 0, 0), "9");
        click(d.findViewById(R.id.tv_submit));
        // 9 is outside [-5,8], so the submit asks for that unqualified point to be marked on the
        // plan.
        assertEquals("请标记第1个测区中爆点在户型中的位置~", toast());
        // None of the failed submits stored a record.
        assertNull(record(811, 1006));

        // forms with design values ask for them first
        click(open(main, 813, 501, 703, 1006).findViewById(R.id.tv_submit));
        // Height (813) and width-height (821) forms check their design values before any other
        // field.
        assertEquals("请填写第1的设计值", toast());
        click(open(main, 821, 501, 703, 1006).findViewById(R.id.tv_submit));
        assertEquals("请填写宽的设计值", toast());
    }

    /**
     * Ratios are kept per area and overall, and are rounded to two decimals.
     */
    @Test
    public void qualifiedRatioIsComputedPerAreaAndOverall() {
        Activity main = loginAndSync("zhangsan");
        // normal: a value outside [-5, 8] is red and unqualified; ratio = good points / points
        MeasureDetailActivity d = open(main, 811, 501, 703, 1006);
        type(d.findViewById(R.id.et_count), "2");
        type(area(d, 0).findViewById(R.id.et_cequ_count), "3");
        type(point(d, 0, 0), "3");
        type(point(d, 0, 1), "9");
        type(point(d, 0, 2), "-2");
        type(point(d, 1, 0), "1");
        // The unqualified 9 is drawn in the red colour resource.
        assertEquals(d.getResources().getColor(R.color.red), edit(point(d, 0, 1)).getCurrentTextColor());
        click(d.findViewById(R.id.tv_save));
        MeasureRecordsTab r = record(811, 1006);
        // Worked numbers: the points are 3, 9, −2 and 1 (area 2 keeps its single default point);
        // only 9 fails, so 3 / 4 = 0.75.
        assertEquals(4, r.measureFigure);
        assertEquals(3, r.measureGoodNum);
        assertEquals(0.75, r.measureGoodRatio, 0);
        // Area 1 alone has 2 good points of 3, which is 0.666…, stored as 0.67.
        assertEquals(0.67, r.getMeasureAreaInfo().get(0).measureGoodRatio, 0);

        // max offset: the largest deviation from the design value decides the whole area
        d = open(main, 814, 501, 703, 1006);
        type(d.findViewById(R.id.et_count), "2");
        type(area(d, 0).findViewById(R.id.et_sjz), "100");
        type(area(d, 0).findViewById(R.id.et_cequ_count), "2");
        type(point(d, 0, 0), "102");
        type(point(d, 0, 1), "110");
        type(area(d, 1).findViewById(R.id.et_sjz), "100");
        type(point(d, 1, 0), "101");
        click(d.findViewById(R.id.tv_save));
        r = record(814, 1006);
        // Worked numbers: area 1's largest deviation is |110 − 100| = 10, so both its points fail;
        // area 2's |101 − 100| = 1 passes, giving 1 / 3 = 0.33.
        assertEquals(3, r.measureFigure);
        assertEquals(1, r.measureGoodNum);
        assertEquals(0.33, r.measureGoodRatio, 0);
    }

    /**
     * Which buttons the detail screen shows depends on the record's status and on the logged-in
     * user.
     */
    @Test
    public void viewRecordsWithTheButtonsTheirStateAndRoleAllow() {
        Activity main = loginAndSync("zhangsan");
        // measured by the user's own (construction) unit: re-measure and notify
        MeasureDetailActivity d = open(main, 811, 501, 701, 1002);
        assertTrue(form(d) instanceof MeasureNormalDetailFragment);
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("已测量") && shown.contains("张三(华远第一建筑工程公司)")
                && shown.contains("华远第一建筑工程有限公司") && shown.contains("【-5,8】") && shown.contains("100.0%"));
        // The device-connect bar is hidden on a finished record.
        assertEquals(View.GONE, d.findViewById(R.id.llConnect).getVisibility());
        // Order of flags: re-measure, notify, rectify.
        assertVisible(d, true, true, false);
        assertEquals(View.GONE, d.findViewById(R.id.card_tzzgrxx).getVisibility());

        // waiting for rectification by this user: the notice card and the rectify button
        d = open(main, 811, 501, 701, 1001);
        shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待整改") && shown.contains("王五(华远建设集团)") && shown.contains("截面尺寸超差，请整改"));
        // A record waiting for rectification by this user offers only the rectify button.
        assertVisible(d, false, false, true);

        // a supervisor sees the same records without any button
        main = loginAndSync("lisi");
        // Logging in as lisi replaces the user, and both records then show no button.
        assertVisible(open(main, 811, 501, 701, 1002), false, false, false);
        assertVisible(open(main, 811, 501, 701, 1001), false, false, false);
    }

    @Test
    public void measureAgainAddsANewRecord() {
        // Re-measuring starts from the measured record of room 1002.
        MeasureDetailActivity d = open(loginAndSync("zhangsan"), 811, 501, 701, 1002);
        click(d.findViewById(R.id.tv_agin));
        MeasureOnceActivity once = next(MeasureOnceActivity.class);
        assertTrue(texts(once.getWindow().getDecorView()).contains("再测一次"));
        type(once.findViewById(R.id.et_count), "1");
        type(point(once, 0, 0), "4");
        click(once.findViewById(R.id.tv_submit));
        assertEquals("保存成功~", toast());
        assertTrue(once.isFinishing());
        // The new reading is a second row for the room; the first row stays unchanged with
        // isChange 0.
        List<MeasureRecordsTab> records = LitePal.where("busBuildingRoomId = ?", "1002").find(MeasureRecordsTab.class);
        assertEquals(2, records.size());
        assertEquals(1051502, records.get(1).measureStatusCode);
        assertEquals(1, records.get(1).isChange);
        assertEquals("1号楼-1单元-102", records.get(1).measurePositionName);
        assertEquals(0, records.get(0).isChange);

        // with its check item no longer stored, measuring again asks to clear the cache
        LitePal.deleteAll(MeasureCheckItemTab.class, "busCheckItemId = ?", "811");
        // Without a stored MeasureCheckItemTab for 811 the screen still opens, but it asks for the
        // cache to be cleared.
        click(d.findViewById(R.id.tv_agin));
        next(MeasureOnceActivity.class);
        assertEquals("请清除缓存后重新打开~", toast());
    }

    /**
     * A point is marked on the house-type plan; the saved coordinates and the plan's list show the
     * mark.
     */
    @Test
    public void markAPointOnTheHouseTypePlanAndViewIt() throws InterruptedException {
        Activity main = loginAndSync("zhangsan");
        MeasureDetailActivity d = open(main, 811, 501, 703, 1005);
        type(d.findViewById(R.id.et_count), "2");
        type(area(d, 0).findViewById(R.id.et_cequ_name), "梁A");
        type(area(d, 0).findViewById(R.id.et_cequ_count), "3");
        type(point(d, 0, 0), "2");
        type(point(d, 0, 1), "9.5");
        type(point(d, 0, 2), "-1");
        type(area(d, 1).findViewById(R.id.et_cequ_name), "板B");
        type(area(d, 1).findViewById(R.id.et_cequ_count), "2");
        type(point(d, 1, 0), "4");
        type(point(d, 1, 1), "-7");
        // An unmarked point shows 标; after marking it shows 图.
        TextView mark = point(d, 0, 1).findViewById(R.id.tv_normal_biao);
        assertEquals("标", mark.getText().toString());
        click(mark);
        MeasureHouseTypeActivity plan = next(MeasureHouseTypeActivity.class);
        click(plan.findViewById(R.id.tv_sure));
        // Confirming without a chosen point keeps the plan open and shows this toast.
        assertEquals("请先选择一个点~", toast());
        pickOnPlan(plan);
        assertEquals("图", ((TextView) point(d, 0, 1).findViewById(R.id.tv_normal_biao)).getText().toString());
        // marking a point of the second area rebinds its row, and only its row
        click(point(d, 1, 1).findViewById(R.id.tv_normal_biao));
        pickOnPlan(next(MeasureHouseTypeActivity.class));
        click(d.findViewById(R.id.tv_submit));
        assertEquals("保存成功~", toast());
        MeasureRecordsTab r = record(811, 1005);
        assertEquals("梁A[2, 9.5, -1] 板B[4, -7]", areas(r));
        assertEquals(5, r.measureFigure);
        // Worked numbers against [-5,8]: 9.5 and −7 fail among 2, 9.5, −1, 4 and −7, so 3 / 5 =
        // 0.6.
        assertEquals(0.6, r.measureGoodRatio, 0);
        // A non-zero houseTypeX shows that the plan coordinates were stored with the point.
        assertTrue(r.getMeasureAreaInfo().get(0).measureAreaValues.get(1).houseTypeX != 0);
        assertTrue(r.getMeasureAreaInfo().get(1).measureAreaValues.get(1).houseTypeX != 0);

        // the record's plan lists the marked points
        click(open(main, 811, 501, 703, 1005).findViewById(R.id.tv_detail_look));
        // tv_detail_look on the reopened record opens the plan in its viewing mode.
        plan = next(MeasureHouseTypeActivity.class);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.ll_show).getVisibility());
        // The plan's list includes the marked point's value, 9.5.
        assertTrue(texts(plan.findViewById(R.id.rv_ht)).contains("9.5"));
    }

    @Test
    public void notifyRectificationToALocalUser() {
        // Notifying starts from the measured record of room 1002.
        MeasureDetailActivity d = open(loginAndSync("zhangsan"), 811, 501, 701, 1002);
        click(d.findViewById(R.id.tv_notify));
        NotifyRectifyActivity notify = next(NotifyRectifyActivity.class);
        // Before anything is picked, the check item's preset rectifier is shown.
        assertEquals("张三", text(notify, R.id.tv_zgr));
        // without the picker, the check item's preset rectifier is saved with its unit
        type(notify.findViewById(R.id.et_remark), "请复核截面");
        click(notify.findViewById(R.id.tv_submit));
        MeasureRecordsTab r = record(811, 1002);
        // The saved description joins the unit with the user's name.
        assertEquals("张三(华远第一建筑工程公司-张三)", r.rectifyUserName + "(" + r.rectifyUserDesc + ")");

        // notifying again, the picker replaces it
        click(d.findViewById(R.id.tv_notify));
        notify = next(NotifyRectifyActivity.class);
        click(notify.findViewById(R.id.ll_zgr));
        SelectUserActivity select = next(SelectUserActivity.class);
        String users = texts(select.findViewById(R.id.rv_outside_list));
        // The picker lists 李四 but leaves out 王五.
        assertTrue(users, users.contains("李四") && !users.contains("王五"));
        tap(select, "赵六");
        click(select.findViewById(R.id.tv_sure));
        assertTrue(text(notify, R.id.tv_zgr).startsWith("赵六("));
        click(notify.findViewById(R.id.tv_submit));
        // This is a new notify screen, so the remark typed on the first one is gone and the submit
        // is refused.
        assertEquals("备注信息不能为空~", toast());
        type(notify.findViewById(R.id.et_remark), "请复核截面");
        click(notify.findViewById(R.id.tv_submit));
        assertEquals("提交成功", toast());
        assertTrue(notify.isFinishing());
        r = record(811, 1002);
        // A notification gives status 1051503, sets isNotify and stores the picked user's id, 104.
        assertEquals(1051503, r.measureStatusCode);
        assertEquals(1, r.isNotify);
        assertEquals(104, r.rectifyUserId);

        MeasureMgr.getInstance().synData(3, null);
        // After upload and download, the server's copy keeps the picked rectifier and the remark.
        waitSync();
        r = record(811, 1002);
        assertEquals(0, r.isChange);
        assertEquals("赵六", r.rectifyUserName);
        assertEquals("请复核截面", r.notifyRemark);
    }

    @Test
    public void submitRectification() {
        // Room 1001 is the record waiting for rectification by this user.
        MeasureDetailActivity d = open(loginAndSync("zhangsan"), 811, 501, 701, 1001);
        click(d.findViewById(R.id.tv_rectify));
        MeasureRectifyActivity rectify = next(MeasureRectifyActivity.class);
        click(rectify.findViewById(R.id.tv_submit));
        assertEquals("备注信息不能为空~", toast());
        type(rectify.findViewById(R.id.et_remark), "已修补");
        click(rectify.findViewById(R.id.tv_submit));
        assertEquals("提交成功", toast());
        assertTrue(rectify.isFinishing());
        MeasureRecordsTab r = record(811, 1001);
        // A rectification gives status 1051504 and sets isRectify.
        assertEquals(1051504, r.measureStatusCode);
        assertEquals(1, r.isRectify);

        MeasureMgr.getInstance().synData(3, null);
        waitSync();
        r = record(811, 1001);
        assertEquals(0, r.isChange);
        // The status survives the round trip to the server.
        assertEquals(1051504, r.measureStatusCode);
        assertEquals("已修补", r.rectifyRemark);
    }

    @Test
    public void checkGuideOpensFromTheFormHeader() {
        MeasureDetailActivity d = open(loginAndSync("zhangsan"), 811, 501, 702, 1004);
        // Tapping the header's position name opens the check guide for the item.
        tap(d, "1号楼-1单元-1004");
        WebViewActivity web = next(WebViewActivity.class);
        assertTrue(texts(web.getWindow().getDecorView()).contains("检查指引"));
        // The guide URL is built from the check item id, 811.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("files/guide-811.html"));
    }

    @Test
    public void rulerReadingLandsInTheFocusedInput() {
        // Bluetooth is enabled and the location and Bluetooth permissions are granted before
        // connecting.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
        BleManager.addDevice("SW-RULER-01", "AA:00:00:00:00:01");
        MeasureDetailActivity d = open(loginAndSync("zhangsan"), 811, 501, 702, 1004);
        // The finally block removes both fake devices even when an assertion fails, so later tests
        // do not see them.
        try {
            click(d.findViewById(R.id.llConnect));
            idle(200);
            tap(next(MeasureConnectActivity.class), "智能卷尺");
            idle(200);
            assertEquals("当前测量设备：智能卷尺", text(d, R.id.tvName));

            // With no input focused, a reading is not placed anywhere; a toast asks for the
            // cursor.
            BleManager.sendData("AA:00:00:00:00:01", "L 12mm".getBytes());
            idle();
            assertEquals("请将光标移动到正确的位置上", toast());
            edit(point(d, 0, 0)).requestFocus();
            BleManager.sendData("AA:00:00:00:00:01", "L 12mm".getBytes());
            idle();
            // The ruler's "L 12mm" is reduced to the number 12.
            assertEquals("12", edit(point(d, 0, 0)).getText().toString());

            // a rebar scanner's "5,7" fills two cells; a longer reading grows the grid and keeps filled cells
            BleManager.addDevice("SW-GJ-01", "AA:00:00:00:00:05");
            click(d.findViewById(R.id.llConnect));
            idle(200);
            tap(next(MeasureConnectActivity.class), "钢筋扫描仪");
            idle(200);
            // Area 1 now has four points; focus is on the second one.
            type(area(d, 0).findViewById(R.id.et_cequ_count), "4");
            edit(point(d, 0, 1)).requestFocus();
            BleManager.sendData("AA:00:00:00:00:05", "5,7;".getBytes());
            idle(500);
            // "5,7;" fills the focused point and the next, so point 3 holds 7.
            assertEquals("7", edit(point(d, 0, 2)).getText().toString());
            type(point(d, 0, 1), "");
            // With point 2 cleared, 1 fills it, the 7 in point 3 is kept, 2 goes into point 4 and
            // 3 goes into a fifth point, which grows the grid.
            BleManager.sendData("AA:00:00:00:00:05", "1,2,3;".getBytes());
            idle(500);
            click(d.findViewById(R.id.tv_save));
            // Areas 2 and 3 have a single point with no value, which prints as null.
            assertEquals("测区1[12, 1, 7, 2, 3] 测区2[null] 测区3[null]", areas(record(811, 1004)));
        } finally {
            BleManager.removeDevice("AA:00:00:00:00:01");
            BleManager.removeDevice("AA:00:00:00:00:05");
            idle();
        }
    }

    // ---- helpers ----

    private static Activity loginAndSync(String user) {
        // Logs in, then waits until the first sync has stored check items.
        Activity main = login(user);
        waitSync();
        return main;
    }

    /**
     * Up to 100 rounds of a 50 ms park plus idle(50), stopping once no upload is running and at
     * least one check item is stored; on timeout it returns quietly, and the assertions that
     * follow fail.
     */
    private static void waitSync() {
        for (int i = 0; i < 100 && (MeasureMgr.getInstance().isMeasureUploading
                || LitePal.count(MeasureCheckItemTab.class) == 0); i++) {
            LockSupport.parkNanos(50_000_000L); // the photo upload answers on OkHttp's own thread
            idle(50);
        }
    }

    /** Opens a position (building 4001 unit 601, or 4011 unit 611 in project 12) as a tile on the home screen does. */
    private static MeasureDetailActivity open(Activity from, int item, int para, int floor, int room) {
        // Builds the jump bean the way a home-screen tile would, with the position name made from
        // the room number.
        MeasureJumpDetailBean b = new MeasureJumpDetailBean();
        b.measurePositionName = "1号楼-1单元-" + room;
        // Floors above 710 belong to building 4011 and unit 611; for example floor 703 maps to
        // 4001 and 601.
        b.busBuildingId = floor > 710 ? "4011" : "4001";
        b.busBuildingUnitId = floor > 710 ? 611 : 601;
        b.busBuildingFloorId = floor;
        b.busBuildingRoomId = room;
        b.busCheckItemId = item;
        b.busProjectParaId = para;
        MeasureJumpUtils.jumpToMeasureDetailActivity(from, b);
        return next(MeasureDetailActivity.class);
    }

    /** Picks a point on the house-type plan and confirms it. */
    private static void pickOnPlan(MeasureHouseTypeActivity plan) throws InterruptedException {
        // The plan image's children appear only after the picture has been loaded.
        ViewGroup image = plan.findViewById(R.id.ll_ht);
        for (int i = 0; i < 100 && image.getChildCount() == 0; i++) { // Glide decodes on its own threads
            Thread.sleep(50);
            idle(50);
        }
        // A down followed by an up at (120, 90) on the first child marks a point, then tv_sure
        // confirms it.
        touch(image.getChildAt(0), MotionEvent.ACTION_DOWN);
        touch(image.getChildAt(0), MotionEvent.ACTION_UP);
        click(plan.findViewById(R.id.tv_sure));
        // Confirming with a chosen point closes the plan.
        assertTrue(plan.isFinishing());
    }

    /** The saved areas as "name[values] name[values]". */
    private static String areas(MeasureRecordsTab r) {
        StringBuilder sb = new StringBuilder();
        for (AmAreaInfo a : r.getMeasureAreaInfo()) {
            List<String> values = new ArrayList<>();
            for (AmAreaValueInfo v : a.measureAreaValues) {
                values.add(v.measureValue);
            }
            // A space goes only between entries; the List's toString gives "[a, b]", and unset
            // values print as null.
            sb.append(sb.length() == 0 ? "" : " ").append(a.measureAreaName).append(values);
        }
        return sb.toString();
    }

    /** Re-measure, notify and rectify buttons of the detail form. */
    private static void assertVisible(Activity d, boolean again, boolean notify, boolean rectify) {
        // Each flag must match exactly, so a hidden button fails a true flag and a visible one
        // fails a false flag.
        assertEquals(again, d.findViewById(R.id.tv_agin).getVisibility() == View.VISIBLE);
        assertEquals(notify, d.findViewById(R.id.tv_notify).getVisibility() == View.VISIBLE);
        assertEquals(rectify, d.findViewById(R.id.tv_rectify).getVisibility() == View.VISIBLE);
    }

    private static void touch(View v, int action) {
        // The down time and event time are the same; the coordinates are relative to the touched
        // view.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 120, 90, 0));
        idle();
    }

    private static BaseFragment form(MeasureDetailActivity d) {
        // The first fragment of the manager is taken as the detail form.
        return (BaseFragment) d.getSupportFragmentManager().getFragments().get(0);
    }

    private static MeasureRecordsTab record(int item, int room) {
        // Ids are passed as strings for the where clause; findFirst gives null when no row
        // matches, which the delete and failed-submit checks rely on.
        return LitePal.where("busCheckItemId = ? and busBuildingRoomId = ?", "" + item, "" + room)
                .findFirst(MeasureRecordsTab.class);
    }

    private static View area(Activity a, int i) {
        // Areas are the rows of rv_cqxx; points are the rows of each area's rv_normal_count.
        return row(a.findViewById(R.id.rv_cqxx), i);
    }

    private static View point(Activity a, int area, int i) {
        return row(area(a, area).findViewById(R.id.rv_normal_count), i);
    }

    /** The list's current row at the position (rows being replaced may still be attached). */
    private static View row(View list, int i) {
        // Lookup is by adapter position, so a row that is not laid out gives a null holder and the
        // call fails.
        return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Types into the view or the first input inside it. */
    private static void type(View v, String text) {
        // The 500 ms idle after each entry gives the form time to react to the text before the
        // next step.
        edit(v).setText(text);
        idle(500);
    }

    private static EditText edit(View v) {
        // Depth-first, in child order: a plain EditText returns itself, and a group returns its
        // first EditText or null.
        if (!(v instanceof ViewGroup)) {
            return v instanceof EditText ? (EditText) v : null;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = edit(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    /** Taps the row (or button) whose text starts with the given text. */
    private static void tap(Activity a, String text) {
        // Throws if no text starts with the prefix, or if no ancestor up to the root has a click
        // listener.
        View v = findStarting(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    private static View findStarting(View v, String text) {
        // Matches on a prefix, so only the leading part of a row's text needs to be given.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findStarting(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
