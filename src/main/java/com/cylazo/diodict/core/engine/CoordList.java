/*
 * Turns a flat int array of alternating x and y values into a Vector of Integer pairs.
 */
package com.cylazo.diodict.core.engine;

import android.util.Pair;

import java.util.Vector;

public class CoordList {
    private Vector mCoordList = new Vector();

    public CoordList(int[] coordRawData) {
        this.mCoordList.clear();
        if (coordRawData != null) {
            int x = 0;
            // Even indexes hold x and odd ones complete a pair, so {3, 5, 7} yields one pair (3,
            // 5) and the trailing odd value is dropped; null input leaves the list empty.
            for (int i = 0; i < coordRawData.length; i++) {
                if (i % 2 == 0) {
                    x = coordRawData[i];
                } else {
                    this.mCoordList.add(new Pair(Integer.valueOf(x), Integer.valueOf(coordRawData[i])));
                }
            }
        }
    }

    public Vector getCoordList() {
        return this.mCoordList;
    }
}
