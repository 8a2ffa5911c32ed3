/*
 * Holds one task: its deadline date and time, start date, requester, priority code, status code,
 * content, note, material and in-use flag. Priority and status are kept as short string codes, and
 * static methods map each code to its display name and back. equals compares two tasks field by
 * field. getSortKey packs the in-use flag, the completion state, the deadline, the priority and
 * the content into one string, so that plain string order gives the display order.
 */
package schedule;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 
 * 【クラス名】　Task
 *
 * 【機能概要】
 * <pre>
 * タスククラス
 * </pre>
 *
 * 【特記事項】
 * <pre>
 * なし
 * </pre>
 */
public class Task {
	/**
	 * Priority codes are digit strings because getSortKey parses them with Integer.parseInt.
	 */
	public static final String	PRIORITY_CODE_LOW				= "0";	// 優先度・低
	public static final String	PRIORITY_CODE_MIDDLE			= "1";	// 優先度・中
	public static final String	PRIORITY_CODE_HIGHT				= "2";	// 優先度・高
	public static final String	PRIORITY_CODE_VALUE_LOW			= "低";	// 優先度・低・コード名
	public static final String	PRIORITY_CODE_VALUE_MIDDLE		= "中";	// 優先度・中・コード名
	public static final String	PRIORITY_CODE_VALUE_HIGHT		= "高";	// 優先度・高・コード名
	/**
	 * Used by getPriorityCodeValue as the fallback for unknown codes.
	 */
	public static final String	PRIORITY_CODE_DEFAULT			= Task.PRIORITY_CODE_MIDDLE;

	public static final String	STATUS_CODE_LOW					= "0";	// 状態・未着手
	public static final String	STATUS_CODE_30PERCENT			= "1";	// 状態・３０％
	public static final String	STATUS_CODE_60PERCENT			= "2";	// 状態・６０％
	public static final String	STATUS_CODE_90PERCENT			= "3";	// 状態・９０％
	/**
	 * Completion is code "9", not the next number after "3", and getSortKey tests for exactly this
	 * value.
	 */
	public static final String	STATUS_CODE_COMPLETE			= "9";	// 状態・完了
	public static final String	STATUS_CODE_VALUE_LOW			= "未着手";	// 状態・未着手・コード表示名
	public static final String	STATUS_CODE_VALUE_30PERCENT		= "３０％";	// 状態・３０％・コード表示名
	public static final String	STATUS_CODE_VALUE_60PERCENT		= "６０％";	// 状態・６０％・コード表示名
	public static final String	STATUS_CODE_VALUE_90PERCENT		= "９０％";	// 状態・９０％・コード表示名
	public static final String	STATUS_CODE_VALUE_COMPLETE		= "完了";	// 状態・完了・コード表示名
	/**
	 * Used by getStatusCodeValue as the fallback for unknown codes.
	 */
	public static final String	STATUS_CODE_DEFAULT				= Task.STATUS_CODE_LOW;

	private Calendar		limitDate;								// 期限年月日
	/**
	 * Kept apart from limitDate and may be null; getSortKey then treats the task as due at the end
	 * of the day.
	 */
	private Calendar		limitTime;								// 期限時刻
	private	Calendar		riseDate;								// 発生日
	private String			from;									// 依頼元
	private String			priority;								// 優先度
	private String			status;									// 状態
	private String			content;								// 内容
	private String			note;									// 備考
	private String			result;									// 資料
	/**
	 * Tasks with this flag set get a leading "1" in getSortKey and so come after all others.
	 */
	private boolean			protect;								// 使用中

	/**
	 *
	 * 【メソッド名】　Task
	 *			デフォルトコンストラクタ
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 */
	public Task() {
	}

	/**
	 *
	 * 【メソッド名】　Task
	 *			コンストラクタ
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * @param	パラメタ・期限日
	 * @param	パラメタ・期限時刻
	 * @param	パラメタ・発生日
	 * @param	パラメタ・依頼元
	 * @param	パラメタ・優先度
	 * @param	パラメタ・状態
	 * @param	パラメタ・内容
	 * @param	パラメタ・備考
	 * @param	パラメタ・資料
	 * @param	パラメタ・使用中
	 */
	public Task(
			Calendar pLimitDate,
			Calendar pLimitTime,
			Calendar pRiseDate,
			String pFrom,
			String pPriority,
			String pStatus,
			String pContent,
			String pComment,
			String pResult,
			boolean pProtect) {

		limitDate = pLimitDate;
		limitTime = pLimitTime;
		riseDate = pRiseDate;
		from = pFrom;
		priority = pPriority;
		status = pStatus;
		content = pContent;
		// The pComment argument is stored as note.
		note = pComment;
		result = pResult;
		protect = pProtect;
	}

