/*
 * Public-field holder with no behavior. It carries paired min and max int values and hour_wait
 * ints for the base, flip, slot, daily and big variants, card_value ints, several strings and two
 * call counts.
 */
package com.lanmedor.dailywatch.earn.model;

public class Appconfig_model {
    public String name;

    public String des;

    /**
     * Each min field pairs with the max field declared after it. Nothing here checks that min does
     * not exceed max.
     */
    public int coinvalue_min;

    public int coinvalue_max;

    public int coinvalue_min_flip;

    public int coinvalue_max_flip;

    public int coinvalue_min_slot;

    public int coinvalue_max_slot;

    public int coinvalue_min_daily;

    public int coinvalue_max_daily;

    public int coinvalue_min_big;

    public int coinvalue_max_big;

    public int hour_wait;

    public int hour_wait_flip;

    public int hour_wait_slot;

    public int hour_wait_daily;

    public int hour_wait_big;

    public int hour_wait_dailycheck;

    public String force;

    public String newversionname;

    public String what;

    public String packag;

    public String icon_app;

    public int redeem_value;

    public int card_value_dailycheck;

    public int card_value;

    public int card_value_flip;

    public int card_value_slot;

    public int card_value_daily;

    public int card_value_big;

    public String type;

    public int Interstitial_call;

    public int Native_call;
}
