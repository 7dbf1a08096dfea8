/*
 * Runs one download on its own thread and passes the incremented attempt counter as the
 * notification id, so the first download uses id 1.
 */
package com.quadevik.service;

class DownloadTask implements Runnable {
	
	UpDataApkDownloadService service;
	private final String url;
	DownloadTask(UpDataApkDownloadService service, String url) {
		this.service = service;
		this.url = url;
	}
	@Override
	public void run() {
		service.downloadApk(url, ++service.downloadAttempt);
	}
}
