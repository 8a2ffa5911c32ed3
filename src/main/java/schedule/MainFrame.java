/*
 * Builds the main schedule window. It loads schedule.xml and calendar.def from the working
 * directory, creates a calendar panel, a day panel and a to-do panel that share one ScheduleData,
 * and places them by hand in a fixed-size frame. Picking a date on the calendar stores it as
 * currentDate and redraws the day panel, and a change reported by the day panel redraws the
 * calendar. The File menu reads or writes XML through the same ScheduleData, while closing the
 * window or choosing the end item writes schedule.xml and exits. A thread started in the
 * constructor refreshes the title clock every ten seconds.
 */
package schedule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Implements Runnable so the frame itself is the body of the title-clock thread.
 */
public class MainFrame extends JFrame implements Runnable{

	private static final long serialVersionUID = 1L;
//定数定義
	/** MARGIN </code>　定数*/
	public static final int MARGIN = 3;
//	クラス変数定義
	private JFileChooser fileChooser;
	/** data </code>　データ処理クラス
	*/
	private ScheduleData data;
	/** pnlCalendar </code>　スケジュール一覧表を表示するパネルクラス
	*/
	private CalendarPanel pnlCalendar;
	/** pnlSchedule </code>　１日の予定表を表示するパネルクラス
	*/
	private SchedulePanel pnlSchedule;
	/** pnlToDo </code>　ToDo一覧表を表示するパネルクラス
	*/
	private ToDoPanel pnlTodo;
	/** currentDate </code>　現在選択されている日付。 */
	private Calendar currentDate = new GregorianCalendar(Locale.getDefault());

//	メイン
	  /**
	   * <PRE>
	   * 実行メソッド <BR>
	   * </pre>
	   * @param pArgs 使用していません
	   * @exception Exception
	   */
	  public static void main(String[] pArgs) throws Exception {

		MainFrame mainFrame = new MainFrame();
		mainFrame.show();

	}

//	コンストラクタ

