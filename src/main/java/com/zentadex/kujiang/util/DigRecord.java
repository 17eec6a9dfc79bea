/*
 * Holds one record of a time string, a name and a count as plain get/set properties, with no
 * validation and no defaults beyond Java's.
 */
package com.zentadex.kujiang.util;

public class DigRecord {
	private String time;
	private String name;
	private int count;
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
}
