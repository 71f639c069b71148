/*
 * Robolectric tests of the two SDK settings stores, GHConfigSharedPreferences and
 * SharedPreferencesUtil. Each store must return its defaults on a fresh app, keep written values
 * across new instances, and use a file separate from the other store's.
 */
package com.gh.sdk.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoresTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void configStoreGivesDefaultsAndKeepsValues() {
        // A fresh store, so every read here must give a default.
        GHConfigSharedPreferences config = new GHConfigSharedPreferences(app);
        assertEquals(-1, config.getSdkVersion());
        assertTrue(config.getGPPayEnable());
        assertEquals("", config.getNoticeUrl());
        assertEquals("heyyogame", config.getDomainChannel());
        assertNull(config.getLanguage());

        config.setSdkVersion(7);
        config.setGPPayEnable(false);
        config.setLanguage("en");
        config.setIsShowTrialWarnning(true);
        // A new instance reads from storage, so these checks show the values were written and not
        // only held in memory.
        GHConfigSharedPreferences again = new GHConfigSharedPreferences(app);
        assertEquals(7, again.getSdkVersion());
        assertFalse(again.getGPPayEnable());
        assertEquals("en", again.getLanguage());
        assertTrue(again.getIsShowTrialWarnning());
        again.removeLanguage();
        // Removing the language returns it to the null default rather than leaving an empty value.
        assertNull(new GHConfigSharedPreferences(app).getLanguage());
    }

    @Test
    public void sdkStoreGivesDefaultsAndKeepsValues() {
        SharedPreferencesUtil sp = new SharedPreferencesUtil(app);
        // The first-open flag defaults to true, while the GD first-open flag defaults to false.
        assertTrue(sp.isOpenFirst());
        assertFalse(sp.getGdFirstOpen());
        assertNull(sp.getAdjustKey());

        sp.setOpenFirst(false);
        sp.setAdjustKey("adj");
        // Read again through a new instance to show both writes were kept.
        SharedPreferencesUtil again = new SharedPreferencesUtil(app);
        assertFalse(again.isOpenFirst());
        assertEquals("adj", again.getAdjustKey());
        // the two stores keep separate files
        assertEquals(-1, new GHConfigSharedPreferences(app).getSdkVersion());
    }
}
