/*
 * Lets one UI part tell another that a short video changed or was deleted.
 */
package com.EvlaLio.MSchat.callback.shortVideo;

import com.EvlaLio.MSchat.bean.ShortVideo;

public interface ShortVideoUICommunication {

    void onShortVideoChange(ShortVideo bean);

    void onShortVideoDelete(ShortVideo bean);
}
