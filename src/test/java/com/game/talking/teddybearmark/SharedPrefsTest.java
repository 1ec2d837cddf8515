/*
 * Checks, under Robolectric's application context, that SharedPrefs.get chooses its typed read
 * from the class of the default it is given.
 */
package com.game.talking.teddybearmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.game.talking.teddybearmark.manager.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {

	@Test
	public void theDefaultsTypePicksTheGetter() {
		SharedPrefs prefs = SharedPrefs.getInstance();
		prefs.init(RuntimeEnvironment.getApplication());
		prefs.put("count", 3);
		prefs.put("flag", true);
		prefs.put("rate", 1.5f);
		prefs.put("time", 7L);
		prefs.put("name", "bear");
		prefs.put("size", 2.5);
		assertEquals(3, prefs.get("count", 0));
		assertEquals(true, prefs.get("flag", false));
		assertEquals(1.5f, prefs.get("rate", 0f));
		assertEquals(7L, prefs.get("time", 0L));
		assertEquals("bear", prefs.get("name", ""));
		// A double is not read back: the get returns its default 9.5 rather than the 2.5 that was
		// put.
		assertEquals(9.5, prefs.get("size", 9.5));
		// A null default gives null even though "count" holds 3.
		assertNull(prefs.get("count", null));
		try {
			// A boolean default makes get read the int stored under "count" as a boolean, which
			// throws ClassCastException.
			prefs.get("count", false);
			fail();
		} catch (ClassCastException expected) {
		}
	}
}
