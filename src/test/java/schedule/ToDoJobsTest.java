package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Test;

/** ToDo tasks added, changed, deleted, filtered, ordered and coloured in the main window. */
public class ToDoJobsTest {
	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	private static ToDoPanel todo(MainFrame frame) throws Exception {
		return Gui.get(frame, "pnlTodo");
	}

	private static JTable table(MainFrame frame) throws Exception {
		return Gui.get(todo(frame), "tblToDo");
	}

	private static List<String> contents(MainFrame frame) throws Exception {
		JTable table = table(frame);
		List<String> shown = new ArrayList<String>();
		for (int r = 0; r < table.getRowCount(); r++) {
			shown.add((String) table.getValueAt(r, 1));
		}
		return shown;
	}

	private static void set(EditTaskDialog dialog, String field, String value) throws Exception {
		Object c = Gui.get(dialog, field);
		Gui.edt(() -> {
			// Combo boxes take the item by value and text fields the text, chosen by the
			// component's class.
			if (c instanceof JComboBox) {
				((JComboBox<?>) c).getModel().setSelectedItem(value);
			} else {
				((JTextComponent) c).setText(value);
			}
			return null;
		});
	}

	private static EditTaskDialog open(MainFrame frame, String button) throws Exception {
		Gui.click(todo(frame), button);
		return Gui.waitFor(EditTaskDialog.class, d -> true);
	}

	private static void add(MainFrame frame, String content, String time, String priority, String status) throws Exception {
		EditTaskDialog dialog = open(frame, "追加");
		set(dialog, "txtContent", content);
		set(dialog, "dlsLimitTime", time);
		set(dialog, "dlsPriority", priority);
		set(dialog, "dlsStatus", status);
		Gui.click(dialog, "登録");
		Gui.settle();
	}

	private static void select(MainFrame frame, int row) throws Exception {
		JTable table = table(frame);
		Gui.edt(() -> {
			table.setRowSelectionInterval(row, row);
			return null;
		});
	}

	@Test
	public void addChangeAndDeleteTasks() throws Exception {
		MainFrame frame = Gui.start(true);
		ScheduleData data = Gui.get(frame, "data");
		add(frame, "見積書", "14:00", "高", "未着手");
		// The blank time item saves as a null limit time; priority and status are chosen by their
		// shown texts.
		add(frame, "請求書", "", "中", "３０％");
		assertEquals(List.of("見積書", "請求書"), contents(frame));
		assertNull(data.get(1).getLimitTime());

		Gui.click(todo(frame), "変更");
		// With no row selected, 変更 and 削除 only show a message.
		assertEquals("ToDoを選択してください", Gui.answer(JOptionPane.OK_OPTION));
		Gui.click(todo(frame), "削除");
		assertEquals("ToDoを選択してください", Gui.answer(JOptionPane.OK_OPTION));

		select(frame, 0);
		EditTaskDialog dialog = open(frame, "変更");
		assertEquals("見積書", ((JTextComponent) Gui.get(dialog, "txtContent")).getText());
		set(dialog, "txtContent", "見積書送付");
		Gui.click(dialog, "登録");
		Gui.settle();
		assertEquals(List.of("見積書送付", "請求書"), contents(frame));
		// Changing replaced the task in place, so the data still holds two tasks.
		assertEquals(2, data.size());

		select(frame, 1);
		Gui.click(todo(frame), "削除");
		assertEquals("削除してもよろしいですか？", Gui.answer(JOptionPane.YES_OPTION));
		assertEquals(List.of("見積書送付"), contents(frame));
		// Deleting row 1 removed 請求書 from the data as well as from the table.
		assertEquals("見積書送付", data.get(0).getContent());
		assertEquals(1, data.size());
	}

