/*
 * Exercises the My tab and the screens it leads to (profile, password change, mobile change, head
 * image, log out, auto sync, clear cache and about) by logging in as zhangsan and driving views
 * through Robolectric. Navigation helpers chain: myInfo pulls the My tab to refresh it and taps
 * tv_more, while changePasswordScreen and avatarScreen go one screen further from there. Results
 * are read back from toasts, shown text, UserMgr and UserPermisionMgr state, LitePal tables,
 * shared preferences and the stub server, including the SMS code it last issued. Some tests expire
 * the server sessions or hand the activity crafted results to reach its failure paths.
 */
package com.solvitec.hs.yzc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cg.baseproject.litepay.LitePal;
import com.cg.baseproject.manager.UserMgr;
import com.solvitec.hs.yzc.app.main.activity.AboutActivity;
import com.solvitec.hs.yzc.app.main.changepassword.ChangePassWordActivity;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.main.MainActivity;
import com.solvitec.hs.yzc.app.main.myinfo.MyInfoActivity;
import com.solvitec.hs.yzc.app.main.myinfo.changeheadimage.ChangeHeadImageActivity;
import com.solvitec.hs.yzc.app.main.myinfo.changephone.ChangePhoneActivity;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureBuildingTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureCheckItemTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureContractorTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureDeviceTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureParaTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRecordsTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureRoomTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureTypeTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUnitTab;
import com.solvitec.hs.yzc.app.measure.common.tab.MeasureUserTab;
import com.solvitec.hs.yzc.common.controler.UserPermisionMgr;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, the profile screen and what hangs off it. */
public class ProfileTest extends AppTest {

    /**
     * The measure tables that clearing the cache must empty. clearCache also sums their rows
     * beforehand to prove there was data to clear.
     */
    private static final Class<?>[] CLEARED_TABLES = {MeasureRecordsTab.class, MeasureBuildingTab.class,
            MeasureCheckItemTab.class, MeasureContractorTab.class, MeasureParaTab.class, MeasureRoomTab.class,
            MeasureTypeTab.class, MeasureUnitTab.class, MeasureUserTab.class, MeasureDeviceTab.class};

    /** The My tab shows the server's profile; 个人信息 shows the cached copy. */
    @Test
    public void viewProfile() {
        MainActivity main = login("zhangsan");
        click(main.findViewById(R.id.llMine));
        // The My tab shows name with account, mobile, and company with name, as the server
        // returned them.
        String my = texts(main.findViewById(R.id.refresh_my));
        assertTrue(my, my.contains("张三(zhangsan)\n13800000001\n华远第一建筑工程公司-张三\n"));
        String shown = texts(myInfo(main).getWindow().getDecorView());
        assertTrue(shown, shown.contains("个人信息\n"));
        assertTrue(shown, shown.contains("张三\n") && shown.contains("zhangsan\n") && shown.contains("13800000001\n")
                && shown.contains("华远第一建筑工程公司\n"));
    }

