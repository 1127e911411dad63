/*
 * Checks how ConfigLimits parses its eight comma-separated fields, as plain JUnit outside the
 * Android host.
 */
package com.hd.vivo.v11.v11prowallpaper.v11wallpaper.vivowallpaper.v11prowallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ConfigLimitsTest {
    static String fields(ConfigLimits limits) {
        // Joins the parsed fields in input order, so a whole result compares as one string.
        return limits.clickLimit + "," + limits.durationMs + "," + limits.impressionLimit + "," + limits.countFromStart + ","
                + limits.showRate + "," + limits.sessionMaxLimit + "," + limits.network + "," + limits.adRequestKey;
    }

    @Test
    public void readsTheEightFieldsWithoutSpaces() {
        // Spaces vanish everywhere. The network is lowercased (A B becomes ab), the unit keeps its
        // case (X Y becomes XY), and a rate of 0 comes out as 1.
        assertEquals("3,7,2,1,1,4,ab,XY", fields(new ConfigLimits(" 3,7 ,2,1,0,4,A B ,X Y ")));
    }

    @Test
    public void aShortListOrAFailedCheckGivesZeroLimits() {
        // An empty string, seven fields, a non-number or a blank number all give zero numbers and
        // empty strings, and the rate stays 0.
        for (String values : new String[] {"", "1,2,3,4,5,6,a", "x,2,3,4,5,6,a,b", "1,2,3, ,5,6,a,b"}) {
            assertEquals(values, "0,0,0,0,0,0,,", fields(new ConfigLimits(values)));
        }
    }
}