	@Test
	public void taskDialogChecksItsContent() throws Exception {
		MainFrame frame = Gui.start(true);
		EditTaskDialog dialog = open(frame, "追加");
		// Blank content and 51 characters are each rejected; the dialog stays open after each
		// message.
		String[][] wrong = {{" ", "内容を入力して下さい。"}, {"x".repeat(51), "内容は50文字以内で入力して下さい。"}};
		for (String[] w : wrong) {
			set(dialog, "txtContent", w[0]);
			Gui.click(dialog, "登録");
			assertEquals(w[1], Gui.answer(JOptionPane.OK_OPTION));
		}
		set(dialog, "txtContent", "x".repeat(50));
		Gui.click(dialog, "登録");
		Gui.settle();
		// 50 characters is the limit and is accepted, so one 登録 adds one task.
		assertEquals(1, ((ScheduleData) Gui.get(frame, "data")).size());
	}

	@Test
	public void filterShowsSortedTasksAndChangesTheRowsOwnTask() throws Exception {
		ScheduleData data = new ScheduleData();
		// All tasks fall in February 2027, month 1 in GregorianCalendar's zero-based count.
		String[][] tasks = {
			// day, hour (or none), priority, status, content
			{"10", "", "1", "0", "午後なし"},
			{"10", "9", "1", "0", "朝九時"},
			{"10", "9", "2", "1", "朝九時高"},
			{"3", "", "0", "9", "済三日"},
			{"20", "", "0", "9", "済二十日"},
			{"5", "", "0", "2", "五日"},
		};
		for (String[] t : tasks) {
			GregorianCalendar day = new GregorianCalendar(2027, 1, Integer.parseInt(t[0]));
			GregorianCalendar time = t[1].isEmpty() ? null
					: new GregorianCalendar(2027, 1, Integer.parseInt(t[0]), Integer.parseInt(t[1]), 0);
			data.add(new Task(day, time, day, "", t[2], t[3], t[4], "", "", false));
		}
		data.write(Gui.XML.getPath());
		MainFrame frame = Gui.start(false);
		// At start the list leaves out the tasks with status code 9 and orders by day; on day 10
		// the two 9:00 tasks come before the one without a time, and between them priority code 2
		// comes before 1.
		assertEquals(List.of("五日", "朝九時高", "朝九時", "午後なし"), contents(frame));

		Gui.click(todo(frame), "完了");
		Gui.settle();
		// 完了 shows only the status-9 tasks, with day 20 before day 3.
		assertEquals(List.of("済二十日", "済三日"), contents(frame));
		// Row 1 is 済三日, and the dialog must open that row's own task.
		select(frame, 1);
		EditTaskDialog dialog = open(frame, "変更");
		assertEquals("済三日", ((JTextComponent) Gui.get(dialog, "txtContent")).getText());
		set(dialog, "dlsStatus", "９０％");
		Gui.click(dialog, "登録");
		Gui.settle();
		assertEquals(List.of("済二十日"), contents(frame));

		Gui.click(todo(frame), "未完了");
		Gui.settle();
		// 未完了 brings 済三日 back, ordered by day ahead of the rest.
		assertEquals(List.of("済三日", "五日", "朝九時高", "朝九時", "午後なし"), contents(frame));
		// Row 3 is 朝九時, and only that task may be removed, as the remaining list shows.
		select(frame, 3);
		Gui.click(todo(frame), "削除");
		Gui.answer(JOptionPane.YES_OPTION);
		assertEquals(List.of("済三日", "五日", "朝九時高", "午後なし"), contents(frame));
	}

	@Test
	public void prioritiesHaveTheirOwnColours() throws Exception {
		MainFrame frame = Gui.start(true);
		add(frame, "高い", "", "高", "未着手");
		add(frame, "中位", "", "中", "未着手");
		add(frame, "低い", "", "低", "未着手");
		JTable table = table(frame);
		List<Color> colours = Gui.edt(() -> {
			List<Color> found = new ArrayList<Color>();
			for (int r = 0; r < 3; r++) {
				// Column 5 shows the priority; its background is read from the renderer on the
				// event thread.
				found.add(table.prepareRenderer(table.getCellRenderer(r, 5), r, 5).getBackground());
			}
			return found;
		});
		assertEquals(List.of("高", "中", "低"), List.of(table.getValueAt(0, 5), table.getValueAt(1, 5), table.getValueAt(2, 5)));
		// 高, 中 and 低 each have their own background colour.
		assertEquals(List.of(new Color(255, 100, 100), new Color(255, 255, 100), new Color(200, 200, 255)), colours);
	}
}
