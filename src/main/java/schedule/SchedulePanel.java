/*
 * Shows the schedule entries of one selected day in a table, under a title bar that holds the date
 * label and the add, change and delete buttons. draw(Calendar) is the entry point: it stores the
 * day in currentDate, fills the table from data for that day, and enables change and delete only
 * when rows exist. Each button handler, and a double-click on the table, opens the shared
 * EditEventDialog or a confirm box, updates data, calls draw again with currentDate and then fires
 * a ChangeEvent to the registered listeners. The handlers read currentDate, so draw must have been
 * called with a non-null day before any of them runs.
 */
package schedule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseAdapter;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * 【クラス名】　SchedulePanel
 *
 * 【機能概要】
 * <pre>
 * 　　カレンダーで選択されている日付のスケジュール一覧を表示する<br>　
 * </pre>
 *
 * 【画面ＩＤ】
 * <pre>
 * 　　なし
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
public class SchedulePanel extends JPanel {
	private static final long		serialVersionUID	= 1L;
	/**
	 * Registered ChangeListener objects; addChangeListener keeps them free of duplicates, and
	 * since this is a raw Vector, fireChangeEvent casts each element back.
	 */
	private final Vector			listenerList		= new Vector();		// リスナー一覧	
	/**
	 * Preferred width used by both the title bar and the scrolled list, so the two lines of the
	 * BorderLayout line up.
	 */
	private static final int		WIDTH				= 404;				// 幅
	private JFrame					owner;									// 親ＪＦrame
	private ScheduleData			data;									// スケジュール
	/**
	 * Day last passed to draw; null means nothing is selected and the list is shown empty.
	 */
	private Calendar				currentDate;							// 現在選択中の日付
	private ScheduleTable			tblSchedule;							// スケジュール一覧
	/**
	 * Created once in the constructor and reused by the add and change handlers, which read the
	 * result through getEvent right after showDialog returns.
	 */
	private EditEventDialog			dialog;									// スケジュール更新ダイアログ
	private JButton					btnAdd;									// 追加ボタン
	private JButton					btnChange;								// 変更ボタン
	private JButton					btnDelete;								// 削除ボタン
	private JLabel					lblYear;								// 年次表示ラベル

