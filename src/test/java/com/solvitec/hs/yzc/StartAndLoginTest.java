/*
 * Robolectric tests that drive the app's start-up and login flows end to end by building real
 * activities, acting on their views, advancing the main looper's clock and then checking toasts,
 * started intents, the "yzc" SharedPreferences file and the UserMgr singleton. They cover the
 * first-launch privacy dialog, account and SMS login, choosing a tenant, the update dialogs, the
 * main screen's tabs, switching project or tenant, back-to-exit and session expiry. A fake server
 * from the base class supplies image and SMS codes, version answers and expired sessions. Helpers
 * such as next, idle, toast, type and login are inherited.
 */
package com.solvitec.hs.yzc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.model.UserInfo;
import com.solvitec.hs.yzc.app.main.activity.SplashActivity;
import com.solvitec.hs.yzc.app.main.activity.SplashWebView;
import com.solvitec.hs.yzc.app.main.home.HomeFragment;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.login.choosebusiness.LoginBusinessActivity;
import com.solvitec.hs.yzc.app.main.main.MainActivity;
import com.solvitec.hs.yzc.app.myproject.MyProjectActivity;
import com.solvitec.hs.yzc.updata.MyIntentService;
import com.solvitec.hs.yzc.updata.UpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privacy consent, logins, update, main screen start-up, project/tenant switch, exit. */
public class StartAndLoginTest extends AppTest {

