/*
 * A plain Thread that runs the given download task and keeps a reference to the service.
 */
package com.quadevik.service;

class DownloadThread extends Thread{

	UpDataApkDownloadService service;
    DownloadThread(UpDataApkDownloadService service, Runnable task) {
        super(task);
        this.service = service;
    }
}
