/*
 * Runs the app's launch screen, with a first-run consent step. A private preferences file holds an
 * "isFirst" flag. While the flag is true, a consent dialog is shown whose text carries a tappable
 * link to the privacy-policy page. On later launches a 2000 ms delay passes, then the user goes to
 * the main screen if logged in, or to the login screen if not. The shared handler holds that
 * delayed navigation, and onDestroy clears it so nothing fires after the screen is gone.
 */
package com.solvitec.hs.yzc.app.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cg.baseproject.BaseApplication;
import com.cg.baseproject.manager.UserMgr;
import com.solvitec.hs.yzc.R;
import com.solvitec.hs.yzc.app.main.MainJumpUtils;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.main.MainActivity;

public class SplashActivity extends AppCompatActivity {

    /**
     * Preferences file "yzc" in private mode; the editor is kept as a field because the confirm
     * button's listener writes the flag later.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPreferences = BaseApplication.getContext().getSharedPreferences("yzc", Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        //是否是第一次打开
        boolean isFirst = sharedPreferences.getBoolean("isFirst", true);
        if (isFirst) {
            showSecurityDialog();
        } else {
            Integer time = 2000;
            // The no-argument Handler runs on the looper of the thread that creates this activity.
            // Navigation therefore happens on the UI thread after 2000 ms.
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent mainIntent;
                    // 判断是否已经登录   登录过 直接跳转到 首页  没有登录过  跳转到 登录界面
                    if (UserMgr.getInstance().isLogin()) {
                        mainIntent = new Intent(SplashActivity.this, MainActivity.class);
                    } else {
                        mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                    }
                    startActivity(mainIntent);
                    // Finishing removes the splash from the back stack, so Back from the next
                    // screen does not return here.
                    SplashActivity.this.finish();
                }

            }, time);
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message. If the user leaves during the
        // 2000 ms wait, the queued navigation would otherwise still start the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showSecurityDialog() {
        final Dialog securityDialog = new Dialog(this);
        // With both flags off, Back and outside taps cannot close the dialog, so only the two
        // buttons end it.
        securityDialog.setCancelable(false);
        securityDialog.setCanceledOnTouchOutside(false);
        View mView = View.inflate(this, R.layout.layout_dialog_sercurity, null);

        TextView tvContent = (TextView) mView.findViewById(R.id.tvContent);
        TextView tvCancel = (TextView) mView.findViewById(R.id.tvCancel);
        TextView tvConfirm = (TextView) mView.findViewById(R.id.tvConfirm);

        SpannableStringBuilder ssb = new SpannableStringBuilder(tvContent.getText());
        // Characters 49 up to 55 (end exclusive, six characters) of the layout's text become the
        // link. The indices depend on the string resource, and setSpan throws
        // IndexOutOfBoundsException if that text is shorter than 55 characters.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#2B6EEF")), 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        ssb.setSpan(new TextClick(), 49, 55, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityDialog.dismiss();
                SplashActivity.this.finish();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                securityDialog.dismiss();
                editor.putBoolean("isFirst", false);
                // commit writes synchronously, so the flag is stored before navigation and the
                // next launch skips the dialog.
                editor.commit();
                SplashActivity.this.finish();
                MainJumpUtils.jumpToLoginActivity(SplashActivity.this);
            }
        });

        // A transparent window background lets only the inflated layout's own shape show.
        securityDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        securityDialog.setContentView(mView);
        securityDialog.show();
    }

    /**
     * Opens the policy web screen when the linked range is tapped. updateDrawState sets only the
     * colour and skips the default, so the link is drawn without an underline.
     */
    private class TextClick extends ClickableSpan {
        @Override
        public void onClick(View view) {
            MainJumpUtils.jumpToSplashWebView(SplashActivity.this);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2B6EEF"));
        }
    }
}
