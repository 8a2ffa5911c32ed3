/*
 * Shows one month as a six-row, seven-column grid of day numbers, Sunday first, and tracks which
 * day the user picked and which day is today. draw fills the 42 cells and records the shown year
 * and month, which the cell renderer and the selection handlers read back. Mouse and key releases
 * copy the selected cell into dateActive, and a thread started by the constructor refreshes
 * dateNow and repaints. One nested renderer draws every cell, adding up to two titles from
 * CalendarData, a schedule count from ScheduleData and colours for weekends, holidays, the
 * selected day and today.
 */
package schedule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * カレンダー用テーブルコンポーネントクラス
 *
 */
public class CalendarTable extends JTable implements Runnable {
	private static final long serialVersionUID = 1L;
	// 選択日背景色
	private static final Color COLOR_ACTIVE = new Color(200, 200, 250);
	// 現在日背景色
	private static final Color COLOR_TODAY = new Color(255, 255, 160);
	// 現在日背景色(選択時)
	private static final Color COLOR_TODAY_ACTIVE = new Color(200, 200, 150);

	/*　この画面に用いられるデータアクセス関連　*/
	protected ScheduleData scheduleData = null;

	/* 表示年月 */
	protected int year;
	/**
	 * Together with year above, this is the month shown by the last draw call, zero-based as in
	 * Calendar; the renderer and updateActiveDate combine them with a cell's day number.
	 */
	protected int month;

	/* 選択日および現在の日 */
	protected GregorianCalendar dateActive;
	/**
	 * dateNow is replaced every 20 seconds by run on its own thread and read by the renderer to
	 * mark today; dateActive starts as today and changes only when a non-blank cell is chosen.
	 */
	protected GregorianCalendar dateNow;