	/**
	 * 
	 * 【メソッド名】　equals
	 *
	 * 【機能概要】
	 * <pre>
	 * 　内容が同じかを判定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param target 比較対象タスク
	 * @return 同一内容かを示す真偽値
	 */
	public boolean equals(Task target) {
		// Every field must match, with two nulls counting as a match, and protect must be equal.
		// Because the parameter type is Task, this overloads rather than overrides Object.equals,
		// so calls typed as Object use identity instead. A null target throws
		// NullPointerException.
		if (((limitDate == null && target.getLimitDate() == null)
				|| (limitDate != null && limitDate.equals(target.getLimitDate())))
				&& ((limitTime == null && target.getLimitTime() == null)
				|| (limitTime != null && limitTime.equals(target.getLimitTime())))) {
			if ((riseDate == null && target.getRiseDate() == null)
					|| (riseDate != null && riseDate.equals(target.getRiseDate()))) {
				if ((from == null && target.getFrom() == null)
						|| (from != null && from.equals(target.getFrom()))) {
					if ((priority == null && target.getPriority() == null)
							|| (priority != null && priority.equals(target.getPriority()))) {
						if ((status == null && target.getStatus() == null)
								|| (status != null && status.equals(target.getStatus()))) {
							if ((content == null && target.getContent() == null)
									|| (content != null && content.equals(target.getContent()))) {
								if ((note == null && target.getNote() == null)
										|| (note != null && note.equals(target.getNote()))) {
									if (((result == null && target.getResult() == null)
											|| (result != null && result.equals(target.getResult())))
											&& protect == target.getProtect()) {
										return true;
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 
	 * 【メソッド名】　getSortKey
	 *
	 * 【機能概要】
	 * <pre>
	 *　　ソートキーを計算します。<br>
	 *
	 * 　　ソートキー
	 * 　　　（１）　使用中フラグ（使用中は後ろ）
	 * 　　　（２）　完了フラグ（完了は後ろ）
	 * 　　　（３）　完了の場合は期限＋時刻の逆順、それ以外は期限＋時刻（時刻指定なしの場合時刻は最大）
	 * 　　　（４）　優先度は逆順
	 * 　　　（５）　内容
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param			なし
	 * @return　String	計算結果
	 */
	public String getSortKey() {
		// Key layout: one in-use digit, one completed digit, twelve digits of deadline (year 4,
		// month 2, day 2, hour 2, minute 2), one priority digit, then the content text. Comparing
		// keys as strings in ascending order gives the order described above.
		String key = "";
		DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		DateFormat timeFormat = new SimpleDateFormat("HHmm");

		// (1)
		key += protect ? "1"  : "0";

		// (2)
		key += Task.STATUS_CODE_COMPLETE.equals(status) ? "1" : "0";
		
		// (3)
		if (Task.STATUS_CODE_COMPLETE.equals(status)) {
			// For completed tasks each part is subtracted from its maximum, so later deadlines
			// give smaller numbers and sort first. Month index 11 becomes 00 and day 1 becomes 30;
			// a time of 9:30 becomes 14 and 29. The month is the zero-based Calendar value, unlike
			// the 1-based MM of the other branch.
			int year = Constants.MAX_YEAR - limitDate.get(Calendar.YEAR);
			int month = Constants.MAX_MONTH - limitDate.get(Calendar.MONTH);
			int date = 31 - limitDate.get(Calendar.DAY_OF_MONTH);
			// With no limitTime the hour and minute stay 0, the reverse of 23:59, matching the "no
			// time counts as latest" rule of the other branch.
			int hour = 0;
			int min = 0;

			if (limitTime != null) {
				hour = 23 - limitTime.get(Calendar.HOUR_OF_DAY);
				min = 59 - limitTime.get(Calendar.MINUTE);
			}
			key += Util.zeroPadding(year, 4);
			key += Util.zeroPadding(month, 2);
			key += Util.zeroPadding(date, 2);
			key += Util.zeroPadding(hour, 2);
			key += Util.zeroPadding(min, 2);
		} else {
			// limitDate must not be null in either branch; both read it without a check.
			key += dateFormat.format(limitDate.getTime());
	
			if (limitTime == null) {
				// A missing time counts as 23:59, so a task with no time sorts after timed tasks
				// due the same day.
				key += "2359";
			} else {
				key += timeFormat.format(limitTime.getTime());
			}
		}

		// (4)
		key += 9 - Integer.parseInt(priority);

		// (5)
		key += content;

		return key;
	}

	/**
	 * 
	 * 【メソッド名】　getStatusCodeList
	 *
	 * 【機能概要】
	 * <pre>
	 *　　状態コードの一覧を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param			なし
	 * @return　String[]	状態コード一覧
	 */
	public static String[] getStatusCodeList() {
		// Display names are listed in ascending code order, but an array index is not the code:
		// completed is at index 4 while its code is "9", so use getStatusCode to convert.
		return new String[]	{
				Task.STATUS_CODE_VALUE_LOW,
				Task.STATUS_CODE_VALUE_30PERCENT,
				Task.STATUS_CODE_VALUE_60PERCENT,
				Task.STATUS_CODE_VALUE_90PERCENT,
				Task.STATUS_CODE_VALUE_COMPLETE
				};
	}

	/**
	 * 【メソッド名】　setLimitDate
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　期限日を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	期限日
	 * @return　なし
	 */
	public void setLimitDate(Calendar value) {
		limitDate = value;
	}
	/**
	 * 【メソッド名】　setLimitTime
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　期限時刻を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	期限時刻
	 * @return　なし
	 */
	public void setLimitTime(Calendar value) {
		limitTime = value;
	}
	/**
	 * 【メソッド名】　setRiseDate
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　発生日を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	発生日
	 * @return　なし
	 */
	public void setRiseDate(Calendar value) {
		riseDate = value;
	}

	/**
	 * 【メソッド名】　setFrom
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　依頼元 を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	依頼元 
	 * @return　なし
	 */
	public void setFrom(String value) {
		from = value;
	}

	/**
	 * 【メソッド名】　setPriority
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　優先度 を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	優先度
	 * @return　なし
	 */
	public void setPriority(String value) {
		priority = value;
	}

	/**
	 * 【メソッド名】　setStatus
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　状態 を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	状態
	 * @return　なし
	 */
	public void setStatus(String value) {
		status = value;
	}

	/**
	 * 【メソッド名】　setContent
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　内容 を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	内容
	 * @return　なし
	 */
	public void setContent(String value) {
		content = value;
	}

	/**
	 * 【メソッド名】　setNote
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　備考を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	備考
	 * @return　なし
	 */
	public void setNote(String value) {
		note = value;
	}

	/**
	 * 【メソッド名】　setResult
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　資料を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	資料
	 * @return　なし
	 */
	public void setResult(String value) {
		result = value;
	}

	/**
	 * 【メソッド名】　setProtect
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　使用中を設定します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param value	使用中
	 * @return　なし
	 */
	public void setProtect(boolean value) {
		protect = value;
	}

	/**
	 * 【メソッド名】　getLimitDate
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　期限日を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　期限日
	 */
	public Calendar getLimitDate() {
		return limitDate;
	}

	/**
	 * 【メソッド名】　getLimitTime
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　期限時刻を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　期限時刻
	 */
	public Calendar getLimitTime() {
		return limitTime;
	}

	/**
	 * 
	 * 【メソッド名】　getRiseDate
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　発生日を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　発生日
	 */
	public Calendar getRiseDate() {
		return riseDate;
	}

	/**
	 * 
	 * 【メソッド名】　getFrom
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　依頼元 を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　依頼元
	 */
	public String getFrom() {
		return from;
	}

	/**
	 * 
	 * 【メソッド名】　getPriority
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　優先度を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　優先度
	 */
	public String getPriority() {
		return priority;
	}

	/**
	 * 
	 * 【メソッド名】　getStatus
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　状態を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　状態
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 
	 * 【メソッド名】　getContent
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　内容を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　内容
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 
	 * 【メソッド名】　getNote
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　備考を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　備考
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 
	 * 【メソッド名】　getResult
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　資料を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　資料
	 */
	public String getResult() {
		return result;
	}

	/**
	 * 【メソッド名】　getProtect
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　使用中を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param なし
	 * @return　使用中
	 */
	public boolean getProtect() {
		return protect;
	}

	/**
	 * 
	 * 【メソッド名】　getPriorityCodeValue
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　優先度コードの表示名を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param priorityCode	優先度コード
	 * @return　優先度コードの表示名
	 */
	public static String getPriorityCodeValue(String priorityCode) {
		if (Task.PRIORITY_CODE_LOW.equals(priorityCode)) {				// 低
			return Task.PRIORITY_CODE_VALUE_LOW;
		}
		if (Task.PRIORITY_CODE_MIDDLE.equals(priorityCode)) {			// 中
			return Task.PRIORITY_CODE_VALUE_MIDDLE;
		}
		if (Task.PRIORITY_CODE_HIGHT.equals(priorityCode)) {			// 高
			return Task.PRIORITY_CODE_VALUE_HIGHT;
		}
		// Unknown or null codes fall back to the default's name, "中"; the recursion ends at once
		// because the default is a known code.
		return Task.getPriorityCodeValue(Task.PRIORITY_CODE_DEFAULT); 	// デフォルト
	}

	/**
	 * 
	 * 【メソッド名】　getPriorityCode
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　優先度コードの表示名からコードを取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param priorityName	優先度コードの表示名
	 * @return　String		優先度コード
	 */
	public static String getPriorityCode(String priorityName) {
		if (Task.PRIORITY_CODE_VALUE_LOW.equals(priorityName)) {			// 低
			return Task.PRIORITY_CODE_LOW;
		}
		if (Task.PRIORITY_CODE_VALUE_MIDDLE.equals(priorityName)) {			// 中
			return Task.PRIORITY_CODE_MIDDLE;
		}
		if (Task.PRIORITY_CODE_VALUE_HIGHT.equals(priorityName)) {			// 高
			return Task.PRIORITY_CODE_HIGHT;
		}
		// Unlike getPriorityCodeValue, an unknown name gives null rather than the default code.
		return null;
	}

	/**
	 * 【メソッド名】　getStatusCodeValue
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　状態コードの表示名を取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param statusCode 状態コード
	 * @return　状態コードの表示名
	 */
	public static String getStatusCodeValue(String statusCode) {
		if (Task.STATUS_CODE_LOW.equals(statusCode)) {					// 未着手
			return Task.STATUS_CODE_VALUE_LOW;
		}
		if (Task.STATUS_CODE_30PERCENT.equals(statusCode)) {			// ３０％
			return Task.STATUS_CODE_VALUE_30PERCENT;
		}
		if (Task.STATUS_CODE_60PERCENT.equals(statusCode)) {			// ６０％
			return Task.STATUS_CODE_VALUE_60PERCENT;
		}
		if (Task.STATUS_CODE_90PERCENT.equals(statusCode)) {			// ９０％
			return Task.STATUS_CODE_VALUE_90PERCENT;
		}
		if (Task.STATUS_CODE_COMPLETE.equals(statusCode)) {				// 完了
			return Task.STATUS_CODE_VALUE_COMPLETE;
		}
		// Unknown or null codes fall back to "未着手", the default's name.
		return Task.getStatusCodeValue(Task.STATUS_CODE_DEFAULT); 		// デフォルト
	}

	/**
	 * 【メソッド名】　getStatusCode
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　状態コードの表示名からコードを取得します。<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param statusName 状態コードの表示名
	 * @return　String コード
	 */
	public static String getStatusCode(String statusName) {
		if (Task.STATUS_CODE_VALUE_LOW.equals(statusName)) {			// 未着手
			return Task.STATUS_CODE_LOW;
		}
		if (Task.STATUS_CODE_VALUE_30PERCENT.equals(statusName)) {	// ３０％
			return Task.STATUS_CODE_30PERCENT;
		}
		if (Task.STATUS_CODE_VALUE_60PERCENT.equals(statusName)) {		// ６０％
			return Task.STATUS_CODE_60PERCENT;
		}
		if (Task.STATUS_CODE_VALUE_90PERCENT.equals(statusName)) {		// ９０％
			return Task.STATUS_CODE_90PERCENT;
		}
		if (Task.STATUS_CODE_VALUE_COMPLETE.equals(statusName)) {		// 完了
			return Task.STATUS_CODE_COMPLETE;
		}
		// An unknown name gives null, so a caller must check before storing the result as a
		// status.
		return null;
	}
}
