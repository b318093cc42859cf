/*
 * Keeps each user's recently entered clans as a capped history in SQLite, read back most recent
 * first. A single shared instance holds the context and opens a fresh SQLDataBase helper for each
 * call. Every method is synchronized on that instance, so calls made through it run one at a time.
 * updateAndAddOneHistoryClan refreshes or inserts a clan and keeps the per-user count at twenty.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;

import com.EvlaLio.MSchat.domain.ClanListData;

import java.util.List;

public class HistoryClanManage {
    private Context mContext;
    private HistoryClanManage(Context context){
        this.mContext = context;
    }

    public static HistoryClanManage instance;
    public static HistoryClanManage getInstance(Context context){
        if (instance==null){
            instance = new HistoryClanManage(context);
        }
        return instance;
    }

    /*查找所有房间记录*/
    public synchronized List<ClanListData.DataBean.ClansBean> getAllHistoryClan(String user_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.getAllClan(user_id);
    }

    /*删除所有历史房间*/
    public synchronized int deleteAllHistoryClan(String user_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.deleteAllClan(user_id);
    }

    /*删除历史房间*/
    public synchronized int deleteOneHistoryClan(String user_id, String clan_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.deleteClan(user_id,clan_id);
    }

    /*删除最早的一条*/
    public synchronized int delLastOneClan(String user_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.delLastOne(user_id);
    }

    /*更新某房间时间*/
    private synchronized int updateOneHistoryClan(String user_id, String clan_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.updateClan(user_id,clan_id);
    }

    /*增加某房间记录*/
    private synchronized long addOneHistoryClan(String user_id, String clan_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.addHistoryClan(user_id,clan_id);
    }



    /**
     * 有则更新无则添加
     * clan_id：房间号id
     */
    public synchronized void updateAndAddOneHistoryClan(String user_id, String clan_id) {
        //1.更新某房间记录
        if (updateOneHistoryClan(user_id, clan_id) <= 0) {
            //2.增加某房间记录(仅保留<=20条)

            if (getAllHistoryClan(user_id).size() >= 20) {
                //删除最早的一条
                if (delLastOneClan(user_id) > 0) {
                    // Reached only when the user already has at least 20 rows. The oldest row by
                    // time is removed first, and the insert is skipped if nothing was deleted.
                    // With 20 rows and a new clan, one row is deleted and one added, leaving 20. A
                    // clan already present only has its time refreshed.
                    addOneHistoryClan(user_id, clan_id);
                }
            } else {
                addOneHistoryClan(user_id, clan_id);
            }
        }
    }

}
