// Stand-in for ConvenientBanner's CBViewHolderCreator (not served here): gives each page's layout and holder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator<H extends Holder> {
    H createHolder(View itemView);

    int getLayoutId();
}
