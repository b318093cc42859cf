// Stand-in for RongCloud calllib's RongCallSession (not served here): the one 1:1 call in progress.
package io.rong.calllib;

public class RongCallSession {
    private final String callerUserId;
    private final String targetId;
    private final RongCallCommon.CallMediaType mediaType;
    long activeTime;

    RongCallSession(String callerUserId, String targetId, RongCallCommon.CallMediaType mediaType) {
        this.callerUserId = callerUserId;
        this.targetId = targetId;
        this.mediaType = mediaType;
    }

    public String getCallerUserId() {
        return callerUserId;
    }

    /** The peer, as the local user sees it. */
    public String getTargetId() {
        return targetId;
    }

    public RongCallCommon.CallMediaType getMediaType() {
        return mediaType;
    }

    /** When the call was answered (ms), 0 while it rings. */
    public long getActiveTime() {
        return activeTime;
    }
}
