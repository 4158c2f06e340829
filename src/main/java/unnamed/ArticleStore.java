/*
 * One SQLite table, article, holds items keyed by their text id. save inserts or replaces a row,
 * contains tests for an id, and clear empties the table. Each method opens the database and closes
 * it before it returns, so no connection is held between calls.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The items already seen, kept in SQLite and keyed by id.
 */
public class ArticleStore extends SQLiteOpenHelper {

	public ArticleStore(Context context) {
		// Version 1 of articles.db. onCreate builds the table the first time the database is
		// opened.
		super(context, "articles.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE article (id TEXT PRIMARY KEY, title TEXT, content TEXT, source TEXT,"
				+ " link TEXT, posttime TEXT, type TEXT, imageurl TEXT, coverurl TEXT, status INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Inserts the item, or replaces the one stored under its id. */
	public void save(PushItem item) {
		SQLiteDatabase db = getWritableDatabase();
		// INSERT OR REPLACE makes a second save with the same id overwrite the stored row instead
		// of failing on the primary key. The values follow the column order, with getTitleImage
		// going into imageurl.
		db.execSQL("INSERT OR REPLACE INTO article (id, title, content, source, link, posttime, type,"
				+ " imageurl, coverurl, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { item.getId(), item.getTitle(), item.getContent(), item.getSource(),
						item.getLink(), item.getPostTime(), item.getType(), item.getTitleImage(),
						item.getCoverUrl(), item.getStatus() });
		db.close();
	}

	public boolean contains(String id) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT id FROM article WHERE id = ?", new String[] { id });
		// moveToFirst is true only when a row matched, so an id that was never saved gives false.
		boolean found = cursor.moveToFirst();
		cursor.close();
		db.close();
		return found;
	}

	public void clear() {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM article");
		db.close();
	}
}
