/*
 * Wraps a list of UserCarInfoModel entries; the getter returns the same list reference that was
 * last set, or null if none was set.
 */
package com.quadevik.activity.paonanxiche.xicheuser;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

import java.util.List;

public class UserCarInfoRespBean extends BaseRespBean {

    private List<UserCarInfoModel> carInfos;

    public List<UserCarInfoModel> getCarInfos() {
        return carInfos;
    }

    public void setCarInfos(List<UserCarInfoModel> carInfos) {
        this.carInfos = carInfos;
    }

}
