package com.EvlaLio.MSchat.domain;

/**
 * The signed-in user returned by a sign-in or sign-up: id and chat token.
 */
public class PersonData {

    private String _id;
    private String ry_token;

    public String get_id() {
        return _id;
    }

    public String getRy_token() {
        return ry_token;
    }
}
