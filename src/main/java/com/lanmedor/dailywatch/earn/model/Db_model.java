/*
 * Holds one record of seven values, all set together by the constructor, with a getter for each.
 */
package com.lanmedor.dailywatch.earn.model;

/**
 * Fields are public and not final, so they can still change after construction.
 */
public class Db_model {
    public int id;
    public String name;
    public String mob;
    public String county_name;
    public String county_number;
    public int coin;
    public int impression;

    /**
     * Arguments are stored in parameter order: the int id, four strings, then coin and impression
     * as ints.
     */
    public Db_model(int id, String name, String mob, String county_name, String county_number,int coin,int impression) {
        this.id = id;
        this.name = name;
        this.mob = mob;
        this.county_name = county_name;
        this.county_number = county_number;
        this.coin = coin;
        this.impression = impression;
    }

    public String getName() {
        return name;
    }

    public String getMob() {
        return mob;
    }

    public String getCounty_name() {
        return county_name;
    }

    public String getCounty_number() {
        return county_number;
    }

    public int getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public int getImpression() {
        return impression;
    }
}
