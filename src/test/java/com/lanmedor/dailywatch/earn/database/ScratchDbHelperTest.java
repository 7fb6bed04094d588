/*
 * Checks that ScratchDbHelper keeps one user row. updateCoin replaces the coin value, so 10
 * becomes 250. updateImpression changes only the row whose mob matches, and an update for the
 * unknown mob "7" adds no row.
 */
package com.lanmedor.dailywatch.earn.database;

import static org.junit.Assert.assertEquals;

import com.lanmedor.dailywatch.earn.model.Db_model;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ScratchDbHelperTest {

    @Test
    public void storesUserCoinsAndImpressionsPerMob() {
        ScratchDbHelper db = new ScratchDbHelper(RuntimeEnvironment.getApplication());
        db.insertUser("42", 10, 0);
        db.updateCoin(250);
        db.updateImpression("42", 3);
        db.updateImpression("7", 9);
        ArrayList<Db_model> rows = db.queryAll();
        assertEquals(1, rows.size());
        assertEquals("42", rows.get(0).mob);
        assertEquals(250, rows.get(0).coin);
        assertEquals(3, rows.get(0).impression);
    }
}