	/**
	 *
	 * 【メソッド名】　SchedulePanel
	 *
	 * 【機能概要】
	 * <pre>
	 * 　コンストラクタ<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param　owner				親Frame
	 * @param　data					スケジュールデータ
	 */
	public SchedulePanel(JFrame owner, ScheduleData data) {
		// パラメタ設定
		this.owner = owner;
		this.data = data;
		dialog = new EditEventDialog(this.owner, true);

		// １．　レイアウト設定
		// (1)タイトルパネル
		JPanel pnlScheduleTitle = new JPanel(new BorderLayout());

		// (1-1)日付ラベル
		JPanel pnlScheduleDate = new JPanel(new BorderLayout());
		lblYear = new JLabel("");
		lblYear.setFont(new Font(Constants.DEFAULT_FONT_P_NAME, Font.BOLD, 12));
		pnlScheduleDate.add(lblYear, BorderLayout.CENTER);

		// (1-2)更新ボタン
		JPanel pnlButton = new JPanel(new FlowLayout());
		btnAdd = new JButton("追加");
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_BtnAdd(pevt);
			}
		});
		btnChange = new JButton("変更");
		btnChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_BtnChange(pevt);
			}
		});
		btnDelete = new JButton("削除");
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_BtnDelete(pevt);
			}
		});
		pnlButton.add(btnAdd);
		pnlButton.add(btnChange);
		pnlButton.add(btnDelete);

		// (1-3)　全ラベルを配置
		pnlScheduleTitle.add(pnlScheduleDate, BorderLayout.WEST);
		pnlScheduleTitle.add(pnlButton, BorderLayout.EAST);
		// Keeps the bar's natural height but forces WIDTH, so it is exactly as wide as the list
		// below it.
		pnlScheduleTitle.setPreferredSize(new Dimension(WIDTH, pnlScheduleTitle.getPreferredSize().height));

		// (2)詳細一覧
		tblSchedule = new ScheduleTable();
		tblSchedule.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mousePressed_tblSchedule(e);
			}
		});
		JScrollPane scpPlan = new JScrollPane(tblSchedule);
		// The list gets a fixed height of 154 pixels; rows beyond that scroll.
		scpPlan.setPreferredSize(new Dimension(WIDTH, 154));

		// (3)　全コンポーネントをこのパネルに配置
		setLayout(new BorderLayout());
		setSize(new Dimension(WIDTH, 500));
		add(BorderLayout.NORTH, pnlScheduleTitle);
		add(BorderLayout.SOUTH, scpPlan);
	}

	/**
	 * 
	 * 【メソッド名】　getEvent
	 *
	 * 【機能概要】
	 * <pre>
	 * 　スケジュールを取得します<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param　row			スケジュールの行ＩＤ	
	 * @return　Event		予定スケジュール
	 */
	public Event getEvent(int row) {
		// Fetches the day's Vector from data and indexes it with getSelectedRow(), which also
		// covers a single unselected row by returning 0.
		Vector planList = data.get(currentDate);

		return (Event) planList.get(getSelectedRow());
	}

	/**
	 * 
	 * 【メソッド名】　draw
	 *
	 * 【機能概要】
	 * <pre>
	 * 　画面再描画<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * 　　　　なし
	 * </pre>
	 * 
	 * @param　pDate			表示日付（nullの場合は一覧を空にする）
	 */
	public void draw(Calendar pDate) {
		currentDate = pDate;
		if (currentDate == null) {
			tblSchedule.draw(null);
			lblYear.setText("");
		} else {
			// Rows come straight from data.get in order, so table row i is element i of the same
			// Vector; getEvent depends on that order.
			tblSchedule.draw(data.get(pDate));
			// Calendar.MONTH counts from zero, so one is added: month index 0 is shown as 1月.
			lblYear.setText(
					new StringBuffer(" スケジュール　")
							.append(String.valueOf(pDate.get(Calendar.YEAR)))
							.append("年")
							.append(String.valueOf(pDate.get(Calendar.MONTH) + 1))
							.append("月")
							.append(String.valueOf(pDate.get(Calendar.DAY_OF_MONTH)))
							.append("日").toString());
			repaint();
		}
		// Checked after the table has been refilled, so the count reflects the new content; zero
		// rows, including the null-date case, disable both buttons.
		btnChange.setEnabled(tblSchedule.getRowCount() > 0);
		btnDelete.setEnabled(tblSchedule.getRowCount() > 0);
	}

	/**
	 * 
	 * 【メソッド名】　getSelectedRow
	 *
	 * 【機能概要】
	 * <pre>
	 * 　選択行を取得します<br>
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @return　選択されたスケジュールの行ＩＤ
	 */
	private int getSelectedRow() {
		// Returns the table's selected row if there is one, else 0 when the table has exactly one
		// row, else -1. With three rows and no selection the result is -1; with one row and no
		// selection it is 0.
		int returnValue = -1;

		if (tblSchedule.getSelectedRow() >= 0) {
			returnValue = tblSchedule.getSelectedRow();
		} else if (tblSchedule.getRowCount() == 1) {
			returnValue = 0;
		}
		return returnValue;
	}

	/**
	 * 
	 * 【メソッド名】　actionPerformed_BtnAdd
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　追加ボタンが押された時に、Eventダイアログを表示します
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param 　アクションイベント
	 */
	public void actionPerformed_BtnAdd(ActionEvent evt) {
		// Builds a new calendar on the current day at 8:00 as the default start for the new entry;
		// currentDate must not be null here.
		GregorianCalendar date = new GregorianCalendar(currentDate.get(Calendar.YEAR),
														currentDate.get(Calendar.MONTH),
														currentDate.get(Calendar.DAY_OF_MONTH),
														8,
														0);

		dialog.showDialog(
				new Event(
						date,
						true,
						false,
						Event.TIME_CODE_BETWEEN,
						date,
						date,
						"",
						"",
						"",
						"",
						Event.CATEGORY_CODE_NOTHING),
				false);

		// スケジュールデータを更新
		Event event = dialog.getEvent();

		// With no event from the dialog nothing is added, but the list is still redrawn and
		// listeners are still notified.
		if (event != null) {
			data.add(event);
		}

		// 再表示
		draw(currentDate);

		// 変更されたことを通知
		fireChangeEvent();
	}

	/**
	 * 
	 * 【メソッド名】　actionPerformed_BtnChange
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　変更ボタンが押された時に、Eventダイアログを表示します
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param 　アクションイベント
	 */
	private void actionPerformed_BtnChange(ActionEvent evt) {
		// The guard uses the single-row fallback, so with one row the dialog opens even when
		// nothing is clicked.
		if (getSelectedRow() < 0) {
			Util.showMessageDialog(owner, "スケジュールを選択してください");
		} else {
			// 実行
			dialog.showDialog(getEvent(tblSchedule.getSelectedRow()), true);
	
			// スケジュールデータを更新
			Event event = dialog.getEvent();
	
			// The original entry is looked up again after the dialog closes. If the dialog reports
			// "Add", the original stays and the edited event is added as an extra entry; otherwise
			// the original is deleted first and the edited one is added. Redraw and notification
			// happen only when an event came back.
			if (event != null) {
				// 指定行を削除して、代わりに追加
				if (!"Add".equals(dialog.getBtnName())) {
					data.delete(getEvent(tblSchedule.getSelectedRow()));
				}
				data.add(event);
	
				// 再表示
				draw(currentDate);
	
				// 変更されたことを通知
				fireChangeEvent();
			}
		}
	}

	/**
	 * 
	 * 【メソッド名】　actionPerformed_BtnDelete
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　削除ボタンが押された時に、選択されたスケジュールを削除します
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param 　アクションイベント
	 */
	private void actionPerformed_BtnDelete(ActionEvent pevt) {
		// Once a row is found, the list is redrawn and listeners are notified whether the user
		// answers Yes or No; only Yes deletes.
		if (getSelectedRow() < 0) {
			Util.showMessageDialog(owner, "スケジュールを選択してください");
		} else {
			// メッセージ表示
			int dialogResult = JOptionPane.showConfirmDialog(
					owner,
					"削除してもよろしいですか？",
					"スケジュール削除",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);

			// 選択ボタンに応じて動作変更
			if (dialogResult == JOptionPane.YES_OPTION) {
				// 削除
				data.delete(getEvent(getSelectedRow()));
			}
			// 再表示
			draw(currentDate);
	
			// 変更されたことを通知
			fireChangeEvent();
		}
	}

	/**
	 * 
	 * 【メソッド名】　mousePressed_tblSchedule
	 *
	 * 【機能概要】
	 * <pre>
	 * 　スケジュール一覧をダブルクリックした場合は、選択行のスケジュールの変更ダイアログを表示します。<br>
	 * </pre>
	 *
	 * @param 　イベント
	 * 
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 */
	protected void mousePressed_tblSchedule(MouseEvent e) {
		// 更新処理
		if (e.getClickCount() == 2) {
			// A double-click reuses the change handler; it passes null because that handler never
			// reads its event.
			actionPerformed_BtnChange(null);
		}
	}

	/**
	 * 
	 * 【メソッド名】　addChangeListener
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　画面が変更されたことを通知するリスナーを登録します
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param　listener　リスナー
	 */
	public void addChangeListener(ChangeListener listener) {
		// contains compares with equals, so registering the same listener twice stores and
		// notifies it once.
		if (!listenerList.contains(listener)) {
			listenerList.add(listener);
		}
	}

	/**
	 * 
	 * 【メソッド名】　removeChangeListener
	 *
	 * 【機能概要】
	 * <pre>
	 * 　　画面が変更されたことを通知するリスナーを削除します
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 * 
	 * @param　listener　リスナー
	 */
	public void removeChangeListener(ChangeListener listener) {
		// Removing a listener that was never registered leaves the list unchanged.
		listenerList.remove(listener);
	}

	/**
	 * 
	 * 【メソッド名】　fireChangeEvent
	 *
	 * 【機能概要】
	 * <pre>
	 * 　変更されたことを通知します（リスナーを呼び出します）
	 * </pre>
	 *
	 * 【特記事項】
	 * <pre>
	 * なし
	 * </pre>
	 */
	protected void fireChangeEvent() {
		// Iterates over a copy, so a listener that adds or removes listeners during notification
		// does not disturb the loop; all listeners share one ChangeEvent whose source is this
		// panel.
		Vector list = (Vector) listenerList.clone();
		Enumeration e = list.elements();
		ChangeEvent event = new ChangeEvent(this);

		while (e.hasMoreElements()) {
			ChangeListener listener = (ChangeListener) e.nextElement();
			listener.stateChanged(event);
		}
		// Layout is rerun after the listeners have reacted, so any size change from the redraw
		// takes effect.
		revalidate();
	}
}
