package schedule;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class ScheduleData {

	/** 定義リスト*/
	private String[] value = {};
	/** 各日付をキーとし、その日の予定一覧をエントリーとするハッシュテーブル*/
	private Hashtable schedule = new Hashtable();
	/** ToDoデータリスト*/
	private ArrayList todo = new ArrayList();

	/** 標準コンストラクタ*/
	public ScheduleData() {
	}
	/**
	 * XMLファイルに予定表を出力する
	 * @param pPath XMLファイルのパス
	 * @throws FileNotFoundException
	 */
	public void write(String pPath) throws FileNotFoundException {

		List list = new ArrayList();
		list.add( value );
		list.add( schedule );
		list.add( todo );

		XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(pPath)));
		try {
			encoder.writeObject( list );
		} finally {
			encoder.close();
		}
	}
	/**
	 * XMLファイルから予定表を読み込む
	 * @param pPath XMLファイルのパス
	 * @throws FileNotFoundException
	 */
	public void read(String pPath) throws FileNotFoundException {

		List list = null;

		// A missing file throws before any field changes; the fields are replaced only after a
		// full decode.
		XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(pPath)));
		try {
			list = (ArrayList)decoder.readObject();
		} finally {
			decoder.close();
		}

		value = (String[])list.get(0);
		schedule = (Hashtable)list.get(1);
		todo = (ArrayList)list.get(2);
	}
	/**
	 * 定義をセットする
	 * @param pValue 定義リスト（日曜日より始まりの値）
	 */
	public void setValue(String[] pValue){
		value = pValue;
	}
	/**
	 * 定義を取得する
	 * @return 定義リスト
	 */
	public String[] getValue(){
		return value;
	}
	/**
	 * データを追加する
	 * @param event 予定データ
	 */
	public void add(Event event) {
    // 該当の日付で予定表から取り出し

    GregorianCalendar key = (GregorianCalendar)event.getDate().clone();

    // The event's date and time code must be non-null, as must both start times when both codes
    // are BETWEEN.
    Vector eventList = (Vector)schedule.get( key );
		if (eventList != null) {

			int i=0;
			for (; i < eventList.size(); i++) {
				Event tempEvent = (Event)eventList.get(i);
				//予定内容の種別コードの比較
				if (event.getTime().compareTo(tempEvent.getTime()) <= 0) {
					// Codes compare as strings, so an event goes before the first one with an
					// equal or larger code, while two BETWEEN events go by start time. E.g. codes
					// [1, 7 at 10:00, 9]: a 7 at 9:00 lands at index 1, a 7 at 11:00 at index 2.
					if (Event.TIME_CODE_BETWEEN.equals(event.getTime()) && Event.TIME_CODE_BETWEEN.equals(tempEvent.getTime())) {
					    if (event.getStartTime().before(tempEvent.getStartTime())) {
					    	eventList.add(i, event);
					    	break;
					    }
					} else {
				    	eventList.add(i, event);
				    	break;
					}
				}
			}
			//最後まで見つかっていない場合には末尾に追加
			if (i == eventList.size()) {
				// After an insert the list has grown, so i stays below size and the event is not
				// added twice.
				eventList.add(event);
			}
		} else {
			eventList = new Vector();
			eventList.add(event);
			schedule.put(key, eventList);
		}
	}
	/**
	 * データを削除する
	 * @param event 予定データ
	 */
	public void delete(Event event) {
		// 該当の日付で予定表から取り出し

	    GregorianCalendar key = (GregorianCalendar)event.getDate().clone();
	    // Only the first equal event is removed; if nothing matches, nothing changes, and an
	    // emptied Vector stays in the table.
	    Vector lvector = (Vector)schedule.get( key );
		if (lvector != null) {
			for (int i=0; i < lvector.size(); i++) {
				if (((Event)lvector.get(i)).equals(event)) {
					lvector.remove(i);
					break;
					}
			}
		}
	}
	/**
	 * 該当の日付の予定表を返す
	 * @param pDate 日付
	 * @return 予定表
	 */
	public Vector get(Calendar pDate) {

		Vector lret = new Vector();
		pDate = new GregorianCalendar(
						pDate.get(Calendar.YEAR),
						pDate.get(Calendar.MONTH),
						pDate.get(Calendar.DATE));
		if (schedule.get(pDate) == null) {
			return lret;
		}
		return (Vector)schedule.get(pDate);
	}
	/**
	 * 該当の日付の予定件数を返す
	 * @param pDate 日付
	 * @return 予定件数
	 */
	public int count(Calendar pDate) {
		pDate = new GregorianCalendar(
						pDate.get(Calendar.YEAR),
						pDate.get(Calendar.MONTH),
						pDate.get(Calendar.DATE));

		if (schedule.get(pDate) == null) {
			return 0;
		}
		 return ((Vector)schedule.get(pDate)).size();
	}
	/**
	 * ＸＭＬインポート用データをリストからセットする
	 * @param pEventList リスト化されたイベント
	 */
	public void setList(List pEventList) {

		schedule.clear();

		for (int i=0; i < pEventList.size(); i++) {
			Event event = (Event)pEventList.get(i);
			add(new Event(
				event.getDate(),
				event.getSanka(),
				event.getCancel(),
				event.getTime(), event.getStartTime(), event.getEndTime(), event.getContent(), event.getPlace(), event.getMember(), event.getNote(), event.getCategory()
				));
		}
	}
	/**
	 * ＸＭＬエクスポート用データをリスト化して取得する
	 * @return リスト化されたイベント
	 */
	public ArrayList getList() {

		ArrayList list = new ArrayList();

		for (Enumeration e = schedule.elements(); e.hasMoreElements();) {
			Vector lvector = (Vector)e.nextElement();
			// Events come out in Hashtable date order, each day's list read from last to first.
			for (int lCnt=lvector.size(); lCnt > 0; lCnt--) {
				Event lad = (Event)lvector.get(lCnt - 1);
				list.add(new Event(
					lad.getDate(),
					lad.getSanka(),
					lad.getCancel(),
					lad.getTime(), lad.getStartTime(), lad.getEndTime(), lad.getContent(), lad.getPlace(), lad.getMember(), lad.getNote(), lad.getCategory()
					));
			}
		}
		return list;
	}
	/**
	 * データを追加する
	 * @param task ToDoデータ
	 */
	public void add(Task task) {

		// データ挿入位置の検索
		int i=0;
		for (; i < todo.size(); i++) {
			// ソートキーが小さい場合、そこに挿入
			if (task.getSortKey().compareTo(((Task)todo.get(i)).getSortKey()) < 0) {
				break;
			}
		}

		// 挿入
		todo.add(i, task);
	}
	/**
	 * 指定した順序のデータを削除する
	 * @param pIndex インデックス
	 */
	public void remove(int pIndex) {
		todo.remove(pIndex);
	}
	/**
	 * 指定した順序のデータを返す
	 * @param pIndex インデックス
	 * @return ToDoデータ
	 */
	public Task get(int pIndex) {
		return (Task)todo.get(pIndex);
	}
	/**
	 * ToDoデータ数を取得する
	 * @return ToDoデータ数
	 */
	public int size() {
	return todo.size();
	}
}
