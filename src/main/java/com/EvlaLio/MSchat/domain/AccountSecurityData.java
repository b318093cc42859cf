package com.EvlaLio.MSchat.domain;

/**
 * Account binding state: how the user signed in and which accounts are bound.
 */
public class AccountSecurityData {

    private String login_type;
    private String mobile;
    private boolean mobile_bind;
    private boolean facebook_bind;

    public String getLogin_type() {
        return login_type;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isMobile_bind() {
        return mobile_bind;
    }

    public boolean isFacebook_bind() {
        return facebook_bind;
    }
}
