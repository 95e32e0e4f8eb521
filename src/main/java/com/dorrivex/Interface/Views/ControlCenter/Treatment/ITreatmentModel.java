package com.dorrivex.Interface.Views.ControlCenter.Treatment;

/**
 * Treatment Interface
 */
public interface ITreatmentModel {
}
