/*
 * Four public String fields, paired as pay and enable values for video and audio.
 */
package com.EvlaLio.MSchat.domain;

public class ChargeStandard {
    public String video_pay;
    public String video_enable;
    public String audio_pay;
    public String audio_enable;
}
