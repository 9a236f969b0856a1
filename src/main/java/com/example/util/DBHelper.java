/*
 * Stores favourite GIFs as (id, image) rows in one SQLite table in sowaroum.db. Adding inserts a
 * row, lookup returns every row with an id, and removing deletes every row with that id. Callers
 * treat a non-empty lookup as meaning the GIF is a favourite.
 */
package com.example.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.item.ItemGIF;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TABLE_FAV_GIF = "fav_gif";

    public DBHelper(Context context) {
        super(context, "sowaroum.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so adding the same id twice stores two rows, and
        // one remove clears both.
        db.execSQL("CREATE TABLE " + TABLE_FAV_GIF + " (id TEXT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addtoFavoriteGIF(ItemGIF itemGIF) {
        ContentValues values = new ContentValues();
        values.put("id", itemGIF.getId());
        values.put("image", itemGIF.getImage());
        getWritableDatabase().insert(TABLE_FAV_GIF, null, values);
    }

    public ArrayList<ItemGIF> getFavRowGIF(String id) {
        ArrayList<ItemGIF> arrayList = new ArrayList<>();
        // The column order here fixes the indexes 0 and 1 that are read below.
        Cursor cursor = getReadableDatabase().query(TABLE_FAV_GIF, new String[]{"id", "image"}, "id=?", new String[]{id}, null, null, null);
        while (cursor.moveToNext()) {
            arrayList.add(new ItemGIF(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return arrayList;
    }

    public void removeFavGIF(String id) {
        getWritableDatabase().delete(TABLE_FAV_GIF, "id=?", new String[]{id});
    }
}
