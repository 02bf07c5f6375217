package com.jalmeren.jalmeren.db.reminders;

/**
 * One column of a local reminder table: its name and its SQLite type with constraints, e.g.
 * ("name", "text not null"). The name is also the public field of the schema class that holds
 * the column's value.
 */
public class Column {

	private final String name;
	private final String type;

	public Column(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
