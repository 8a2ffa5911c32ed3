/*
 * Holds shared limits and fonts: the selectable year range, month bounds and the font names and
 * sizes that screens build their text from.
 */
package schedule;

import java.awt.Font;

/**
 * 定数管理クラス
 *
 */
public class Constants {

	public static final int MAX_YEAR = 2099;
	public static final int MIN_YEAR = 1950;
	/**
	 * Months run 0 to 11 to match Calendar.MONTH, so 11 is December.
	 */
	public static final int MAX_MONTH = 11;
	public static final int MIN_MONTH = 0;

	public static final String DEFAULT_FONT_NAME = "ＭＳ ゴシック";
	public static final String DEFAULT_FONT_P_NAME = "ＭＳ Ｐゴシック";
	public static final Font DEFAULT_FONT_P_NORMAL = new Font(DEFAULT_FONT_P_NAME, Font.PLAIN, 12);
	public static final Font DEFAULT_FONT_NORMAL = new Font(DEFAULT_FONT_NAME, Font.PLAIN, 14);
	public static final Font INPUT_FONT_NORMAL = new Font(DEFAULT_FONT_NAME, Font.PLAIN, 15);
	public static final Font INPUT_FONT_NORMAL2 = new Font(DEFAULT_FONT_NAME, Font.PLAIN, 12);
	/** スケジュールフォント */
	public static final Font SCHEDULE_FONT_NORMAL = new Font(DEFAULT_FONT_NAME, Font.PLAIN, 13);
	/** TODOフォント */
	public static final Font TODO_FONT_NORMAL = new Font(DEFAULT_FONT_NAME, Font.PLAIN, 13);
}
