/*
 * One record of seven values set by the constructor. The id is an int and the other six fields are
 * strings, including coin.
 */
package com.lanmedor.dailywatch.earn.model;

public class Withdrawfield {
    public int id;
    public String mob;
    public String coin;
    public String method;
    public String mob_pay;
    public String status;
    public String datetime;

    /**
     * The arguments map to fields one to one.
     */
    public Withdrawfield(int id, String mob, String coin, String method, String mob_pay, String status, String datetime) {
        this.id = id;
        this.mob = mob;
        this.coin = coin;
        this.method = method;
        this.mob_pay = mob_pay;
        this.status = status;
        this.datetime = datetime;
    }

    /**
     * Only five of the seven fields have getters. mob and mob_pay are read through the public
     * fields.
     */
    public int getId() {
        return this.id;
    }

    public String getMethod() {
        return this.method;
    }

    public String getCoin() {
        return this.coin;
    }

    public String getDatetime(){
        return datetime;
    }

    public String getStatus() {
        return this.status;
    }
}
