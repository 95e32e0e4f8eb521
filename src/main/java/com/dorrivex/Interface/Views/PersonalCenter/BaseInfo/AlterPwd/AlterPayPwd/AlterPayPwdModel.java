/*
 * Contract for changing the payment password from its old and new values.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.AlterPwd.AlterPayPwd;

public interface AlterPayPwdModel {
    void updatePayPwd(String old_pass, String new_pass);
}