	/**
	 * コンストラクタ
	 *
	 */
	public CalendarTable(CalendarData calendarData, ScheduleData scheduleData) throws Exception{
		this.scheduleData = scheduleData;
		this.dateNow    = new GregorianCalendar();
		this.dateActive = new GregorianCalendar();

		//デフォルトのテーブルデータ
		String[][] calendarTableData =
			{{"","","","","","",""},
					{"","","","","","",""},
					{"","","","","","",""},
					{"","","","","","",""},
					{"","","","","","",""},
					{"","","","","","",""}};
		//ヘッダー用データ
		String header[] = { "日", "月", "火", "水", "木", "金", "土"};

		this.setRowHeight(52);  //行の高さを設定
		//テーブルの設定
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		setRowSelectionAllowed(true);
		setColumnSelectionAllowed(true);
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(false);
		// Every cell value is a String, which updateActiveDate and the renderer cast and parse.
		setModel(new DefaultTableModel(calendarTableData, header) {
			private static final long serialVersionUID = 1L;

			public boolean isCellEditable(int rowIndex, int columnIndex) {
				//セルは編集不可
				return false;
			}
		});
		//マウスリスナーを追加
		this.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mousePressed_tblCalendar();
			}
			public void mouseReleased(MouseEvent e) {
				mouseReleased_tblCalendar();
			}
		});
		//キーリスナーを追加
		this.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				keyReleased_tblCalendar();
			}
		});

		//テーブル所属のセルレンダラを設定
		// DefaultTableModel reports Object for each column, so registering for Object makes this
		// renderer draw every cell.
		this.setDefaultRenderer(Object.class, new CalendarTableCellRenderer(this, calendarData));
		//スレッド(現在日の更新用)
		Thread dateNowUpdate = new Thread(this);
		dateNowUpdate.setDaemon(true);
		dateNowUpdate.start();
	}

	/**
	 * カレンダーに対する描画
	 *
	 * @param year 対象年
	 * @param month 対象月
	 */
	public void draw(int year, int month) {
		this.year = year;
		this.month = month;
		GregorianCalendar firstDay = new GregorianCalendar();
		firstDay.set(year, month, 1);
		// Zero-based weekday of the 1st, with Sunday as 0, so it is also the column of day 1 under
		// the Sunday-first header.
		int dayOfWeekFirst = firstDay.get(Calendar.DAY_OF_WEEK) - 1;
		// This is the offset of the last day from the first, e.g. 29 for a 30-day month.
		int lastDay = firstDay.getActualMaximum(Calendar.DATE)- 1 ;
		int date = 1;
		for (int i = 0; i < 42; i++) {
			int row = i / 7;
			int column = i % 7;
			// If the 1st is a Tuesday (dayOfWeekFirst 2) in a 31-day month (lastDay 30), cells 2
			// to 32 get 1 to 31, so day 31 lands at row 4, column 4, and cells 0, 1 and 33 to 41
			// stay blank.
			if( i >= dayOfWeekFirst && (lastDay + dayOfWeekFirst ) >= i ) {
				setValueAt(String.valueOf(date++), row, column);
			} else {
				setValueAt("", row, column);
			}
		}
		if(dateActive.get(Calendar.YEAR) == year && dateActive.get(Calendar.MONTH)== month) {
			setCellSelectionEnabled(true);
		}
	}

	/**
	 * 選択日を取得
	 *
	 * @return 選択日のコピー
	 */
	public GregorianCalendar getActiveDate() {
		return (GregorianCalendar) dateActive.clone();
	}

	/**
	 * マウスプレスにおける制御
	 *
	 */
	final void mousePressed_tblCalendar() {
		setCellSelectionEnabled(true);
	}

	/**
	 * マウスリリースにおける制御
	 *
	 */
	final void mouseReleased_tblCalendar() {
		updateActiveDate();
	}

	/**
	 * キーリリースにおける制御
	 *
	 */
	final void keyReleased_tblCalendar() {
		updateActiveDate();
	}

	/**
	 * テーブル上選択された日情報を内部用変数に代入
	 *
	 */
	private void updateActiveDate() {
		// Reads whichever cell is selected at release time; its text is the day number written by
		// draw. Before any cell is chosen there is none to read, and dateActive stays as it is.
		if (getSelectedRow() < 0 || getSelectedColumn() < 0) {
			return;
		}
		String activeCellValue = (String) getValueAt(getSelectedRow(), getSelectedColumn());
		if(!"".equals(activeCellValue)) {
			// Year and month come from the displayed month, since a cell holds only the day
			// number; blank cells leave dateActive unchanged.
			dateActive.set(Calendar.YEAR, year);
			dateActive.set(Calendar.MONTH, month);
			dateActive.set(Calendar.DATE, Integer.parseInt(activeCellValue));
		}
	}

	/**
	 * 現在日データを更新
	 *
	 */
	public void run() {
		// Replacing dateNow and repainting lets the today colour follow the clock past midnight
		// within about 20 seconds; interrupts are ignored, so the loop ends only with the
		// program, and as a daemon thread it does not keep the JVM running.
		while (true) {
			dateNow = new GregorianCalendar();
			repaint();
			try {
				Thread.sleep(20000);
			} catch (InterruptedException e) {
			}
		}
	}

	/** テーブル用セルレンダラクラス*/
	protected static class CalendarTableCellRenderer extends JPanel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		//カレンダーデータ
		private CalendarData data;
		//入力日データ表示用コンポーネント
		private JPanel pnlDate;
		private JLabel dateGuide;
		private JLabel eventCountGuide;
		private JLabel dateDataGuide1;
		private JLabel dateDataGuide2;
		final CalendarTable ownerTable;

		/**
		 * Three equal rows: day number with schedule count at the right, then the first and second
		 * titles.
		 */
		public CalendarTableCellRenderer(CalendarTable table, CalendarData data) {
			this.ownerTable = table;
			this.data = data;
			setLayout(new GridLayout(3, 1));
			pnlDate = new JPanel(new BorderLayout());
			dateGuide = new JLabel();
			dateGuide.setFont(new Font(Constants.DEFAULT_FONT_P_NAME, Font.BOLD, 18));
			eventCountGuide = new JLabel();
			eventCountGuide.setFont(new Font(Constants.DEFAULT_FONT_P_NAME, Font.PLAIN, 12));
			eventCountGuide.setVerticalAlignment(JLabel.BOTTOM);
			pnlDate.add(dateGuide, BorderLayout.WEST);
			pnlDate.add(eventCountGuide, BorderLayout.EAST);
			dateDataGuide1 = new JLabel();
			dateDataGuide1.setFont(new Font(Constants.DEFAULT_FONT_P_NAME, Font.PLAIN, 10));
			dateDataGuide2 = new JLabel();
			dateDataGuide2.setFont(new Font(Constants.DEFAULT_FONT_P_NAME, Font.PLAIN, 10));
			add(pnlDate);
			add(dateDataGuide1);
			add(dateDataGuide2);
		}

		/**
		 * 前景色を設定する
		 */
		public void setForeground(Color color) {
			super.setForeground(color);
			// The Swing superclass constructor sets colours before these labels are created, so
			// the null check skips them on that first call.
			if (dateGuide == null) {
				return;
			} else {
				pnlDate.setForeground(color);
				dateGuide.setForeground(color);
				eventCountGuide.setForeground(color);
				dateDataGuide1.setForeground(color);
				dateDataGuide2.setForeground(color);
			}
		}

		/**
		 * 背景色を設定
		 */
		public void setBackground(Color color) {
			super.setBackground(color);
			if (dateGuide == null) {
				return;
			} else {
				pnlDate.setBackground(color);
				dateDataGuide1.setBackground(color);
				dateDataGuide2.setBackground(color);
			}
		}

		/**
		 * 最終的なレンダリングを行う
		 */
		public Component getTableCellRendererComponent(JTable table, Object data, boolean isSelected,
				boolean hasFocus, int row, int column) {

			CalendarTable cTable = (CalendarTable)table;

			int date = (((String)data).length()) > 0 ? Integer.parseInt( (String)data) : 0;
			dateGuide.setText(new StringBuffer(" ").append((String)data).toString());

			/* カレンダーデータを表示する */
			Vector dayList = null;
			if(date > 0) {
				dayList = this.data.get(cTable.year, cTable.month, date);
			}
			Day[] sortDayList = null;
			String toolTipText = null;
			// One renderer instance paints every cell, so texts and tooltip are cleared first to
			// keep the previous cell's values from showing.
			dateDataGuide1.setText("");
			dateDataGuide2.setText("");
			setToolTipText(toolTipText);

			/* 対象日のカレンダーデータが存在するとき */
			if(dayList != null && dayList.size() > 0) {
				//配列に値をコピー
				sortDayList = new Day[dayList.size()];
				for(int i = 0; i < sortDayList.length; i++) {
					sortDayList[i] = (Day) dayList.get(i);
				}
				//昇順でソート(ソート用順番値の比較)
				for(int i = 0; i < sortDayList.length - 1; i++) {
					for(int j = i + 1; j < sortDayList.length; j++) {
						Day tempDay = null;
						if(sortDayList[j].getDisplayOrder() < sortDayList[i].getDisplayOrder()) {
							tempDay = sortDayList[i];
							sortDayList[i] = sortDayList[j];
							sortDayList[j] = tempDay;
						}
					}
				}
				//ツールチップ用の全タイトルを設定
				toolTipText = "";
				// Joins every title with a full-width space, so the tooltip lists all titles
				// though only two fit in the cell.
				for(int i = 0; i < sortDayList.length; i++) {
					toolTipText += (i > 0 ? "　" : "") + sortDayList[i].getTitle();
				}
			}

			/* カレンダーデータが存在する場合は第1・第2要素を表示 */
			if(sortDayList != null && sortDayList.length > 0) {
				dateDataGuide1.setText(new StringBuffer(" ").append(sortDayList[0].getTitle()).toString());
				if( 1 < sortDayList.length) {
					//第2要素を表示
					dateDataGuide2.setText(new StringBuffer(" ").append(sortDayList[1].getTitle()).toString());
				}
				setToolTipText(toolTipText);
			}

			/* 該当日のスケジュールデータを取得表示 */
			GregorianCalendar calendar = new GregorianCalendar(cTable.year, cTable.month, date);
			String eventCount = cTable.scheduleData.get(calendar).size() + " ";
			// Blank cells and a zero count show nothing; otherwise the count shows with a trailing
			// space, e.g. "3 ".
			if ("0".equals(eventCount.trim()) || date == 0) {
				eventCount = null;
			}
			eventCountGuide.setText(eventCount);

			/* 色の設定 */
			// デフォルトの設定
			setBackground(Color.WHITE);
			// 前景色
			if (column == 0) {
				//日曜日
				setForeground(Color.RED);
			} else if (column == 6) {
				//土曜日
				setForeground(Color.BLUE);
			} else {
				setForeground(Color.BLACK);
			}
			// A holiday from CalendarData turns the text red even in the Saturday column.
			if (this.data.isHoliday(cTable.year, cTable.month, date)) {
				//休日
				setForeground(Color.RED);
			}
			// 背景色
			if (isSelected && !"".equals(data)) {
				//選択セルの場合
				if( ((String)data).equals(Integer.toString(ownerTable.dateNow.get(Calendar.DATE)))   // 自分の日付と一緒
						&&  ownerTable.dateNow.get(Calendar.MONTH) == cTable.month  // 自分の月と一緒
						&&  ownerTable.dateNow.get(Calendar.YEAR) == cTable.year){ 	// 自分の年と一緒
					//選択時の当日背景色
					setBackground(CalendarTable.COLOR_TODAY_ACTIVE);
				}else {
					// A selected non-blank cell gets the selection colour, or the darker today
					// colour when it shows today.
					setBackground(CalendarTable.COLOR_ACTIVE);
				}
			}else {
				// Unselected cells stay white unless they show today's date, compared as text
				// against dateNow's day and checked against the displayed year and month.
				if( ((String)data).equals(Integer.toString(ownerTable.dateNow.get(Calendar.DATE)))   // 自分の日付と一緒
						&&  ownerTable.dateNow.get(Calendar.MONTH) == cTable.month  // 自分の月と一緒
						&&  ownerTable.dateNow.get(Calendar.YEAR) == cTable.year){ 	// 自分の年と一緒
					setBackground(CalendarTable.COLOR_TODAY);
				}
			}
			return this;
		}
	}
}
