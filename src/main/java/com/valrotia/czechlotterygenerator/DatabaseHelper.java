/*
 * Stores lottery draw results for several games in a local SQLite database and answers queries
 * about them. insertResults syncs the stored rows with a downloaded batch inside one transaction:
 * it stages the batch ids in a temp table, inserts rows not yet stored, and then deletes stored
 * rows whose id is not in that batch. The read methods filter by game, newest first, or compare a
 * chosen ticket against past draws. They open the database on demand, and the sync closes it when
 * it commits.
 */
package com.valrotia.czechlotterygenerator;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

  private static final String TAG = DatabaseHelper.class.getSimpleName();

  // Database constants
  private static final int DATABASE_VERSION = 1;
  /**
   * Raising DATABASE_VERSION makes onUpgrade drop both tables, so all stored results are lost
   * until the next sync refills them.
   */
  private static final String DATABASE_NAME = "CZECH_LOTTERY.db";

  // Table names
  private static final String TABLE_RESULTS = "results";
  /**
   * Holds only the result ids of the batch that insertResults is currently processing; it is
   * emptied at the start of each sync.
   */
  private static final String TABLE_RESULTS_TEMP = "results_temp";

  // Table Columns TABLE_RESULTS
  private static final String result_id = "result_id";
  private static final String game_id = "game_id";
  private static final String result_num_1 = "result_num_1";
  private static final String result_num_2 = "result_num_2";
  private static final String result_num_3 = "result_num_3";
  private static final String result_num_4 = "result_num_4";
  private static final String result_num_5 = "result_num_5";
  private static final String result_num_6 = "result_num_6";
  private static final String result_num_7 = "result_num_7";
  private static final String result_time = "result_time";

  private List<String> columnsResults;



  DatabaseHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // Column order here is result_id, game_id, the seven numbers, then result_time, which gives
    // cursor indices 0 to 9 in getResults.
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS " + TABLE_RESULTS + "("
            + result_id + " INTEGER, "
            + game_id + " INTEGER, "
            + result_num_1 + " TEXT, "
            + result_num_2 + " TEXT, "
            + result_num_3 + " TEXT, "
            + result_num_4 + " TEXT, "
            + result_num_5 + " DATETIME, "
            + result_num_6 + " TEXT, "
            + result_num_7 + " TEXT, "
            + result_time + " TEXT)"
    );
    db.execSQL(
        "CREATE TABLE IF NOT EXISTS " + TABLE_RESULTS_TEMP + "("
            + result_id + " INTEGER)"
    );
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Both tables are dropped and rebuilt, so the upgrade keeps no rows.
    db.execSQL("DROP TABLE IF EXISTS '" + TABLE_RESULTS + "'");
    db.execSQL("DROP TABLE IF EXISTS '" + TABLE_RESULTS_TEMP + "'");
    onCreate(db);
  }

  // Selector

  ArrayList<Result> getResults(Integer limitNumber, Integer gameId) {

    ArrayList<Result> r = new ArrayList<>();

    try {

      SQLiteDatabase db = this.getReadableDatabase();

      // Rows come back newest first by result_time, and at most limitNumber of them are returned
      // for the given game.
      Cursor cursor = db.rawQuery(
          "SELECT * FROM " + TABLE_RESULTS + " WHERE " + game_id + " = " + gameId + " ORDER BY " + result_time + " DESC LIMIT " + limitNumber
          ,
          null
      );

      while (cursor.moveToNext()) {
        // Each Result receives the ten columns in table order, with the last one read as a string.
        r.add(
            new Result(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getInt(6),
                cursor.getInt(7),
                cursor.getInt(8),
                cursor.getString(9)
            )
        );
      }

      cursor.close();

    } catch (SQLiteCantOpenDatabaseException e) {
      Log.e(TAG, e.toString());
    }

    return r;
  }


  /**
   * Returns the number of stored rows for the game as text. It returns "0" when the database
   * cannot be opened.
   */
  String getAvailableWeeksCount(Integer gameId) {
    try {
      SQLiteDatabase db = this.getReadableDatabase();

      Cursor cursor = db.rawQuery("SELECT count(*) FROM " + TABLE_RESULTS + " WHERE " + game_id + " = " + gameId, null);
      cursor.moveToFirst();
      Integer count = cursor.getInt(0);
      cursor.close();

      return String.valueOf(count);

    } catch (SQLiteCantOpenDatabaseException e) {
      return "0";
    }


  }


  Integer getNumberWinHistoryCount(ArrayList<Integer> numbers, ArrayList<Integer> K) {

    try {

      SQLiteDatabase db = this.getReadableDatabase();

      // Both lists are sorted in place, so the caller's lists change. numbers must hold at least
      // five items and K at least two, or get throws IndexOutOfBoundsException, which is not
      // caught.
      Collections.sort(numbers);
      Collections.sort(K);

      // Counts the rows whose seven numbers equal the sorted ticket position by position. The
      // first five columns are compared with numbers and the last two with K.
      Cursor cursor = db.rawQuery("SELECT count(*) FROM " + TABLE_RESULTS + " WHERE "
          + result_num_1 + " = " + String.valueOf(numbers.get(0)) + " AND "
          + result_num_2 + " = " + String.valueOf(numbers.get(1)) + " AND "
          + result_num_3 + " = " + String.valueOf(numbers.get(2)) + " AND "
          + result_num_4 + " = " + String.valueOf(numbers.get(3)) + " AND "
          + result_num_5 + " = " + String.valueOf(numbers.get(4)) + " AND "
          + result_num_6 + " = " + String.valueOf(K.get(0)) + " AND "
          + result_num_7 + " = " + String.valueOf(K.get(1))
          , null);
      cursor.moveToFirst();
      Integer count = cursor.getInt(0);
      cursor.close();

      return count;

    } catch (SQLiteException e) {
      Log.e(TAG, e.toString());
    }

    // Reached only after an SQLiteException, so callers must handle a null count.
    return null;
  }

  ArrayList<NumberResult> getClosestResultsForNumbers(Integer gameId, ArrayList<Integer> numbers) {

    ArrayList<NumberResult> r = new ArrayList<>();

    try {

      SQLiteDatabase db = this.getReadableDatabase();

      // Sorts the caller's list in place. At least five numbers are required, and only the first
      // five are used.
      Collections.sort(numbers);

      // Each alias rnK joins a row back to itself only when its Kth number is among the five
      // chosen numbers and its game matches. For a result_id held by a single row, each count is
      // therefore 0 or 1. total sums all seven positions and primary sums the first five. The
      // outer WHERE keeps rows with at least four matches. Example: a draw 3,7,12,20,33 with
      // extras 1,5 against numbers 3,7,12,20,40 gives total 4 and primary 4, so the row is kept.
      Cursor cursor = db.rawQuery(
          "SELECT * FROM ("
              + "SELECT r.result_id,"
              + "count(rn1.result_id) + count(rn2.result_id) + count(rn3.result_id) + count(rn4.result_id) + count(rn5.result_id) + count(rn6.result_id) + count(rn7.result_id) AS \"total\", "
              + "count(rn1.result_id) + count(rn2.result_id) + count(rn3.result_id) + count(rn4.result_id) + count(rn5.result_id) AS \"primary\", "
              + "r.result_time "
              + "FROM " + TABLE_RESULTS + " AS r "
              + "LEFT JOIN " + TABLE_RESULTS + " AS rn1 ON r.result_id = rn1.result_id AND rn1.result_num_1 IN (" + String.valueOf(numbers.get(0)) + ", " + String.valueOf(numbers.get(1)) + ", " + String.valueOf(numbers.get(2)) + ", " + String.valueOf(numbers.get(3)) + ", " + String.valueOf(numbers.get(4)) + ")  AND rn1.game_id = " + gameId + " "
              + "LEFT JOIN " + TABLE_RESULTS + " AS rn2 ON r.result_id = rn2.result_id AND rn2.result_num_2 IN (" + String.valueOf(numbers.get(0)) + ", " + String.valueOf(numbers.get(1)) + ", " + String.valueOf(numbers.get(2)) + ", " + String.valueOf(numbers.get(3)) + ", " + String.valueOf(numbers.get(4)) + ")  AND rn2.game_id = " + gameId + " "
              + "LEFT JOIN " + TABLE_RESULTS + " AS rn3 ON r.result_id = rn3.result_id AND rn3.result_num_3 IN (" + String.valueOf(numbers.get(0)) + ", " + String.valueOf(numbers.get(1)) + ", " + String.valueOf(numbers.get(2)) + ", " + String.valueOf(numbers.get(3)) + ", " + String.valueOf(numbers.get(4)) + ")  AND rn3.game_id = " + gameId + " "
              + "LEFT JOIN " + TABLE_RESULTS + " AS rn4 ON r.result_id = rn4.result_id AND rn4.result_num_4 IN (" + String.valueOf(numbers.get(0)) + ", " + String.valueOf(numbers.get(1)) + ", " + String.valueOf(numbers.get(2)) + ", " + String.valueOf(numbers.get(3)) + ", " + String.valueOf(numbers.get(4)) + ")  AND rn4.game_id = " + gameId + " "
              + "LEFT JOIN " + TABLE_RESULTS + " AS rn5 ON r.result_id = rn5.result_id AND rn5.result_num_5 IN (" + String.valueOf(numbers.get(0)) + ", " + String.valueOf(numbers.get(1)) + ", " + String.valueOf(numbers.get(2)) + ", " + String.valueOf(numbers.get(3)) + ", " + String.valueOf(numbers.get(4)) + ")  AND rn5.game_id = " + gameId + " "
              + "LEFT JOIN " + TABLE_RESULTS + " AS rn6 ON r.result_id = rn6.result_id AND rn6.result_num_6 IN (" + String.valueOf(numbers.get(0)) + ", " + String.valueOf(numbers.get(1)) + ", " + String.valueOf(numbers.get(2)) + ", " + String.valueOf(numbers.get(3)) + ", " + String.valueOf(numbers.get(4)) + ")  AND rn6.game_id = " + gameId + " "
              + "LEFT JOIN " + TABLE_RESULTS + " AS rn7 ON r.result_id = rn7.result_id AND rn7.result_num_7 IN (" + String.valueOf(numbers.get(0)) + ", " + String.valueOf(numbers.get(1)) + ", " + String.valueOf(numbers.get(2)) + ", " + String.valueOf(numbers.get(3)) + ", " + String.valueOf(numbers.get(4)) + ")  AND rn7.game_id = " + gameId + " "
              + "GROUP BY r.result_id "
              + "ORDER BY total DESC "
              + ") WHERE total > 3 "

          , null);

      cursor.moveToFirst();

      if (cursor.getCount() > 0) {
        // The cursor was already moved to its first row, so the loop reads the current row and
        // advances once per row.
        for (int i = 0; i < cursor.getCount(); i++) {
          // The columns are result_id, total, primary and result_time, and each is read as a
          // string. The fourth argument is always empty.
          NumberResult nr = new NumberResult(
              cursor.getString(0),
              cursor.getString(1),
              cursor.getString(2),
              "",
              cursor.getString(3)
          );
          r.add(nr);
          cursor.moveToNext();
        }
      }

      cursor.close();

    } catch (SQLiteException e) {
      Log.e(TAG, e.toString());
    }

    return r;
  }

  // Updaters

  private SQLiteDatabase getDBObjectWithBeginTransaction() {
    // The caller owns the open transaction and must finish it through
    // closeDBWithSetSuccessfulTransactions, or nothing is committed.
    SQLiteDatabase db = this.getWritableDatabase();
    db.beginTransaction();
    return db;
  }


  void insertResults(ArrayList<Result> results) {
    SQLiteDatabase db = this.getDBObjectWithBeginTransaction();

    // Preparation
    Log.i(TAG, "Deleting all temp data from results_temp table");
    // The temp table must be emptied first, because its contents decide which stored rows survive
    // the cleanup at the end.
    db.execSQL("DELETE FROM " + TABLE_RESULTS_TEMP);

    Log.i(TAG, "Starting inserting rows on results and for cleaned results_temp table");

    for (int i = 0; i < results.size(); i++) {

      // Check first if we can find same entry on results table
      Cursor cursor = db.rawQuery("SELECT count(*) FROM " + TABLE_RESULTS + " WHERE " + result_id + " = " + results.get(i).getResultId()
              + " AND " + game_id + " = " + results.get(i).getGameId()
              + " AND " + result_time + " = ?"
          , new String[]{String.valueOf(results.get(i).getResultTime())}
      );

      cursor.moveToFirst();
      int existingCount = cursor.getInt(0);
      cursor.close();

      // If we found row do not insert, otherwise insert
      if (existingCount == 0) {
        ContentValues cv = new ContentValues();
        cv.put(result_id, results.get(i).getResultId());
        cv.put(game_id, results.get(i).getGameId());
        cv.put(result_num_1, results.get(i).getResultNumber1());
        cv.put(result_num_2, results.get(i).getResultNumber2());
        cv.put(result_num_3, results.get(i).getResultNumber3());
        cv.put(result_num_4, results.get(i).getResultNumber4());
        cv.put(result_num_5, results.get(i).getResultNumber5());
        cv.put(result_num_6, results.get(i).getResultNumber6());
        cv.put(result_num_7, results.get(i).getResultNumber7());
        cv.put(result_time, results.get(i).getResultTime());
        db.insert(TABLE_RESULTS, null, cv);
        Log.i(TAG, cv.toString());
      }

      // Insert to temp table
      ContentValues cv2 = new ContentValues();
      cv2.put(result_id, results.get(i).getResultId());
      db.insert(TABLE_RESULTS_TEMP, null, cv2);
    }

    Log.i(TAG, "Running results cleaning for results");
    // Deletes every stored row whose id is not in this batch, for any game. Example: stored ids
    // 1,2,3 and batch ids 2,3,4 insert row 4 and delete row 1.
    db.execSQL("DELETE FROM " + TABLE_RESULTS + " WHERE " + result_id + " NOT IN (SELECT " + result_id + " FROM " + TABLE_RESULTS_TEMP + ")");

    closeDBWithSetSuccessfulTransactions(db);

  }

  private void closeDBWithSetSuccessfulTransactions(SQLiteDatabase db) {
    try {
      // Marking the transaction successful before endTransaction commits all inserts and deletes
      // together. endTransaction sits in finally so the transaction is ended even if marking it
      // throws.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    // Closing here means the next read or write reopens the database through getReadableDatabase
    // or getWritableDatabase.
    db.close();
  }

  /**
   * Reads a table's column names from a query limited to one row. It returns null if the query
   * throws, and the cursor is closed in every case.
   */
  private static List<String> GetColumns(SQLiteDatabase db, String tableName) {
    List<String> ar = null;
    Cursor c = null;
    try {
      c = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);
      if (c != null) {
        ar = new ArrayList<>(Arrays.asList(c.getColumnNames()));
      }
      return ar;
    } catch (Exception e) {
      Log.v(tableName, e.getMessage(), e);
      e.printStackTrace();
      return null;
    } finally {
      if (c != null) {
        c.close();
      }
    }
  }

  /**
   * Places delim only between items, never before the first or after the last. Example: ["a","b"]
   * with "," gives "a,b", and an empty list gives "".
   */
  private static String join(List<String> list, String delim) {
    StringBuilder buf = new StringBuilder();
    int num = list.size();
    for (int i = 0; i < num; i++) {
      if (i != 0) {
        buf.append(delim);
      }
      buf.append(list.get(i));
    }
    return buf.toString();
  }
}
