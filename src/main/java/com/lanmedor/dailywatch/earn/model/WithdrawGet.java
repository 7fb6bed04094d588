/*
 * Carries a success string and a list of Withdrawfield entries.
 */
package com.lanmedor.dailywatch.earn.model;

import java.util.ArrayList;

public class WithdrawGet {

    public String success;
    public ArrayList<Withdrawfield> items;

}
