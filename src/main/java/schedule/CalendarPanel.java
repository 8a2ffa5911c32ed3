/*
 * A Swing panel that shows a month calendar: a header with buttons for the previous or next year
 * and month, a year-month label, and a CalendarTable inside a scroll pane. The panel keeps the
 * current year and 0-based month itself, and draw pushes them into the table and the label. The
 * constructor does not call draw, so draw must be called once before anything is shown. Mouse and
 * key activity on the table is passed on as ChangeEvents to registered ChangeListeners. A double
 * click also notifies registered MouseAdapters.
 */
package schedule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>カレンダーパネル クラス。</p>
 * カレンダー部分のみのパネルを提供します。
 *
 */
public class CalendarPanel extends JPanel {
	protected static final long serialVersionUID = 1L;
/**
 * ChangeListeners notified by fireChangeEvent; duplicates are refused.
 */
private final Vector listenerList = new Vector();
  /**
   * MouseAdapters called by fireMouseEvent; kept apart from the AWT listener chain.
   */
  private final Vector mouseListenerList = new Vector();

  // 対象年
  private int year;
  // 対象月
  private int month;
  // カレンダー
  private CalendarTable tblCalendar;
  // 表題ラベル
  private JLabel lblYearMonth;

  /**
   * インスタンスを生成します。
   * @param pYear 初期年
   * @param pMonth 初期月
   * @param pScheduleData スケジュールデータ
   * @throws Exception
   */
  public CalendarPanel(
    CalendarData dayData,
    int pYear,
    int pMonth,
    ScheduleData pScheduleData
  ) throws Exception {
    year = pYear;
    month = pMonth;

    JPanel pnlMain = new JPanel(new BorderLayout());

    JPanel pnlLeft = new JPanel(new FlowLayout());

    JButton prevYearBtn = new JButton("前年");
    prevYearBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addMonth(-12);
      }
    });

    JButton preMonthBtn = new JButton("前月");
    preMonthBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addMonth(-1);
      }
    });

    ((FlowLayout)pnlLeft.getLayout()).setVgap(10);

    pnlLeft.add(prevYearBtn);
    pnlLeft.add(preMonthBtn);

    JPanel pnlCenter = new JPanel(new BorderLayout());
    lblYearMonth = new JLabel();
    lblYearMonth.setFont(new Font(Constants.DEFAULT_FONT_P_NAME, Font.BOLD, 14));
    pnlCenter.add(lblYearMonth, BorderLayout.CENTER);

    JPanel pnlRight = new JPanel();

    JButton nextMonthBtn = new JButton("翌月");
    nextMonthBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addMonth(1);
      }
    });

    JButton nextYearBtn = new JButton("翌年");
    nextYearBtn.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        addMonth(12);
      }
    });

    ((FlowLayout)pnlRight.getLayout()).setVgap(10);

    pnlRight.add(nextMonthBtn);
    pnlRight.add(nextYearBtn);

    pnlMain.add(BorderLayout.WEST, pnlLeft);
    pnlMain.add(BorderLayout.CENTER, pnlCenter);
    pnlMain.add(BorderLayout.EAST, pnlRight);

    // Every press and every release fires a change event, so a single click notifies change
    // listeners at least twice.
    tblCalendar = new CalendarTable(dayData, pScheduleData);
    tblCalendar.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        mousePressed_TblCalendar(e);
      }

      public void mouseReleased(MouseEvent e) {
        mouseReleased_TblCalendar();
      }
    });
    tblCalendar.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        keyReleased_TblCalendar();
      }
    });
    JScrollPane scpCalendar = new JScrollPane(tblCalendar);
    scpCalendar.setPreferredSize(new java.awt.Dimension(406, 336));

    this.setLayout(new BorderLayout());
    this.add(BorderLayout.NORTH, pnlMain);
    this.add(BorderLayout.SOUTH, scpCalendar);

  }

  /**
   * カレンダーを描画します。
   */
  public void draw() {
    tblCalendar.draw(year, month);
    // Adds 1 to the stored 0-based month for display, so 0 shows as 1月.
    lblYearMonth.setText(
      new StringBuffer("\u3000\u3000\u3000 ")
        .append(Integer.toString( year))
        .append("年")
        .append(Integer.toString(month + 1))
        .append("月")
        .toString());
  }

  /**
   * カレンダーテーブルでマウスをクリックした時のイベントです。
   * @param e マウスイベント情報
   */
  protected void mousePressed_TblCalendar(MouseEvent e) {
    // On a double click the mouse listeners are called before the change listeners.
    if (e.getClickCount() == 2) {
      fireMouseEvent();
    }
    fireChangeEvent();
  }

  /**
   * カレンダーテーブルでマウスを離した時のイベントです。
   */
  protected void mouseReleased_TblCalendar() {
    fireChangeEvent();
  }

  /**
   * カレンダーテーブルでキーを離した時のイベントです。
   */
  protected void keyReleased_TblCalendar() {
    fireChangeEvent();
  }

  /**
   * 月を加算・減算する。
   * @param pValue
   */
  protected void addMonth(int pValue) {
    // Java division and remainder truncate toward zero, so from January 2000 (month 0) a step of
    // -1 gives year 2000 and month -1, which the wrap below turns into December 1999.
    int tempYear = year + pValue / 12;
    int tempMonth = month + pValue % 12;

    if(Constants.MAX_MONTH < tempMonth){
    	tempYear++;
    	tempMonth -= 12;
    } else if(tempMonth < 0) {
    	tempYear--;
    	tempMonth += 12;
    }
    
    // Moves outside 1950 to 2099, the same span CalendarData clamps to, are ignored with no redraw
    // and no event.
    if(Constants.MAX_YEAR < tempYear || tempYear < Constants.MIN_YEAR) {
    	return;
    }
    
    year = tempYear;
    month = tempMonth;

    // Turns cell selection off before the new month is drawn and listeners are told.
    tblCalendar.setCellSelectionEnabled(false);
    draw();
    fireChangeEvent();
  }

  public GregorianCalendar getActiveDate() {
    return tblCalendar.getActiveDate();
  }

  public void addChangeListener(ChangeListener listener) {
    if (!listenerList.contains(listener)) {
      listenerList.add(listener);
    }
  }

  public void removeChangeListener(ChangeListener listener) {
    listenerList.remove(listener);
  }

  protected void fireChangeEvent() {
    // Iterates over a copy so that a listener may add or remove listeners during dispatch without
    // disturbing the loop.
    Vector list = (Vector)listenerList.clone();
    Enumeration e = list.elements();
    ChangeEvent event = new ChangeEvent(this);
    // enumerate the listeners
    while (e.hasMoreElements()) {
      ChangeListener listener = (ChangeListener)e.nextElement();
      listener.stateChanged(event);
    }
    revalidate();
  }

  /**
   * This overload takes a MouseAdapter, so calls whose argument is statically a MouseAdapter land
   * here and are stored in mouseListenerList instead of being registered as AWT listeners on the
   * panel.
   */
  public void addMouseListener(MouseAdapter listener) {
    if (!mouseListenerList.contains(listener)) {
      mouseListenerList.add(listener);
    }
  }

  public void removeMouseListener(MouseAdapter listener) {
    mouseListenerList.remove(listener);
  }

  protected void fireMouseEvent() {
    Vector list = (Vector)mouseListenerList.clone();
    Enumeration e = list.elements();
    // enumerate the listeners
    while (e.hasMoreElements()) {
      MouseAdapter listener = (MouseAdapter)e.nextElement();
      // Listeners are called with a null event, so they must not read from it.
      listener.mousePressed(null);
    }
    revalidate();
  }
}
