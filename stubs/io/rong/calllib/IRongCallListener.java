// Stand-in for RongCloud calllib's call listener (not served here): the steps of one 1:1 call.
package io.rong.calllib;

public interface IRongCallListener {
    /** The local user's call is ringing at the peer. */
    void onCallOutgoing(RongCallSession session);

    /** Answered: getActiveTime() is now set. */
    void onCallConnected(RongCallSession session);

    /** Ended; RongCallClient.getCallSession() is already null. */
    void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason);
}
