/*
 * Holds regions in order in a serializable ArrayList, so the whole list is written and read as one
 * object.
 */
package com.oh.app.repositories.region;

import java.io.Serializable;
import java.util.ArrayList;

/** The saved region list. */
public final class Regions implements Serializable {
    public ArrayList<Region> list = new ArrayList<>();
}
