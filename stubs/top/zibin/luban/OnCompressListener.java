// Stand-in for Luban's OnCompressListener (not served here): told when compressing starts, ends, or fails.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
