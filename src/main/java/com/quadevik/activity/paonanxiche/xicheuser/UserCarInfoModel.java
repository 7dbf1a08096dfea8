/*
 * Holds one car entry, with its id and plate number both as Strings, for the list that
 * UserCarInfoRespBean carries.
 */
package com.quadevik.activity.paonanxiche.xicheuser;

import com.quadevik.activity.paonanxiche.base.BaseRespBean;

public class UserCarInfoModel extends BaseRespBean {
    /**
     * A fixed serialVersionUID keeps Java serialization of this class compatible across builds as
     * long as its fields stay compatible.
     */
    private static final long serialVersionUID = -6311289521349894413L;

    private String carId;

    private String carPlatenum;

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarPlatenum() {
        return carPlatenum;
    }

    public void setCarPlatenum(String carPlatenum) {
        this.carPlatenum = carPlatenum;
    }
}
