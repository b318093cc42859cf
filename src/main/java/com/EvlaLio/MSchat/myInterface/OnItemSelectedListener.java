/*
 * A single callback that hands over a selected drawable together with its position.
 */
package com.EvlaLio.MSchat.myInterface;

import android.graphics.drawable.Drawable;

public interface OnItemSelectedListener {
    void onSelected(Drawable drawable, int position);
}
