/*
 * Keeps the local games in the table game of games.db, one row per id, behind one lazily built
 * instance tied to the application context. save writes every Game field as a column and stores
 * isHot as 1 or 0. getGames reads all rows back into new Game objects in a SparseArray keyed by
 * id, and delete removes a row by id. The helper opens the file on first use and runs onCreate
 * when the file is new.
 */
package com.dalvotix.arcade.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseArray;

import com.dalvotix.arcade.domain.Game;

/**
 * The local games: those downloaded or being downloaded, in one SQLite table.
 */
public class MyGameDao extends SQLiteOpenHelper {
    private static MyGameDao instance;

    private MyGameDao(Context context) {
        // Schema version 1. Because onUpgrade is empty, a higher version would leave the existing
        // table unchanged.
        super(context, "games.db", null, 1);
    }

    public static MyGameDao getInstance(Context context) {
        if (instance == null) {
            // The application context is stored rather than the caller's, so the singleton never
            // holds on to an activity passed in here.
            instance = new MyGameDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column description holds the field named desc; every other column has the same name
        // as its field.
        db.execSQL("CREATE TABLE game (id INTEGER PRIMARY KEY, title TEXT, description TEXT, fileSize INTEGER, "
                + "downloadCount INTEGER, stars INTEGER, isHot INTEGER, picUrl TEXT, gameType INTEGER, "
                + "gameButtons INTEGER, gameName TEXT, downloadUrl TEXT, downloadStatus INTEGER, created INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All local games, read afresh, keyed by id.
     */
    public SparseArray getGames() {
        SparseArray games = new SparseArray();
        // With no selection and no ordering, every row comes back in whatever order SQLite returns
        // it.
        Cursor c = getReadableDatabase().query("game", null, null, null, null, null, null);
        while (c.moveToNext()) {
            Game game = new Game();
            game.setId(c.getInt(c.getColumnIndexOrThrow("id")));
            game.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
            game.setDesc(c.getString(c.getColumnIndexOrThrow("description")));
            game.setFileSize(c.getLong(c.getColumnIndexOrThrow("fileSize")));
            game.setDownloadCount(c.getInt(c.getColumnIndexOrThrow("downloadCount")));
            game.setStars(c.getInt(c.getColumnIndexOrThrow("stars")));
            // save stores isHot as 1 or 0, and any other stored value reads back as false.
            game.setIsHot(c.getInt(c.getColumnIndexOrThrow("isHot")) == 1);
            game.setPicUrl(c.getString(c.getColumnIndexOrThrow("picUrl")));
            game.setGameType(c.getInt(c.getColumnIndexOrThrow("gameType")));
            game.setGameButtons(c.getInt(c.getColumnIndexOrThrow("gameButtons")));
            game.setGameName(c.getString(c.getColumnIndexOrThrow("gameName")));
            game.setDownloadUrl(c.getString(c.getColumnIndexOrThrow("downloadUrl")));
            game.setDownloadStatus(c.getInt(c.getColumnIndexOrThrow("downloadStatus")));
            game.setCreated(c.getLong(c.getColumnIndexOrThrow("created")));
            games.put(game.getId(), game);
        }
        c.close();
        return games;
    }

    /**
     * Inserts the game, or replaces the record with its id.
     */
    public void save(Game game) {
        ContentValues values = new ContentValues();
        values.put("id", game.getId());
        values.put("title", game.getTitle());
        values.put("description", game.getDesc());
        values.put("fileSize", game.getFileSize());
        values.put("downloadCount", game.getDownloadCount());
        values.put("stars", game.getStars());
        values.put("isHot", game.getIsHot() ? 1 : 0);
        values.put("picUrl", game.getPicUrl());
        values.put("gameType", game.getGameType());
        values.put("gameButtons", game.getGameButtons());
        values.put("gameName", game.getGameName());
        values.put("downloadUrl", game.getDownloadUrl());
        values.put("downloadStatus", game.getDownloadStatus());
        values.put("created", game.getCreated());
        // On a clash of ids, CONFLICT_REPLACE deletes the old row and inserts this one. Saving a
        // game again therefore overwrites every column, including created.
        getWritableDatabase().insertWithOnConflict("game", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void delete(Game game) {
        // Only the id is used, and deleting an id that has no row changes nothing.
        getWritableDatabase().delete("game", "id = ?", new String[]{String.valueOf(game.getId())});
    }
}