	/**
	 * コンストラクタ
	 */
	public MainFrame() throws Exception {

		//システムのルックアンドフィール
		try {
		// Tries the Windows look and feel by class name; if that fails the catch falls back to the
		// platform look and feel, and a failure there leaves the constructor.
		UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch(Exception _e) {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		//ファイルセレクタインスタンス
		fileChooser = new JFileChooser();
		fileChooser.updateUI();
		//データクラスインスタンス
		data = new ScheduleData();

		//カレントパスの取得（末尾の"\."を除く）
		String 	currentPath = new File(".").getAbsolutePath();
		// The absolute path of "." ends in a separator and a dot, so dropping two characters
		// leaves the directory, e.g. C:\work\. becomes C:\work; the close paths derive it the same
		// way.
		currentPath = currentPath.substring(0, currentPath.length() - 2);
		//XMLファイルの読み込み
		File scheduleFile = new File( currentPath + File.separator + "schedule.xml");
		// A missing schedule.xml is not an error; the data just stays empty.
		if (scheduleFile.exists()) {
			data.read(scheduleFile.getPath());
		}

		//  ウィンドウリスナー
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});
		//カレンダー用のプロパティファイルを読み込み
		CalendarData dayData = new CalendarData();
		File dayFile = new File( currentPath + File.separator + "calendar.def");
		if (dayFile.exists()) {
			dayData.read(dayFile.getPath());
		}

		//カレンダーエリアの表示 MainFrameと一緒に生成する
		pnlCalendar = new CalendarPanel(dayData, currentDate.get(Calendar.YEAR),currentDate.get(Calendar.MONTH),data);
		// The calendar opens on the current year and month (Calendar.MONTH is zero-based) and
		// shares the ScheduleData; its changes and presses are routed to the handlers below.
		pnlCalendar.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent pEvent) {
				stateChanged_pnlCalendar(pEvent);
			}
		});
		pnlCalendar.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mousePressed_tblCalendar();
			}
		});

		//本日の予定エリアの表示
		pnlSchedule = new SchedulePanel(this, data);
		pnlSchedule.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent pEvent) {
				stateChanged_pnlSchedule(pEvent);
			}
		});
		//ToDoエリアの表示
		pnlTodo = new ToDoPanel(this, data);

		//メニューバー 別途動作の処理記述あり。ここのインナークラス化
		JMenu mnuFile = new JMenu( "ファイル" );
		  JMenuItem mniReadFile = new JMenuItem();
		  mniReadFile.setText("開く");
		  mniReadFile.addActionListener(new ActionListener() {
		  	public void actionPerformed(ActionEvent evt) {

				// Read failures, including a missing file or an XML document of the wrong shape,
				// end here as one message.
				try{
					mniReadFileActionPerformed(evt);
				}catch(Exception _e){
					JOptionPane.showMessageDialog( null, "ファイルの読み込みに失敗しました。" );
				}
		  	}
		  });
		  JMenuItem mniWriteFile = new JMenuItem();
		  mniWriteFile.setText("名前を付けて保存");
		  mniWriteFile.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 mniWriteFileActionPerformed(evt);
			 }
		  });
		  JMenuItem mniEnd = new JMenuItem();
		  mniEnd.setText("終了");
		  mniEnd.addActionListener(new ActionListener() {
			 public void actionPerformed(ActionEvent evt) {
				 mniEndActionPerformed(evt);
			 }
		  });
		mnuFile.add(mniReadFile);
		mnuFile.add(mniWriteFile);
		mnuFile.add(mniEnd);
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(mnuFile);


		//画面サイズとタイトルの設定
		this.updateScreen();
		// This thread runs run() on the frame for the life of the process.
		Thread screenUpdate = new Thread(this);
		screenUpdate.start();

		// With a null layout each panel needs the explicit bounds set below.
		getContentPane().setLayout( null );
		//各パネルetc.の設定

		this.getContentPane().add(pnlCalendar);
		this.getContentPane().add(pnlSchedule);
		this.getContentPane().add(pnlTodo);

		// Width is both columns plus three margins and 6 pixels; height is the stacked day and
		// to-do panels plus the menu bar, three margins and 28 pixels. With MARGIN 3 that adds 15
		// to the width. Resizing is off so this layout holds.
		this.setBounds(0, 0, pnlCalendar.getPreferredSize().width + pnlSchedule.getPreferredSize().width + (MainFrame.MARGIN * 3) + 6, pnlSchedule.getPreferredSize().height + pnlTodo.getPreferredSize().height + menuBar.getPreferredSize().height + (MainFrame.MARGIN * 3) + 28);
		//フレームリサイズカット ここの変更は　パネルのサイズ変更で一緒に
		this.setResizable(false);
		this.setJMenuBar(menuBar);

		pnlCalendar.setBounds(MainFrame.MARGIN, MainFrame.MARGIN, pnlCalendar.getPreferredSize().width, pnlCalendar.getPreferredSize().height);
		// The calendar's bounds must be set first, because getSize reports its width only after
		// setBounds; the day panel then starts at x = calendar width + 6.
		pnlSchedule.setBounds(pnlCalendar.getSize().width + MainFrame.MARGIN * 2, MainFrame.MARGIN, pnlSchedule.getPreferredSize().width, pnlSchedule.getPreferredSize().height);
		// The to-do panel shares the day panel's x and sits at y = day panel height + 6, so the
		// day panel must already be placed.
		pnlTodo.setBounds(pnlCalendar.getSize().width + MainFrame.MARGIN * 2, pnlSchedule.getSize().height + MainFrame.MARGIN * 2, pnlTodo.getPreferredSize().width, pnlTodo.getPreferredSize().height);
		SwingUtilities.updateComponentTreeUI(this);
		// currentDate starts as the present moment, so the day panel first shows today.
		pnlCalendar.draw();					//エリア更新
		pnlSchedule.draw(currentDate);		//予定エリア更新
		pnlTodo.draw();							//Todo	更新
		pnlCalendar.setFocusable(true);
	}
	public void updateScreen(){
		SimpleDateFormat	df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
			this.setTitle("スケジュール帳　" + df.format(new Date()));
	}
	  //保存メニュー
	private void mniWriteFileActionPerformed(ActionEvent evt) {
		// Any chosen path is written without an extension check; if the write fails, a message is
		// shown and the data stays in memory.
		int option = fileChooser.showSaveDialog(this);

		if (option == JFileChooser.APPROVE_OPTION){
			File file = fileChooser.getSelectedFile();

			try {
				data.write(file.getPath());
			} catch (Exception _e) {
				JOptionPane.showMessageDialog( null, "書き込みが禁止されています。" );
			}
		}

	}
	//呼び出しメニュー
	private void mniReadFileActionPerformed(ActionEvent evt) throws Exception {
		int option = fileChooser.showOpenDialog(this);

		if( option == JFileChooser.APPROVE_OPTION ){
			File file = fileChooser.getSelectedFile();
			// The file is accepted when ".xml" appears anywhere in its path; otherwise only a
			// message is shown.
			if(file.getPath().lastIndexOf(".xml") == -1){
				JOptionPane.showMessageDialog(null, "xmlファイルではありません。");
			}else{
				data.read(file.getPath());
				this.drawCalendarPanel();
				pnlSchedule.draw(currentDate);
				pnlTodo.draw();
			}
		}

	}
	//終了メニュー
	private void mniEndActionPerformed(ActionEvent evt) {
		// Same as exitForm: schedule.xml is overwritten, and the process exits even after a failed
		// save.
		String 	currentPath = new File(".").getAbsolutePath();
		currentPath = currentPath.substring(0, currentPath.length() - 2);
		//XMLファイルへの書き込み
		try {
			data.write(currentPath + File.separator + "schedule.xml");
		} catch (Exception _e) {
			JOptionPane.showMessageDialog( null, "ファイルの保存に失敗しました。" );
		}
		System.exit(0);
	}

	/**
	 * Returns the day's stored Vector itself, so changing it changes the shared data.
	 */
	protected Vector getPlan(Calendar pDate){
		return data.get(pDate);
	}
	/**
	 * setPlan and changeData redraw nothing, unlike delData; the caller must redraw.
	 */
	protected void setPlan(Event pTask){
		data.add(pTask);
	}
	protected void changeData(Event pOldTask, Event pTask) {

		// Removes the first event equal field by field to pOldTask, then reinserts the new one in
		// time order, under its new date if that changed.
		data.delete(pOldTask);
		data.add(pTask);
	}
	protected void delData(Event ldel_Data){
		data.delete(ldel_Data);
		//画面更新
		pnlSchedule.draw(currentDate);		//予定エリア更新
		pnlCalendar.draw();
	}
	protected void drawCalendarPanel(){
		pnlCalendar.draw();
	}
	  /**
	   * <PRE>
	   * 「pnlCalendar」変更時のイベントリスナー <BR>
	   * <BR>
	   * [機能]<BR>
	   * ・	選択された日付を保持し、その日の予定エリアを更新する<BR>
	   * </pre>
	   *
	   * @param pEvent   イベント情報
	   */
	  protected void stateChanged_pnlCalendar(ChangeEvent pEvent) {

		  //イベントソースの保持
		  currentDate = ((CalendarPanel)pEvent.getSource()).getActiveDate();
		  // currentDate is replaced first, so the redraw and later uses follow the newly selected
		  // day.
		  pnlSchedule.draw(currentDate);		//予定エリア更新
	  }

  /*
   * <PRE>
   * 「pnlCalendar」選択時のイベントリスナー <BR>
   * <BR>
   * [機能]<BR>
   * ・	画面を[新規]に変更して「予定」参加ボタンを可能にする。<BR>
   * ・	「利用者」、「種別」、「開始時間」、「終了時間」にフォーカス<BR>
   * </pre>
   *
   */
  protected void mousePressed_tblCalendar() {

		  // Every press on the calendar panel starts the day panel's add action with a null event.
		  pnlSchedule.actionPerformed_BtnAdd(null);
 }
	/**
	 * <PRE>
	 * 「pnlSchedule」変更時のイベントリスナー.<BR>
	 * <BR>
	 * [機能]<BR>
	 * ・	カレンダーパネルを再描画する。<BR>
	 * </pre>
	 *
	 * @param pEvent   イベント情報
	 */
	 protected void stateChanged_pnlSchedule(ChangeEvent pEvent) {

		 //カレンダーパネルの更新
		 pnlCalendar.draw();
		 }
   /**
	   * ファイル保存
	   * <PRE>
	   * 終了時に予定内容をファイル保存するためのメソッド。
	   * 保存できなかった場合は、エラーメッセージを表示する。
	   * </pre>
	   *
	   */
	  final void exitForm(WindowEvent evt) {

			//データをファイルへ書き込み
		String 	currentPath = new File(".").getAbsolutePath();
		currentPath = currentPath.substring(0, currentPath.length() - 2);
		try {
			data.write(currentPath + File.separator + "schedule.xml");
		} catch (Exception _e) {
			JOptionPane.showMessageDialog( null, "ファイルの保存に失敗しました。" );
		}
		  System.exit(0);
	  }
	public Calendar getCurrentDate() {
		return currentDate;
	}
	public void setCurrentDate(Calendar currentDate) {
		this.currentDate = currentDate;
	}
	public void run() {
		// An interrupt only cuts one sleep short; the loop ends only when System.exit ends the
		// process.
		while(true){
			updateScreen();
			try {
				Thread.sleep(10000);
			} catch (InterruptedException _e) {
			}
		}
	}
}
