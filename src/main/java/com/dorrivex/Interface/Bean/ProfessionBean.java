/*
 * A profession with id and name; child nests sub-professions, forming a tree.
 */
package com.dorrivex.Interface.Bean;

import java.util.ArrayList;

/**
 * 职业
 */
public class ProfessionBean  {

    public String ProfessionID; //职业id
    public String ProfessionName;   //职业名称

    public ArrayList<ProfessionBean> child;
}
