// Stand-in for RongCloud push's PushType (not served here): which channel a notification came through.
package io.rong.push;

public enum PushType {
    RONG
}
