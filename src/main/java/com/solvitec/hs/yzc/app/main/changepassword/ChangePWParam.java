/*
 * Request body for the change-password call, carrying the old and new password exactly as entered.
 */
package com.solvitec.hs.yzc.app.main.changepassword;

/**
 * @description: 修改密码
 */
public class ChangePWParam {
    public String oldUserPassword;
    public String newUserPassword;

    public ChangePWParam(String oldUserPassword, String newUserPassword) {
        this.oldUserPassword = oldUserPassword;
        this.newUserPassword = newUserPassword;
    }
}
