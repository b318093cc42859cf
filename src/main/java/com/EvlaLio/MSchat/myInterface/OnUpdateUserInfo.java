/*
 * Two callbacks with no arguments that report whether a user info update succeeded or failed.
 */
package com.EvlaLio.MSchat.myInterface;

public interface OnUpdateUserInfo {
    void onUpdateSuccess();
    void onUpdateFail();
}
