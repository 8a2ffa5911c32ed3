/*
 * Edits one task in a form dialog. showDialog copies a task's deadline, occurrence date, source,
 * priority, status, content, note and result into combo boxes and text fields, centres the dialog
 * on its owner and shows it. The apply button reads every field back and checks the content text;
 * when the check passes it stores a newly built Task and hides the dialog. Cancel and the window
 * close box hide and dispose the dialog instead. Callers read the outcome through getTask, which
 * stays null unless apply succeeded since the last showDialog.
 */
package schedule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * タスク編集ダイアログ.
 */
public class EditTaskDialog extends JDialog {

  private static final long serialVersionUID = 1L;

  /** 親フレーム */
  private JFrame owner;

  /** 期限 年 */
  private JComboBox dlsLimitYear;
  /** 期限 月 */
  private JComboBox dlsLimitMonth;
  /** 期限 日 */
  private JComboBox dlsLimitDate;
  /** 期限 時刻ラベル */
  private JLabel lblLimitTime;
  /** 期限 時刻 */
  JComboBox dlsLimitTime;

  /** 発生日 年 */
  private JComboBox dlsRiseYear;
  /** 発生日 月 */
  private JComboBox dlsRiseMonth;
  /** 発生日 日 */
  private JComboBox dlsRiseDate;

  /** 発生元 */
  private JTextField txtFrom;
  /** 優先度  */
  private JComboBox dlsPriority;
  /** 状態 */
  private JComboBox dlsStatus;
  /** 内容 */
  private JTextField txtContent;
  /** 備考 */
  private JTextArea txtMemo;
  /** 結果 */
  private JTextField txtResult;

  /** タスク */
  private Task task;

