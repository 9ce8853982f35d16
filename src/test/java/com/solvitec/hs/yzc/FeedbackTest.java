package com.solvitec.hs.yzc;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.cg.baseproject.manager.UserMgr;
import com.cg.baseproject.view.pictureviewer.ImagePagerActivity;
import com.solvitec.hs.yzc.app.feedback.add.AddFeedBackResultActivity;
import com.solvitec.hs.yzc.app.feedback.add.AddFeedbackActivity;
import com.solvitec.hs.yzc.app.feedback.detail.FeedbackDetailActivity;
import com.solvitec.hs.yzc.app.feedback.list.FeedbackListActivity;
import com.solvitec.hs.yzc.app.feedback.setting.FeedbackSettingActivity;
import com.solvitec.hs.yzc.app.main.activity.ImageDoodleActivity;
import com.solvitec.hs.yzc.app.main.main.MainActivity;
import com.solvitec.hs.yzc.app.measure.list.MeasureListActivity;
import com.solvitec.hs.yzc.app.web.BridgeActivity;
import com.solvitec.hs.yzc.common.MyApplication;
import com.solvitec.hs.yzc.common.activity.CameraActivity;
import com.solvitec.hs.yzc.common.activity.WebViewActivity;
import com.solvitec.hs.yzc.wigget.picgridview.PicGridView;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowSensor;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback, shake, push, attachments and evidence photos. */
public class FeedbackTest extends AppTest {

    /** A typed feedback with a screenshot is uploaded as a zip, stored and listed. */
    @Test
    public void sendFeedback() throws Exception {
        FeedbackListActivity list = feedbackList();
        String shown = texts(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("我的反馈") && shown.contains("功能异常\n实测数据同步偶尔失败") && shown.contains("收到回复（1）"));
        list.findViewById(R.id.tv_commit_feedback).performClick();
        AddFeedbackActivity add = next(AddFeedbackActivity.class);
        pickType(add, 1);
        type(add, R.id.etMobile, "13900000009");
        type(add, R.id.cevContent, "希望支持离线签名");
        String photo = addPhoto(add);
        // the picture is gone from the phone when sending: the upload fails and nothing is posted
        byte[] picture = Files.readAllBytes(new File(photo).toPath());
        new File(photo).delete();
        assertEquals("提交失败", submit(add));
        assertFalse(add.isFinishing());
        Files.write(new File(photo).toPath(), picture);
        Thread.sleep(1000); // a second tap within a second is taken for a double tap
        submit(add);
        AddFeedBackResultActivity result = next(AddFeedBackResultActivity.class);
        assertTrue(add.isFinishing());
        String stored = get("pzhgc-a/question/detailQuestion?listId=" + server.lastFeedbackId());
        assertTrue(stored, stored.contains("\"typeCode\":1335002") && stored.contains("13900000009")
                && stored.contains("希望支持离线签名") && stored.contains("files/up") && stored.contains(new File(photo).getName()));
        assertTrue(texts(list.getWindow().getDecorView()).contains("产品建议\n希望支持离线签名"));
        result.findViewById(R.id.tvLookDetail).performClick();
        next(FeedbackDetailActivity.class);
    }

