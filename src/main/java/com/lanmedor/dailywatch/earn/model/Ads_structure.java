/*
 * Wraps a list of Devloperads_model entries in one public data field.
 */
package com.lanmedor.dailywatch.earn.model;

import java.util.ArrayList;

public class Ads_structure {
    public ArrayList<Devloperads_model> data;
}
