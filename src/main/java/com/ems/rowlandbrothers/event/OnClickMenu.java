/*
 * Callbacks for a menu's share, contact and map buttons.
 */
package com.ems.rowlandbrothers.event;

public interface OnClickMenu {
	void OnClickBtnShare();
	void OnClickBtnContact();
	void OnClickBtnMap();
}
