/*
 * Holds SQL text for two local history tables, each keyed by user. Each nested class names its
 * columns, gives a CREATE TABLE IF NOT EXISTS statement, and gives a select of one user's rows
 * newest first. It also holds bare where-clause fragments for trimming, matching and clearing
 * rows. The fragments carry no WHERE keyword, and their ? placeholders are filled by binding in
 * the order they appear.
 */
package com.EvlaLio.MSchat.utils;

public class SqlUtils {
    public static class HistorySearch {

        public static final String TABLE_NAME = "HistorySearchTable";
        public static final String ID = "id";
        public static final String USER_ID = "user_id";
        public static final String SEARCH_USER_ID = "search_id";
        public static final String TIME = "time";

        /**
         * id auto-increments (SQLite syntax). time is a text column, so ordering by it compares
         * strings rather than numbers.
         */
        public static final String CREATE_SEARCH_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
                ID + " INTEGER PRIMARY KEY AUTOINCREMENT " + "," +
                USER_ID + " text " + " ," +
                SEARCH_USER_ID + " text " + " ," +
                TIME + " text "
                + ")";
        /**
         * One ? bound to the user id. It returns every search row of that user, with the largest
         * time text first.
         */
        public static final String SELECT_ALL_SEARCH = "select * from " + TABLE_NAME + " where " +
                USER_ID + " = ? " +
                " order by " + TIME + " desc";

        /**
         * Matches the single row of the given user whose time sorts lowest, so deleting with it
         * drops only that one oldest entry. The one ? is the user id.
         */
        public static final String DEL_LAST_ONE_SEARCH_ID = ID + " = " + "(" + "select " + ID + " from " + TABLE_NAME + " where " + USER_ID + " = ?" + " order by " + TIME + " asc" + " limit 1" + ")";
        /**
         * Two placeholders, bound as user id then searched id, matching any row that repeats that
         * pair.
         */
        public static final String UPDATE_SEARCH_ID = USER_ID + " = ? and " + SEARCH_USER_ID + " = ?";
        public static final String DELETE_ALL = USER_ID + " = ?";
    }
    /**
     * Mirrors HistorySearch column for column, with clan_id in place of search_id, and provides
     * the same create, select, oldest-row, pair-match and clear-all statements.
     */
    public static class HistoryClan{

        public static final String TABLE_NAME = "HistoryClanTable";
        public static final String ID = "id";
        public static final String USER_ID = "user_id";
        public static final String ClAN_ID = "clan_id";
        public static final String TIME = "time";

        public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY AUTOINCREMENT " + ","
                + USER_ID + " text " + " ,"
                + ClAN_ID + " text " + " ,"
                + TIME + " text "
                + ")";
        public static final String SELECT_ALL = "select * from " + TABLE_NAME + " where "
                + USER_ID + " = ? "
                + " order by " + TIME + " desc";

        public static final String DEL_LAST_ONE = ID + " = " + "(" + "select " + ID + " from " + TABLE_NAME
                + " where " + USER_ID + " = ?" + " order by "
                + TIME + " asc" + " limit 1" + ")";
        public static final String UPDATE_CLAN = USER_ID + " = ? and " + ClAN_ID + " = ?";
        public static final String DELETE_ALL = USER_ID + " = ?";
    }
}
