/*
 * Keeps each user's recent search ids as a history capped at twenty, read back most recent first.
 * A single shared instance holds the context and builds a new SQLDataBase for each call. Every
 * method is synchronized on that instance, so calls made through it do not interleave.
 * updateAndAddOneSearch refreshes an existing entry or inserts a new one.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;

import java.util.List;

public class SearchhManage {
    private Context mContext;
    private SearchhManage(Context context){
        this.mContext = context;
    }

    public static SearchhManage instance;
    public static SearchhManage getInstance(Context context){
        if (instance==null){
            instance = new SearchhManage(context);
        }
        return instance;
    }

    /*查找所有搜索记录*/
    public synchronized List<String> getAllSearch(String user_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.getAllSearch(user_id);
    }

    /*删除所有历史搜索*/
    public synchronized int deleteAllHistorySearch(String user_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.deleteAllSearch(user_id);
    }

    /*删除搜索*/
    public synchronized int deleteOneSearch(String user_id, String appID) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.deleteOneSearch(user_id,appID);
    }

    /*删除最早的一条*/
    public synchronized int delLastOneSearch(String user_id) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.delLastOneSearch(user_id);
    }

    /*更新*/
    private synchronized int updateOneSearch(String user_id, String appID) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.updateHistorySearch(user_id,appID);
    }

    /*增加搜索记录*/
    private synchronized long addOneSearch(String user_id, String appID) {
        SQLDataBase dataBase = new SQLDataBase(mContext);
        return dataBase.addHistorySearch(user_id,appID);
    }

    /**
     * 有则更新无则添加
     */
    public synchronized void updateAndAddOneSearch(String user_id, String appID) {
        //1.更新搜索记录
        if (updateOneSearch(user_id, appID) <= 0) {
            //2.增加搜索记录(仅保留<=20条)

            if (getAllSearch(user_id).size() >= 20) {
                //删除最早的一条
                if (delLastOneSearch(user_id) > 0) {
                    // Only reached with twenty or more rows. The oldest row is removed, and the
                    // new id is added only if that delete removed a row. With nineteen rows the
                    // else branch inserts directly, giving twenty.
                    addOneSearch(user_id, appID);
                }
            } else {
                addOneSearch(user_id, appID);
            }
        }
    }

}
