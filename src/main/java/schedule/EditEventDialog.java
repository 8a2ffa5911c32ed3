/*
 * Builds a dialog for entering one schedule event: date lists, attended and stopped check boxes,
 * start and end time lists, a time code, a category and text fields for content, place, members
 * and notes. A caller fills it from an existing Event through showDialog, which clears the
 * previous result and shows the dialog. The apply and add-apply buttons validate the input, then
 * either show a message or store a new Event and hide the dialog. The caller then reads getEvent,
 * which stays null after cancel or window close, and getBtnName, which is "Add" only when the
 * add-apply button was used. Small listener classes route window closing and time-label clicks
 * back into the dialog.
 */
package schedule;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/** 编辑事件对话框 */
public class EditEventDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * Kept so showDialog can centre the dialog over this window.
	 */
	private JFrame owner;

	/** 年份列表框 */
	private JComboBox dlsYear;

	/** 月份列表框 */
	private JComboBox dlsMonth;

	/** 日期列表框 */
	private JComboBox dlsDate;

	/** 已参加 */
	private JCheckBox chkSanka;

	/** 取消 */
	private JCheckBox chkCancel;

	/** 开始时间标签 */
	private JLabel lblStartTime;

	/** 开始时间列表 */
	JComboBox dlsStartTime;

	/** 结束时间标签 */
	private JLabel lblEndTime;

	/** 结束时间列表 */
	JComboBox dlsEndTime;

	/** 时间列表框 */
	private JComboBox dlsTime;

	/** 分类列表框 */
	private JComboBox dlsCategory;

	/** 内容文本框 */
	private JTextField txtContent;

	/** 场所文本框 */
	private JTextField txtPlace;

	/** 参加者文本框 */
	private JTextField txtMember;

	/** 备考文本框 */
	private JTextArea txtNote;

	/** 追加登录按钮 */
	private JButton btnAdd;

	/** 事件类 */
	private Event event;

	/** 按钮名称 */
	private String btnName;

	/**
	 * 构造函数
	 * 
	 * @param owner
	 *            父窗口对象
	 * @param modal
	 *            模式对话框
	 */
	public EditEventDialog(JFrame owner, boolean modal) {
		super(owner, modal);
		this.owner = owner;

		// 创建日付标签
		JLabel lblDate = new JLabel("日　付");
		lblDate.setFont(Constants.DEFAULT_FONT_NORMAL);

		// 创建年份列表框
		dlsYear = new JComboBox<String>();
		dlsYear.setFont(Constants.INPUT_FONT_NORMAL);
		dlsYear.setModel(new DefaultComboBoxModel<String>(Util.getYearList()));
		dlsYear.setPreferredSize(new Dimension(
				dlsYear.getPreferredSize().width + 1, dlsYear
						.getPreferredSize().height));
		// Changing the year rebuilds the day list so its length fits the selected month; the month
		// list below does the same.
		dlsYear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 初始化日付下拉框
				initDateList();
			}
		});
		JLabel lblYearTitle = new JLabel("年");
		lblYearTitle.setFont(Constants.DEFAULT_FONT_NORMAL);

		// 创建月份列表框
		dlsMonth = new JComboBox<String>();
		dlsMonth.setFont(Constants.INPUT_FONT_NORMAL);
		dlsMonth.setModel(new DefaultComboBoxModel<String>(Util.getMonthList()));
		dlsMonth.setPreferredSize(new Dimension(
				dlsMonth.getPreferredSize().width + 1, dlsMonth
						.getPreferredSize().height));
		dlsMonth.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// 初始化日付下拉框
				initDateList();
			}
		});
		JLabel lblMonthTitle = new JLabel("月");
		lblMonthTitle.setFont(Constants.DEFAULT_FONT_NORMAL);

		// 创建日付列表框
		dlsDate = new JComboBox<String>();
		dlsDate.setFont(Constants.INPUT_FONT_NORMAL);
		dlsDate.setModel(new DefaultComboBoxModel<String>(Util.getDayList(
				2007, 0)));
		dlsDate.setPreferredSize(new Dimension(
				dlsDate.getPreferredSize().width + 1, dlsDate
						.getPreferredSize().height));
		JLabel lblDayTitle = new JLabel("日");
		lblDayTitle.setFont(Constants.DEFAULT_FONT_NORMAL);

		// 创建已参加/取消复选框
		chkSanka = new JCheckBox();
		chkSanka.setFont(Constants.DEFAULT_FONT_NORMAL);
		chkSanka.setText("参加");
		chkCancel = new JCheckBox();
		chkCancel.setFont(Constants.DEFAULT_FONT_NORMAL);
		chkCancel.setText("中止");

		// 创建日付面板
		JPanel pnlDate = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pnlDate.add(lblDate);
		pnlDate.add(dlsYear);
		pnlDate.add(lblYearTitle);
		pnlDate.add(dlsMonth);
		pnlDate.add(lblMonthTitle);
		pnlDate.add(dlsDate);
		pnlDate.add(lblDayTitle);
		pnlDate.add(chkSanka);
		pnlDate.add(chkCancel);

		// 创建时间面板
		JPanel pnlTime = new JPanel(new FlowLayout());

		// 开始时间
		lblStartTime = new JLabel("開　始");
		lblStartTime.setFont(Constants.DEFAULT_FONT_NORMAL);
		lblStartTime.setForeground(Color.BLUE);
		// Clicking the blue label steps the start time by five minutes; see
		// actionPerformed_lblTime.
		lblStartTime.addMouseListener(new StartTimeClickListener(this));
		dlsStartTime = new JComboBox<String>();
		dlsStartTime.setFont(Constants.DEFAULT_FONT_NORMAL);
		dlsStartTime.setModel(new DefaultComboBoxModel<String>(Util
				.getTimeList(false)));
		dlsStartTime.setPreferredSize(new Dimension(
				dlsStartTime.getPreferredSize().width + 1, dlsStartTime
						.getPreferredSize().height));
		// Each start-time choice rebuilds the start list around it and copies the value to the end
		// list.
		dlsStartTime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionPerformed_dlsStartTime((String) ((JComboBox) e.getSource())
						.getModel().getSelectedItem());
			}
		});

		// 结束时间
		JLabel lblKara = new JLabel("～");
		lblEndTime = new JLabel("終　了");
		lblEndTime.setFont(Constants.DEFAULT_FONT_NORMAL);
		lblEndTime.setForeground(Color.BLUE);
		// Same five-minute stepping as the start label, applied to the end list.
		lblEndTime.addMouseListener(new EndTimeClickListener(this));
		dlsEndTime = new JComboBox<String>();
		dlsEndTime.setFont(Constants.DEFAULT_FONT_NORMAL);
		dlsEndTime.setModel(new DefaultComboBoxModel<String>(Util
				.getTimeList(true)));
		dlsEndTime.setPreferredSize(new Dimension(
				dlsEndTime.getPreferredSize().width + 1, dlsEndTime
						.getPreferredSize().height));
		dlsEndTime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionPerformed_dlsEndTime((String) ((JComboBox) e.getSource())
						.getModel().getSelectedItem());
			}
		});

		// 创建时间列表框
		dlsTime = new JComboBox<String>();
		dlsTime.setFont(Constants.DEFAULT_FONT_P_NORMAL);
		dlsTime.setModel(new DefaultComboBoxModel<String>(Event
				.getTimeCodeList()));
		dlsTime.setPreferredSize(new Dimension(
				dlsTime.getPreferredSize().width + 10, dlsTime
						.getPreferredSize().height));
		// Start and end lists are editable only while the time code "範囲" is selected.
		dlsTime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				actionPerformed_dlsTime((String) ((JComboBox) e.getSource())
						.getModel().getSelectedItem());
			}
		});

		// 创建分类列表框
		JLabel lblCategory = new JLabel("分類");
		lblCategory.setFont(Constants.DEFAULT_FONT_NORMAL);
		dlsCategory = new JComboBox<String>();
		dlsCategory.setFont(Constants.DEFAULT_FONT_P_NORMAL);
		dlsCategory.setModel(new DefaultComboBoxModel<String>(Event
				.getCategoryCodeList()));
		dlsCategory.setPreferredSize(new Dimension(
				dlsCategory.getPreferredSize().width + 10, dlsCategory
						.getPreferredSize().height));

		pnlTime.add(lblStartTime);
		pnlTime.add(dlsStartTime);
		pnlTime.add(lblKara);
		pnlTime.add(lblEndTime);
		pnlTime.add(dlsEndTime);
		pnlTime.add(dlsTime);
		pnlTime.add(lblCategory);
		pnlTime.add(dlsCategory);
		((FlowLayout) pnlTime.getLayout()).setAlignment(FlowLayout.LEFT);

		// 创建内容面板
		JLabel lblContentTitle = new JLabel("内　容");
		lblContentTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
		txtContent = new JTextField(50);
		txtContent.setFont(Constants.INPUT_FONT_NORMAL);
		JPanel pnlContent = new JPanel();
		pnlContent.setLayout(new FlowLayout(FlowLayout.LEFT));
		pnlContent.add(lblContentTitle);
		pnlContent.add(txtContent);

		// 创建场所面板
		JPanel pnlPlace = new JPanel(new FlowLayout());
		JLabel lblPlaceTitle = new JLabel("場　所");
		lblPlaceTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
		txtPlace = new JTextField(50);
		txtPlace.setFont(Constants.INPUT_FONT_NORMAL);
		pnlPlace.add(lblPlaceTitle);
		pnlPlace.add(txtPlace);
		((FlowLayout) pnlPlace.getLayout()).setAlignment(FlowLayout.LEFT);

		// 创建参加者面板
		JPanel pnlMember = new JPanel(new FlowLayout());
		JLabel lblMemberTitle = new JLabel("参加者");
		lblMemberTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
		txtMember = new JTextField(50);
		txtMember.setFont(Constants.INPUT_FONT_NORMAL);
		pnlMember.add(lblMemberTitle);
		pnlMember.add(txtMember);
		((FlowLayout) pnlMember.getLayout()).setAlignment(FlowLayout.LEFT);

		// 创建备考面板
		JPanel pnlNote = new JPanel(new FlowLayout());
		JLabel lblCommentTitle = new JLabel("備　考");
		lblCommentTitle.setFont(Constants.DEFAULT_FONT_NORMAL);
		txtNote = new JTextArea(3, 48);
		txtNote.setFont(Constants.INPUT_FONT_NORMAL2);
		txtNote.setLineWrap(true);
		JScrollPane scrollpane = new JScrollPane(txtNote);
		// The notes scroll pane takes the content field's width so the rows line up.
		scrollpane.setPreferredSize(new Dimension(txtContent
				.getPreferredSize().width, 80));
		pnlNote.add(lblCommentTitle);
		pnlNote.add(scrollpane);
		((FlowLayout) pnlNote.getLayout()).setAlignment(FlowLayout.LEFT);

		// 创建按钮面板
		JPanel pnlButton = new JPanel(new FlowLayout());
		JButton btnApply = new JButton("登録");
		btnApply.setPreferredSize(new Dimension(90, btnApply
				.getPreferredSize().height));
		btnApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnName = null;
				actionPerformed_btnApply(evt);
			}
		});

		btnAdd = new JButton("追加登録");
		btnAdd.setPreferredSize(new Dimension(90, btnAdd.getPreferredSize().height));
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionPerformed_btnAdd(evt);
			}
		});

		JButton btnCancel = new JButton("キャンセル");
		btnCancel.setPreferredSize(new Dimension(90, btnApply
				.getPreferredSize().height));
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				actionPerformed_btnCancel(evt);
			}
		});
		pnlButton.add(btnAdd);
		pnlButton.add(btnApply);
		pnlButton.add(btnCancel);
		((FlowLayout) pnlButton.getLayout()).setAlignment(FlowLayout.CENTER);

		// 设置属性
		setTitle("スケジュール登録");
		setResizable(false);

		// 创建组件布局
		getContentPane().setLayout(null);
		// With a null layout, each panel is placed by setBounds below, so any panel added here
		// also needs bounds or it gets no size.
		getContentPane().add(pnlDate);
		getContentPane().add(pnlTime);
		getContentPane().add(pnlContent);
		getContentPane().add(pnlPlace);
		getContentPane().add(pnlMember);
		getContentPane().add(pnlNote);
		getContentPane().add(pnlButton);

		// 设置组件的绝对位置
		pnlDate.setBounds(0, 0, pnlDate.getPreferredSize().width,
				pnlDate.getPreferredSize().height);
		// Panels are stacked top to bottom at their preferred sizes: each y is the previous
		// panel's y plus its height, so resizing one panel shifts all below it.
		pnlTime.setBounds(0, pnlDate.getY() + pnlDate.getHeight(),
				pnlTime.getPreferredSize().width, pnlTime.getPreferredSize().height);
		pnlContent.setBounds(0, pnlTime.getY() + pnlTime.getHeight(),
				pnlContent.getPreferredSize().width, pnlContent.getPreferredSize().height);
		pnlPlace.setBounds(0, pnlContent.getY() + pnlContent.getHeight(),
				pnlPlace.getPreferredSize().width, pnlPlace.getPreferredSize().height);
		pnlMember.setBounds(0, pnlPlace.getY() + pnlPlace.getHeight(),
				pnlMember.getPreferredSize().width, pnlMember.getPreferredSize().height);
		pnlNote.setBounds(0, pnlMember.getY() + pnlMember.getHeight(),
				pnlNote.getPreferredSize().width, pnlNote.getPreferredSize().height);
		pnlButton.setBounds(0, pnlNote.getY() + pnlNote.getHeight(), pnlContent
				.getPreferredSize().width + 10, pnlButton.getPreferredSize().height);
		// The dialog is sized from the content panel's width and the bottom of the button panel,
		// since no layout manager computes it.
		setSize(new Dimension(pnlContent.getPreferredSize().width + 10,
				pnlButton.getY() + pnlButton.getHeight() + 30));

		// 这对话框注册在WindowListener
		addWindowListener(new WindowCloseListener(this));

		// 开始时间列表可获得焦点
		dlsStartTime.setFocusable(true);
	}

	/** 取得事件 */
	public Event getEvent() {
		return event;
	}

	/** 取得按钮名称 */
	public String getBtnName() {
		return btnName;
	}

	/**
	 * 新增注册按钮[EditEventDialog] 動作を実行します。
	 * 
	 * @param evt
	 *            処理中のイベントＩＤを表します。
	 */
	private void actionPerformed_btnAdd(ActionEvent evt) {
		// Marks the add-apply path, then runs the same validation and Event creation as plain
		// apply; if validation fails, a later press of plain apply clears the mark again.
		btnName = "Add";
		actionPerformed_btnApply(evt);
	}

	/**
	 * 注册按钮[EditEventDialog] 動作を実行します。
	 * 
	 * @param evt
	 *            処理中のイベントＩＤを表します。
	 */
	private void actionPerformed_btnApply(ActionEvent evt) {
		// 取得年月日
		int year = Integer.parseInt(dlsYear.getSelectedItem().toString());
		// Month items are one-based and may carry a leading space, so they are trimmed and reduced
		// by one for Calendar's zero-based months: " 3" becomes 2 for March.
		int month = Integer
				.parseInt(dlsMonth.getSelectedItem().toString().trim()) - 1;
		int day = Integer.parseInt(dlsDate.getSelectedItem().toString().trim());
		Calendar date = new GregorianCalendar(year, month, day, 0, 0);

		// 已参加/取消
		boolean sanka = chkSanka.isSelected();
		boolean cancel = chkCancel.isSelected();

		// 取得开始/结束时间
		Calendar startTime = Util.getCalendar(year, month, day,
				dlsStartTime.getSelectedItem().toString());
		Calendar endTime = Util.getCalendar(year, month, day,
				dlsEndTime.getSelectedItem().toString());

		// 取得时间/分类/内容/场所/参加者/备考
		String time = Event.getTimeCode(dlsTime.getSelectedItem().toString());
		String category = Event.getCategoryCode(dlsCategory
				.getSelectedItem().toString());
		String content = txtContent.getText();
		String place = txtPlace.getText();
		String member = txtMember.getText();
		String comment = txtNote.getText();

		// 开始时间和结束时间正确性检查
		if (startTime.after(endTime)) {
			Util.showMessageDialog(this, "開始時刻と終了時刻を確認して下さい。");
			return;
		}

		// 内容正确性检查
		if (content.trim().length() == 0) {
			Util.showMessageDialog(this, "内容を入力して下さい。");
			return;
		}
		// 数据合法性检查
		byte[] tempByte = content.getBytes();
		if (300 < tempByte.length) {
			Util.showMessageDialog(this, "内容は300文字以内で入力して下さい。");
			return;
		}

		// 场所长度检查
		tempByte = place.getBytes();
		if (200 < tempByte.length) {
			Util.showMessageDialog(this, "場所は200文字以内で入力して下さい。");
			return;
		}

		// 参加者合法性
		tempByte = member.getBytes();
		if (300 < tempByte.length) {
			Util.showMessageDialog(this, "参加者は300文字以内で入力して下さい。");
			return;
		}

		// 备考长度检查
		tempByte = comment.getBytes();
		if (300 < tempByte.length) {
			Util.showMessageDialog(this, "備考は300文字以内で入力して下さい。");
			return;
		}

		// 实例化Event
		event = new Event(date, sanka, cancel, time, startTime, endTime,
				content, place, member, comment, category);
		setVisible(false);
	}

	/**
	 * 取消按钮[EditEventDialog] 動作を実行します。
	 * 
	 * @param evt
	 *            処理中のイベントＩＤを表します。
	 */
	private void actionPerformed_btnCancel(ActionEvent evt) {
		closeDialog();
	}

	/** 关闭对话框 */
	final void closeDialog() {
		// Hiding without setting event leaves getEvent null, which is how cancel and window close
		// report that nothing was saved.
		setVisible(false);
	}

	/**
	 * 显示编辑事件对话框
	 * 
	 * @param event
	 *            事件类
	 * @param mod
	 *            true时显示追加登录按钮
	 */
	public void showDialog(Event event, boolean mod) {
		// Clears the previous result so a reused dialog never returns the last call's Event or
		// button name.
		this.event = null;
		btnName = null;

		// 设置组件的相对位置
		setLocation((owner.getSize().width - getSize().width) / 2
				+ owner.getX(), (owner.getSize().height - getSize().height)
				/ 2 + owner.getY());

		// 设置追加登录按钮的可见性
		btnAdd.setVisible(mod);

		// 初始化参数
		dlsYear.getModel().setSelectedItem(
				String.valueOf(event.getDate().get(Calendar.YEAR)));
		// Month and day items are matched as strings padded to width 2 with a space by
		// Util.padLeft, so month 3 is selected as " 3".
		dlsMonth.getModel().setSelectedItem(
				Util.padLeft(String.valueOf(event.getDate().get(
						Calendar.MONTH) + 1), 2, " "));
		// The day list is rebuilt for the event's own year and month before the day is selected,
		// so the day is looked up in that month's list.
		dlsDate.setModel(new DefaultComboBoxModel<String>(Util.getDayList(event
				.getDate().get(Calendar.YEAR), event.getDate().get(
				Calendar.MONTH))));
		dlsDate.getModel().setSelectedItem(
				Util.padLeft(String.valueOf(event.getDate().get(
						Calendar.DAY_OF_MONTH)), 2, " "));

		chkSanka.setSelected(event.getSanka());
		chkCancel.setSelected(event.getCancel());

		// Times are turned into list item strings by Util.getTimeListItem so they can match the
		// list entries.
		dlsStartTime.getModel().setSelectedItem(
				Util.getTimeListItem(event.getStartTime()));
		dlsEndTime.getModel().setSelectedItem(
				Util.getTimeListItem(event.getEndTime()));

		dlsTime.getModel().setSelectedItem(
				Event.getTimeCodeValue(event.getTime()));
		dlsCategory.getModel().setSelectedItem(
				Event.getCategoryCodeValue(event.getCategory()));

		txtContent.setText(event.getContent());
		txtPlace.setText(event.getPlace());
		txtMember.setText(event.getMember());
		txtNote.setText(event.getNote());

		// 此dialog显示
		setVisible(true);
	}

	/** 初始化日期下拉框 */
	protected void initDateList() {
		// Does nothing until both year and month have a selection.
		if (dlsYear.getSelectedItem() != null
				&& dlsMonth.getSelectedItem() != null) {
			int year = Integer
					.parseInt(dlsYear.getSelectedItem().toString().trim());
			int month = Integer
					.parseInt(dlsMonth.getSelectedItem().toString().trim()) - 1;
			// The old index, not the day value, is kept: index 30 stays valid in a list of 31
			// entries, but in a list of 28 the last entry is chosen. With no previous selection
			// the index is -1, which passes the first test and clears the day selection.
			int selectedIndex = dlsDate.getSelectedIndex();

			dlsDate.setModel(new DefaultComboBoxModel<String>(Util.getDayList(
					year, month)));
			if (selectedIndex < dlsDate.getItemCount()) {
				// 如果原来的索引有效，则保持原来的选中
				dlsDate.setSelectedIndex(selectedIndex);
			} else {
				// 如果原来的索引无效，则选中最后一个
				dlsDate.setSelectedIndex(dlsDate.getItemCount() - 1);
			}
		}
	}

	/**
	 * 开始时间列表项目选择[EditEventDialog] 動作を実行します。
	 * 
	 * @param selectValue
	 *            当前选中项
	 */
	protected void actionPerformed_dlsStartTime(String selectValue) {
		// 设置时间列表
		String startTime = dlsStartTime.getSelectedItem().toString();
		// The item is split at the colon: " 9:05" gives h 9 after trimming and m 5.
		int h = Integer.parseInt(startTime.substring(0,
				startTime.indexOf(":")).trim());
		int m = Integer.parseInt(startTime
				.substring(startTime.indexOf(":") + 1));
		// The start list is rebuilt by Util.getTimeList from the chosen hour and minute, then the
		// same string is reselected in the new model.
		dlsStartTime.setModel(new DefaultComboBoxModel<String>(Util.getTimeList(
				false, h, m)));
		dlsStartTime.setSelectedItem(startTime);

		// Copies the chosen start value to the end list.
		dlsEndTime.getModel().setSelectedItem(selectValue);
	}

	/**
	 * 结束时间列表项目选择[EditEventDialog] 動作を実行します。
	 * 
	 * @param selectValue
	 *            当前选中项
	 */
	protected void actionPerformed_dlsEndTime(String selectValue) {
		// 设置时间列表
		String endTime = dlsEndTime.getSelectedItem().toString();
		// An empty item can't be split into hour and minute, so it stays selected and the list is
		// not rebuilt.
		if ("".equals(endTime)) {
			return;
		}
		int h = Integer.parseInt(endTime.substring(0, endTime.indexOf(":"))
				.trim());
		int m = Integer
				.parseInt(endTime.substring(endTime.indexOf(":") + 1));
		dlsEndTime.setModel(new DefaultComboBoxModel<String>(Util.getTimeList(
				true, h, m)));
		dlsEndTime.setSelectedItem(endTime);
	}

	/**
	 * 时间列表项目选择[EditEventDialog] 動作を実行します。
	 * 
	 * @param selectValue
	 *            当前选中项
	 */
	protected void actionPerformed_dlsTime(String selectValue) {
		// 设置时间控件有效性
		boolean editTime = Event.TIME_CODE_VALUE_BETWEEN.equals(selectValue);
		dlsStartTime.setEnabled(editTime);
		dlsEndTime.setEnabled(editTime);
	}

	/**
	 * 時間取得[EditEventDialog] 動作を実行します。
	 * 
	 * @param evt
	 *            処理中のイベントＩＤを表します。
	 */
	protected void actionPerformed_lblTime(JComboBox dlsTime, MouseEvent evt) {
		// 设置时间列表
		String time = dlsTime.getSelectedItem().toString();

		// An empty item has no hour or minute to step, so the click is ignored.
		if ("".equals(time)) {
			return;
		}
		int h = Integer.parseInt(time.substring(0, time.indexOf(":"))
				.trim());
		int m = Integer
				.parseInt(time.substring(time.indexOf(":") + 1));

		// 判断鼠标按键
		if (evt.getButton() == MouseEvent.BUTTON1) {
			// 鼠标左键：升序设置
			m += 5;
		} else if (evt.getButton() == MouseEvent.BUTTON3) {
			// 鼠标右键：降序设置
			m -= 5;
		}
		// 时间合法性设置
		if (60 <= m) {
			m = m - 60;
			h++;
		} else if (m < 0) {
			m = m + 60;
			h--;
		}
		if (24 <= h) {
			h = h - 24;
		} else if (h < 0) {
			h = h + 24;
		}

		// 设置时间显示控件
		dlsTime.getModel().setSelectedItem(
				new StringBuffer(Util.padLeft(String.valueOf(h), 2, " "))
						.append(":").append(
								Util.padLeft(String.valueOf(m), 2, "0"))
						.toString());
	}
}
