package com.quadevik.activity.paonanxiche.base;

import java.io.Serializable;

/**
 * 存入本地数据库（FinalDb，见 DbHelper）的对象的基类。
 */
public class BaseDaoModel implements Serializable {
}
