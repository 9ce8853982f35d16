/*
 * Requests runtime permissions through RxPermissions and passes each per-permission result to an
 * optional listener. A lazily created singleton holds no state. Every call builds a new
 * RxPermissions for the given activity and subscribes to requestEach, which emits one result per
 * requested permission. The listener gets accept for a grant, refuse for a denial that may be
 * asked again, and refuseAndNotNotify for a denial whose rationale flag is false.
 */
package com.solvitec.hs.yzc.common.controler;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 权限管理器的使用
 */

public class PermissionsMgr {
    private static PermissionsMgr mgr ;

    private PermissionsMgr() {
    }

    public synchronized static PermissionsMgr getInstance() {
        if (mgr == null) {
            mgr = new PermissionsMgr();
        }
        return  mgr;
    }

    public void requestPermissions(FragmentActivity activity,
                                   final OnPermissionsListener listener,
                                           String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Each result is passed on, and a null listener is allowed.
                        if (permission.granted) {
                            // 用户已经同意该权限
                            if (listener != null) {
                                listener.accept(permission);
                            }
                        } else {
                            boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale; // 拒绝并且不再提醒的状态位
                            if (listener != null) {
                                // A true rationale flag means the prompt may still be shown, so
                                // refuse is called. False after a denial goes to
                                // refuseAndNotNotify.
                                if (shouldShowRequestPermissionRationale) {
                                    listener.refuse(permission);
                                } else {
                                    listener.refuseAndNotNotify();
                                }
                            }
                        }
                    }
                });


    }


    /**
     * Only refuse must be implemented; accept and refuseAndNotNotify do nothing unless overridden.
     */
    public static abstract class OnPermissionsListener {
        public void accept(Permission permission){

        }
        public abstract void refuse(Permission permission);
        public void refuseAndNotNotify(){

        }
    }

}
