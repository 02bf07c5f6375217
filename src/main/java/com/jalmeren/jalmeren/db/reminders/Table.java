package com.jalmeren.jalmeren.db.reminders;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Base of the local reminder tables. A subclass names its table and its columns, and keeps each
 * column's value in a public field of the same name (Integer, Long, Double, Boolean or String).
 * Every table also has the implicit row id column "_id integer primary key autoincrement", held
 * here and read with getId() (null until the row is created or read).
 */
public abstract class Table {

	private static final String TAG = "[Table]";

	public static final String ID = "_id";

	private Integer _id;

	abstract String getTableName();

	abstract Column[] getColumns();

	public Integer getId() {
		return _id;
	}

	/**
	 * "CREATE TABLE name (_id integer primary key autoincrement, column type, ...)".
	 */
	public String getCreateTable() {
		StringBuilder sql = new StringBuilder("CREATE TABLE ").append(getTableName())
				.append(" (").append(ID).append(" integer primary key autoincrement");
		for (Column column : getColumns()) {
			sql.append(", ").append(column.getName()).append(' ').append(column.getType());
		}
		return sql.append(')').toString();
	}

	/**
	 * The row id followed by the declared columns, in declaration order.
	 */
	public String[] getAllColumnsNames() {
		Column[] columns = getColumns();
		String[] names = new String[columns.length + 1];
		names[0] = ID;
		for (int i = 0; i < columns.length; i++) {
			names[i + 1] = columns[i].getName();
		}
		return names;
	}

	/**
	 * Copies the cursor's current row into the row id and the column fields of target. Columns the
	 * cursor lacks keep their field value; SQL NULL gives a null field.
	 */
	protected void setValues(Table target, Cursor c) {
		int idIndex = c.getColumnIndex(ID);
		if (idIndex >= 0) {
			target._id = c.isNull(idIndex) ? null : c.getInt(idIndex);
		}
		for (Column column : getColumns()) {
			int index = c.getColumnIndex(column.getName());
			if (index < 0) {
				continue;
			}
			Field field = field(target, column.getName());
			if (field == null) {
				continue;
			}
			try {
				field.set(target, read(c, index, field.getType()));
			} catch (IllegalAccessException e) {
				Log.e(TAG, "Cannot set " + column.getName(), e);
			}
		}
	}

	/**
	 * Inserts this object as a new row (values bound as parameters by ContentValues) and keeps the
	 * row id the database gave it. Returns false when the insert failed.
	 */
	public boolean create() {
		long rowId = ReminderDBHelper.getInstance().insert(getTableName(), null, getContentValues());
		if (rowId < 0) {
			return false;
		}
		_id = (int) rowId;
		return true;
	}

	/**
	 * Deletes this object's row. An object that was never stored deletes nothing.
	 */
	public int delete() {
		if (_id == null) {
			return 0;
		}
		return delete(ID + " = ?", new String[] {Integer.toString(_id)});
	}

	/**
	 * Deletes the rows matching the selection, whose ? marks take selectionArgs.
	 */
	public int delete(String selection, String[] selectionArgs) {
		return ReminderDBHelper.getInstance().delete(getTableName(), selection, selectionArgs);
	}

	/**
	 * Deletes every row of the table.
	 */
	public void deleteAll() {
		ReminderDBHelper.getInstance().delete(getTableName(), null, null);
	}

	/**
	 * The column fields as values for an insert or update (the row id is left to the database).
	 */
	protected ContentValues getContentValues() {
		ContentValues values = new ContentValues();
		for (Column column : getColumns()) {
			Field field = field(this, column.getName());
			if (field == null) {
				continue;
			}
			Object value;
			try {
				value = field.get(this);
			} catch (IllegalAccessException e) {
				Log.e(TAG, "Cannot read " + column.getName(), e);
				continue;
			}
			if (value == null) {
				values.putNull(column.getName());
			} else if (value instanceof Integer) {
				values.put(column.getName(), (Integer) value);
			} else if (value instanceof Long) {
				values.put(column.getName(), (Long) value);
			} else if (value instanceof Double) {
				values.put(column.getName(), (Double) value);
			} else if (value instanceof Boolean) {
				values.put(column.getName(), ((Boolean) value) ? 1 : 0);
			} else {
				values.put(column.getName(), value.toString());
			}
		}
		return values;
	}

	private static Field field(Object target, String name) {
		try {
			return target.getClass().getField(name);
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	private static Object read(Cursor c, int index, Class<?> type) {
		if (c.isNull(index)) {
			return null;
		}
		if (type == Integer.class || type == int.class) {
			return c.getInt(index);
		}
		if (type == Long.class || type == long.class) {
			return c.getLong(index);
		}
		if (type == Double.class || type == double.class) {
			return c.getDouble(index);
		}
		if (type == Boolean.class || type == boolean.class) {
			return c.getInt(index) != 0;
		}
		return c.getString(index);
	}
}
