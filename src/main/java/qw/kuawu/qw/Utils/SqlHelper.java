/*
 * Keeps city names in a SQLite table named tourist inside test.db. The table is created on first
 * open. addCity inserts a row, QueryCity reads one back and deleteCity removes a row by id. Each
 * method reassigns the shared database field before use.
 */
package qw.kuawu.qw.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class SqlHelper extends SQLiteOpenHelper {
	//数据库名
	private static String name = "test.db";
	//版本号
	private static int version = 1;
	SQLiteDatabase database = null;

	public SqlHelper(Context context) {
		super(context, name, null, version);
		// Opening the database here makes SQLite run onCreate the first time test.db is used.
		database = getWritableDatabase();

	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tourist(id Integer primary key,city varchar(20))");

	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	//添加城市信息
	public Long addCity (List<String> list){
		database = getWritableDatabase();
		ContentValues cv = new ContentValues();
		for (int i=0;i<list.size();i++){
			cv.put("city",list.get(i));
		}
		// SQLite insert returns the new row id, or -1 if the insert fails.
		long row = database.insert("tourist",null,cv);
		// The shared database is closed here; every call reopens it first.
		database.close();
		return row;
	}

	//查询城市数据
	public String QueryCity(){
		database = getReadableDatabase();
		Cursor cursor = database.rawQuery("select * from tourist ",null);
		String Str_city = null;
		if(cursor != null){
			while (cursor.moveToNext()){
				int id = cursor.getInt(cursor.getColumnIndex("id"));
				// Each row overwrites Str_city, so the result is the city of the last row read, or
				// null when the table is empty.
				Str_city = cursor.getString(cursor.getColumnIndex("city"));
			}
		}
		return Str_city;
	}

	//删除城市
	public int deleteCity(int id,String city){
		database = getWritableDatabase();
		// Returns the number of rows deleted, 0 when no row has that id.
		return database.delete("tourist","id=?",new String[]{id+""});
	}




}
