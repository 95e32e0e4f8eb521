/*
 * Holds the last known state of the massage chair: power, the mode and technique switches, and two
 * intensity levels. Each setter only stores its value. Switching one mode on leaves the others as
 * they were, and intensities are kept without any range check.
 */
package com.dorrivex.Interface.Bean;

/**
 * 按摩椅状态, filled from the chair's status frames.
 */
public class MassageBean {
	/**
	 * All switches start false and both intensities start at 0 until set.
	 */
	private boolean power;
	private boolean air;  //气囊
	private boolean foot;  //脚底
	private boolean reading;  //阅读
	private boolean leisurely;  //休闲
	private boolean bodyBuilding;  //健身
	private boolean lunchBreak;  //午休
	private boolean kneading;  //揉捏
	private boolean tapping;  //敲击
	private boolean shiatsu;  //指压
	private int airIntensity;  //气囊力度
	/**
	 * Kept apart from airIntensity; neither setter changes the other.
	 */
	private int intensity;  //力度

	public boolean isPower() {
		return power;
	}

	public void setPower(boolean power) {
		this.power = power;
	}

	public boolean isAir() {
		return air;
	}

	public void setAir(boolean air) {
		this.air = air;
	}

	public boolean isFoot() {
		return foot;
	}

	public void setFoot(boolean foot) {
		this.foot = foot;
	}

	public boolean isReading() {
		return reading;
	}

	public void setReading(boolean reading) {
		this.reading = reading;
	}

	public boolean isLeisurely() {
		return leisurely;
	}

	public void setLeisurely(boolean leisurely) {
		this.leisurely = leisurely;
	}

	public boolean isBodyBuilding() {
		return bodyBuilding;
	}

	public void setBodyBuilding(boolean bodyBuilding) {
		this.bodyBuilding = bodyBuilding;
	}

	public boolean isLunchBreak() {
		return lunchBreak;
	}

	public void setLunchBreak(boolean lunchBreak) {
		this.lunchBreak = lunchBreak;
	}

	public boolean isKneading() {
		return kneading;
	}

	public void setKneading(boolean kneading) {
		this.kneading = kneading;
	}

	public boolean isTapping() {
		return tapping;
	}

	public void setTapping(boolean tapping) {
		this.tapping = tapping;
	}

	public boolean isShiatsu() {
		return shiatsu;
	}

	public void setShiatsu(boolean shiatsu) {
		this.shiatsu = shiatsu;
	}

	public int getAirIntensity() {
		return airIntensity;
	}

	public void setAirIntensity(int airIntensity) {
		this.airIntensity = airIntensity;
	}

	public int getIntensity() {
		return intensity;
	}

	public void setIntensity(int intensity) {
		this.intensity = intensity;
	}
}
