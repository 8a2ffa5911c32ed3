/*
 * Displays one day's events as a read-only, single-selection table with five columns: time,
 * content, place, members and note. draw(Vector) turns each Event into a row of strings, installs
 * a fresh renderer and passes the rows to initTaskTable, which replaces the model. Each call
 * therefore rebuilds the model, the header settings and the column widths from scratch. The nested
 * renderer is one JLabel reused for every cell.
 */
package schedule;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * 
 * 【クラス名】　ScheduleTable
 *
 * 【機能概要】
 * <pre>
 *　　スケジュールの一覧を表示するテーブルです。<br>
 * </pre>
 *
 * 【画面ＩＤ】
 * <pre>
 * 　　なし
 * </pre>
 *
 * 【コンポーネント一覧】
 * <pre>
 * なし
 * </pre>
 *
 * 【引数】
 * <pre>
 * なし
 * </pre>
 *
 * 【特記事項】
 * <pre>
 * なし
 * </pre>
 */
public class ScheduleTable extends JTable {
	private static final long serialVersionUID = 1L;
	private static final Color COLOR_ACTIVE = new Color(200, 200, 250); // 選択時背景色
	/**
	 * Column ids index into each row array and must follow the header order in initTaskTable.
	 */
	private static final int COL_COUNT = 5; // 列数
	private static final int COL_TIME = 0; // 列ＩＤ・時刻
	private static final int COL_CONTENT = 1; // 列ＩＤ・内容
	private static final int COL_PLACE = 2; // 列ＩＤ・場所
	private static final int COL_MEMBER = 3; // 列ＩＤ・参加者
	private static final int COL_NOTE = 4; // 列ＩＤ・備考

	/**
	 * 
	 * <pre>
	 * 　テーブルの表示を更新します
	 * </pre>
	 * 
	 * @param pTaskList
	 *            表示データ（nullの場合は空の一覧）
	 */
	public void draw(Vector pTaskList) {
		// １．　表示データを作成します
		int rowCount = pTaskList == null ? 0 : pTaskList.size();
		// A null list counts as zero rows, which gives an empty table that still has headers.
		String[][] taskTableData = new String[rowCount][COL_COUNT];

		for (int i = 0; i < rowCount; i ++) {
			Event	event = (Event)pTaskList.get(i);
			String	time = "";

			// Time code "7" is shown as a start-end range built from the event's own calendars;
			// any other code is shown as the label from Event.getTimeCodeValue.
			if (Event.TIME_CODE_BETWEEN.equals(event.getTime())) {
				time = Util.padLeft(String.valueOf(event.getStartTime().get(Calendar.HOUR_OF_DAY)), 2, " ") + ":";
				time += Util.zeroPadding(event.getStartTime().get(Calendar.MINUTE), 2);
				time += "-";
				if (event.getEndTime() == null) {
					// With no end time, five spaces stand in for the end part, the same count as
					// the two-character hour, colon and two-digit minute written in the other
					// branch.
					time += "     ";
				} else {
					time += Util.padLeft(String.valueOf(event.getEndTime().get(Calendar.HOUR_OF_DAY)), 2, " ") + ":";
					time += Util.zeroPadding(event.getEndTime().get(Calendar.MINUTE), 2);
				}
			} else {
				time = Event.getTimeCodeValue(event.getTime());
			}
			taskTableData[i][COL_TIME] = time;
			taskTableData[i][COL_CONTENT] = event.getContent();
			taskTableData[i][COL_PLACE] = event.getPlace();
			taskTableData[i][COL_MEMBER] = event.getMember();
			taskTableData[i][COL_NOTE] = event.getNote();
		}

		// ２．　セルレンダラを設定
		// Installs a new renderer for every Object column on each draw.
		setDefaultRenderer(Object.class, new ScheduleTableCellRenderer(this));

		// ３．　表を初期化します
		initTaskTable(taskTableData);
	}

	/**
	 * <pre>
	 * 　テーブルを初期化します
	 * </pre>
	 * 
	 * @param pTableData
	 *            テーブルデータ
	 */
	private void initTaskTable(String[][] pTableData) {
		// 1.列見出し
		String[] taskTableHeadder = { "時間", "内容", "場所", "参加者", "備考" };

		// ２．　編集不可のモデルを設定
		setModel(new DefaultTableModel(pTableData, taskTableHeadder) {
			private static final long serialVersionUID = 1L;

			// Cells are never editable in place; changes go through the dialog and the Event list.
			public boolean isCellEditable(int rowIndex, int columnIndex) {
				return false;
			}
		});
		setToolTipText(null);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().setResizingAllowed(true);
		// With auto-resize off, the preferred widths sum to 760 pixels, wider than the 404-pixel
		// panel, so the scroll pane shows a horizontal bar.
		setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// ３．　カラム幅を設定
		getColumn("時間").setPreferredWidth(82);
		getColumn("内容").setPreferredWidth(205);
		getColumn("場所").setPreferredWidth(113);
		getColumn("参加者").setPreferredWidth(160);
		getColumn("備考").setPreferredWidth(200);
	}

	/**
	 * 
	 * 【クラス名】　ScheduleTableCellRenderer
	 *
	 * 【機能概要】
	 * <pre>
	 * テーブルセルの描画外観を定義するクラス<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 */
	protected static class ScheduleTableCellRenderer extends JLabel implements TableCellRenderer {
		private static final long serialVersionUID = 1L;
		final ScheduleTable scheduleTable;

		/**
		 * <pre>
		 * 　コンストラクタ
		 * </pre>
		 * 
		 * @param table
		 *            スケジュール一覧テーブル
		 */
		protected ScheduleTableCellRenderer(ScheduleTable table) {

			scheduleTable = table;

		}

		public Component getTableCellRendererComponent(
				JTable table,
				Object data,
				boolean isSelected,
				boolean hasFocus,
				int row,
				int column) {
			// セルの文字列設定
			setText(data.toString());
			// A JLabel is transparent by default; without this the background color would not be
			// painted.
			setOpaque(true);

			// フォント設定
			if (column == COL_TIME) {
				// Because the same label draws every cell, alignment and background are set on
				// each call, so nothing carries over from the previous cell.
				setHorizontalAlignment(SwingConstants.CENTER);
				setFont(Constants.SCHEDULE_FONT_NORMAL);
			} else {
				setHorizontalAlignment(SwingConstants.LEFT);
			}

			// 選択された場合の色変更
			if (isSelected) {
				setBackground(COLOR_ACTIVE);
			} else {
				setBackground(null);
			}

			return this;
		}
	}
}
