/*
 * Keeps the cart on the device in one SQLite table, with one row per pair of goods id and goods
 * type, and converts rows to and from YxGoodsSaveBean. Every method opens the database through the
 * helper, which creates the file and the table on first use. MainTabAct builds the single shared
 * instance. Saving replaces a whole row, so callers always pass the new total quantity, not an
 * amount to add.
 */
package com.norsalia.users.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norsalia.users.beans.YxGoodsSaveBean;

import java.util.ArrayList;

/**本地购物车数据库，按商品id和商品类型各存一行*/
public class DbTools extends SQLiteOpenHelper {
    private static final String TABLE = "yx_cart";

    public DbTools(Context context) {
        // This is version 1, and onCreate runs only when the database file does not exist yet.
        // Changing the table on installed apps therefore needs a higher version number here.
        super(context, "norsalia.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key makes each pair of goodsId and goodsType unique.
        // insertYouxuanCartData relies on this so that a save updates the existing row instead of
        // adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " (goodsId TEXT NOT NULL, goodsType INTEGER NOT NULL, num TEXT, "
                + "goodsPirce TEXT, goodsOriginalPrice TEXT, PRIMARY KEY (goodsId, goodsType))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<YxGoodsSaveBean> getYxGoodsList(int goodsType) {
        ArrayList<YxGoodsSaveBean> list = new ArrayList<>();
        // Ordering by rowid gives rows back in the order they were saved. A replace deletes the
        // old row and inserts a new one, so an updated item moves to the end.
        Cursor cursor = getReadableDatabase().query(TABLE, null, "goodsType = ?", new String[]{String.valueOf(goodsType)}, null, null, "rowid");
        while (cursor.moveToNext()) {
            list.add(read(cursor));
        }
        cursor.close();
        return list;
    }

    public YxGoodsSaveBean getYxGoodsByGoodsId(String goodsId, int goodsType) {
        Cursor cursor = getReadableDatabase().query(TABLE, null, "goodsId = ? AND goodsType = ?", new String[]{goodsId, String.valueOf(goodsType)}, null, null, null);
        // Returns null when no row matches, which callers read as "not in the cart".
        YxGoodsSaveBean bean = cursor.moveToFirst() ? read(cursor) : null;
        cursor.close();
        return bean;
    }

    public void delYouCartGoods(String goodsId, int goodsType) {
        // Deleting a row that does not exist is not an error; the table is simply unchanged.
        getWritableDatabase().delete(TABLE, "goodsId = ? AND goodsType = ?", new String[]{goodsId, String.valueOf(goodsType)});
    }

    /**新增，或替换同一商品id和类型的那一行*/
    public void insertYouxuanCartData(YxGoodsSaveBean bean) {
        ContentValues values = new ContentValues();
        values.put("goodsId", bean.getGoodsId());
        values.put("goodsType", bean.getGoodsType());
        values.put("num", bean.getNum());
        values.put("goodsPirce", bean.getGoodsPirce());
        values.put("goodsOriginalPrice", bean.getGoodsOriginalPrice());
        // Example: saving goods "1001" with type 0 and num "3", when a row with num "2" already
        // exists, overwrites that row. The result is one row with num "3", not "5".
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private YxGoodsSaveBean read(Cursor cursor) {
        YxGoodsSaveBean bean = new YxGoodsSaveBean();
        // getColumnIndexOrThrow throws if a column name here no longer matches the CREATE TABLE
        // statement, rather than silently reading the wrong column.
        bean.setGoodsId(cursor.getString(cursor.getColumnIndexOrThrow("goodsId")));
        bean.setGoodsType(cursor.getInt(cursor.getColumnIndexOrThrow("goodsType")));
        bean.setNum(cursor.getString(cursor.getColumnIndexOrThrow("num")));
        bean.setGoodsPirce(cursor.getString(cursor.getColumnIndexOrThrow("goodsPirce")));
        bean.setGoodsOriginalPrice(cursor.getString(cursor.getColumnIndexOrThrow("goodsOriginalPrice")));
        return bean;
    }
}
