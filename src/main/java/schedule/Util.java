/*
 * Static helpers used by the screens. They pad numbers and strings and turn "h:mm" text into
 * calendars and back. They also build the year, month, day and half-hour lists for selectors, map
 * weekday names and numbers, and show an information message box.
 */
package schedule;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JOptionPane;

/**
 * ユーティリティクラス
 */
public class Util {

	// 文字列ユーティリティ -------------------------------------------------

	/**
	 * 文字列の先頭に０をゼロパディングします
	 * @param value 対象の値
	 * @param length 文字列長
	 * @return String ゼロパディング後の値
	 */
	public static String zeroPadding(int value,int length){

		// Prepends zeros until the length is reached: (7, 2) gives "07", while (123, 2) stays
		// "123".
		StringBuffer rtnString = new StringBuffer(Integer.toString(value));
		while(rtnString.length() < length){
			rtnString.insert(0,"0");
		}
		return rtnString.toString();
	}

	/**
	 * Same as zeroPadding but with any padding text, so ("9", 2, " ") gives " 9".
	 */
	public static String padLeft(String value,int length,String paddhingChar){

		StringBuffer sb = new StringBuffer(value);
		while(sb.length() < length){
			sb.insert(0,paddhingChar);
		}
		return sb.toString();
	}

	/**
	 * An empty time string returns null. Otherwise the text is split at the first colon and the
	 * hour part is trimmed, so " 9:30" gives 9 and 30. The month is zero-based, as in
	 * GregorianCalendar. Text without a colon, or with non-digits, throws.
	 */
	public static GregorianCalendar getCalendar(int year,int month,int day,String time){

		if("".equals(time)){
			return null;
		}
		int h = Integer.parseInt(time.substring(0,time.indexOf(":")).trim());
		int m = Integer.parseInt(time.substring(time.indexOf(":")+1));

		return new GregorianCalendar(year,month,day,h,m);
	}

	/**
	 * Builds the same " 9:05" form used by the time lists, so a stored time can be matched to a
	 * list item; null gives "".
	 */
	public static String getTimeListItem(Calendar value){

		if(value == null){
			return "";
		}

		String hour = Util.padLeft(String.valueOf(value.get(Calendar.HOUR_OF_DAY)),2," ");
		String minute = Util.zeroPadding(value.get(Calendar.MINUTE),2);
		StringBuffer sb = new StringBuffer(hour);
		sb.append(":");
		sb.append(minute);
		return sb.toString();
	}

	public static String[] getYearList(){
		// 年項目
		String[] yearListItem = new String[Constants.MAX_YEAR - Constants.MIN_YEAR + 1];
		int index = 0;
		for(int i=Constants.MIN_YEAR;i<=Constants.MAX_YEAR;i++){
			yearListItem[index++] = String.valueOf(i);
		}
		return yearListItem;
	}

	public static String[] getMonthList(){
		// 月項目
		return new String[]{" 1"," 2"," 3"," 4"," 5"," 6"," 7"," 8"," 9","10","11","12"};
	}

	/**
	 * Lists 48 half-hour slots starting at " 8:00" and wrapping past midnight to " 7:30", with an
	 * optional leading blank.
	 */
	public static String[] getTimeList(boolean containBlank){

		// 選択アイテム
		ArrayList item = new ArrayList();

		if(containBlank){
			item.add("");
		}
		for(int i=0;i<24;i++){
			// 表示開始時刻8～8で表示
			int h = i + 8;

			if(24 <= h){
				// For example, i = 16 gives h = 24, which wraps to 0.
				h = h - 24;
			}
			// 00分
			item.add(Util.padLeft(String.valueOf(h),2," ")+":"+"00");
			// 30分
			item.add(Util.padLeft(String.valueOf(h),2," ")+":"+"30");
		}
		return (String[])item.toArray(new String[item.size()]);
	}

