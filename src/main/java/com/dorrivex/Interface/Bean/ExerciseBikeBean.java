/*
 * Holds the bike's last known state as plain fields with setters, and answers questions about it:
 * which sport mode is on, and an estimate of calories burned from the total mileage. Each mode
 * check compares the stored code with one of the eight constants.
 */
package com.dorrivex.Interface.Bean;

/**
 * 健身车状态, filled from the bike's status frames. The sport mode is the key code of the mode's
 * command (ExerciseBikeBluetoothCommand: 0x06 热身 … 0x0D 燃脂).
 */
public class ExerciseBikeBean {
	/**
	 * The codes run from 0x06 to 0x0D in a row. sportMode holds one of them, or 0 before any is
	 * set, and 0 matches none.
	 */
	public static final int MODE_WARM_UP = 0x06;
	public static final int MODE_MOUNTAIN_CLIMBING = 0x07;
	public static final int MODE_CLIMBING = 0x08;
	public static final int MODE_CARDIOPULMONARY = 0x09;
	public static final int MODE_BEAUTIFUL_BUTTOCK = 0x0A;
	public static final int MODE_BEAUTIFUL_LEG = 0x0B;
	public static final int MODE_THE_WAIST = 0x0C;
	public static final int MODE_FAT_BURN = 0x0D;

	private boolean power;
	private int sportMode;
	private int gear;  //阻力档位
	private int time;  //时长
	private int speed;
	private int totalMileage;  //总里程
	private boolean massage;
	private boolean heating;

	public void setPower(boolean power) {
		this.power = power;
	}

	/**
	 * Stored without a check, so a code outside the constants makes every mode check false.
	 */
	public void setSportMode(int sportMode) {
		this.sportMode = sportMode;
	}

	public void setGear(int gear) {
		this.gear = gear;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setTotalMileage(int totalMileage) {
		this.totalMileage = totalMileage;
	}

	public void setMassage(boolean massage) {
		this.massage = massage;
	}

	public void setHeating(boolean heating) {
		this.heating = heating;
	}

	public boolean isPower() {
		return power;
	}

	public int getGear() {
		return gear;
	}

	public int getTime() {
		return time;
	}

	public int getTotalMileage() {
		return totalMileage;
	}

	/**
	 * The same estimate as the step counter's: weight × kilometres × 1.036. Age does not change it.
	 */
	public float getCalories(int age, float weight) {
		// weight × totalMileage is computed in float and then divided by 1000, so metres become
		// kilometres: 60 kg and 5000 give 60 × 5 × 1.036 = 310.8.
		return weight * totalMileage / 1000 * 1.036f;
	}

	public boolean isWarmUp() {
		return sportMode == MODE_WARM_UP;
	}

	public boolean isMountainClimbing() {
		return sportMode == MODE_MOUNTAIN_CLIMBING;
	}

	public boolean isClimbing() {
		return sportMode == MODE_CLIMBING;
	}

	public boolean isCardiopulmonary() {
		return sportMode == MODE_CARDIOPULMONARY;
	}

	public boolean isBeautifulButtock() {
		return sportMode == MODE_BEAUTIFUL_BUTTOCK;
	}

	public boolean isBeautifulLeg() {
		return sportMode == MODE_BEAUTIFUL_LEG;
	}

	public boolean isTheWaist() {
		return sportMode == MODE_THE_WAIST;
	}

	public boolean isFatBurn() {
		return sportMode == MODE_FAT_BURN;
	}

	public boolean isMassage() {
		return massage;
	}

	public boolean isHeating() {
		return heating;
	}
}
