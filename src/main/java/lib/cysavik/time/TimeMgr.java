/*
 * Returns the current Unix time in seconds and formats a count of seconds as a duration.
 * getTimeString takes off fixed units by repeated subtraction, with a year of 365 days and a month
 * of 30 days. It then prints from the largest nonzero unit down.
 */
package lib.cysavik.time;

public class TimeMgr {
	public long getunixtime() {
		// Integer division drops the milliseconds.
		return System.currentTimeMillis()/1000;
	}
	public String getTimeString(long timestamp) {
		int year=0;
		int month=0;
		int day=0;
		int hour=0;
		int minute=0;
		int seconds=0;
		// Example: 90061 skips the year and month loops and leaves 1 day, 1 hour, 1 minute and 1
		// second.
		while(timestamp>=31536000) {
			year++;
			timestamp-=31536000;
		}
		while(timestamp>=2592000) {
			month++;
			timestamp-=2592000;
		}
		while(timestamp>=86400) {
			day++;
			timestamp-=86400;
		}
		while(timestamp>=3600) {
			hour++;
			timestamp-=3600;
		}
		while(timestamp>=60) {
			minute++;
			timestamp-=60;
		}
		seconds=(int) timestamp;
		if(year!=0) {
			return year+" Years, "+month+" Months, "+day+" Days, "+hour+" Hours, "+minute+" Minutes, "+seconds+" Seconds";
		}
		if((year==0) && (month!=0)) {
			return month+" Months, "+day+" Days, "+hour+" Hours, "+minute+" Minutes, "+seconds+" Seconds";
		}
		if((year==0) && (month==0) && (day!=0)) {
			return day+" Days, "+hour+" Hours, "+minute+" Minutes, "+seconds+" Seconds";
		}
		if((year==0) && (month==0) && (day==0) && (hour!=0)) {
			return hour+" Hours, "+minute+" Minutes, "+seconds+" Seconds";
		}
		if((year==0) && (month==0) && (day==0) && (hour==0) && (minute!=0)) {
			return minute+" Minutes, "+seconds+" Seconds";
		}
		if((year==0) && (month==0) && (day==0) && (hour==0) && (minute==0) && (seconds!=0)) {
			return seconds+" Seconds";
		}
		// Reached only for 0; a negative value skips every loop and returns through the seconds
		// branch above.
		return "0 Seconds";
	}
}
