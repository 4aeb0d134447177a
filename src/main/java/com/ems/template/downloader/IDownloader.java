package com.ems.template.downloader;

/**
 * A downloaded item: its data and the title it is kept under.
 */
public interface IDownloader {
	Object getObjectData();

	String getTitleDownload();
}