    /** A new password is sent, the user is logged out and logs in with it. */
    @Test
    public void changePassword() {
        ChangePassWordActivity pw = changePasswordScreen(login("zhangsan"));
        String shown = texts(pw.getWindow().getDecorView());
        assertTrue(shown, shown.contains("修改密码") && shown.contains("张三") && shown.contains("zhangsan"));
        // abc123 is the password the server holds for zhangsan, and abc456 has both a letter and a
        // digit, so every check passes.
        submitPassword(pw, "abc123", "abc456", "abc456");
        assertEquals("修改成功，请重新登录~", toast());
        assertFalse(UserMgr.getInstance().isLogin());
        // Logging in with company code, user name and abc456 proves the server stored the new
        // password.
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.etQiye, "hy001");
        type(login, R.id.etUsername, "zhangsan");
        type(login, R.id.etPwd, "abc456");
        click(login.findViewById(R.id.bt_login));
        next(MainActivity.class);
    }

    /** An SMS code to the new number, a countdown, then the number is changed everywhere. */
    @Test
    public void changeMobile() {
        MyInfoActivity info = myInfo(login("zhangsan"));
        click(info.findViewById(R.id.ll_phone));
        ChangePhoneActivity phone = next(ChangePhoneActivity.class);
        assertTrue(texts(phone.getWindow().getDecorView()).contains("修改手机号"));
        // The current number is shown as the field's hint, not as its text.
        assertEquals("13800000001", ((EditText) phone.findViewById(R.id.etPhone)).getHint().toString());
        type(phone, R.id.etPhone, "13900000009");
        TextView getSms = phone.findViewById(R.id.tvGetSms);
        click(getSms);
        assertEquals("短信验证码已发送", toast());
        // The button stays disabled while the countdown runs.
        assertFalse(getSms.isEnabled());
        // One second in, it reads 14s, so the countdown starts at 15 seconds.
        idle(1000);
        assertEquals("14s后重新发送", getSms.getText().toString());
        // Well past the countdown, the button reads 重新获取 and is enabled again.
        idle(15000);
        assertEquals("重新获取", getSms.getText().toString());
        assertTrue(getSms.isEnabled());
        // The stub server reports the code it sent to that number.
        type(phone, R.id.etCode, server.lastSmsCode("13900000009"));
        click(phone.findViewById(R.id.tvSubmit));
        assertEquals("修改成功", toast());
        assertTrue(phone.isFinishing());
        // The new number reaches the profile screen and the cached user. The server dropped the
        // used code, so a code works only once.
        assertEquals("13900000009", ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("13900000009", UserMgr.getInstance().getUserInfo().mobile);
        assertNull(server.lastSmsCode("13900000009"));
    }

    /** Camera shot, system crop, zip upload, saveMyInfo; the new head image is the uploaded file. */
    @Test
    public void changeAvatar() throws Exception {
        ChangeHeadImageActivity head = avatarScreen();
        // With both permissions granted, the camera is started directly instead of a permission
        // request.
        shadowOf(head.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        Intent camera = pickSource(head, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries no data intent. The screen follows it with a crop request for
        // the taken picture.
        shadowOf(head).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop is asked for an output 150 pixels wide.
        assertEquals(150, crop.getIntExtra("outputX", 0));
        // The picture the crop app will write later. It is compared byte for byte with what the
        // server serves after the upload.
        byte[] jpg = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        // The crop writes to the file named in the intent's EXTRA_OUTPUT, and this test writes the
        // bytes there itself.
        File cut = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // the crop app answers before writing the picture: the upload fails and nothing is saved
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
        assertEquals("修改失败", toast());
        assertFalse(head.isFinishing());
        Files.write(cut.toPath(), jpg);
        // the screen is recreated (e.g. rotated) while the crop app is in front
        Bundle state = new Bundle();
        // Saves the activity's state, builds a new instance from the same intent and that state,
        // and delivers the crop result to it. This proves the output path survives the screen
        // being recreated.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(head, state);
        head = Robolectric.buildActivity(ChangeHeadImageActivity.class, head.getIntent()).setup(state).get();
        shadowOf(head).receiveResult(crop, Activity.RESULT_OK, null);
        idle();
        assertEquals("修改成功", toast());
        assertTrue(head.isFinishing());
        String url = UserPermisionMgr.getInstance().getData().headImage;
        // The stored head image URL lies under the server's files/up path and ends with the
        // cropped file's name.
        assertTrue(url, url.startsWith(server.url() + "files/up") && url.endsWith("/" + cut.getName()));
        // Downloads the uploaded file from that URL and compares it with the written bytes.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(jpg, in.readAllBytes());
        }
    }

    /** 取消 keeps the session; 确定 logs out on the server and locally and shows the login screen. */
    @Test
    public void logOut() {
        MainActivity main = login("zhangsan");
        MyInfoActivity info = myInfo(main);
        click(info.findViewById(R.id.btn_exit));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出吗？", shadowOf(dialog).getMessage().toString());
        // The negative button (取消) keeps the login and the profile screen.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(UserMgr.getInstance().isLogin() && !info.isFinishing());
        click(info.findViewById(R.id.btn_exit));
        // The positive button (确定) logs out and finishes both the main and the profile screens.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(UserMgr.getInstance().isLogin());
        assertTrue(main.isFinishing() && info.isFinishing());
        next(LoginActivity.class);
    }

    /** The auto-sync switch flips the stored flag, its icon and says so. */
    @Test
    public void toggleAutoSync() {
        MainActivity main = login("zhangsan");
        View box = main.findViewById(R.id.cb_item);
        // Auto sync is on after login, and each tap flips it and toasts the new state.
        assertTrue(UserMgr.getInstance().getIsWifiAuto());
        click(box);
        assertEquals("关闭成功", toast());
        assertFalse(UserMgr.getInstance().getIsWifiAuto());
        // The off state shows the check_false icon.
        assertEquals(R.drawable.check_false, shadowOf(box.getBackground()).getCreatedFromResId());
        click(box);
        assertEquals("开启成功", toast());
        assertTrue(UserMgr.getInstance().getIsWifiAuto());
    }

    /** After confirming, the measure tables and load states are emptied and Home offers a new download. */
    @Test
    public void clearCache() {
        MainActivity main = login("zhangsan");
        // Counts rows across the measure tables so the test can prove the login filled them.
        int rows = 0;
        for (Class<?> table : CLEARED_TABLES) {
            rows += LitePal.count(table);
        }
        assertTrue(rows > 0);
        // The yzcloadState preferences hold load states before the clear.
        assertFalse(main.getSharedPreferences("yzcloadState", Context.MODE_PRIVATE).getAll().isEmpty());
        click(main.findViewById(R.id.cb_item)); // auto sync off: the download is offered, not started
        click(main.findViewById(R.id.r_clear));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清除缓存，将清除您全部已下载的全部数据(包含未上传数据)，请确认是否继续清除。", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, every listed table and the load-state preferences are empty.
        assertEquals("缓存清除成功", toast());
        for (Class<?> table : CLEARED_TABLES) {
            assertEquals(table.getSimpleName(), 0, LitePal.count(table));
        }
        assertTrue(main.getSharedPreferences("yzcloadState", Context.MODE_PRIVATE).getAll().isEmpty());
        // With auto sync off, Home offers the update instead of starting it.
        assertEquals("有新的数据需要更新，点击更新", ((TextView) main.findViewById(R.id.tv_updata)).getText().toString());
    }

    /** 关于我们 opens the about screen. */
    @Test
    public void about() {
        MainActivity main = login("zhangsan");
        click(main.findViewById(R.id.r_about));
        String shown = texts(next(AboutActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("关于我们\n实测实量\n"));
    }

    /** Password-change checks, in their order, the server's refusal and the expired session; an empty profile cache closes the screen. */
    @Test
    public void passwordRules() {
        MainActivity main = login("zhangsan");
        ChangePassWordActivity pw = changePasswordScreen(main);
        // The checks run in order: empty old password, then the new password's rule, then the
        // empty repeat, then a mismatch.
        submitPassword(pw, "", "abc456", "abc456");
        assertEquals("原密码不能为空~", toast());
        // Letters only (abcdef) and too short (ab45) both fail the rule of at least six characters
        // with digits and letters.
        submitPassword(pw, "abc123", "abcdef", "abcdef");
        assertEquals("密码至少6位，至少包含数字和字母!", toast());
        submitPassword(pw, "abc123", "ab45", "ab45");
        assertEquals("密码至少6位，至少包含数字和字母!", toast());
        // An empty repeat field is reported as 新密码不能为空 although the first new field is filled.
        submitPassword(pw, "abc123", "abc456", "");
        assertEquals("新密码不能为空~", toast());
        submitPassword(pw, "abc123", "abc456", "abc457");
        assertEquals("新密码两次输入不一致~", toast());
        // The server refuses a wrong old password. Its message shows in the screen's error view,
        // and the user stays logged in.
        submitPassword(pw, "wrong1", "abc456", "abc456");
        assertTrue(texts(pw.getWindow().getDecorView()).contains("错误信息（原密码错误），点击刷新"));
        assertTrue(UserMgr.getInstance().isLogin());

        // With the sessions expired, a valid submit logs out and opens the login screen.
        server.expireSessions();
        submitPassword(pw, "abc123", "abc456", "abc456");
        assertEquals("登陆失效，请重新登陆~", toast());
        assertFalse(UserMgr.getInstance().isLogin());
        next(LoginActivity.class);
    }

    /** Mobile-change checks; a wrong SMS code changes nothing; the banner on the main screen binds a number. */
    @Test
    public void mobileRules() {
        MainActivity main = login("zhangsan");
        // The My tab is refreshed first. llUnbind then opens the number screen in its bind mode,
        // titled 绑定手机号.
        refreshMyTab(main);
        click(main.findViewById(R.id.llUnbind));
        ChangePhoneActivity phone = next(ChangePhoneActivity.class);
        assertTrue(texts(phone.getWindow().getDecorView()).contains("绑定手机号"));
        // Before a number is typed, both the SMS button and submit ask for a number.
        click(phone.findViewById(R.id.tvGetSms));
        assertEquals("请输入手机号", toast());
        click(phone.findViewById(R.id.tvSubmit));
        assertEquals("请输入手机号", toast());
        // Ten digits are refused as an invalid number. With eleven digits, a missing code is the
        // next complaint.
        type(phone, R.id.etPhone, "1390000000");
        click(phone.findViewById(R.id.tvSubmit));
        assertEquals("请输入正确的手机号", toast());
        type(phone, R.id.etPhone, "13900000009");
        click(phone.findViewById(R.id.tvSubmit));
        assertEquals("请输入短信验证码", toast());

        click(phone.findViewById(R.id.tvGetSms));
        // Picks a code that surely differs from the one sent: 111111 if the server sent 000000,
        // else 000000.
        type(phone, R.id.etCode, server.lastSmsCode("13900000009").equals("000000") ? "111111" : "000000");
        click(phone.findViewById(R.id.tvSubmit));
        // The wrong code keeps the screen open and leaves the cached mobile at the old number.
        assertFalse(phone.isFinishing());
        assertEquals("13800000001", UserMgr.getInstance().getUserInfo().mobile);

        type(phone, R.id.etCode, server.lastSmsCode("13900000009"));
        click(phone.findViewById(R.id.tvSubmit));
        assertEquals("绑定成功", toast());
        assertTrue(phone.isFinishing());
        // The correct code binds the number, and the main screen shows it.
        assertEquals("13900000009", ((TextView) main.findViewById(R.id.txt_mobile)).getText().toString());
    }

    /** Avatar branches: a refused permission only asks; an album pick is cropped into a new file; a cancelled crop uploads nothing. */
    @Test
    public void avatarRules() {
        ChangeHeadImageActivity head = avatarScreen();
        click(head.findViewById(R.id.iv_menu));
        // Row 0 is the camera. No permissions are granted yet, so the screen asks for them.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // the system's answer to the permission request: refused; the camera is not started
        head.onRequestPermissionsResult(100, new String[]{WRITE_EXTERNAL_STORAGE, CAMERA}, new int[]{-1, -1});
        assertEquals("权限授予失败！", toast());
        // The permission request intent is only peeked, not consumed. No camera intent was
        // started.
        assertTrue(shadowOf(head).peekNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS"));

        shadowOf(head.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, CAMERA);
        // Row 1 is the album. With permissions granted, it starts a pick intent.
        Intent album = pickSource(head, 1);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(head).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(head).getNextStartedActivityForResult().intent;
        // The crop works on the picked image's URI itself.
        assertEquals(picked, crop.getData());
        String out = ((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        // The crop's output is a new .jpg file under Pictures/Doodle.
        assertTrue(out, out.contains("/Pictures/Doodle/") && out.endsWith(".jpg"));
        // A cancelled crop leaves the screen open and uploads nothing, so no head image is stored.
        shadowOf(head).receiveResult(crop, Activity.RESULT_CANCELED, null);
        idle();
        assertFalse(head.isFinishing());
        assertNull(UserPermisionMgr.getInstance().getData().headImage);
    }

    /** Opens the My tab and pulls it down, which fetches the profile again. */
    private static void refreshMyTab(MainActivity main) {
        click(main.findViewById(R.id.llMine));
        View refresh = main.findViewById(R.id.refresh_my);
        long t = SystemClock.uptimeMillis();
        // DOWN at y 10, MOVE and UP at y 600 over 100 ms: a 590-pixel drag downward that starts
        // the refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
    }

    private static MyInfoActivity myInfo(MainActivity main) {
        refreshMyTab(main);
        // tv_more on the refreshed My tab opens the profile screen.
        click(main.findViewById(R.id.tv_more));
        return next(MyInfoActivity.class);
    }

    private static ChangePassWordActivity changePasswordScreen(MainActivity main) {
        // ll_change_pw on the profile screen opens the password screen.
        click(myInfo(main).findViewById(R.id.ll_change_pw));
        return next(ChangePassWordActivity.class);
    }

    private static ChangeHeadImageActivity avatarScreen() {
        // ll_head on the profile screen opens the head image screen for a fresh login.
        click(myInfo(login("zhangsan")).findViewById(R.id.ll_head));
        return next(ChangeHeadImageActivity.class);
    }

    /** Taps the menu icon and the sheet row (0 camera, 1 album); returns the intent started for a result. */
    private static Intent pickSource(ChangeHeadImageActivity head, int row) {
        click(head.findViewById(R.id.iv_menu));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(row);
        return shadowOf(head).getNextStartedActivityForResult().intent;
    }

    private static void submitPassword(ChangePassWordActivity pw, String old, String fresh, String again) {
        // Fills the old password, the new one and its repeat, then taps tv_finsh to submit. Empty
        // strings clear a field, so each call sets all three.
        type(pw, R.id.et_old, old);
        type(pw, R.id.et_new, fresh);
        type(pw, R.id.et_new_two, again);
        click(pw.findViewById(R.id.tv_finsh));
    }
}