    /** A feedback's answer with its file is shown; 已解决 closes it on the server and in the list. */
    @Test
    public void readAndFinishFeedback() throws Exception {
        FeedbackListActivity list = feedbackList();
        clickRow(list, "实测数据同步偶尔失败");
        FeedbackDetailActivity detail = next(FeedbackDetailActivity.class);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("反馈详情") && shown.contains("功能异常") && shown.contains("13800000001")
                && shown.contains("回复信息(1)") && shown.contains("已修复，请更新到最新版本") && shown.contains("feedback-answer.txt"));
        detail.findViewById(R.id.tvOperate).performClick();
        idle();
        assertEquals(View.GONE, detail.findViewById(R.id.tvOperate).getVisibility());
        assertTrue(get("pzhgc-a/question/detailQuestion?listId=4001").contains("\"statusCode\":1335102"));
        assertTrue(texts(list.getWindow().getDecorView()).contains("功能异常\n已解决\n实测数据同步偶尔失败"));
        detail.findViewById(R.id.tv_base_back).performClick();
        next(FeedbackListActivity.class);
    }

    /** The toggles show the server's settings; switching them saves them (shake also locally). */
    @Test
    public void feedbackSettings() {
        feedbackList().findViewById(R.id.iv_menu).performClick();
        FeedbackSettingActivity setting = next(FeedbackSettingActivity.class);
        ToggleButton shake = setting.findViewById(R.id.tbShake);
        ToggleButton answer = setting.findViewById(R.id.tbAnswer);
        assertFalse(shake.isChecked());
        assertTrue(answer.isChecked());
        shake.performClick();
        answer.performClick();
        idle();
        assertEquals(1, UserMgr.getInstance().getUserInfo().shakeFlag);
        setting = Robolectric.buildActivity(FeedbackSettingActivity.class).setup().get();
        idle();
        assertTrue(((ToggleButton) setting.findViewById(R.id.tbShake)).isChecked());
        assertFalse(((ToggleButton) setting.findViewById(R.id.tbAnswer)).isChecked());
    }

    /**
     * Shaking does nothing while shake is off; once on, it opens the feedback list, but not again
     * while that is open. (The login screen, still resumed here, never reacts.)
     */
    @Test
    public void shakeOpensFeedback() {
        MyApplication.isInFeedBack = false; // as in a new process, whatever earlier tests left open
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        login("zhangsan");
        shake(sensors);
        assertNull(started());
        ActivityController<FeedbackSettingActivity> setting = Robolectric.buildActivity(FeedbackSettingActivity.class).setup();
        idle();
        setting.get().findViewById(R.id.tbShake).performClick();
        idle();
        setting.pause().stop().destroy();
        shake(sensors);
        next(FeedbackListActivity.class);
        shake(sensors);
        assertNull(started());
    }

    /** Tapping a feedback-answer notification opens that feedback. */
    @Test
    public void openPushNotification() {
        MainActivity main = login("zhangsan");
        PushAgent.getInstance(main).clickNotification("{\"busType\":\"20040802\",\"busProjectId\":\"11\",\"busId\":4002}");
        idle();
        FeedbackDetailActivity detail = next(FeedbackDetailActivity.class);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("建议增加夜间模式"));
    }

    /** An answer's image opens in the big-image viewer; a PDF is downloaded and its place shown. */
    @Test
    public void openAttachment() throws Exception {
        byte[] pdf = "%PDF-1.4 guide".getBytes(StandardCharsets.UTF_8);
        server.answerFeedback(4002, "见附件", server.addFile("site.png", new byte[]{1}), server.addFile("guide.pdf", pdf));
        FeedbackDetailActivity detail = detail("建议增加夜间模式");
        clickRow(detail, "site.png");
        assertTrue(texts(next(ImagePagerActivity.class).getWindow().getDecorView()).contains("1/1"));
        // an earlier download left an empty file behind; the file is still downloaded
        File saved = new File(Environment.getExternalStorageDirectory(), detail.getPackageName() + "/docs/guide.pdf");
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        clickRow(detail, "guide.pdf");
        WebViewActivity web = next(WebViewActivity.class);
        String shown = texts(web.getWindow().getDecorView());
        assertTrue(shown, shown.contains("guide.pdf\n文件下载保存至：" + saved));
        for (int i = 0; i < 100 && saved.length() < pdf.length; i++) {
            Thread.sleep(50);
        }
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
    }

    /**
     * A camera shot goes through the doodle screen (turned upright) into Pictures/Doodle; two
     * album pictures are stamped and stored there directly. (Legacy graphics do not draw, so the
     * stamp itself is not visible to the test.)
     */
    @Test
    public void attachEvidencePhotos() throws Exception {
        AddFeedbackActivity add = addFeedback();
        String edited = addPhoto(add);
        assertTrue(edited, edited.matches(".*/Pictures/Doodle/\\d+\\.jpg")); // the re-saved copy, not the shot
        assertEquals(300, ImageIO.read(new File(edited)).getWidth());
        CameraActivity camera = camera(add, 1);
        pick(camera, 2);
        returnTo(add, camera);
        List<String> pics = ((PicGridView) add.findViewById(R.id.pgvPic)).getPicList();
        assertTrue(texts(add.findViewById(R.id.pgvPic)).contains("问题截图(3/10)"));
        for (String path : pics.subList(1, 3)) {
            assertTrue(path, path.matches(".*/Pictures/Doodle/\\d+\\.jpg"));
            assertEquals(400, ImageIO.read(new File(path)).getWidth());
        }
        // a batch with an unreadable picture still adds the readable one
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        ((PicGridView) add.findViewById(R.id.pgvPic)).setPicList(Arrays.asList(pics.get(1), "none.jpg"));
        assertTrue(texts(add.findViewById(R.id.pgvPic)).contains("问题截图(4/10)"));
    }

    /** Input checks of a new feedback, in order; nothing reaches the server. */
    @Test
    public void feedbackInputChecks() {
        AddFeedbackActivity add = addFeedback();
        assertEquals("请选择问题类型", submit(add));
        pickType(add, 0);
        type(add, R.id.etMobile, "1380000");
        assertEquals("请输入正确的手机号", submit(add));
        type(add, R.id.etMobile, "");
        assertEquals("请输入问题描述", submit(add));
        type(add, R.id.cevContent, "闪退");
        assertEquals("请选择问题截图", submit(add));
        assertEquals(4002, server.lastFeedbackId());
    }

    /** The photo grid's checks: refused permissions, an empty pick, a full grid. */
    @Test
    public void photoChecks() throws Exception {
        AddFeedbackActivity add = addFeedback();
        add.findViewById(R.id.iv_pic).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(add).getLastRequestedPermission();
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1}); // refused
        idle();
        assertEquals("无权限", toast());
        CameraActivity camera = camera(add, 1);
        pick(camera, 0);
        returnTo(add, camera);
        assertEquals("拍照时没有选择照片~", toast());
        camera = camera(add, 1);
        pick(camera, 10);
        returnTo(add, camera);
        // a setter takes the grid past the limit
        ((PicGridView) add.findViewById(R.id.pgvPic)).setPicList("11.jpg");
        add.findViewById(R.id.iv_pic).performClick();
        assertEquals("最多支持10张", toast());
    }

    /** Push routing: another project is refused, unknown kinds are declined, 实测实量 opens the measure list. */
    @Test
    public void pushRouting() {
        MainActivity main = login("zhangsan");
        PushAgent push = PushAgent.getInstance(main);
        push.clickNotification("{\"busType\":\"20040802\",\"busProjectId\":\"12\",\"busId\":4002}");
        assertEquals("项目不匹配", toast());
        push.clickNotification("{\"busType\":\"200109\",\"busProjectId\":\"11\"}");
        assertEquals("不支持的消息，请去PC端操作", toast());
        push.clickNotification("{\"busType\":\"200108\"}");
        assertEquals(MeasureListActivity.class.getName(), started().getComponent().getClassName());
    }

    /** Attachment routing: HTML, audio and video open in the bridge page without title bar; others are refused. */
    @Test
    public void attachmentRouting() {
        String[] names = {"plan.html", "talk.mp3", "walk.mp4"};
        server.answerFeedback(4002, "见附件", server.addFile(names[0], new byte[]{1}), server.addFile(names[1], new byte[]{1}),
                server.addFile(names[2], new byte[]{1}), server.addFile("data.xyz", new byte[]{1}));
        FeedbackDetailActivity detail = detail("建议增加夜间模式");
        for (String name : names) {
            clickRow(detail, name);
            BridgeActivity bridge = next(BridgeActivity.class);
            assertEquals(View.GONE, bridge.findViewById(R.id.rlTitle).getVisibility());
            assertEquals(server.url() + "files/" + name, shadowOf((WebView) bridge.findViewById(R.id.bridgeView)).getLastLoadedUrl());
        }
        clickRow(detail, "data.xyz");
        assertEquals("不支持的文件格式！", toast());
    }

    // ---------------------------------------------------------------- helpers

    /** The My tab's 意见反馈 entry after logging in as zhangsan. */
    private static FeedbackListActivity feedbackList() {
        MainActivity main = login("zhangsan");
        main.findViewById(R.id.llMine).performClick();
        idle();
        main.findViewById(R.id.r_yjfk).performClick();
        return next(FeedbackListActivity.class);
    }

    private static AddFeedbackActivity addFeedback() {
        feedbackList().findViewById(R.id.tv_commit_feedback).performClick();
        return next(AddFeedbackActivity.class);
    }

    /** The detail of the listed feedback with this description. */
    private static FeedbackDetailActivity detail(String desc) {
        clickRow(feedbackList(), desc);
        return next(FeedbackDetailActivity.class);
    }

    /** Taps the list row that shows this text. */
    private static void clickRow(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Picks the n-th problem type. */
    private static void pickType(AddFeedbackActivity add, int n) {
        add.findViewById(R.id.tvType).performClick();
        idle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(n);
    }

    /** The next screen started, leaving out the system's permission requests; null when none. */
    private static Intent started() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Taps 提交 and returns the toast shown, if any. */
    private static String submit(AddFeedbackActivity add) {
        add.findViewById(R.id.tvSubmit).performClick();
        idle();
        return toast();
    }

    /** Opens the grid's picker (permissions granted) and chooses 拍照 (0) or 相册 (1). */
    private static CameraActivity camera(Activity host, int choice) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        host.findViewById(R.id.iv_pic).performClick();
        idle();
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
        return camera;
    }

    /** The child's result goes back to host. */
    private static void returnTo(Activity host, Activity child) {
        shadowOf(host).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * A camera shot (the test plays the camera app) saved in the doodle screen, whose result lands
     * in host's grid. Returns the added path.
     */
    private static String addPhoto(Activity host) throws Exception {
        CameraActivity camera = camera(host, 0);
        Intent shot = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // the provider's "external" root is external storage
        String path = ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().replaceFirst("^/external", "");
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(Environment.getExternalStorageDirectory(), path));
        shadowOf(camera).receiveResult(shot, Activity.RESULT_OK, null);
        returnTo(host, camera);
        ImageDoodleActivity doodle = Robolectric.buildActivity(ImageDoodleActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        doodle.findViewById(R.id.tv_menu).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(doodle).getResultCode());
        returnTo(host, doodle);
        return shadowOf(doodle).getResultIntent().getStringExtra(ImageDoodleActivity.KEY_IMAGE_PATH);
    }

    /** The gallery app answers CameraActivity's request with count new dark pictures. */
    private static void pick(CameraActivity camera, int count) throws Exception {
        Intent data = new Intent();
        for (int i = 0; i < count; i++) {
            File file = File.createTempFile("pick", ".jpg", camera.getCacheDir());
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", file);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            if (i == 0) {
                data.setClipData(new ClipData("", new String[0], item));
            } else {
                data.getClipData().addItem(item);
            }
        }
        shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    private static void shake(SensorManager sensors) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{25, 0, 9.8f}).build());
        idle(1100);
    }

    /** What the server answers the logged-in user for a GET. */
    private static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestProperty("token", UserMgr.getInstance().getToken());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
