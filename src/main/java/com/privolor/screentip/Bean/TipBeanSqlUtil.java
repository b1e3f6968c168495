/*
 * Opens tip.db at schema version 1 and keeps one helper for the application context. searchAll
 * reads every row into TipBeans, add writes all eight fields with SQLite REPLACE, and delByID
 * removes rows by tipID.
 */
package com.privolor.screentip.Bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.privolor.screentip.App.MyApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the tips in SQLite. tipID is unique, so adding a bean with a stored tipID replaces that
 * tip instead of adding a copy.
 */
public class TipBeanSqlUtil extends SQLiteOpenHelper {
    private static final String TABLE = "tip";

    private static TipBeanSqlUtil sInstance;

    private final Context mContext;

    private TipBeanSqlUtil(Context context) {
        super(context, "tip.db", null, 1);
        mContext = context;
    }

    /**
     * The helper of the running application.
     */
    public static synchronized TipBeanSqlUtil getInstance() {
        // The helper is rebuilt whenever MyApp's context differs from the one it holds, so it is
        // never left bound to an earlier application object.
        if (sInstance == null || sInstance.mContext != MyApp.getContext()) {
            sInstance = new TipBeanSqlUtil(MyApp.getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, tipID TEXT UNIQUE, "
                + "tipTitle TEXT, tipDetail TEXT, sort INTEGER, remark TEXT, date INTEGER, checked INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<TipBean> searchAll() {
        List<TipBean> list = new ArrayList<>();
        // Null columns return every column in table order, and the indexes below rely on that
        // order; tips with equal sort keep their insertion order through id.
        Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, "sort, id");
        try {
            while (cursor.moveToNext()) {
                list.add(new TipBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4), cursor.getString(5), cursor.getInt(6),
                        cursor.getInt(7) == 1));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public void add(TipBean bean) {
        ContentValues values = new ContentValues();
        // A null id lets AUTOINCREMENT assign a new one.
        values.put("id", bean.id);
        values.put("tipID", bean.tipID);
        values.put("tipTitle", bean.tipTitle);
        values.put("tipDetail", bean.tipDetail);
        values.put("sort", bean.sort);
        values.put("remark", bean.remark);
        values.put("date", bean.date);
        values.put("checked", bean.checked);
        // REPLACE deletes any row that clashes on id or tipID before inserting. A re-added tip
        // with a null id therefore gets a new, larger id and moves after other tips with the same
        // sort.
        getWritableDatabase().replace(TABLE, null, values);
    }

    public void delByID(String tipID) {
        // An unknown tipID deletes nothing.
        getWritableDatabase().delete(TABLE, "tipID = ?", new String[]{tipID});
    }
}
