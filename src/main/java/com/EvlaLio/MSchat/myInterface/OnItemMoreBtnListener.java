/*
 * Click and long-click callbacks that receive an int object code, a position and any number of
 * views.
 */
package com.EvlaLio.MSchat.myInterface;

import android.view.View;

public interface OnItemMoreBtnListener {

    void onItemBtnClick(int object, int position, View... views);
    void onItemBtnLongClick(int object, int position, View... views);
}
