/*
 * Lazily builds one shared Qiniu UploadManager and hands it out. The first call to
 * getUploadManager builds it through initUploadManager, and later calls return the cached static
 * instance. That static field is the only state the class shares.
 */
package com.EvlaLio.MSchat.helper;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

public class QiNiuHelp {

    private static UploadManager uploadManager ;
    private static QiNiuHelp qiNiuUtils ;

    private static void getQiNiu(){
        if (qiNiuUtils==null){
            qiNiuUtils = new QiNiuHelp();
        }
    }


    public static UploadManager getUploadManager(){
        if (uploadManager==null){
            initUploadManager();
        }else {
            return uploadManager;
        }
        return uploadManager;
    }

    private QiNiuHelp (){

    }

    /**
     * A 3 MiB file is over the 1 MiB threshold, so it goes up in six 512 KiB chunks. A 700 KiB
     * file goes up in a single request. Uploads go over HTTPS to one fixed zone.
     */
    private static void initUploadManager(){
       Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时
                .dns(null)                    // 自定义 dns
                .zone(FixedZone.zoneAs0)        // 设置区域
            .build();
           uploadManager = new UploadManager(config);
    }
}
