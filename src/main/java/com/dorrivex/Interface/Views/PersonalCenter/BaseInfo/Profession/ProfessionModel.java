/*
 * Contract for fetching the profession list for a given status string.
 */
package com.dorrivex.Interface.Views.PersonalCenter.BaseInfo.Profession;

public interface ProfessionModel {
    void getProfession(String status);
}
