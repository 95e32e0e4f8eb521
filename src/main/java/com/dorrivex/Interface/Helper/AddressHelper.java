/*
 * Looks up administrative areas and postal codes in a read-only SQLite database. init copies the
 * database once from the app's assets into internal storage and then opens it. init must succeed
 * before any query, because getInstance and the query methods throw until it does. Each query
 * picks the Chinese or English name column from ContextHelper's language at call time, so results
 * follow a language change without reopening the database. The static getName, getId and getZip
 * combine a chain of Area results, such as province, city and district.
 */
package com.dorrivex.Interface.Helper;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;

public class AddressHelper {
	private static final String FILE_NAME = "regions.db";

	public static final String KEY_ID = "ID";
	public static final String KEY_NAME = "Name";
	public static final String KEY_EN_NAME = "EnName";
	public static final String KEY_PARENTID = "ParentID";
	public static final String KEY_ZIP = "zip";

	/**
	 * The first placeholder is the name column to return. The second is the parent ID expression:
	 * a bound parameter for top-level areas, or the subquery that turns a name into an ID.
	 */
	public static final String SQL_AREA = "SELECT area.%s FROM area WHERE area.ParentID = (%s)";

	private static AddressHelper helper;
	private SQLiteDatabase sqLiteDatabase;
	private File DBFile;

	public static AddressHelper getInstance() {
		if (helper == null) throw new RuntimeException("请先运行init(Context context)函数");
		return helper;
	}

	/**
	 * Only the first successful call acts. A failed copy or open is printed and leaves no copy
	 * behind; getInstance throws until a later call succeeds.
	 */
	public static void init(Context context) {
		if (helper == null) {
			helper = new AddressHelper();
			try {
				helper.DBFile = new File(context.getFilesDir(), FILE_NAME);

				// copy the bundled database out of the assets on first use
				if (!helper.DBFile.exists()) {
					AssetManager assetManager = context.getAssets();
					try (InputStream inputStream = assetManager.open(FILE_NAME);
						 BufferedInputStream bin = new BufferedInputStream(inputStream);
						 BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(helper.DBFile))) {
						byte[] buffer = new byte[8 * 1024];
						int length;
						while ((length = bin.read(buffer)) != -1) {
							bout.write(buffer, 0, length);
						}
						bout.flush();
					}
				}

				helper.sqLiteDatabase = SQLiteDatabase.openDatabase(helper.DBFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
			} catch (Exception e) {
				e.printStackTrace();
				// Removing the file matters: otherwise the exists check above would skip the copy
				// on the next call and open a partial database.
				helper.DBFile.delete();
				helper = null;
			}
		}
	}

	private String getNameKey(){
		Locale language = ContextHelper.getLanguage();
		String key;
		// Compared by reference, so only the Locale.CHINESE constant itself selects Name. Any
		// other Locale object, a regional Chinese one included, selects EnName.
		if (language == Locale.CHINESE){
			key = KEY_NAME;
		}else {
			key = KEY_EN_NAME;
		}

		return key;
	}

	private String getParentIDByNameSql() {
		return "SELECT area.ID FROM area WHERE area." + getNameKey() + " = ?";
	}

	private String getAreaByNameSql() {
		// Inner join, so an area with no postalcode row is not found at all, and getArea returns
		// null for it.
		return "SELECT area.ID,area.Name,area.EnName,area.ParentID,postalcode.zip FROM area,postalcode WHERE area.ID = postalcode.id  AND area." + getNameKey() + " = ?";
	}

	public Area getArea(String areaName){
		if (sqLiteDatabase == null) throw new RuntimeException("请先运行init(Context context)函数");
		Cursor cursor = sqLiteDatabase.rawQuery(getAreaByNameSql(), new String[]{areaName});
		Area area = null;
		if (cursor.moveToNext()){
			area = getArea(cursor);
		}
		cursor.close();
		return area;
	}

	public String[] getAreaNames(String parentName) {
		System.out.println("AddressHelper.getAreaNames ==> parentName = [" + parentName + "]");

		if (sqLiteDatabase == null) throw new RuntimeException("请先运行init(Context context)函数");
		boolean isRootZero = TextUtils.isEmpty(parentName);

		String nameKey = getNameKey();
		// Example: an empty parentName in Chinese yields SELECT area.Name FROM area WHERE
		// area.ParentID = ( ?) bound to "0", which lists top-level areas. Otherwise the subquery
		// resolves the parent's name to its ID, and the parent name is bound instead.
		String sql = String.format(SQL_AREA, nameKey, isRootZero ? " ?" : getParentIDByNameSql());
		System.out.println("AddressHelper.sql = " + sql);

		Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{isRootZero ? "0" : parentName});
		// Sized from the row count and filled by cursor position, so names keep query order; an
		// unknown parent gives an empty array.
		String[] areaArray = new String[cursor.getCount()];
		while (cursor.moveToNext()) {
			areaArray[cursor.getPosition()] = cursor.getString(cursor.getColumnIndex(nameKey));
		}
		cursor.close();
		return areaArray;
	}

	public Area getArea(Cursor cursor) {
		Area area = new Area();
		area.id = cursor.getString(cursor.getColumnIndex(KEY_ID));
		// The cursor must include ID, zip, ParentID and whichever name column the current language
		// selects.
		area.name = cursor.getString(cursor.getColumnIndex(getNameKey()));
		area.zip = cursor.getString(cursor.getColumnIndex(KEY_ZIP));
		area.parentId = cursor.getString(cursor.getColumnIndex(KEY_PARENTID));
		return area;
	}

	/**
	 * Joins non-null names with single spaces. Null, no or only null arguments give null.
	 */
	public static String getName(Area... areas) {
		if (areas == null || areas.length == 0)
			return null;

		StringBuilder builder = new StringBuilder();
		for (Area area : areas) {
			if (area == null) continue;
			builder.append(" ").append(area.name);
		}
		// substring drops the leading space, so a province and a null district give just the
		// province name.
		return builder.length() == 0 ? null : builder.substring(1);
	}

	public static String getId(Area... areas) {
		if (areas == null || areas.length == 0)
			return null;

		// Scans from the end, so the most specific non-null area wins: for (province, city, null)
		// the city's ID is returned.
		for (int i = areas.length - 1; i >= 0; i--) {
			if (areas[i] == null) continue;

			return areas[i].id;
		}
		return null;
	}

	public static String getZip(Area... areas) {
		if (areas == null || areas.length == 0)
			return null;

		for (int i = areas.length - 1; i >= 0; i--) {
			if (areas[i] == null) continue;

			return areas[i].zip;
		}
		return null;
	}

	public static class Area {
		public String id;
		public String name;
		public String zip;
		public String parentId;
	}
}
