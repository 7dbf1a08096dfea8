/*
 * Wraps one LoginUserBean in a BaseRespBean subclass, holding it in a single field that the getter
 * returns and the setter replaces.
 */
package com.quadevik.activity.paonanxiche.xicheuser;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

public class LoginUserRespBean extends BaseRespBean {

    private LoginUserBean loginUser;

    public LoginUserBean getloginUser() {
        return loginUser;
    }

    public void setLoginUser(LoginUserBean loginUser) {
        this.loginUser = loginUser;
    }
}
