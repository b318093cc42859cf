// Stand-in for RongCloud calllib's RongCallCommon (not served here): call media types and end reasons.
package io.rong.calllib;

public class RongCallCommon {
    public enum CallMediaType {AUDIO, VIDEO}

    /** Local: CANCEL (caller before answer), REJECT (callee before answer), HANGUP (after answer); REMOTE_* for the peer. */
    public enum CallDisconnectedReason {CANCEL, REJECT, HANGUP, REMOTE_CANCEL, REMOTE_REJECT, REMOTE_HANGUP}
}
