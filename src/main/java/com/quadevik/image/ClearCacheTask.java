/*
 * Runnable that clears its owning BitmapCache; scheduleClear posts it.
 */
package com.quadevik.image;

class ClearCacheTask
implements Runnable {
final BitmapCache owner;

ClearCacheTask(BitmapCache owner) {
this.owner = owner;
}

@Override
public void run() {
owner.clear();
}
}
