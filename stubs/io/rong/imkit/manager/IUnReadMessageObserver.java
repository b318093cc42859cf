// Stand-in for RongCloud imkit's IUnReadMessageObserver (not served here): told the unread total.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
