/*
 * Callbacks before a post starts and with its response string afterwards.
 */
package com.ems.rowlandbrothers.event;

public interface OnPostingListener {
	public void onPreparePosting();
	public void onPostingResult(String result);
}
