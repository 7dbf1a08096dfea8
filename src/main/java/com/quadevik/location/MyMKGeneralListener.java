/*
 * Abstract base that declares MKGeneralListener without implementing its callbacks, which leaves
 * them to subclasses.
 */
package com.quadevik.location;

import com.baidu.mapapi.MKGeneralListener;

public abstract class MyMKGeneralListener implements MKGeneralListener {
}
