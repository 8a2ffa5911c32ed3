/*
 * Holds one calendar entry, a titled day with a holiday flag and a display order, which the
 * CalendarTable renderer sorts by that order and shows by title. An entry names either a fixed
 * date or the nth given weekday of a month, and the field the chosen constructor does not use is
 * set to DEFAULT_VALUE. equals compares every field, treating two null titles or flags as equal.
 */
package schedule;

/**
 * カレンダーデータ1件のデータクラス
 *
 */
public class Day {
	/** 対象カレンダーデータのチェックで使用するデフォルト値 */
	public static final int DEFAULT_VALUE = -1;
	/** 全年・全月を表す値 */
	public static final int YEAR_ALL = -1;
	/**
	 * MONTH_ALL, like YEAR_ALL, is -1, the same value as DEFAULT_VALUE.
	 */
	public static final int MONTH_ALL = -1;
	/** 祝日フラグ定数 */
	public static final String NORMAL_DAY   = "0";  //普通の日
	/**
	 * Holiday flags are string codes, so they are compared with equals.
	 */
	public static final String PUBLIC_HOLIDAY = "1";  //祝日
	public static final String HOLIDAY        = "2";  //休日

	/** 年 */
	private int      year;
	/** 月 */
	private int      month;
	/** 日 */
	private int      date;
	/** 曜日 */
	private int      youbi;
	/** n番目の曜日 */
	private int      youbiOrder;
	/** タイトル */
	private String   title;
	/** 祝日フラグ */
	private String   holiday;
	/** タイトル表示順 */
	private int      displayOrder;

	/**
	 * コンストラクタ
	 *
	 */
	public Day() {
	}

	/**
	 * コンストラクタ
	 *
	 * @param year 年
	 * @param month 月
	 * @param date 日
	 * @param title タイトル
	 * @param holiday 祝日フラグ
	 * @param displayOrder タイトル表示順
	 */
	public Day(int year, int month, int date, String title, String holiday, int displayOrder) {
		this.year         = year;
		this.month        = month;
		this.date         = date;
		// A fixed-date entry has no weekday rule, so both weekday fields take -1.
		this.youbi        = DEFAULT_VALUE;
		this.youbiOrder   = DEFAULT_VALUE;
		this.title        = title;
		this.holiday      = holiday;
		this.displayOrder = displayOrder;
	}

	/**
	 * コンストラクタ
	 *
	 * @param year 年
	 * @param month 月
	 * @param youbi 曜日
	 * @param youbiOrder n番目の曜日
	 * @param title タイトル
	 * @param holiday 祝日フラグ
	 * @param displayOrder タイトル表示順
	 */
	public Day(int year, int month, int youbi, int youbiOrder, String title, String holiday, int displayOrder) {
		this.year         = year;
		this.month        = month;
		// A weekday-rule entry has no fixed day, so date takes -1 and the day comes from youbi and
		// youbiOrder.
		this.date         = DEFAULT_VALUE;
		this.youbi        = youbi;
		this.youbiOrder   = youbiOrder;
		this.title        = title;
		this.holiday      = holiday;
		this.displayOrder = displayOrder;
	}

	/**
	 * 同値比較メソッド
	 *
	 * @param d 比較対象
	 * @return 判定の結果
	 */
	public boolean equals(Day d) {
		// Takes a Day rather than Object, so it overloads equals(Object) and is chosen only where
		// the argument's static type is Day; a null title or holiday matches only null.
		if(this.year == d.getYear()
				&& this.month == d.getMonth()
				&& this.date == d.getDate()
				&& this.youbi == d.getYoubi()
				&& this.youbiOrder == d.getYoubiOrder()
				&& ( this.title == null ? d.getTitle() == null : this.title.equals(d.getTitle()) )
				&& ( this.holiday == null ? d.getHoliday() == null : this.holiday.equals(d.getHoliday()) )
				&& this.displayOrder == d.getDisplayOrder() ) {

			return true;
		} else {
			return false;
		}
	}

	/**
	 * @param value The year to set.
	 */
	public void setYear(int value) {
		this.year = value;
	}

	/**
	 * @param value The month to set.
	 */
	public void setMonth(int value) {
		this.month = value;
	}

	/**
	 * @param value The date to set.
	 */
	public void setDate(int value) {
		this.date = value;
	}

	/**
	 * @param value The youbi to set.
	 */
	public void setYoubi(int value) {
		this.youbi = value;
	}

	/**
	 * @param value The youbiOrder to set.
	 */
	public void setYoubiOrder(int value) {
		this.youbiOrder = value;
	}

	/**
	 * @param value The title to set.
	 */
	public void setTitle(String value) {
		this.title = value;
	}

	/**
	 * @param value The holiday to set.
	 */
	public void setHoliday(String value) {
		this.holiday = value;
	}

	/**
	 * @param value The displayOrder to set.
	 */
	public void setDisplayOrder(int value) {
		this.displayOrder = value;
	}

	/**
	 * @return Returns the year.
	 */
	public int getYear() {
		return year;
	}

	/**
	 * @return Returns the month.
	 */
	public int getMonth() {
		return month;
	}

	/**
	 * @return Returns the date.
	 */
	public int getDate() {
		return date;
	}

	/**
	 * @return Returns the youbi.
	 */
	public int getYoubi() {
		return youbi;
	}

	/**
	 * @return Returns the youbiOrder.
	 */
	public int getYoubiOrder() {
		return youbiOrder;
	}

	/**
	 * @return Returns the title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return Returns the holiday.
	 */
	public String getHoliday() {
		return holiday;
	}

	/**
	 * @return Returns the displayOrder.
	 */
	public int getDisplayOrder() {
		// Lower values sort earlier among a day's titles in the calendar cell, where only the
		// first two are shown.
		return displayOrder;
	}
}
