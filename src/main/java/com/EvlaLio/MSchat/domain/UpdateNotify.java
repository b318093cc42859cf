package com.EvlaLio.MSchat.domain;

/**
 * Three public string fields, info, version and update, with no logic.
 */
public class UpdateNotify {

    public String info;
    public String version;
    public String update;
}
