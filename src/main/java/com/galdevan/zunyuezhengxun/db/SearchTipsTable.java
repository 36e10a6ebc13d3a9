/*
 * Keeps a history of search keywords in the search_tips table of the shared database. insert
 * deletes any row with the same name before adding it again, so each keyword is stored once and
 * holds the newest id. queryTips reads every row, wraps each name in a NewsEntity and reverses the
 * list.
 */
package com.galdevan.zunyuezhengxun.db;

import android.content.Context;
import android.database.Cursor;

import com.galdevan.zunyuezhengxun.bean.NewsEntity;

import java.util.ArrayList;
import java.util.Collections;

public class SearchTipsTable extends BaseDB {

    /**
     * The add column is quoted because ADD is an SQL keyword.
     */
    private static String columnDefinition = "(" + "id integer primary key autoincrement," + "name text," + "code text,"
            + "\"add\" text);";
    public SearchTipsTable(Context context) {
        super(context, "search_tips", columnDefinition);
    }

    // 按插入顺序倒序返回
    public ArrayList<NewsEntity> queryTips() {
        ArrayList<NewsEntity> entitys = new ArrayList<>();
        String sql = "select * from " + tableName;
        Cursor cr = database.rawQuery(sql, null);
        while (cr.moveToNext()) {
            NewsEntity entity = new NewsEntity();
            entity.setName(cr.getString(cr.getColumnIndex("name")));
            entitys.add(entity);
        }
        cr.close();

        Collections.reverse(entitys);
        return entitys;
    }

    // a keyword searched again moves to the top instead of showing twice
    public void insert(String name) {
        database.execSQL("delete from " + tableName + " where name=?", new Object[]{name});
        database.execSQL("insert into " + tableName + "(name) values(?)", new Object[]{name});
    }
}
