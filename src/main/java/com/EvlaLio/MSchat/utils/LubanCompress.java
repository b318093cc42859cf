/*
 * Compresses one image file with the Luban library and passes the library's three callbacks on to
 * a listener supplied by the caller.
 */
package com.EvlaLio.MSchat.utils;

import android.content.Context;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * use:压缩图片
 */

public class LubanCompress {

    /**
     * The listener is called in every callback without a null check, so callers must pass one.
     */
    public static void commpress(Context context, File file, final onCommpressListener listener){
        Luban.with(context)
                .load(file)                     //传人要压缩的图片
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                        // 压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        listener.onSuccess(file);
                        // 压缩成功后调用，返回压缩后的图片文件
                    }

                    // The Throwable is dropped here, so callers learn only that compression
                    // failed, not why.
                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        listener.onFail();
                    }
                }).launch();    //启动压缩
    }

    /**
     * Callers implement this in place of Luban's OnCompressListener, and because onFail takes no
     * argument, the error details end at this class.
     */
    public interface onCommpressListener{
        public void onStart();
        public void onSuccess(File file);
        public void onFail();
    }
}
