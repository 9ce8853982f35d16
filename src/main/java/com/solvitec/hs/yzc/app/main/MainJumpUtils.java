/*
 * Central launcher for the app's screens: each static method builds an explicit Intent for one
 * activity class, attaches the extras that screen reads under fixed string keys, and starts it
 * from the given Context. Every method wraps its work in a try block with an empty catch, so any
 * exception, such as from a null context or a failed list cast, is dropped and the call returns
 * without starting anything. Nothing is returned and no result is awaited; the key strings here
 * must match the ones the target activities read.
 */
package com.solvitec.hs.yzc.app.main;

import android.content.Context;
import android.content.Intent;

import com.solvitec.hs.yzc.app.feedback.list.FeedbackListActivity;
import com.solvitec.hs.yzc.app.main.activity.SplashWebView;
import com.solvitec.hs.yzc.app.main.changepassword.ChangePassWordActivity;
import com.solvitec.hs.yzc.app.main.login.LoginActivity;
import com.solvitec.hs.yzc.app.main.login.LoginBusinessEntity;
import com.solvitec.hs.yzc.app.main.login.choosebusiness.LoginBusinessActivity;
import com.solvitec.hs.yzc.app.main.main.MainActivity;
import com.solvitec.hs.yzc.app.main.myinfo.MyInfoActivity;
import com.solvitec.hs.yzc.app.main.myinfo.changeheadimage.ChangeHeadImageActivity;
import com.solvitec.hs.yzc.app.main.myinfo.changephone.ChangePhoneActivity;
import com.solvitec.hs.yzc.app.message.list.MessageCenterActivity;
import com.solvitec.hs.yzc.app.myproject.MyProjectActivity;
import com.solvitec.hs.yzc.app.selectuser.SelectUserActivity;
import com.solvitec.hs.yzc.app.selectuser.SelectUserEnum;
import com.solvitec.hs.yzc.app.web.BridgeActivity;
import com.solvitec.hs.yzc.common.model.UserPermisionInfo;

import java.io.Serializable;
import java.util.List;

public class MainJumpUtils {

    public static void jumpToMyInfoActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MyInfoActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Despite the key name user_id, the extra holds the whole UserPermisionInfo object passed in,
     * so ChangePassWordActivity must read it back as that type.
     */
    public static void jumpToChangeWordActivity(Context context, UserPermisionInfo userPermisionInfo) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, ChangePassWordActivity.class);
            intent.putExtra("user_id", userPermisionInfo);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void jumpToLoginActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Passes the mobile number under login_mobile and the business list under login_business for
     * LoginBusinessActivity to choose from.
     */
    public static void jumpToLoginBusinessActivity(Context context, String loginMobile, List<LoginBusinessEntity.BusinessListBean> list) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, LoginBusinessActivity.class);
            intent.putExtra("login_mobile", loginMobile);
            // The cast picks the Serializable putExtra overload; an ArrayList passes, but a list
            // type that is not Serializable throws ClassCastException here, and the empty catch
            // swallows it so the screen never opens.
            intent.putExtra("login_business", (Serializable) list);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void jumpMyProject(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MyProjectActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void jumpMain(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MainActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * All four select-user launchers share the select_user_is_single and select_user_code extras.
     * This overload adds the preselected ids under select_user_list, and each sibling adds at most
     * one other extra instead.
     */
    public static void jumpToSelectUserActivity(Context context, boolean single, SelectUserEnum selectUserEnum, List<Integer> list) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SelectUserActivity.class);
            intent.putExtra("select_user_is_single", single);
            intent.putExtra("select_user_code", selectUserEnum);
            // Same Serializable cast as the login business list: a List implementation that is not
            // Serializable ends the call silently in the catch.
            intent.putExtra("select_user_list", (Serializable) list);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Plain variant that sends only the single-choice flag and the SelectUserEnum code.
     */
    public static void jumpToSelectUserActivity(Context context, boolean single, SelectUserEnum selectUserEnum) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SelectUserActivity.class);
            intent.putExtra("select_user_is_single", single);
            intent.putExtra("select_user_code", selectUserEnum);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Adds the contract id as an int under contract_id, so the reader must use getIntExtra with
     * that key.
     */
    public static void jumpToSelectUserActivity(Context context, boolean single, SelectUserEnum selectUserEnum, int supervisorContractId) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SelectUserActivity.class);
            intent.putExtra("select_user_is_single", single);
            intent.putExtra("select_user_code", selectUserEnum);
            intent.putExtra("contract_id", supervisorContractId);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Adds a company id string under select_user_company_id instead of a contract id or a user
     * list.
     */
    public static void jumpToSelectUserActivityCheckCompany(Context context, boolean single, SelectUserEnum selectUserEnum, String companyId) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SelectUserActivity.class);
            intent.putExtra("select_user_is_single", single);
            intent.putExtra("select_user_code", selectUserEnum);
            intent.putExtra("select_user_company_id", companyId);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void jumpToMessageCenterActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, MessageCenterActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }


    /**
     * The boolean is_edit_mobile is the only extra, passed straight through to
     * ChangePhoneActivity.
     */
    public static void jumpToChangePhoneActivity(Context context, boolean isEditMobile) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, ChangePhoneActivity.class);
            intent.putExtra("is_edit_mobile", isEditMobile);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void jumpToChangeHeadImageActivity(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, ChangeHeadImageActivity.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public static void jumpToSplashWebView(Context context) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, SplashWebView.class);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Title, url and hiddenTitle go under the webview_ keys. hiddenTitle is stored as an int, not
     * a boolean, so the reader must use getIntExtra.
     */
    public static void jumpToBridgeActivity(Context context, String title, String url, int hiddenTitle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, BridgeActivity.class);
            intent.putExtra("webview_title", title);
            intent.putExtra("webview_url", url);
            intent.putExtra("webview_hidden_title", hiddenTitle);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same no-extra pattern as jumpMain, here opening the feedback list screen.
     */
    public static void jumpToFeedbackListActivity( Context context ) {
        try {
            Intent intent = new Intent();
            intent.setClass( context, FeedbackListActivity.class );
            context.startActivity( intent );
        } catch( Exception e ) {

        }
    }

}