    /**
     * The shadow of this application records started activities, services and popups, and its
     * "yzc" preferences hold the isFirst flag that decides which splash path runs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void privacyConsentOnFirstLaunch() {
        // setup() runs create, start and resume, so the consent dialog is already showing when
        // this returns; isFirst has not been written yet, so it reads as true.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        TextView content = dialog.findViewById(R.id.tvContent);
        // The span is looked up by character offsets 49 to 55 of the dialog text, so if that
        // wording changes the offsets must move with it, or links is empty and links[0] throws.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(49, 55, ClickableSpan.class);
        links[0].onClick(content);
        SplashWebView page = next(SplashWebView.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains("隐私政策"));
        WebView web = page.findViewById(R.id.webView);
        assertEquals("http://privacy.example/resources/app/yszc.html", shadowOf(web).getLastLoadedUrl());

        // Confirming must store isFirst as false, finish the splash and open the login screen, as
        // the next three checks show.
        click(dialog.findViewById(R.id.tvConfirm));
        assertFalse(app.getSharedPreferences("yzc", Context.MODE_PRIVATE).getBoolean("isFirst", true));
        assertTrue(splash.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void splashCancelAndLaterLaunches() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Cancel finishes the splash without starting anything and without writing isFirst, so the
        // default true is still returned below.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(app.getSharedPreferences("yzc", Context.MODE_PRIVATE).getBoolean("isFirst", true));

        // later launches wait 2 s, then go by the login state
        app.getSharedPreferences("yzc", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        // left (Back) within the 2 s: nothing opens
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        // The splash was destroyed before its 2 s delay ran out; idling 2.1 s proves the pending
        // start was dropped with it.
        idle(2100);
        assertNull(shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Only 1.9 s have passed on the second splash, so nothing opens yet; another 0.2 s makes
        // 2.1 s, past the delay, and with no one logged in the login screen follows.
        idle(1900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(200);
        next(LoginActivity.class);
    }

    @Test
    public void accountLoginRemembersTheAccount() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ticking remember is what lets the fresh LoginActivity below come up with all three
        // fields filled.
        click(login, R.id.llRemember);
        type(login, R.id.etQiye, "hy001");
        type(login, R.id.etUsername, "lisi");
        type(login, R.id.etPwd, "abc123");
        click(login, R.id.bt_login);
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        UserInfo user = UserMgr.getInstance().getUserInfo();
        assertTrue(UserMgr.getInstance().isLogin());
        assertEquals("hy001", user.entCode);
        assertEquals("lisi", user.loginName);
        assertFalse(user.token.isEmpty());

        // A new instance with no input of its own must read back the enterprise code, user name
        // and password saved by the login above.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("hy001", text(again, R.id.etQiye));
        assertEquals("lisi", text(again, R.id.etUsername));
        assertEquals("abc123", text(again, R.id.etPwd));
    }

    @Test
    public void smsLoginChoosesTenant() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tvMobileLogin);
        assertEquals(View.VISIBLE, login.findViewById(R.id.llMobileLogin).getVisibility());
        type(login, R.id.etPhone, "13800000001");
        // The image code must match the one the fake server last issued, or the SMS request is
        // refused.
        type(login, R.id.etCode, server.lastImageCode());
        click(login, R.id.tvGetSms);
        // One second lets the SMS request answer and the countdown tick, so the button is disabled
        // and its text ends with the seconds-left suffix.
        idle(1000);
        assertEquals("短信验证码已发送", toast());
        TextView getSms = login.findViewById(R.id.tvGetSms);
        assertFalse(getSms.isEnabled());
        assertTrue(getSms.getText().toString().endsWith("s后重试"));
        type(login, R.id.etSms, server.lastSmsCode("13800000001"));
        click(login, R.id.bt_login);

        LoginBusinessActivity choose = next(LoginBusinessActivity.class);
        View screen = choose.getWindow().getDecorView();
        assertTrue(texts(screen).contains("选择租户\n"));
        assertTrue(texts(screen).contains("华远建设集团"));
        EditText search = choose.findViewById(R.id.etSearch);
        search.setText("置业");
        // Filtering runs on the keyboard's search action, not on each keystroke; idle() lets the
        // filtered list be drawn.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertFalse(texts(screen).contains("华远建设集团"));
        // tap climbs from the matched text to its clickable row; choosing the tenant must finish
        // both the chooser and the login screen.
        tap(screen, "华远置业有限公司");
        next(MainActivity.class);
        assertTrue(choose.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(2, UserMgr.getInstance().getUserInfo().busBusinessId);
        assertTrue(UserMgr.getInstance().isLogin());
    }

    @Test
    public void updateDialogDownloadsAndInstalls() throws Exception {
        // The server advertises a version other than the app's own; the notes argument becomes the
        // dialog message checked below.
        server.setVersion("1.1.0", "1.0.0", "修复问题");
        Robolectric.buildActivity(LoginActivity.class).setup();
        AlertDialog dialog = alert();
        assertEquals("更新提示", shadowOf(dialog).getTitle());
        assertEquals("修复问题", shadowOf(dialog).getMessage());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("开始下载~", toast());
        // isLoading is a static flag set once the download is requested; the loop below waits for
        // it to clear.
        assertTrue(UpdateManager.isLoading);

        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), service.getComponent().getClassName());
        // The started service is created and handed its intent by hand, since the test must run it
        // itself.
        Robolectric.buildIntentService(MyIntentService.class, service).create().startCommand(0, 1);
        // the service downloads on its own thread
        for (int i = 0; i < 100 && UpdateManager.isLoading; i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(UpdateManager.isLoading);
        File apk = new File(service.getStringExtra("download_path"));
        assertTrue(apk.length() > 0);
        // Once the APK is written, an ACTION_VIEW intent with the package-archive MIME type is
        // expected to start the installer.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void updateDialogOnlyForAnotherVersion() throws Exception {
        // same version: no dialog; the "update" row says so
        MainActivity main = login("zhangsan");
        // After login with the same version no alert appears; the manual check in the Mine tab
        // toasts instead.
        assertNull(alert());
        click(main, R.id.llMine);
        click(main, R.id.r_update);
        assertEquals("已是最新版本", toast());
        // below the minimum version: a dialog that cannot be dismissed
        server.setVersion("2.0.0", "1.5.0", "必须更新");
        Robolectric.buildActivity(LoginActivity.class).setup();
        // alert() is called twice and returns the same latest dialog both times; a forced update
        // must not be cancelable.
        assertFalse(shadowOf(alert()).isCancelable());
        assertEquals("必须更新", shadowOf(alert()).getMessage());
    }

    @Test
    public void mainScreenStartUp() {
        login("zhangsan");
        // the next launch; the server answers once the screen is laid out, as over a network
        TestScheduler network = new TestScheduler();
        // Every RxJava io-scheduler task now waits on this TestScheduler, so server answers arrive
        // only at triggerActions, after the main screen exists.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        app.getSharedPreferences("yzc", Context.MODE_PRIVATE).edit().putBoolean("isFirst", false).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Exactly the 2 s delay; a user is already logged in, so the main screen opens instead of
        // login.
        idle(2000);
        MainActivity main = next(MainActivity.class);
        // Releases the queued responses; the user fields and project label must update from data
        // that came after the layout.
        network.triggerActions();
        idle();
        UserInfo user = UserMgr.getInstance().getUserInfo();
        assertEquals("张三", user.userName);
        assertEquals(101, user.userId);
        assertEquals(11, user.projectId);
        assertEquals("华远第一建筑工程公司", user.userCompanyName);
        assertEquals("滨江花园一期（华东区域公司）", text(main, R.id.tv_project));
        ViewPager pager = main.findViewById(R.id.viewPager);
        click(main, R.id.llTodo);
        // The pager pages are indexed 0, 1 and 2, so the to-do tab is 1 and Mine is 2.
        assertEquals(1, pager.getCurrentItem());
        click(main, R.id.llMine);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_messageIcon).getVisibility());
    }

    @Test
    public void switchProject() {
        MainActivity main = login("zhangsan");
        click(main, R.id.ll_project);
        MyProjectActivity projects = next(MyProjectActivity.class);
        View screen = projects.getWindow().getDecorView();
        assertTrue(texts(screen).contains("滨江花园二期"));
        assertTrue(texts(screen).contains("华南区域公司"));
        ((EditText) projects.findViewById(R.id.search)).setText("城市");
        idle();
        assertFalse(texts(screen).contains("华东区域公司"));
        // The region row is tapped first so that its projects, such as the one tapped next, can be
        // found.
        tap(screen, "华南区域公司");
        tap(screen, "城市广场");
        AlertDialog confirm = alert();
        assertEquals("您确定要切换当前项目至“城市广场“吗？", shadowOf(confirm).getMessage());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("切换成功", toast());
        assertTrue(projects.isFinishing());
        // Confirming must save the new project id, finish the list and relabel the main screen as
        // name plus region.
        assertEquals(13, UserMgr.getInstance().getProjectId());
        assertEquals("城市广场（华南区域公司）", text(main, R.id.tv_project));
    }

    @Test
    public void switchTenant() {
        MainActivity main = login("zhangsan");
        click(main, R.id.llMine);
        click(main, R.id.ivChange);
        // The tenant picker is a PopupWindow, not a dialog, so it is read from the application's
        // shadow.
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        tap(pop.getContentView(), "华远置业有限公司");
        click(pop.getContentView().findViewById(R.id.llConfirm));
        assertFalse(pop.isShowing());
        UserInfo user = UserMgr.getInstance().getUserInfo();
        // Switching tenant also changes userId (201 here), so the user record is reloaded for the
        // chosen tenant.
        assertEquals(2, user.busBusinessId);
        assertEquals("华远置业有限公司", user.businessName);
        assertEquals(201, user.userId);
        assertEquals("置业大厦（置业本部）", text(main, R.id.tv_project));
    }

    @Test
    public void backTwiceToExit() {
        MainActivity main = login("zhangsan");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back only toasts; the second, sent with no idle time between, falls inside the
        // exit window and finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginInputChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.bt_login);
        // Checks run in order (enterprise code, user name, password), each empty field stopping
        // with its own toast before any request.
        click(button);
        assertEquals("请输入企业号", toast());
        type(login, R.id.etQiye, "hy001");
        click(button);
        assertEquals("请输入用户名", toast());
        type(login, R.id.etUsername, "zhangsan");
        click(button);
        assertEquals("请输入密码", toast());
        type(login, R.id.etPwd, "wrong");
        click(button);
        assertEquals("用户名或密码错误", toast());
        // A wrong password leaves the user logged out and the login screen open.
        assertFalse(UserMgr.getInstance().isLogin());
        assertFalse(login.isFinishing());

        click(login, R.id.tvMobileLogin);
        // In mobile mode the phone number is checked first, and the image code must be filled
        // before an SMS can be sent.
        click(button);
        assertEquals("请输入手机号", toast());
        type(login, R.id.etPhone, "13800000001");
        click(login, R.id.tvGetSms);
        assertEquals("请输入图形验证码", toast());
        type(login, R.id.etCode, "1234");
        click(button);
        // The image code "1234" is only checked for being present here, since no SMS request is
        // sent.
        assertEquals("请输入短信验证码", toast());
    }

    @Test
    public void wrongImageCodeReloadsItAndOneTenantLogsInDirectly() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Kept so the test can show that a wrong code makes the server issue a new image.
        String first = server.lastImageCode();
        click(login, R.id.tvMobileLogin);
        type(login, R.id.etPhone, "13800000002");
        type(login, R.id.etCode, "abcd");
        click(login, R.id.tvGetSms);
        assertEquals("图形验证码错误", toast());
        // A wrong image code clears the field and fetches a new image.
        assertEquals("", text(login, R.id.etCode));
        assertNotEquals(first, server.lastImageCode());

        // lisi has one tenant: straight to the main screen
        type(login, R.id.etCode, server.lastImageCode());
        click(login, R.id.tvGetSms);
        type(login, R.id.etSms, server.lastSmsCode("13800000002"));
        click(login, R.id.bt_login);
        next(MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(UserMgr.getInstance().isLogin());
    }

    @Test
    public void expiredTokenLogsOut() {
        MainActivity main = login("zhangsan");
        // From here the server refuses the current session, so the project list's request fails
        // with the logged-out outcome.
        server.expireSessions();
        click(main, R.id.ll_project);
        next(MyProjectActivity.class);
        assertLoggedOut(main);

        // the same branch in the fragments
        main = login("zhangsan");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).dealNetError(3004, new Exception());
            }
        }
        assertLoggedOut(main);
    }

    /**
     * A forced logout must finish the main screen, clear the login, show the re-login toast and
     * start LoginActivity.
     */
    private void assertLoggedOut(MainActivity main) {
        assertTrue(main.isFinishing());
        assertFalse(UserMgr.getInstance().isLogin());
        assertEquals("登陆失效，请重新登陆~", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Clicks the row that shows the text: the nearest clickable view around it. */
    private static void tap(View root, String text) {
        // find returns a view showing the text; the loop climbs until a clickable ancestor, and
        // throws past the root because the root's parent is not a View.
        View view = find(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        click(view);
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The latest shown alert (not a progress spinner), or null. */
    private static AlertDialog alert() {
        // Dialogs are kept in the order shown, so the last match wins; ProgressDialog extends
        // AlertDialog and is excluded explicitly.
        AlertDialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                found = (AlertDialog) d;
            }
        }
        return found;
    }
}
