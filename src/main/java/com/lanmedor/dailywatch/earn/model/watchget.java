/*
 * Carries a next-page token, a success string and a list of watchmodel entries.
 */
package com.lanmedor.dailywatch.earn.model;

import java.util.ArrayList;

public class watchget {
    public String nextPageToken;
    public String success;
    public ArrayList<watchmodel> items;
}
