/*
 * Declares the single bike award request that the presenter triggers.
 */
package com.dorrivex.Interface.Views.ControlCenter.SportsRecord.SportsChart.ExerciseBike.Assignment;

public interface IAssignmentModel {

    void bikeAward();
}
