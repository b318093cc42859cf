/*
 * Click and long-click callbacks that receive the touched view and its position.
 */
package com.EvlaLio.MSchat.myInterface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position);
    void onItemLongClick(View v, int position);
}
