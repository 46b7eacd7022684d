/*
 * Checks getTimeString: 90061 = 86400 + 3600 + 60 + 1 gives one day, hour, minute and second, and
 * 31536000 + 2592000 gives one year and one month, with leading zero units left out.
 */
package lib.cysavik.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeMgrTest {
	@Test
	public void timeStringLeavesOutLeadingZeroUnits() {
		TimeMgr time = new TimeMgr();
		assertEquals("1 Days, 1 Hours, 1 Minutes, 1 Seconds", time.getTimeString(90061));
		assertEquals("1 Years, 1 Months, 0 Days, 0 Hours, 0 Minutes, 0 Seconds", time.getTimeString(31536000 + 2592000));
		assertEquals("1 Minutes, 0 Seconds", time.getTimeString(60));
		assertEquals("0 Seconds", time.getTimeString(0));
		assertEquals(System.currentTimeMillis() / 1000, time.getunixtime(), 1);
	}
}
