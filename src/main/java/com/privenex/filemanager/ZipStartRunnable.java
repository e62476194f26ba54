/*
 * Posted by unzipFileAsync; starts the worker thread ZipExtractor holds when it runs.
 */
package com.privenex.filemanager;

final class ZipStartRunnable implements java.lang.Runnable {

	final ZipExtractor manager;

	ZipStartRunnable(ZipExtractor m) {
		manager = m;
	}

	@Override
	public final void run() {
		manager.worker.start();
	}
}
