package com.dorrivex.Interface.Bean;

/**
 * Only the value 1 turns a reminder on; anything else reads as off.
 */
public class RemindStatusBean {

	public int bikeRemind;//单车骑行 提醒  1 为提醒，0为不提醒
	public int stepRemind;//步数 提醒	  1 为提醒，0为不提醒


	public boolean getBikeRemind() {
		return bikeRemind == 1;
	}


	public boolean getStepRemind() {
		return stepRemind == 1;
	}
}
