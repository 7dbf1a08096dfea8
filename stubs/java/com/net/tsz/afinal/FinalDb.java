/*
 * Stand-in for the afinal library's FinalDb (com.net.tsz.afinal), which no registry serves. Keeps beans in SQLite
 * through Android's SQLiteOpenHelper: one table a class (its full name, dots as underscores), made on first use,
 * one column a field of the class and its superclasses (numbers, booleans, strings and dates as milliseconds);
 * the @Id field is the row id, filled in on save. A version above the stored one goes to the DbUpdateListener
 * (without one, the tables are dropped and made anew).
 */
package com.net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.net.tsz.afinal.annotation.sqlite.Id;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {

	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();

	private final SQLiteDatabase db;
	private final Set<String> madeTables = new HashSet<String>();

	private FinalDb(Context context, String dbName, int dbVersion, final DbUpdateListener listener) {
		db = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				} else {
					Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'android_metadata'"
							+ " AND name NOT LIKE 'sqlite_%'", null);
					List<String> names = new ArrayList<String>();
					while (c.moveToNext()) {
						names.add(c.getString(0));
					}
					c.close();
					for (String name : names) {
						db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
					}
				}
			}
		}.getWritableDatabase();
	}

	/** The database of that name, opened once and shared. */
	public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
			DbUpdateListener listener) {
		// The isDebug flag is ignored here, so no SQL is ever logged; in afinal, turning it on
		// logs each SQL statement the database runs.
		FinalDb finalDb = instances.get(dbName);
		if (finalDb == null) {
			finalDb = new FinalDb(context, dbName, dbVersion, listener);
			instances.put(dbName, finalDb);
		}
		return finalDb;
	}

	/** Inserts the bean as a new row and sets its @Id field to the row id. */
	public synchronized void save(Object entity) {
		String table = table(entity.getClass());
		long rowId = db.insert(table, null, values(entity));
		Field id = idField(entity.getClass());
		if (rowId >= 0 && id != null) {
			setId(entity, id, rowId);
		}
	}

	/**
	 * Stores the bean in the row the where clause finds (keeping that row's id), or as a new row when it finds
	 * none.
	 */
	public synchronized void save(Object entity, String where) {
		String table = table(entity.getClass());
		Cursor c = db.rawQuery("SELECT rowid FROM \"" + table + "\" WHERE " + where + " LIMIT 1", null);
		long rowId = c.moveToFirst() ? c.getLong(0) : -1;
		c.close();
		if (rowId < 0) {
			save(entity);
			return;
		}
		ContentValues values = values(entity);
		Field id = idField(entity.getClass());
		if (id != null) {
			values.remove(id.getName());
			setId(entity, id, rowId);
		}
		db.update(table, values, "rowid=?", new String[] { String.valueOf(rowId) });
	}

	/**
	 * The beans the where clause finds (all when it is empty), ordered by the orderBy column (orderType 1:
	 * descending, else ascending), page pageNo (from 1) of pageSize.
	 */
	public synchronized <T> List<T> findAllByWhere(Class<T> clazz, String where, String orderBy, int orderType,
			int pageNo, int pageSize) {
		StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table(clazz)).append('"');
		if (where != null && where.trim().length() > 0) {
			sql.append(" WHERE ").append(where);
		}
		if (orderBy != null && orderBy.length() > 0) {
			sql.append(" ORDER BY ").append(orderBy).append(orderType == 1 ? " DESC" : " ASC");
		}
		sql.append(" LIMIT ").append(pageSize).append(" OFFSET ").append(Math.max(0, pageNo - 1) * pageSize);
		List<T> found = new ArrayList<T>();
		Cursor c = db.rawQuery(sql.toString(), null);
		try {
			while (c.moveToNext()) {
				found.add(bean(clazz, c));
			}
		} finally {
			c.close();
		}
		return found;
	}

	private String table(Class<?> clazz) {
		String name = clazz.getName().replace('.', '_');
		if (madeTables.add(name)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
			Field id = idField(clazz);
			boolean first = true;
			for (Field f : fields(clazz)) {
				sql.append(first ? "" : ", ").append('"').append(f.getName()).append("\" ").append(sqlType(f));
				if (f.equals(id) && "INTEGER".equals(sqlType(f))) {
					sql.append(" PRIMARY KEY AUTOINCREMENT");
				}
				first = false;
			}
			db.execSQL(sql.append(')').toString());
		}
		return name;
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int m = f.getModifiers();
				if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic() && sqlType(f) != null) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		return fields;
	}

	private static Field idField(Class<?> clazz) {
		for (Field f : fields(clazz)) {
			if (f.isAnnotationPresent(Id.class)) {
				return f;
			}
		}
		return null;
	}

	private static String sqlType(Field f) {
		Class<?> t = f.getType();
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == boolean.class || t == Boolean.class || t == Date.class) {
			return "INTEGER";
		}
		if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
			return "REAL";
		}
		if (t == String.class || t == char.class || t == Character.class) {
			return "TEXT";
		}
		return null;
	}

	private static ContentValues values(Object entity) {
		ContentValues values = new ContentValues();
		Field id = idField(entity.getClass());
		for (Field f : fields(entity.getClass())) {
			try {
				Object v = f.get(entity);
				if (f.equals(id) && v instanceof Number && ((Number) v).longValue() == 0) {
					continue;
				}
				if (v == null) {
					values.putNull(f.getName());
				} else if (v instanceof Date) {
					values.put(f.getName(), ((Date) v).getTime());
				} else if (v instanceof Boolean) {
					values.put(f.getName(), (Boolean) v ? 1 : 0);
				} else if (v instanceof Double || v instanceof Float) {
					values.put(f.getName(), ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					values.put(f.getName(), ((Number) v).longValue());
				} else {
					values.put(f.getName(), String.valueOf(v));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return values;
	}

	private static void setId(Object entity, Field id, long rowId) {
		try {
			Class<?> t = id.getType();
			if (t == long.class || t == Long.class) {
				id.set(entity, rowId);
			} else if (t == int.class || t == Integer.class) {
				id.set(entity, (int) rowId);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static <T> T bean(Class<T> clazz, Cursor c) {
		try {
			java.lang.reflect.Constructor<T> make = clazz.getDeclaredConstructor();
			make.setAccessible(true);
			T bean = make.newInstance();
			for (Field f : fields(clazz)) {
				int i = c.getColumnIndex(f.getName());
				if (i < 0 || c.isNull(i)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == int.class || t == Integer.class) {
					f.set(bean, c.getInt(i));
				} else if (t == long.class || t == Long.class) {
					f.set(bean, c.getLong(i));
				} else if (t == short.class || t == Short.class) {
					f.set(bean, c.getShort(i));
				} else if (t == boolean.class || t == Boolean.class) {
					f.set(bean, c.getInt(i) != 0);
				} else if (t == Date.class) {
					f.set(bean, new Date(c.getLong(i)));
				} else if (t == double.class || t == Double.class) {
					f.set(bean, c.getDouble(i));
				} else if (t == float.class || t == Float.class) {
					f.set(bean, c.getFloat(i));
				} else if (t == char.class || t == Character.class) {
					String s = c.getString(i);
					if (s.length() > 0) {
						f.set(bean, s.charAt(0));
					}
				} else {
					f.set(bean, c.getString(i));
				}
			}
			return bean;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("can't make a " + clazz.getName() + " from its row", e);
		}
	}
}
