package schedule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

public class ToDoPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static final int WIDTH = 404;

	/**
	 * Must be a MainFrame instance, because the add handler casts it to read the current date.
	 */
	private JFrame owner;

	/**
	 * Shared with the owner; the indexes returned by the table are positions in this list.
	 */
	private ScheduleData data;

	private JRadioButton rdoNow;
	private JRadioButton rdoHistory;
	/**
	 * Reused for both adding and changing; a null getTask() after showDialog is treated as
	 * "nothing to save".
	 */
	private EditTaskDialog dialog;
	private ToDoTable tblToDo;

	private JButton btnAdd;
	private JButton btnChange;
	private JButton btnDelete;

	public ToDoPanel(JFrame owner,ScheduleData data) {
		this.owner = owner;
		this.data = data;
		dialog  = new EditTaskDialog(this.owner,true);

		JPanel pnlTodoTitle = new JPanel(new BorderLayout());
		JPanel pnlToDo = new JPanel(new BorderLayout());
		JLabel lblTodoGuide = new JLabel(" ToDo");
		lblTodoGuide.setFont(new Font(Constants.DEFAULT_FONT_P_NAME, Font.BOLD, 14));
		pnlToDo.add(lblTodoGuide,BorderLayout.WEST);

		// ToDo表示対象を選択するラジオボタン
		rdoNow = new JRadioButton("未完了");
		// Starts on the non-complete filter, so the first draw shows open tasks.
		rdoNow.setSelected(true);
		rdoNow.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_rdgViewFilter(pevt);
			}
		});
		rdoHistory = new JRadioButton("完了");
		rdoHistory.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_rdgViewFilter(pevt);
			}
		});
		// Grouping makes the two filters mutually exclusive, so draw() only needs to check rdoNow.
		ButtonGroup bg = new ButtonGroup();
		bg.add(rdoNow);
		bg.add(rdoHistory);

		JPanel pnlButton = new JPanel(new FlowLayout());
		btnAdd = new JButton("追加");
		btnAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_btnAdd(pevt);
			}
		});
		btnChange = new JButton("変更");
		btnChange.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_btnChange(pevt);
			}
		});
		btnDelete = new JButton("削除");
		btnDelete.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent pevt) {
				actionPerformed_btnDelete(pevt);
			}
		});
		pnlButton.add(rdoNow,BorderLayout.CENTER);
		pnlButton.add(rdoHistory,BorderLayout.EAST);
		pnlButton.add(btnAdd);
		pnlButton.add(btnChange);
		pnlButton.add(btnDelete);

		pnlTodoTitle.add(pnlToDo,BorderLayout.WEST);
		pnlTodoTitle.add(pnlButton,BorderLayout.EAST);

		this.tblToDo = new ToDoTable();
		// Pressing the mouse twice in a row is routed to the change handler as a shortcut.
		this.tblToDo.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				mousePressed_tblToDo(e);
			}
		});
		JScrollPane scpTodo = new JScrollPane(this.tblToDo);
		scpTodo.setPreferredSize(new Dimension(WIDTH, 154));

		this.setLayout(new BorderLayout());
		this.setSize(new Dimension(WIDTH, 500));
		this.add("North",pnlTodoTitle);
		this.add("South",scpTodo);
	}

	/**
	 * Prefills a new Task with the owner's current date and the present time, then appends
	 * whatever the dialog returns and redraws.
	 */
	private void actionPerformed_btnAdd(ActionEvent event){

		Calendar currentDate = ((MainFrame)owner).getCurrentDate();
		GregorianCalendar now = new GregorianCalendar();

		// Zeroes the minutes, so a dialog opened at 14:37 proposes 14:00.
		now.set(GregorianCalendar.MINUTE , 0);

		dialog.showDialog(
			new Task(currentDate
				,null
				,now
				,""
				,Task.PRIORITY_CODE_MIDDLE
				,Task.STATUS_CODE_LOW
				,""
				,""
				,""
				,false));
		Task editTodo = dialog.getTask();
		if(editTodo != null){
			data.add(dialog.getTask());
			// A task saved with a status other than "9" would be hidden under the complete filter,
			// so the view switches back to non-complete. A task saved as "9" leaves the filter as
			// it is.
			if(!Task.STATUS_CODE_COMPLETE.equals(dialog.getTask().getStatus())){
				rdoNow.setSelected(true);
			}

			this.draw();
		}
	}

	/**
	 * 現在の状態で描画します<br>
	 */
	public void draw(){
		// The filter follows the radio selection. Change and delete are disabled when the filtered
		// view has zero rows, since there is nothing to pick.
		this.tblToDo.draw(this.data,(rdoNow.isSelected()? ToDoTable.FILTER_NON_COMPLETE: ToDoTable.FILTER_COMPLETE));
		btnChange.setEnabled(tblToDo.getRowCount() > 0);
		btnDelete.setEnabled(tblToDo.getRowCount() > 0);
	}

	/**
	 * The selected index is the task's position in data, not the table row. With exactly one
	 * visible row, that row counts as selected.
	 */
	private void actionPerformed_btnChange(ActionEvent evet){

		// 未選択
		if(tblToDo.getSelectedTaskIndex() < 0){

			Util.showMessageDialog(owner, "ToDoを選択してください");
			return;

		}else{
			dialog.showDialog(this.data.get((tblToDo.getSelectedTaskIndex())));
			Task editTodo = dialog.getTask();
			if(editTodo != null){
				// The edited task is removed and the dialog's result is added, rather than the
				// task being updated in place. The index is read again here, before the redraw, so
				// it still refers to the original task.
				this.data.remove(tblToDo.getSelectedTaskIndex());
				data.add(dialog.getTask());
			}
			// Redraws even when the dialog returned null, which also resets the table's selection.
			this.draw();
		}
	}

	private void actionPerformed_btnDelete(ActionEvent event){
		// 未選択
		if(this.tblToDo.getSelectedTaskIndex() < 0){
			Util.showMessageDialog(owner, "ToDoを選択してください");
			return;
		}else{
		    // Nothing is removed unless the user answers Yes in the confirmation.
		    int dialogResult = JOptionPane.showConfirmDialog(this,"削除してもよろしいですか？","ToDo削除",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		    if (dialogResult == JOptionPane.YES_OPTION){

		    	Task task = this.data.get(tblToDo.getSelectedTaskIndex());
		    	// The task is flagged as protected before it leaves the list.
		    	task.setProtect(true);
		    	this.data.remove(tblToDo.getSelectedTaskIndex());

				// draw() also turns change and delete off when no row is left in the view.
				this.draw();
		    }
		}
	}

	private void actionPerformed_rdgViewFilter(ActionEvent event){
		this.draw();
	}

	protected void mousePressed_tblToDo(MouseEvent e) {
		if (e.getClickCount() == 2) {
			// 変更ボタン押下
			actionPerformed_btnChange(null);
		}
	}

}
