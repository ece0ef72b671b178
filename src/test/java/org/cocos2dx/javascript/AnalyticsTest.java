/*
 * Checks, through the Robolectric log, what umengManager reports for levels, events and test
 * device info.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @Test
    public void levelsAreReportedWithTheirPrefixForTypesZeroToTwoOnly() {
        // Types 0 to 3 are sent. The test expects one start, one finish and one fail line, and
        // nothing for type 3, which makes three lines in all under the tag.
        for (int type = 0; type < 4; type++) {
            umengManager.getInstance().statisticsLevel("3", type);
        }
        assertEquals(1, Logged.count("UMGameAgent", "startLevel lv3"));
        assertEquals(1, Logged.count("UMGameAgent", "finishLevel lv3"));
        assertEquals(1, Logged.count("UMGameAgent", "failLevel lv3"));
        assertEquals(3, ShadowLog.getLogsForTag("UMGameAgent").size());
    }

    @Test
    public void eventMapCarriesItsOnePair() {
        umengManager.getInstance().onEventMap("buy", "item", "nitro");
        assertEquals(1, Logged.count("MobclickAgent", "onEvent buy {item=nitro}"));
    }

    @Test
    public void testDeviceInfoWithoutContextHasTwoEmptySlots() {
        // A null context is expected to give a two-element array of nulls.
        assertArrayEquals(new String[2], umengManager.getTestDeviceInfo(null));
    }
}
