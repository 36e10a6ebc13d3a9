package com.galdevan.zunyuezhengxun.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BaseDB {

    protected SQLiteDatabase database;
    public String tableName = "";
    public String tableSchema = "";

    /**
     * Every subclass shares the one private file galdevan.db. columnDefinition is appended directly after
     * the table name, so it must begin with "(".
     */
    public BaseDB(Context context, String tableName, String columnDefinition) {
        database = context.openOrCreateDatabase("galdevan.db", Context.MODE_PRIVATE, null);

        this.tableName = tableName;
        tableSchema = columnDefinition;
        String sql = "CREATE table IF NOT EXISTS " + tableName + tableSchema;
        database.execSQL(sql);
    }

    public void close(){
        if(database != null){
            database.close();
        }

    }
}
