/*
 * Database model for one location-history entry: an @Id key, a creation time used for ordering,
 * coordinates, address, name and uid.
 */
package com.quadevik.activity.paonanxiche.location;

import com.quadevik.activity.paonanxiche.base.BaseDaoModel;
import com.net.tsz.afinal.annotation.sqlite.Id;

import java.util.Date;

public class HisLocDaoModel extends BaseDaoModel{

    private static final long serialVersionUID = -6712985569602894097L;

    /**
     * Marked as the row key for the database library.
     */
    @Id
    protected long id;

    /**
     * HisLocDao sorts pages by this field, so rows left with a null createTime have no set place
     * in that order.
     */
    protected Date createTime;

    private double latitude;

    /**
     * The field and its accessors are spelled longtitude; the database library may map column
     * names from field names, so renaming it can affect stored rows.
     */
    private double longtitude;

    private String address;

    private String name;

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(double longtitude) {
        this.longtitude = longtitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Only the coordinates and address are printed; id, name, uid and createTime are left out.
     */
    @Override
    public String toString() {
        return "HisLocDaoModel{" +
                "latitude=" + latitude +
                ", longtitude=" + longtitude +
                ", address='" + address + '\'' +
                '}';
    }

}