  /** 
   * コンストラクタ.<br>
   * @param owner 親フレーム
   * @param modal 親フレームをブロック
   */
  public EditTaskDialog(JFrame owner, boolean modal) {
    super(owner, modal);
    // Kept so that showDialog can centre the dialog over the owner's position and size.
    this.owner = owner;

    // 期限
    JPanel pnlLimit = new JPanel(new FlowLayout());
    JLabel lblLimit = new JLabel("期　限");
    lblLimit.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsLimitYear = new JComboBox();
    dlsLimitYear.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsLimitYear.setModel(new DefaultComboBoxModel(Util.getYearList()));
    // Widens the preferred size by one pixel beyond what the entries need; every date and time
    // combo gets the same adjustment.
    dlsLimitYear.setPreferredSize(
        new Dimension(dlsLimitYear.getPreferredSize().width + 1, dlsLimitYear.getPreferredSize().height));
    // A year change rebuilds the day list, because that list is built from both the year and the
    // month.
    dlsLimitYear.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        initLimitDateList();
      }
    });
    JLabel lblLimitYearTitle = new JLabel("年");
    lblLimitYearTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsLimitMonth = new JComboBox();
    dlsLimitMonth.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsLimitMonth.setModel(new DefaultComboBoxModel(Util.getMonthList()));
    dlsLimitMonth.setPreferredSize(
        new Dimension(dlsLimitMonth.getPreferredSize().width + 1, dlsLimitMonth.getPreferredSize().height));
    // A month change rebuilds the day list in the same way as a year change.
    dlsLimitMonth.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        initLimitDateList();
      }
    });
    JLabel lblLimitMonthTitle = new JLabel("月");
    lblLimitMonthTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsLimitDate = new JComboBox();
    dlsLimitDate.setFont(Constants.DEFAULT_FONT_NORMAL);
    // Starts with the list for year 2007 and month index 0; initLimitDateList and showDialog
    // replace it with the list for the selected year and month.
    dlsLimitDate.setModel(new DefaultComboBoxModel(Util.getDayList(2007, 0)));
    dlsLimitDate.setPreferredSize(
        new Dimension(dlsLimitDate.getPreferredSize().width + 1, dlsLimitDate.getPreferredSize().height));
    JLabel lblLimitDateTitle = new JLabel("日");
    lblLimitDateTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    lblLimitTime = new JLabel(" 時刻");
    lblLimitTime.setFont(Constants.DEFAULT_FONT_NORMAL);
    lblLimitTime.setForeground(Color.BLUE);
    // Clicks on the label, not on the combo, step the deadline time; actionPerformed_lblLimitTime
    // maps the mouse buttons.
    lblLimitTime.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        actionPerformed_lblLimitTime(dlsLimitTime, evt);
      }
    });
    dlsLimitTime = new JComboBox();
    dlsLimitTime.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsLimitTime.setModel(new DefaultComboBoxModel(Util.getTimeList(true)));
    dlsLimitTime.setPreferredSize(
        new Dimension(dlsLimitTime.getPreferredSize().width + 1, dlsLimitTime.getPreferredSize().height));
    // Runs on each selection, including those made through the model by showDialog and the label
    // handler, and rebuilds the time list around the chosen time.
    dlsLimitTime.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        actionPerformed_dlsLimitTime((String) ((JComboBox) e.getSource()).getModel().getSelectedItem());
      }
    });
    pnlLimit.add(lblLimit);
    pnlLimit.add(dlsLimitYear);
    pnlLimit.add(lblLimitYearTitle);
    pnlLimit.add(dlsLimitMonth);
    pnlLimit.add(lblLimitMonthTitle);
    pnlLimit.add(dlsLimitDate);
    pnlLimit.add(lblLimitDateTitle);
    pnlLimit.add(lblLimitTime);
    pnlLimit.add(dlsLimitTime);
    ((FlowLayout) pnlLimit.getLayout()).setAlignment(FlowLayout.LEFT);

    // 発生日
    JPanel pnlRiseDate = new JPanel(new FlowLayout());
    JLabel lblRiseDate = new JLabel("発生日");
    lblRiseDate.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsRiseYear = new JComboBox();
    dlsRiseYear.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsRiseYear.setModel(new DefaultComboBoxModel(Util.getYearList()));
    dlsRiseYear.setPreferredSize(
        new Dimension(dlsRiseYear.getPreferredSize().width + 1, dlsRiseYear.getPreferredSize().height));
    dlsRiseYear.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        initRiseDateList();
      }
    });
    JLabel lblRiseYearTitle = new JLabel("年");
    lblRiseYearTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsRiseMonth = new JComboBox();
    dlsRiseMonth.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsRiseMonth.setModel(new DefaultComboBoxModel(Util.getMonthList()));
    dlsRiseMonth.setPreferredSize(
        new Dimension(dlsRiseMonth.getPreferredSize().width + 1, dlsRiseMonth.getPreferredSize().height));
    dlsRiseMonth.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        initRiseDateList();
      }
    });
    JLabel lblRiseMonthTitle = new JLabel("月");
    lblRiseMonthTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsRiseDate = new JComboBox();
    dlsRiseDate.setFont(Constants.DEFAULT_FONT_NORMAL);
    // Like the deadline day list, it is replaced once a year or month is chosen and again in
    // showDialog.
    dlsRiseDate.setModel(new DefaultComboBoxModel(Util.getDayList(2007, 0)));
    dlsRiseDate.setPreferredSize(
        new Dimension(dlsRiseDate.getPreferredSize().width + 1, dlsRiseDate.getPreferredSize().height));
    JLabel lblRiseDateTitle = new JLabel("日");
    lblRiseDateTitle.setFont(Constants.DEFAULT_FONT_NORMAL);

    pnlRiseDate.add(lblRiseDate);
    pnlRiseDate.add(dlsRiseYear);
    pnlRiseDate.add(lblRiseYearTitle);
    pnlRiseDate.add(dlsRiseMonth);
    pnlRiseDate.add(lblRiseMonthTitle);
    pnlRiseDate.add(dlsRiseDate);
    pnlRiseDate.add(lblRiseDateTitle);
    ((FlowLayout) pnlRiseDate.getLayout()).setAlignment(FlowLayout.LEFT);

    // 発生元、優先度と状態
    JPanel pnlPriority = new JPanel(new FlowLayout());
    JLabel lblFromTitle = new JLabel("発生元");
    lblFromTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    txtFrom = new JTextField(18);
    txtFrom.setFont(Constants.INPUT_FONT_NORMAL);
    JLabel lblPriorityTitle = new JLabel(" 優先度");
    lblPriorityTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsPriority = new JComboBox();
    dlsPriority.setFont(Constants.DEFAULT_FONT_P_NORMAL);
    // Labels run low, medium, high. Task.getPriorityCode turns them into stored codes on apply,
    // and Task.getPriorityCodeValue turns codes back into labels in showDialog, so a renamed label
    // must stay in step with both mappings.
    dlsPriority.setModel(new DefaultComboBoxModel(new String[] {Task.PRIORITY_CODE_VALUE_LOW, Task.PRIORITY_CODE_VALUE_MIDDLE, Task.PRIORITY_CODE_VALUE_HIGHT}));
    dlsPriority.setPreferredSize(
        new Dimension(dlsPriority.getPreferredSize().width + 5, dlsPriority.getPreferredSize().height));
    dlsStatus = new JComboBox();
    JLabel lblStatusTitle = new JLabel(" 進捗");
    lblStatusTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    dlsStatus.setFont(Constants.DEFAULT_FONT_P_NORMAL);
    // Entries come from Task, and the same round trip applies: getStatusCode on apply,
    // getStatusCodeValue in showDialog.
    dlsStatus.setModel(new DefaultComboBoxModel(Task.getStatusCodeList()));
    dlsStatus.setPreferredSize(
        new Dimension(dlsStatus.getPreferredSize().width + 5, dlsStatus.getPreferredSize().height));
    pnlPriority.add(lblFromTitle);
    pnlPriority.add(txtFrom);
    pnlPriority.add(lblPriorityTitle);
    pnlPriority.add(dlsPriority);
    pnlPriority.add(lblStatusTitle);
    pnlPriority.add(dlsStatus);
    ((FlowLayout) pnlPriority.getLayout()).setAlignment(FlowLayout.LEFT);

    // 内容
    JPanel pnlContent = new JPanel(new FlowLayout());
    JLabel lblContentTitle = new JLabel("内　容");
    lblContentTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    // The preferred width of this field decides the width of the memo box, the button row and the
    // dialog itself.
    txtContent = new JTextField(48);
    txtContent.setFont(Constants.INPUT_FONT_NORMAL);
    pnlContent.add(lblContentTitle);
    pnlContent.add(txtContent);
    ((FlowLayout) pnlContent.getLayout()).setAlignment(FlowLayout.LEFT);

    // 備考
    JPanel pnlMemo = new JPanel(new FlowLayout());
    JLabel lblMemoTitle = new JLabel("備　考");
    lblMemoTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    txtMemo = new JTextArea(3, 48);
    txtMemo.setFont(Constants.INPUT_FONT_NORMAL2);
    JScrollPane scrollpane = new JScrollPane(txtMemo);
    // The memo scroll pane takes the content field's width so both rows line up, with a fixed
    // height of 80 pixels around the three-row text area.
    scrollpane.setPreferredSize(new Dimension(txtContent.getPreferredSize().width, 80));
    pnlMemo.add(lblMemoTitle);
    pnlMemo.add(scrollpane);
    ((FlowLayout) pnlMemo.getLayout()).setAlignment(FlowLayout.LEFT);

    // 結果
    JPanel pnlResult = new JPanel(new FlowLayout());
    JLabel lblResultTitle = new JLabel("結　果");
    lblResultTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
    txtResult = new JTextField(48);
    txtResult.setFont(Constants.INPUT_FONT_NORMAL);
    pnlResult.add(lblResultTitle);
    pnlResult.add(txtResult);
    ((FlowLayout) pnlResult.getLayout()).setAlignment(FlowLayout.LEFT);

    // ボタン
    JPanel pnlButton = new JPanel(new FlowLayout());
    JButton btnApply = new JButton("登録");
    // Both buttons are fixed at 90 pixels wide, and cancel borrows apply's preferred height so the
    // two match.
    btnApply.setPreferredSize(new Dimension(90, btnApply.getPreferredSize().height));
    btnApply.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        actionPerformed_btnApply(evt);
      }
    });
    JButton btnCancel = new JButton("キャンセル");
    btnCancel.setPreferredSize(new Dimension(90, btnApply.getPreferredSize().height));
    btnCancel.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        actionPerformed_btnCancel(evt);
      }
    });
    pnlButton.add(btnApply);
    pnlButton.add(btnCancel);
    ((FlowLayout) pnlButton.getLayout()).setAlignment(FlowLayout.CENTER);

    setTitle("タスク登録");
    setResizable(false);
    // With no layout manager, each panel needs explicit bounds. The panels are stacked top to
    // bottom, and each y is the previous panel's y plus its height, so they must be bounded in
    // this order.
    getContentPane().setLayout(null);
    getContentPane().add(pnlLimit);
    getContentPane().add(pnlRiseDate);
    getContentPane().add(pnlPriority);
    getContentPane().add(pnlContent);
    getContentPane().add(pnlMemo);
    getContentPane().add(pnlResult);
    getContentPane().add(pnlButton);
    pnlLimit.setBounds(0, 0, pnlLimit.getPreferredSize().width, pnlLimit.getPreferredSize().height);
    pnlRiseDate.setBounds(
        0, pnlLimit.getY() + pnlLimit.getHeight(), pnlRiseDate.getPreferredSize().width, pnlRiseDate.getPreferredSize().height);
    pnlPriority.setBounds(
        0, pnlRiseDate.getY() + pnlRiseDate.getHeight(), pnlPriority.getPreferredSize().width, pnlPriority.getPreferredSize().height);
    pnlContent.setBounds(
        0, pnlPriority.getY() + pnlPriority.getHeight(), pnlContent.getPreferredSize().width, pnlContent.getPreferredSize().height);
    pnlMemo.setBounds(
        0, pnlContent.getY() + pnlContent.getHeight(), pnlMemo.getPreferredSize().width, pnlMemo.getPreferredSize().height);
    pnlResult.setBounds(
        0, pnlMemo.getY() + pnlMemo.getHeight(), pnlResult.getPreferredSize().width, pnlResult.getPreferredSize().height);
    // The button panel spans the content panel's width plus 10, so its centred buttons sit under
    // the form.
    pnlButton.setBounds(
        0,
        pnlResult.getY() + pnlResult.getHeight(),
        pnlContent.getPreferredSize().width + 10,
        pnlButton.getPreferredSize().height);
    // The dialog uses the same width; its height is the bottom of the button row plus 30 pixels.
    setSize(
        new Dimension(pnlContent.getPreferredSize().width + 10, pnlButton.getY() + pnlButton.getHeight() + 30));

    // ウィンドウリスナーを登録
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      // Closing from the window frame acts like cancel, so task stays null.
      public void windowClosing(java.awt.event.WindowEvent evt) {
        closeDialog();
      }
    });

    dlsLimitTime.setFocusable(true);
  }

  /**
   * タスクを取得する.<br>
   * @return タスク
   */
  public Task getTask() {
    // Returns null after cancel, window close or a failed check, and otherwise the Task built by
    // the last successful apply. For a modal dialog, read it once showDialog has returned.
    return this.task;
  }

  /**
   * 登録ボタン押下.<br>
   * @param evt イベントオブジェクト
   */
  private void actionPerformed_btnApply(ActionEvent evt) {
    // 選択値の取得
    int limitYear = Integer.parseInt(dlsLimitYear.getSelectedItem().toString());
    // Months are shown one-based and space-padded, such as " 3". The value is trimmed and reduced
    // by one for Calendar's zero-based month, so March becomes 2.
    int limitMonth = Integer.parseInt(dlsLimitMonth.getSelectedItem().toString().trim()) - 1;
    int limitDay = Integer.parseInt(dlsLimitDate.getSelectedItem().toString().trim());
    // Holds the deadline date at midnight; the time of day is carried separately in limitTime.
    Calendar limitDate = new GregorianCalendar(limitYear, limitMonth, limitDay, 0, 0);
    // Combines the same year, zero-based month and day with the selected time text.
    Calendar limitTime =
        Util.getCalendar(limitYear, limitMonth, limitDay, dlsLimitTime.getSelectedItem().toString());
    int riseYear = Integer.parseInt(dlsRiseYear.getSelectedItem().toString());
    int riseMonth = Integer.parseInt(dlsRiseMonth.getSelectedItem().toString().trim()) - 1;
    int riseDate = Integer.parseInt(dlsRiseDate.getSelectedItem().toString().trim());
    // The occurrence date has no time of day and is always built at midnight.
    Calendar riseTime = new GregorianCalendar(riseYear, riseMonth, riseDate, 0, 0);
    String from = txtFrom.getText();
    String priority = Task.getPriorityCode(dlsPriority.getSelectedItem().toString());
    String status = Task.getStatusCode(dlsStatus.getSelectedItem().toString());
    String content = txtContent.getText();
    String memo = txtMemo.getText();
    String result = txtResult.getText();

    // 入力チェック
    // 内容
    if (content.trim().length() == 0) {
      Util.showMessageDialog(this, "内容を入力して下さい。");
      return;
    }
    // Counts bytes in the platform default charset, not characters, so multibyte text reaches the
    // limit sooner; twenty characters of three bytes each give 60 and are rejected.
    byte[] tempByte = content.getBytes();
    if (50 < tempByte.length) {
      Util.showMessageDialog(this, "内容は50文字以内で入力して下さい。");
      return;
    }

    // Builds a new Task and leaves the task passed to showDialog unmodified. Hiding the dialog
    // lets a modal showDialog call return.
    task = new Task(limitDate, limitTime, riseTime, from, priority, status, content, memo, result, false);

    // Dialogを閉じる
    setVisible(false);
  }

  /**
   * キャンセルボタン押下.<br>
   * @param evt イベントオブジェクト
   */
  private void actionPerformed_btnCancel(ActionEvent evt) {
    // Behaves the same as closing from the window frame.
    closeDialog();
  }

  /**
   * 日付リストを初期化する.<br>
   */
  protected void initLimitDateList() {
    // Skips the rebuild while either box has no selection, since both values are needed to build
    // the list.
    if (dlsLimitYear.getSelectedItem() == null || dlsLimitMonth.getSelectedItem() == null) {
      return;
    }

    int year = Integer.parseInt(dlsLimitYear.getSelectedItem().toString().trim());
    int month = Integer.parseInt(dlsLimitMonth.getSelectedItem().toString().trim()) - 1;
    // Keeps the position, not the value, across the rebuild. If a 31-entry list shrinks to 28
    // entries, index 30 is clamped to 27, the last entry. An index of -1 passes straight through
    // and leaves nothing selected.
    int selectedIndex = dlsLimitDate.getSelectedIndex();

    dlsLimitDate.setModel(new DefaultComboBoxModel(Util.getDayList(year, month)));
    if (selectedIndex < dlsLimitDate.getItemCount()) {
      dlsLimitDate.setSelectedIndex(selectedIndex);
    } else {
      dlsLimitDate.setSelectedIndex(dlsLimitDate.getItemCount() - 1);
    }
  }

  /**
   * 発生日を初期化する.<br>
   */
  protected void initRiseDateList() {
    // Same steps as initLimitDateList, applied to the occurrence-date boxes.
    if (dlsRiseYear.getSelectedItem() == null || dlsRiseMonth.getSelectedItem() == null) {
      return;
    }

    int year = Integer.parseInt(dlsRiseYear.getSelectedItem().toString().trim());
    int month = Integer.parseInt(dlsRiseMonth.getSelectedItem().toString().trim()) - 1;
    // Remembers the index so the same position can be reselected after the rebuild, clamped to the
    // new list's length.
    int selectedIndex = dlsRiseDate.getSelectedIndex();

    dlsRiseDate.setModel(new DefaultComboBoxModel(Util.getDayList(year, month)));
    if (selectedIndex < dlsRiseDate.getItemCount()) {
      dlsRiseDate.setSelectedIndex(selectedIndex);
    } else {
      dlsRiseDate.setSelectedIndex(dlsRiseDate.getItemCount() - 1);
    }
  }

  /**
   * 期限時刻を初期化する.<br>
   * @param selectValue 選択値
   */
  protected void actionPerformed_dlsLimitTime(String selectValue) {
    // Reads the current selection, not the selectValue argument. Hours are the trimmed text before
    // the colon, since they are space-padded, and minutes are the text after it.
    String limitTime = dlsLimitTime.getSelectedItem().toString();
    // The blank item has no hour or minute, so it stays selected and the list is not rebuilt.
    if ("".equals(limitTime)) {
      return;
    }
    int h = Integer.parseInt(limitTime.substring(0, limitTime.indexOf(":")).trim());
    int m = Integer.parseInt(limitTime.substring(limitTime.indexOf(":") + 1));
    // Rebuilds the list from the parsed hour and minute, then reselects the same text so the box
    // keeps showing it.
    dlsLimitTime.setModel(new DefaultComboBoxModel(Util.getTimeList(true, h, m)));
    dlsLimitTime.setSelectedItem(limitTime);
  }

  /**
   * ダイアログを閉じる.<br>
   */
  final void closeDialog() {
    setVisible(false);
    // Runs after hiding, so a modal showDialog call has already returned before the window's
    // resources are released.
    dispose();
  }

  /**
   * ダイアログを表示する.<br>
   * @param task 編集対象タスク
   */
  public void showDialog(Task task) {
    // Cleared first so that a result from an earlier apply is not taken as the outcome of this
    // session.
    this.task = null;

    // 位置合わせ
    setLocation(
        (owner.getSize().width - this.getSize().width) / 2 + owner.getX(),
        (owner.getSize().height - this.getSize().height) / 2 + owner.getY());

    // 期限初期化
    dlsLimitYear.getModel().setSelectedItem(String.valueOf(task.getLimitDate().get(Calendar.YEAR)));
    dlsLimitMonth.getModel().setSelectedItem(
        Util.padLeft(String.valueOf(task.getLimitDate().get(Calendar.MONTH) + 1), 2, " "));
    // The day list is rebuilt from the task's own year and zero-based month after both are
    // selected, so the task's day is selected against a list that matches its month.
    dlsLimitDate.setModel(
        new DefaultComboBoxModel(
            Util.getDayList(task.getLimitDate().get(Calendar.YEAR), task.getLimitDate().get(Calendar.MONTH))));
    dlsLimitDate.getModel().setSelectedItem(
        Util.padLeft(String.valueOf(task.getLimitDate().get(Calendar.DATE)), 2, " "));
    // Selecting the time text through the model fires the combo's listener, which rebuilds the
    // time list around it.
    dlsLimitTime.getModel().setSelectedItem(Util.getTimeListItem(task.getLimitTime()));

    // 発生日初期化
    dlsRiseYear.getModel().setSelectedItem(String.valueOf(task.getRiseDate().get(Calendar.YEAR)));
    dlsRiseMonth.getModel().setSelectedItem(
        Util.padLeft(String.valueOf(task.getRiseDate().get(Calendar.MONTH) + 1), 2, " "));
    dlsRiseDate.setModel(
        new DefaultComboBoxModel(
            Util.getDayList(task.getRiseDate().get(Calendar.YEAR), task.getRiseDate().get(Calendar.MONTH))));
    dlsRiseDate.getModel().setSelectedItem(
        Util.padLeft(String.valueOf(task.getRiseDate().get(Calendar.DATE)), 2, " "));

    // その他
    dlsPriority.getModel().setSelectedItem(Task.getPriorityCodeValue(task.getPriority()));
    txtFrom.setText(task.getFrom());
    dlsStatus.getModel().setSelectedItem(Task.getStatusCodeValue(task.getStatus()));
    txtContent.setText(task.getContent());
    txtMemo.setText(task.getNote());
    txtResult.setText(task.getResult());

    // For a modal dialog, this call returns only after apply, cancel or window close has hidden
    // the dialog.
    setVisible(true);
  }

  /**
   * 時刻ラベルから時刻を調整する.<br>
   * @param dlsTime 変更対象時刻
   * @param evt イベント
   */
  protected void actionPerformed_lblLimitTime(JComboBox dlsTime, java.awt.event.MouseEvent evt) {
    // An empty selection is left unchanged.
    String time = dlsTime.getSelectedItem().toString();
    if ("".equals(time)) {
      return;
    }

    int h = Integer.parseInt(time.substring(0, time.indexOf(":")).trim());
    int m = Integer.parseInt(time.substring(time.indexOf(":") + 1));
    // A left click adds five minutes and a right click subtracts five. Any other button changes
    // nothing, but the time is still reformatted and reselected.
    if (evt.getButton() == MouseEvent.BUTTON1) {
      m = m + 5;
    } else if (evt.getButton() == MouseEvent.BUTTON3) {
      m = m - 5;
    }
    // Carries minutes into hours: "10:58" plus five gives minute 63, which becomes minute 3 of
    // hour 11.
    if (60 <= m) {
      m = m - 60;
      h++;
    } else if (m < 0) {
      m = m + 60;
      h--;
    }
    // Wraps hours around the day: " 0:02" minus five gives minute -3 and hour -1, which becomes
    // "23:57".
    if (24 <= h) {
      h = h - 24;
    } else if (h < 0) {
      h = h + 24;
    }
    // Pads hours with a space and minutes with a zero to match the list text, so 9 and 5 give "
    // 9:05". Selecting through the model fires the combo's listener, which rebuilds the list
    // around this time.
    dlsTime.getModel().setSelectedItem(
        new StringBuffer(Util.padLeft(String.valueOf(h), 2, " "))
            .append(":")
            .append(Util.padLeft(String.valueOf(m), 2, "0"))
            .toString());
  }
}
