/*
 * Loads a comma-separated calendar definition file into an in-memory index of Day entries and
 * answers per-date queries against it. read passes each line through parseLine, expands year and
 * month ranges, and stores each result through add, which keeps every key's list ordered by
 * display order. Rejected lines are kept for errorLine(). get collects a date's entries through
 * getTargetDay, then getTargetDayHurikae adds a substitute holiday, then get adds a national
 * holiday that falls between two public holidays. isHoliday and isPublicHoliday classify such a
 * list by its holiday flags.
 */
package schedule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

public class CalendarData {

	/**
	 * Maps a key built by getKey(Day) to a Vector of Day objects kept in ascending display order;
	 * entries from repeated read calls accumulate here because nothing removes them.
	 */
	private Hashtable data = new Hashtable();
	/**
	 * Raw text of lines that had the right field count but failed a format check, in the order
	 * they were met; across read calls it only grows.
	 */
	private ArrayList errorLine = new ArrayList();

	/**
	 * 内部にデータを読み込みます。
	 * 
	 * @param path
	 * @throws IOException
	 */
	public void read(String path) throws IOException {
		// ファイル読み込み
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(new File(path))));
		try {
			String line = reader.readLine();
			while (line != null) {
				// parseLine returns null for blank, comment and malformed lines, so those lines add
				// nothing and the loop just reads on.
				String[] value = parseLine(line);
				if (value != null) {
					// 日
					String[] tempDate = value[0].split("/");
					// 年
					String[] tempYear = tempDate[0].split("-");
					int yearFrom = Integer.parseInt(tempYear[0].trim());
					// A year of 0 means every year and becomes the wildcard -1; a start below 1950 is
					// raised to 1950, so "1900-1960" covers only 1950 to 1960.
					if (yearFrom == 0) {
						yearFrom = Day.YEAR_ALL;
					} else if (yearFrom < Constants.MIN_YEAR) {
						yearFrom = Constants.MIN_YEAR;
					}
					int yearTo = 0;
					// The wildcard gives a one-value range; otherwise the end year is the last part, so
					// a single year before 1950 ends below the raised start and adds nothing.
					if (yearFrom == Day.YEAR_ALL)
						yearTo = yearFrom;
					else
						yearTo = Integer.parseInt(tempYear[tempYear.length - 1].trim());
					if (Constants.MAX_YEAR < yearTo) {
						yearTo = Constants.MAX_YEAR;
					}
					// すべての年度の場合
					if (yearFrom == Constants.MIN_YEAR && yearTo == Constants.MAX_YEAR) {
						yearFrom = Day.YEAR_ALL;
						yearTo = Day.YEAR_ALL;
					}
					// 月
					String[] tempMonth = tempDate[1].split("-");
					// Months in the file are 1-based but stored 0-based, so "0" becomes the wildcard
					// -1 and "1-12" becomes 0 to 11, which the next check turns into the wildcard.
					int monthFrom = Integer.parseInt(tempMonth[0].trim()) - 1;
					int monthTo = 0;
					if (tempMonth.length == 1 || monthFrom == Day.MONTH_ALL)
						monthTo = monthFrom;
					else
						monthTo = Integer.parseInt(tempMonth[1].trim()) - 1;
					// すべての月の場合
					if(monthFrom == Constants.MIN_MONTH && monthTo == Constants.MAX_MONTH){
						monthFrom = Day.MONTH_ALL;
						monthTo = Day.MONTH_ALL;
					}
					// 日、曜日
					int date = Day.DEFAULT_VALUE;
					int dateTo = Day.DEFAULT_VALUE;
					int youbi = Day.DEFAULT_VALUE;
					int youbiOrder = Day.DEFAULT_VALUE;
					// A plain one- or two-digit day is a fixed date and, like the year and month, the
					// end day is the last part, so "28-30" gives each date from 28 to 30; anything else
					// is read as a weekday ordinal such as "第2月曜", stripped to "2月", whose first
					// character is the ordinal and the rest is passed to Util.getYoubi.
					if (tempDate[2].matches("\\d{1,2}(-\\d{1,2})?")) {
						String[] tempDay = tempDate[2].split("-");
						date = Integer.parseInt(tempDay[0].trim());
						dateTo = Integer.parseInt(tempDay[tempDay.length - 1].trim());
					} else {
						tempDate[2] = tempDate[2].replaceAll("第", "").replaceAll(
								"曜", "").trim();
						youbiOrder = Integer.parseInt(tempDate[2].substring(0, 1));
						youbi = Util.getYoubi(tempDate[2].substring(1));
					}
					// タイトル
					String title = value[1].trim();
					// 祝日区分
					String holiday = value[2];
					// 表示順
					int order = Integer.parseInt(value[3]);

					// A wildcard -1 bound gives a one-pass loop at -1, so each wildcard rule is stored
					// under a single key instead of one per year or month.
					for (int year = yearFrom; year <= yearTo; year++) {
						for (int month = monthFrom; month <= monthTo; month++) {
							if (date != Day.DEFAULT_VALUE) {
								for (int day = date; day <= dateTo; day++) {
									add(new Day(year, month, day, title, holiday, order));
								}
							} else {
								add(new Day(year, month, youbi, youbiOrder, title, holiday,
										order));
							}
						}
					}
				}
				line = reader.readLine();
			}
		} finally {
			reader.close();
		}
	}

	/**
	 * １行中身のチェックを行う。
	 * 
	 * @param line
	 * @return
	 */
	private String[] parseLine(String line) {
		// Blank lines and lines whose first character is "*" are skipped without being recorded as
		// errors.
		if(line == null || line.trim().length() == 0 || "*".equals(line.substring(0,1)))
			return null;
		
		String[] returnValue = line.split(",");
		// Lines without exactly four comma fields, or without three slash parts in the date, are
		// dropped silently and never reach errorLine.
		if (returnValue.length != 4)
			return null;

		String[] tempDate = returnValue[0].split("/");
		if (tempDate.length != 3)
			return null;

		// 空白文字を削除
		for (int i = 0; i < returnValue.length; i++) {
			returnValue[i] = returnValue[i].trim();
		}
		for (int i = 0; i < tempDate.length; i++) {
			tempDate[i] = tempDate[i].trim();
		}

		// From here each failed pattern check records the original line in errorLine before
		// rejecting it.
		if (tempDate[0].matches("\\d{1,4}") == false
				&& tempDate[0].matches("\\d{1,4}-\\d{1,4}") == false) {
			errorLine.add(line);
			return null;
		}
		if (tempDate[1].matches("\\d{1,2}") == false 
				&& tempDate[1].matches("\\d{1,2}-\\d{1,2}") == false) {
			errorLine.add(line);
			return null;
		}
		if (tempDate[2].matches("\\d{1,2}") == false
				&& tempDate[2].matches("\\d{1,2}-\\d{1,2}") == false
				&& tempDate[2].matches(".*\\d{1}[日|月|火|水|木|金|土].*") == false) {
			errorLine.add(line);
			return null;
		}
		// The display-order field must be a single digit, which keeps the later Integer.parseInt
		// in read from failing.
		if (returnValue[3].matches("\\d{1}") == false) {
			errorLine.add(line);
			return null;
		}

		return returnValue;
	}

	/**
	 * 特定の日を１件登録する。
	 * 
	 * @param day
	 */
	public void add(Day day) {
		// 保存先を指定
		String key = getKey(day);
		// The new day goes before the first entry with a strictly larger display order, so equal
		// orders keep arrival order; with orders [1, 3], adding 2 gives [1, 2, 3], and adding 3
		// gives [1, 3, 3].
		Vector tempData = (Vector) data.get(key);
		if (tempData != null) {
			int i = 0;
			for (i = 0; i < tempData.size(); i++) {
				if (day.getDisplayOrder() < ((Day) tempData.get(i))
						.getDisplayOrder()) {
					tempData.add(i, day);
					break;
				}
			}
			// i reaches the size only when no larger order was found, so the day is appended at
			// the end.
			if (i == tempData.size()) {
				tempData.add(day);
			}

		} else {
			tempData = new Vector();
			tempData.add(day);
			data.put(key, tempData);
		}
	}

	/**
	 * 対象日の日情報を取得します。
	 * 
	 * @param year
	 * @param month
	 * @param date
	 * @return
	 */
	public Vector get(int year, int month, int date) {
		// Returns a fresh Vector built by getTargetDay, so the entries added below never reach the
		// stored data.
		Vector dayList = getTargetDayHurikae(year, month, date);

		GregorianCalendar calender = new GregorianCalendar(year, month, date);
		// 1986年以降、祝日に挟まれた日曜以外の平日を国民の休日とする
		if (1986 <= year && calender.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
				&& isPublicHoliday(dayList) == false) {
			// The previous and next days are checked through getTargetDayHurikae, so their
			// substitute holidays count but their own national holidays do not. For example, a
			// non-Sunday whose neighbours on both sides are flagged "1" gets an added "国民の休日"
			// entry.
			GregorianCalendar tempCalender = (GregorianCalendar) calender.clone();
			tempCalender.add(Calendar.DATE, -1);
			if (isPublicHoliday(getTargetDayHurikae(tempCalender.get(Calendar.YEAR), 
					tempCalender.get(Calendar.MONTH),tempCalender.get(Calendar.DATE)))) {
				tempCalender = (GregorianCalendar) calender.clone();
				tempCalender.add(Calendar.DATE, 1);
				if (isPublicHoliday(getTargetDayHurikae(tempCalender.get(Calendar.YEAR), 
						tempCalender.get(Calendar.MONTH),tempCalender.get(Calendar.DATE)))) {
					// The entry is appended after the stored entries regardless of its display
					// order of 0.
					dayList.add(new Day(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH),calender.get(Calendar.DATE),
							"国民の休日", Day.PUBLIC_HOLIDAY, 0));
				}
			}
		}
		return dayList;
	}

	/**
	 * 対象日の日情報を取得します。
	 * 
	 * @param year
	 * @param month
	 * @param date
	 * @return
	 */
	private Vector getTargetDayHurikae(int year, int month, int date) {
		Vector dayList = getTargetDay(year, month, date);

		GregorianCalendar calender = new GregorianCalendar(year, month, date);
		// 1973〜2006年は日曜の祝日の翌月曜を、2007年以降は日曜の祝日から続く祝日の後の最初の平日を振替休日とする
		if (1973 <= year && year <= 2006) {
			GregorianCalendar tempCalender = (GregorianCalendar) calender.clone();
			if (tempCalender.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
				tempCalender.add(Calendar.DATE, -1);
				if (isPublicHoliday(getTargetDay(tempCalender.get(Calendar.YEAR), 
						tempCalender.get(Calendar.MONTH),tempCalender.get(Calendar.DATE)))) {
					dayList.add(new Day(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH),calender.get(Calendar.DATE),
							"振替休日", Day.PUBLIC_HOLIDAY, 0));
				}
			}
		}
		if (2007 <= year) {
			GregorianCalendar tempCalender = (GregorianCalendar) calender.clone();
			// Walks back from the day before while each day is a public holiday and not a Sunday.
			// If the walk stops on a Sunday holiday, the day gets a substitute: if a Sunday,
			// Monday and Tuesday are holidays, the walk from Wednesday reaches that Sunday, so
			// Wednesday qualifies.
			if (tempCalender.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY
					&& isPublicHoliday(dayList) == false) {
				tempCalender.add(Calendar.DATE, -1);
				int backDay = 1;
				boolean isHoliday = isPublicHoliday(getTargetDay(tempCalender.get(Calendar.YEAR), 
						tempCalender.get(Calendar.MONTH),tempCalender.get(Calendar.DATE)));
				while (tempCalender.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY && isHoliday) {
					tempCalender.add(Calendar.DATE, -1);
					isHoliday = isPublicHoliday(getTargetDay(tempCalender.get(Calendar.YEAR), 
							tempCalender.get(Calendar.MONTH),tempCalender.get(Calendar.DATE)));
					backDay++;
				}
				// isHoliday alone is not enough because the walk can also stop on a non-holiday
				// weekday; both conditions together mean an unbroken run of holidays back to a
				// Sunday.
				if (isHoliday && tempCalender.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					dayList.add(new Day(calender.get(Calendar.YEAR), calender.get(Calendar.MONTH),calender.get(Calendar.DATE),
							"振替休日", Day.PUBLIC_HOLIDAY, 0));
				}
			}
		}
		return dayList;
	}
	
	/**
	 * 対象日の日情報を取得します。
	 * 
	 * @param year
	 * @param month
	 * @param date
	 * @return
	 */
	private Vector getTargetDay(int year, int month, int date) {
		// Gathers entries from eight keys in a fixed order: exact date, any year, any month, any
		// year and month, then the same four for the weekday ordinal. Each key's group stays
		// sorted, but the combined list is not re-sorted.
		Vector dayList = new Vector();

		GregorianCalendar calender = new GregorianCalendar(year, month, date);
		
		// 年月日のチェック
		Vector tempDayList = (Vector) data.get(getKey(year, month, date));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}
		// 月日のチェック
		tempDayList = (Vector) data.get(getKey(Day.YEAR_ALL, month, date));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}
		// 年日のチェック
		tempDayList = (Vector) data.get(getKey(year, Day.MONTH_ALL, date));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}
		// 日のチェック
		tempDayList = (Vector) data.get(getKey(Day.YEAR_ALL, Day.MONTH_ALL, date));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}

		// DAY_OF_WEEK_IN_MONTH counts which occurrence of that weekday the date is, e.g. the 8th
		// to 14th give 2. Stored weekday rules match only if Util.getYoubi uses the same numbering
		// as Calendar.DAY_OF_WEEK.
		int dayOfWeekInMonth = calender.get(Calendar.DAY_OF_WEEK_IN_MONTH);
		// 第○曜日のチェック
		tempDayList = (Vector) data.get(getKey(year, month, calender
				.get(Calendar.DAY_OF_WEEK), dayOfWeekInMonth));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}
		// 第○曜日のチェック
		tempDayList = (Vector) data.get(getKey(Day.YEAR_ALL, month, calender
				.get(Calendar.DAY_OF_WEEK), dayOfWeekInMonth));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}
		// 第○曜日のチェック
		tempDayList = (Vector) data.get(getKey(year, Day.MONTH_ALL, calender
				.get(Calendar.DAY_OF_WEEK), dayOfWeekInMonth));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}
		// 第○曜日のチェック
		tempDayList = (Vector) data.get(getKey(Day.YEAR_ALL, Day.MONTH_ALL, calender
				.get(Calendar.DAY_OF_WEEK), dayOfWeekInMonth));
		if (tempDayList != null) {
			for (int i = 0; i < tempDayList.size(); i++) {
				dayList.add(tempDayList.get(i));
			}
		}
		
		return dayList;
	}
	
	/**
	 * 対象日の日情報の祝日区分が休みかどうかを判定する。
	 * 
	 * @param dayList
	 * @return
	 */
	public boolean isHoliday(Vector dayList) {
		// True if any entry is flagged "1" or "2"; a null or empty list gives false.
		boolean isHoliday = false;
		if (dayList != null) {
			for (int i = 0; i < dayList.size(); i++) {
				Day tempDay = (Day) dayList.get(i);
				isHoliday = isHoliday
						|| Day.PUBLIC_HOLIDAY.equals(tempDay.getHoliday())
						|| Day.HOLIDAY.equals(tempDay.getHoliday());

			}
		}
		return isHoliday;
	}

	/**
	 * 対象日の祝日区分が休みかどうかを判定する。
	 * 
	 * @param year
	 * @param month
	 * @param date
	 * @return
	 */
	public boolean isHoliday(int year, int month, int date) {
		// Goes through get, so substitute and national holidays count as days off.
		return isHoliday(get(year, month, date));
	}

	/**
	 * 対象日の日情報の祝日区分が祝かどうかを判定する。
	 * 
	 * @param dayList
	 * @return
	 */
	public boolean isPublicHoliday(Vector dayList) {
		// Only flag "1" counts here, so a day flagged just "2" is a day off but not a public
		// holiday.
		boolean isHoliday = false;
		if (dayList != null) {
			for (int i = 0; i < dayList.size(); i++) {
				Day tempDay = (Day) dayList.get(i);
				isHoliday = isHoliday
						|| Day.PUBLIC_HOLIDAY.equals(tempDay.getHoliday());

			}
		}
		return isHoliday;
	}

	/**
	 * 対象日の祝日区分が祝かどうかを判定する。
	 * 
	 * @param year
	 * @param month
	 * @param date
	 * @return
	 */
	public boolean isPublicHoliday(int year, int month, int date) {
		return isPublicHoliday(get(year, month, date));
	}
	

	/**
	 * データ格納時のキーを年月日から作成する。
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return
	 */
	private String getKey(int year, int month, int day) {
		return getKey(new Day(year, month, day, "", "", 0));
	}

	/**
	 * データ格納時のキーを生成する。
	 * 
	 * @param year
	 * @param month
	 * @param youbi
	 * @param youbiOrder
	 * @return
	 */
	private String getKey(int year, int month, int youbi, int youbiOrder) {
		return getKey(new Day(year, month, youbi, youbiOrder, "", "", 0));
	}

	/**
	 * データ格納時のキーをDayから作成する。
	 * 
	 * @param day
	 * @return
	 */
	private String getKey(Day day) {
		// A wildcard year or month becomes asterisks; other parts are built with Util.padLeft, so
		// each wildcard combination gets its own key.
		String keyYear = null;
		if (Day.YEAR_ALL == day.getYear()) {
			keyYear = "****";
		} else {
			keyYear = Util.padLeft(String.valueOf(day.getYear()), 4, "0");
		}

		String keyMonth = null;
		if (Day.MONTH_ALL == day.getMonth()) {
			keyMonth = "**";
		} else {
			keyMonth = Util.padLeft(String.valueOf(day.getMonth()), 2, "0");
		}

		String keyDay = null;
		// A positive date gives a date key; otherwise the key uses the weekday ordinal followed by
		// Util.getYoubiKey, so date rules and weekday rules never share a key.
		if (day.getDate() > 0) {
			keyDay = Util.padLeft(String.valueOf(day.getDate()), 2, "0");
		} else {
			keyDay = day.getYoubiOrder() + Util.getYoubiKey(day.getYoubi());
		}

		return keyYear + keyMonth + keyDay;

	}

	/**
	 * Copies the recorded lines into a new array, so callers cannot change the internal list
	 * through it.
	 */
	public String[] errorLine() {
		String errorLine[] = new String[this.errorLine.size()];
		for (int i = 0; i < this.errorLine.size(); i++) {
			errorLine[i] = (String) this.errorLine.get(i);
		}
		return errorLine;
	}
}
