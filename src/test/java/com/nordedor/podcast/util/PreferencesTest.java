/*
 * Checks Preferences against the Robolectric application. Unset keys read as their defaults:
 * DEVICE_IP is null, HOME_VIEW is 1 and NOTIFICATION_CANCELLED is false. Each setter's value then
 * reads back through the matching getter.
 */
package com.nordedor.podcast.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void valuesAreReadBackAndMissingKeysGiveTheDefaults() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        assertNull(preferences.getString(Preferences.DEVICE_IP));
        assertEquals(1, preferences.getInt(Preferences.HOME_VIEW));
        assertFalse(preferences.getBool(Preferences.NOTIFICATION_CANCELLED));

        // Each written value differs from its default, so a getter that ignored storage would
        // fail.
        preferences.setString(Preferences.DEVICE_IP, "a");
        preferences.setInt(Preferences.HOME_VIEW, 0);
        preferences.setBool(Preferences.NOTIFICATION_CANCELLED, true);
        assertEquals("a", preferences.getString(Preferences.DEVICE_IP));
        assertEquals(0, preferences.getInt(Preferences.HOME_VIEW));
        assertTrue(preferences.getBool(Preferences.NOTIFICATION_CANCELLED));
    }
}
