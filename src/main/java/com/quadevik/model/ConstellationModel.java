/*
 * Data holder for one horoscope entry. It has an int id and a name, text values for health, love,
 * money, work and all, and strings for compatibility, color, number, compre and time, with plain
 * getters and setters.
 */
package com.quadevik.model;

/**
 * 首页星座运势
 */
public class ConstellationModel {

	/**
	 * id is an int and defaults to 0 when never set, while every other field is a String that
	 * defaults to null.
	 */
	private int id;
	private String name;
	private String health;
	private String love;
	private String money;
	private String all;
	private String work;
	private String compatibility;
	private String color;
	/**
	 * number is stored as a string, so this class enforces no numeric range or format on it.
	 */
	private String number;
	private String compre;
	private String time;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHealth() {
		return health;
	}

	public void setHealth(String health) {
		this.health = health;
	}

	public String getLove() {
		return love;
	}

	public void setLove(String love) {
		this.love = love;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAll() {
		return all;
	}

	public void setAll(String all) {
		this.all = all;
	}

	public String getWork() {
		return work;
	}

	public void setWork(String work) {
		this.work = work;
	}

	public String getCompatibility() {
		return compatibility;
	}

	public void setCompatibility(String compatibility) {
		this.compatibility = compatibility;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getCompre() {
		return compre;
	}

	public void setCompre(String compre) {
		this.compre = compre;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
