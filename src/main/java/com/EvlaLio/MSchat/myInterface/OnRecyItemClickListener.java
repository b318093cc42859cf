/*
 * Click and long-click callbacks that receive the view and the item position.
 */
package com.EvlaLio.MSchat.myInterface;

import android.view.View;

public interface OnRecyItemClickListener {
    void onItemClick(View v, int position);
    void onItemLongClick(View v, int position);
}
