/*
 * Two no-argument callbacks, one for an OK button and one for Cancel.
 */
package com.ems.rowlandbrothers.event;

public interface OnRetryButtonClick {
    public void onClickButtonOK();
    public void onClickButtonCancel();
}