	/**
	 * Like getTimeList, but also inserts an off-grid time for hour hr. For example, hr = 9 and m =
	 * 45 adds " 9:45" right after " 9:30". Minutes 0 and 30 are already listed, so nothing is
	 * added for them.
	 */
	public static String[] getTimeList(boolean containBlank,int hr,int m){

		// 選択アイテム
		ArrayList item = new ArrayList();

		if(containBlank){
			item.add("");
		}
		for(int i=0;i<24;i++){
			// 表示開始時刻8～8で表示
			int h = i + 8;

			if(24 <= h){
				h = h - 24;
			}
			// 00分
			item.add(Util.padLeft(String.valueOf(h),2," ")+":"+"00");

			if((hr == h) && (0 < m) && (m < 30)){
				item.add(Util.padLeft(String.valueOf(h),2," ")+":"+Util.zeroPadding(m,2));
			}

			// 30分
			item.add(Util.padLeft(String.valueOf(h),2," ")+":"+"30");

			if((hr == h) && (30 < m)){
				item.add(Util.padLeft(String.valueOf(h),2," ")+":"+Util.zeroPadding(m,2));
			}
		}
		return (String[])item.toArray(new String[item.size()]);
	}

	/**
	 * The month is zero-based. getActualMaximum gives the month's length, so the list is cut to 28
	 * to 31 entries, for instance 29 for February in a leap year.
	 */
	public static String[] getDayList(int year,int month){

		// 日項目
		String[] listItemMax = new String[]{
								" 1"," 2"," 3"," 4"," 5"," 6"," 7"," 8"," 9","10",
								"11","12","13","14","15","16","17","18","19","20",
								"21","22","23","24","25","26","27","28","29","30","31"};

		GregorianCalendar c = new GregorianCalendar(year, month, 1);
		int getumatu = c.getActualMaximum(GregorianCalendar.DATE);
		String[] listItem = new String[getumatu];
		for(int i=0;i<listItem.length;i++){
			listItem[i] = listItemMax[i];
		}
		return listItem;
	}

	/**
	 * 曜日日本語文字列から数値に変換します
	 * @return int 「日」＝１＜＜＜「土」＝７
	 */
	public static int getYoubi(String youbi){
		int returnValue = -1;
		if("日".equals(youbi)){
			returnValue = 1;
		}
		if("月".equals(youbi)){
			returnValue = 2;
		}
		if("火".equals(youbi)){
			returnValue = 3;
		}
		if("水".equals(youbi)){
			returnValue = 4;
		}
		if("木".equals(youbi)){
			returnValue = 5;
		}
		if("金".equals(youbi)){
			returnValue = 6;
		}
		if("土".equals(youbi)){
			returnValue = 7;
		}
		return returnValue;
	}

	/**
	 * 曜日の数値から曜日キー文字列に変換します
	 * @return String １＝「Sun」＜＜＜７＝「Sat」
	 */
	public static String getYoubiKey(int youbi){
		String returnValue = "";
		if(youbi == Calendar.SUNDAY){
			returnValue = "Sun";
		}
		if(youbi == Calendar.MONDAY){
			returnValue = "Mon";
		}
		if(youbi == Calendar.TUESDAY){
			returnValue = "Tue";
		}
		if(youbi == Calendar.WEDNESDAY){
			returnValue = "Wed";
		}
		if(youbi == Calendar.THURSDAY){
			returnValue = "Thu";
		}
		if(youbi == Calendar.FRIDAY){
			returnValue = "Fri";
		}
		if(youbi == Calendar.SATURDAY){
			returnValue = "Sat";
		}
		return returnValue;
	}

	// GUIユーティリティ -------------------------------------------------

	public static void showMessageDialog(Component parentComponent, String message) {
		// Every message uses the same fixed title and the information message type.
		JOptionPane.showMessageDialog(parentComponent, message, "メッセージ", JOptionPane.INFORMATION_MESSAGE,null);
	}
}
