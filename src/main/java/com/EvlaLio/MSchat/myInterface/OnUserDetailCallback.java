/*
 * Delivers a UserDetail on success, or an error code and message on failure.
 */
package com.EvlaLio.MSchat.myInterface;

import com.EvlaLio.MSchat.domain.UserDetail;

public interface OnUserDetailCallback {
    void onUserDetail(UserDetail userDetail);
    void onError(String code, String message);
}
