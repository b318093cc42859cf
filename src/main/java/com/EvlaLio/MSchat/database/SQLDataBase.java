/*
 * Manages the SQLite file DataBase.db, which holds two per-user history tables: one of entered
 * clan ids and one of search ids. Each row carries the user id, the item id and a text time taken
 * from TimeUtil when the row is written or refreshed. Every public method opens the database, runs
 * one statement and closes it again, so callers can create a new helper per call. Both tables are
 * created on each open rather than in onCreate. Ordering by time is what picks the newest and
 * oldest rows.
 */
package com.EvlaLio.MSchat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.EvlaLio.MSchat.domain.ClanListData;
import com.EvlaLio.MSchat.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class SQLDataBase extends SQLiteOpenHelper {
    /*Data DataBase name*/
    private static final String DATABASE_NAME = "DataBase.db";
    /*Data DataBase version*/
    private static final int DATABASE_VERSION = 1;

    /*---------------------------------* 历史进房 *----------------------------------------------*/
    //user_id:用户id   clan_id:用户进入的房间id
    //time:具体时间
    private final static String DB_HistoryClanTable = "HistoryClanTable";
    /**
     * Column holding the clan id. DB_AppID1 below is the user id column that both tables share.
     */
    private final static String DB_AppID = "clan_id";
    private final static String DB_AppID1 = "user_id";
    private final static String DB_Time = "time";


    /*============================================================================================*/

    public SQLDataBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Left empty because onOpen creates both tables with IF NOT EXISTS on every open, which also
     * covers a fresh file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onDowngrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Runs on every open, so a table that has been dropped is recreated on the next open. IF
        // NOT EXISTS makes repeat runs leave existing rows in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DB_HistoryClanTable
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + DB_AppID1 + " text  ,"
                + DB_AppID + " text  ,"
                + DB_Time + " text " +")");

        // DB_HistorySearchTable and DB_AppID2 are declared further down the class. Being static
        // constants, they already hold their values here.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + DB_HistorySearchTable
                + "(id INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + DB_AppID1 + " text  ,"
                + DB_AppID2 + " text  ,"
                + DB_Time + " text " +")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //升级时规则
        db.execSQL("DROP TABLE IF EXISTS " + DB_HistoryClanTable);
        db.execSQL("DROP TABLE IF EXISTS " + DB_HistorySearchTable);
        // Dropping and then calling onOpen rebuilds both tables empty, so an upgrade discards all
        // stored history.
        onOpen(db);
    }


    /*================================================== 进房 ==================================================*/

    /**
     * 添加进房记录
     */
    public long addHistoryClan(String user_id, String clan_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DB_AppID1, user_id);
        values.put(DB_AppID, clan_id);
        // The time is stored as text, so every later order by time compares strings in whatever
        // format TimeUtil returns.
        values.put(DB_Time, TimeUtil.getStringTime());

        // insert returns the new row id, or -1 on failure.
        long row = db.insert(DB_HistoryClanTable, null, values);

        db.close();
        return row;
    }

    /**
     * 更新clan
     * 使用db.update方法更新表中的数据
     */
    public int updateClan(String user_id, String clan_id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DB_Time, TimeUtil.getStringTime());

        // Only the time column changes. The result is the number of matching rows, or 0 when this
        // user has no row for the clan, which the manager uses to decide whether to insert.
        int row = db.update(DB_HistoryClanTable, values, DB_AppID1 + " = ? and " + DB_AppID + " = ?", new String[]{user_id, clan_id});

        db.close();
        return row;
    }

    /**
     * 删除进房数据
     */
    public int deleteClan(String user_id, String clan_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        int row = db.delete(DB_HistoryClanTable, DB_AppID1 + " = ? and " + DB_AppID + " = ?", new String[]{user_id, clan_id});

        db.close();

        return row;
    }

    /**
     * 删除该用户所有进房数据
     */
    public int deleteAllClan(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        int row = db.delete(DB_HistoryClanTable, DB_AppID1 + " = ?", new String[]{user_id});

        db.close();
        return row;
    }

    /**
     * 删除最早的一条记录
     */
    public int delLastOne(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The subquery picks the id of this user's row with the smallest time, so at most one row
        // is removed. It returns 0 when the user has no rows.
        int row = db.delete(DB_HistoryClanTable, "id = (select id from " + DB_HistoryClanTable+" where "+DB_AppID1+" = ? order by "+ DB_Time
                + " asc limit 1)", new String[]{user_id});

        db.close();
        return row;
    }

    /**
     * 查询该用户所有进房数据
     */
    public List<ClanListData.DataBean.ClansBean> getAllClan(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        List<ClanListData.DataBean.ClansBean> list = new ArrayList<>();
        Cursor cursor = null;

        // 按照time倒序排列
        try {
            // Newest first by the text time. Only the clan id of each row is copied into the bean,
            // and the other bean fields stay unset.
            cursor = db.rawQuery("select * from " + DB_HistoryClanTable+ " where "+DB_AppID1+" = ? " + " order by " + DB_Time + " desc",new String[]{user_id});
            while (cursor.moveToNext()) {
                ClanListData.DataBean.ClansBean clanBean = new ClanListData.DataBean.ClansBean();
                String clan_id = cursor.getString(cursor.getColumnIndex(DB_AppID));
                clanBean.set_id(clan_id);
                list.add(clanBean);
            }
        } catch (IllegalArgumentException e) {
            // On IllegalArgumentException the trace is printed, and the rows read so far are still
            // returned.
            e.printStackTrace();
        } finally {
            // The finally block closes the cursor and the database on every path, including an
            // empty result.
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return list;
    }


/*---------------------------------*历史搜索*----------------------------------------------*/
    //search_id:搜索的id
    //time:具体时间
    private final static String DB_HistorySearchTable = "HistorySearchTable";
    private final static String DB_AppID2 = "search_id";


    /**
     * 添加搜索记录
     */
    public long addHistorySearch(String user_id, String appID) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DB_AppID1, user_id);
        values.put(DB_AppID2, appID);
        values.put(DB_Time, TimeUtil.getStringTime());

        // Same shape as addHistoryClan, but writes the search id into the search_id column of the
        // search table.
        long row = db.insert(DB_HistorySearchTable, null, values);

        db.close();
        return row;
    }

    /**
     * 更新
     * 使用db.update方法更新表中的数据
     */
    public int updateHistorySearch(String user_id, String appID) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(DB_Time, TimeUtil.getStringTime());

        // Returns 0 when no row matches, which SearchhManage treats as the signal to insert.
        int row = db.update(DB_HistorySearchTable, values, DB_AppID1 + " = ? and " + DB_AppID2 + " = ?", new String[]{user_id, appID});

        db.close();
        return row;
    }

    /**
     * 删除数据
     */
    public int deleteOneSearch(String user_id, String appID) {
        SQLiteDatabase db = this.getReadableDatabase();

        int row = db.delete(DB_HistorySearchTable, DB_AppID1 + " = ? and " + DB_AppID2 + " = ?", new String[]{user_id, appID});

        db.close();

        return row;
    }

    /**
     * 删除该用户所有数据
     */
    public int deleteAllSearch(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        int row = db.delete(DB_HistorySearchTable, DB_AppID1 + " = ?", new String[]{user_id});

        db.close();
        return row;
    }

    /**
     * 删除最早的一条记录
     */
    public int delLastOneSearch(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // Removes at most one row: this user's oldest search row by text time.
        int row = db.delete(DB_HistorySearchTable, "id = (select id from " + DB_HistorySearchTable+" where "+DB_AppID1+" = ? order by "+ DB_Time
                + " asc limit 1)", new String[]{user_id});

        db.close();
        return row;
    }

    /**
     * 查询该用户所有数据
     */
    public List<String> getAllSearch(String user_id) {
        SQLiteDatabase db = this.getReadableDatabase();

        List<String> list = new ArrayList<>();
        Cursor cursor = null;

        // 按照time倒序排列
        try {
            // Returns only the search ids, newest first, or an empty list when the user has none.
            cursor = db.rawQuery("select * from " + DB_HistorySearchTable+ " where "+DB_AppID1+" = ? " + " order by " + DB_Time + " desc",new String[]{user_id});
            while (cursor.moveToNext()) {
                String appID = cursor.getString(cursor.getColumnIndex(DB_AppID2));
                list.add(appID);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return list;
    }


}
