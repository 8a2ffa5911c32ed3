/*
 * Exercises the schedule panel's 追加, 変更 and 削除 buttons, the event dialog's checks and time labels,
 * ScheduleData.delete on its own, and the File menu's save, open and exit paths. Buttons and menu
 * items are pressed through Gui.click or Gui.later, which only queue the press because it may open
 * a modal dialog; the test thread then waits for that dialog with Gui.waitFor or Gui.answer and
 * calls Gui.settle before reading the list. Event counts are read from the calendar cell's
 * renderer, so they are what the grid would paint.
 */
package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import org.junit.After;
import org.junit.Test;

/** Events added, changed and deleted from the main window, and kept by the File menu. */
public class EventJobsTest {
	/**
	 * Used to dismiss the message boxes that only have an OK button.
	 */
	private static final int OK = JOptionPane.OK_OPTION;

	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	private static SchedulePanel schedule(MainFrame frame) throws Exception {
		return Gui.get(frame, "pnlSchedule");
	}

	private static JTable list(MainFrame frame) throws Exception {
		return Gui.get(schedule(frame), "tblSchedule");
	}

	private static EditEventDialog dialog() throws Exception {
		// Takes any showing EditEventDialog, polling as Gui.waitFor does until one appears or the
		// wait fails.
		return Gui.waitFor(EditEventDialog.class, d -> true);
	}

	private static void type(EditEventDialog dialog, String field, String text) throws Exception {
		JTextComponent c = Gui.get(dialog, field);
		Gui.edt(() -> {
			// Text is set on the event thread, like every other change to a Swing component here.
			c.setText(text);
			return null;
		});
	}

	private static void choose(EditEventDialog dialog, String field, String item) throws Exception {
		JComboBox<?> c = Gui.get(dialog, field);
		Gui.edt(() -> {
			// Selects by the item's value; the blank item "" is how a missing end time is chosen,
			// as eventDialogChecksItsFieldsAndSavesBlankOnes shows.
			c.getModel().setSelectedItem(item);
			return null;
		});
	}

	/** Presses 追加 and enters an event with this content, start and end on the chosen day. */
	private static void add(MainFrame frame, String content, String start, String end) throws Exception {
		Gui.click(schedule(frame), "追加");
		EditEventDialog dialog = dialog();
		type(dialog, "txtContent", content);
		choose(dialog, "dlsStartTime", start);
		choose(dialog, "dlsEndTime", end);
		Gui.click(dialog, "登録");
		// Waits for the save and the refreshed list and calendar before callers read them.
		Gui.settle();
	}

	private static String count(MainFrame frame, int day) throws Exception {
		JTable calendar = Gui.get(Gui.get(frame, "pnlCalendar"), "tblCalendar");
		return Gui.edt(() -> {
			// Six rows of seven cover any month's grid; null comes back only when the day is not
			// shown.
			for (int r = 0; r < 6; r++) {
				for (int c = 0; c < 7; c++) {
					if (String.valueOf(day).equals(calendar.getValueAt(r, c))) {
						// The rendered cell holds a label named eventCountGuide whose text is the
						// day's event count followed by a space, such as "1 ".
						JLabel count = Gui.get(calendar.prepareRenderer(calendar.getCellRenderer(r, c), r, c), "eventCountGuide");
						return count.getText();
					}
				}
			}
			return null;
		});
	}

	private static void select(JTable table, int row) throws Exception {
		Gui.edt(() -> {
			// The row is selected directly, so no mouse handler on the list runs.
			table.setRowSelectionInterval(row, row);
			return null;
		});
	}

	@Test
	public void addByButtonAndByDoubleClickOnADay() throws Exception {
		MainFrame frame = Gui.start(true);
		int today = frame.getCurrentDate().get(Calendar.DATE);
		// The new event goes on today, the day chosen when the window starts.
		add(frame, "会議", "10:00", "11:00");
		assertEquals(1, list(frame).getRowCount());
		// Column 0 joins start and end times, such as "10:00-11:00", and column 1 holds the
		// content.
		assertEquals("10:00-11:00", list(frame).getValueAt(0, 0));
		assertEquals("会議", list(frame).getValueAt(0, 1));
		assertEquals("1 ", count(frame, today));

		JTable calendar = Gui.get(Gui.get(frame, "pnlCalendar"), "tblCalendar");
		int row = calendar.getSelectedRow();
		int column = calendar.getSelectedColumn();
		// The single click chooses the day first; the click with a count of 2 then opens the event
		// dialog for it.
		Gui.clickCell(calendar, row, column, 1, MouseEvent.BUTTON1);
		Gui.clickCell(calendar, row, column, 2, MouseEvent.BUTTON1);
		EditEventDialog dialog = dialog();
		type(dialog, "txtContent", "昼食");
		// Only the content is typed, so the other fields keep the dialog's defaults.
		Gui.click(dialog, "登録");
		Gui.settle();
		assertEquals(2, list(frame).getRowCount());
		assertEquals("2 ", count(frame, today));
	}

	@Test
	public void eventDialogChecksItsFieldsAndSavesBlankOnes() throws Exception {
		MainFrame frame = Gui.start(true);
		Gui.click(schedule(frame), "追加");
		EditEventDialog dialog = dialog();
		// Each row holds the field, a wrong text and the expected message; the limits are 300
		// characters for content, member and note and 200 for place, and each wrong text is one
		// over.
		String[][] wrong = {
			{"txtContent", " ", "内容を入力して下さい。"},
			{"txtContent", "x".repeat(301), "内容は300文字以内で入力して下さい。"},
			{"txtPlace", "x".repeat(201), "場所は200文字以内で入力して下さい。"},
			{"txtMember", "x".repeat(301), "参加者は300文字以内で入力して下さい。"},
			{"txtNote", "x".repeat(301), "備考は300文字以内で入力して下さい。"},
		};
		for (String[] w : wrong) {
			// Content is set back to valid text each round, so only the field under test is wrong.
			type(dialog, "txtContent", "予定");
			type(dialog, w[0], w[1]);
			Gui.click(dialog, "登録");
			// Gui.answer presses OK on the message and returns its text; the event dialog stays
			// open for the next round.
			assertEquals(w[2], Gui.answer(OK));
			// Shortens the field to one under the wrong length, such as 301 to 300, exactly the
			// limit, so it does not block later rounds; for the blank content this leaves it empty
			// until the next round resets it.
			type(dialog, w[0], "x".repeat(w[1].length() - 1));
		}
		type(dialog, "txtNote", "");
		choose(dialog, "dlsStartTime", "12:00");
		// An end time before the start time is rejected.
		choose(dialog, "dlsEndTime", "11:30");
		Gui.click(dialog, "登録");
		assertEquals("開始時刻と終了時刻を確認して下さい。", Gui.answer(OK));
		// The rejected dialog is still open.
		assertTrue(dialog.isShowing());

		type(dialog, "txtContent", "予定");
		type(dialog, "txtPlace", "");
		type(dialog, "txtMember", "");
		// The blank end item saves as a null end time.
		choose(dialog, "dlsEndTime", "");
		Gui.click(dialog, "登録");
		Gui.settle();
		assertFalse(dialog.isShowing());
		Event saved = (Event) ((ScheduleData) Gui.get(frame, "data")).get(frame.getCurrentDate()).get(0);
		assertNull(saved.getEndTime());
		// The list pads the missing end time with five spaces, the width of a time such as 12:00.
		assertEquals("12:00-     ", list(frame).getValueAt(0, 0));

		Gui.click(schedule(frame), "追加");
		// キャンセル closes the dialog without saving, so the list keeps its one row.
		Gui.click(dialog(), "キャンセル");
		Gui.settle();
		assertEquals(1, list(frame).getRowCount());
	}

	@Test
	public void timeLabelsStepFiveMinutesAndWrapAroundTheDay() throws Exception {
		MainFrame frame = Gui.start(true);
		Gui.click(schedule(frame), "追加");
		EditEventDialog dialog = dialog();
		JComboBox<?> start = Gui.get(dialog, "dlsStartTime");
		JComboBox<?> end = Gui.get(dialog, "dlsEndTime");
		// Each row holds the label clicked, the starting time, the mouse button and the expected
		// time: button 1 moves five minutes forward and button 3 five minutes back, wrapping at
		// midnight from 23:55 to " 0:00" and back; single-digit hours carry a leading space.
		String[][] steps = {
			{"lblStartTime", "23:55", "1", " 0:00"},
			{"lblStartTime", " 0:00", "3", "23:55"},
			{"lblEndTime", " 9:00", "3", " 8:55"},
			{"lblEndTime", " 8:55", "1", " 9:00"},
		};
		for (String[] s : steps) {
			JComboBox<?> box = s[0].equals("lblStartTime") ? start : end;
			choose(dialog, s[0].equals("lblStartTime") ? "dlsStartTime" : "dlsEndTime", s[1]);
			JLabel label = Gui.get(dialog, s[0]);
			int button = Integer.parseInt(s[2]);
			Gui.edt(() -> {
				// A clicked event is sent straight to the label with a click count of 1 and the
				// row's button, without press or release events.
				label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, button));
				return null;
			});
			assertEquals(s[3], box.getSelectedItem());
		}
		// Cancels so the dialog closes before the @After hook runs.
		Gui.click(dialog, "キャンセル");
		Gui.settle();
	}

	@Test
	public void changeAndDeleteTheChosenRow() throws Exception {
		MainFrame frame = Gui.start(true);
		// 朝会 has no end time and 会議 runs 10:00-11:00; they fill rows 0 and 1.
		add(frame, "朝会", "10:00", "");
		add(frame, "会議", "10:00", "11:00");
		JTable list = list(frame);
		// With no row selected, 変更 and 削除 only show a message.
		Gui.click(schedule(frame), "変更");
		assertEquals("スケジュールを選択してください", Gui.answer(OK));
		Gui.click(schedule(frame), "削除");
		assertEquals("スケジュールを選択してください", Gui.answer(OK));

		select(list, 1);
		Gui.click(schedule(frame), "変更");
		EditEventDialog dialog = dialog();
		// 変更 fills the dialog with the selected row's event.
		assertEquals("会議", ((JTextComponent) Gui.get(dialog, "txtContent")).getText());
		type(dialog, "txtContent", "定例会議");
		Gui.click(dialog, "登録");
		Gui.settle();
		assertEquals(2, list.getRowCount());
		// 登録 after 変更 replaces the event in place, so there are still two rows.
		assertEquals("定例会議", list.getValueAt(1, 1));

		select(list, 1);
		// A double click on a selected row opens the same edit dialog for it.
		Gui.clickCell(list, 1, 1, 2, MouseEvent.BUTTON1);
		dialog = dialog();
		type(dialog, "txtContent", "報告会");
		// 追加登録 saves the dialog as a new event and leaves the edited one, giving three rows and a
		// count of three.
		Gui.click(dialog, "追加登録");
		Gui.settle();
		assertEquals(3, list.getRowCount());
		assertEquals("3 ", count(frame, frame.getCurrentDate().get(Calendar.DATE)));

		select(list, 1);
		Gui.click(schedule(frame), "削除");
		// NO leaves all three rows.
		assertEquals("削除してもよろしいですか？", Gui.answer(JOptionPane.NO_OPTION));
		assertEquals(3, list.getRowCount());
		select(list, 1);
		Gui.click(schedule(frame), "削除");
		// YES removes the selected row 1, 定例会議, leaving 朝会 and 報告会.
		Gui.answer(JOptionPane.YES_OPTION);
		assertEquals(2, list.getRowCount());
		assertEquals("朝会", list.getValueAt(0, 1));
		assertEquals("報告会", list.getValueAt(1, 1));
		assertEquals("2 ", count(frame, frame.getCurrentDate().get(Calendar.DATE)));
	}

	@Test
	public void deleteGoesPastAnEventWithAMissingNote() throws Exception {
		// Works on ScheduleData alone, with no window.
		ScheduleData data = new ScheduleData();
		Calendar day = new GregorianCalendar(2026, 4, 20);
		// read has a null note; noted is the same but for the note 資料.
		Event read = new Event(day, false, false, "1", null, null, "朝会", "", "", null, "0");
		Event noted = new Event(day, false, false, "1", null, null, "朝会", "", "", "資料", "0");
		data.add(noted);
		data.add(read);
		// Only read must be left, with its note still null.
		data.delete(noted);
		assertEquals(1, data.count(day));
		assertNull(((Event) data.get(day).get(0)).getNote());
	}

	private static void chooseFile(File file) throws Exception {
		// Waits for the JDialog that holds a JFileChooser, then finds the chooser inside it.
		JFileChooser chooser = Gui.find(Gui.waitFor(javax.swing.JDialog.class,
				d -> Gui.find(d, JFileChooser.class, c -> true) != null), JFileChooser.class, c -> true);
		Gui.edt(() -> {
			chooser.setSelectedFile(file);
			// approveSelection acts like the chooser's approve button, closing its dialog so the
			// menu action goes on; the settle below waits for that.
			chooser.approveSelection();
			return null;
		});
		Gui.settle();
	}

	private static void menu(MainFrame frame, String item) {
		// Menu 0 of the menu bar holds the file items; the item is found by its text and clicked
		// later, since it opens a chooser or a message box.
		Gui.later(() -> Gui.find(frame.getJMenuBar().getMenu(0).getPopupMenu(), javax.swing.JMenuItem.class,
				m -> item.equals(m.getText())).doClick());
	}

	@Test
	public void fileMenuSavesOpensAndExitKeepsEverything() throws Exception {
		MainFrame frame = Gui.start(true);
		Gui.click(schedule(frame), "追加");
		EditEventDialog dialog = dialog();
		type(dialog, "txtContent", "出張");
		type(dialog, "txtPlace", "大阪");
		choose(dialog, "dlsEndTime", "");
		choose(dialog, "dlsCategory", "仕事");
		Gui.edt(() -> {
			((JCheckBox) Gui.get(dialog, "chkSanka")).setSelected(false);
			((JCheckBox) Gui.get(dialog, "chkCancel")).setSelected(true);
			return null;
		});
		Gui.click(dialog, "登録");
		Gui.settle();
		((ScheduleData) Gui.get(frame, "data")).add(new Task(new GregorianCalendar(2027, 0, 5), null,
				new GregorianCalendar(), "", "2", "0", "年賀状", "", "", false));

		File saved = new File(Gui.DIR, "saved.xml");
		// Deleted first so that its existence afterwards proves 名前を付けて保存 wrote it.
		saved.delete();
		menu(frame, "名前を付けて保存");
		chooseFile(saved);
		assertTrue(saved.exists());

		// Cleared so that index 0 holds the code this 終了 asks for.
		Gui.EXITS.clear();
		menu(frame, "終了");
		Gui.settle();
		// 終了 asked for exit code 0; Gui's security manager recorded it and refused the exit.
		assertEquals(0, (int) Gui.EXITS.get(0));
		Gui.closeAll();
		// start(false) reads schedule.xml; start(true) deleted it at the beginning, so what is
		// read here was written on 終了.
		MainFrame next = Gui.start(false);
		Vector<?> events = ((ScheduleData) Gui.get(next, "data")).get(next.getCurrentDate());
		Event e = (Event) events.get(0);
		assertEquals("出張", e.getContent());
		assertEquals("大阪", e.getPlace());
		assertEquals(Event.CATEGORY_CODE_WORK, e.getCategory());
		// The start time was left untouched, so hour 8 is the dialog's default.
		assertEquals(8, e.getStartTime().get(Calendar.HOUR_OF_DAY));
		assertNull(e.getEndTime());
		assertFalse(e.getSanka());
		assertTrue(e.getCancel());
		// get with an int index returns a task; the one added directly is at 0.
		assertEquals("年賀状", ((ScheduleData) Gui.get(next, "data")).get(0).getContent());

		Gui.closeAll();
		MainFrame empty = Gui.start(true);
		menu(empty, "開く");
		// Opening calendar.def only shows that it is not an XML file.
		chooseFile(new File(Gui.DIR, "calendar.def"));
		assertEquals("xmlファイルではありません。", Gui.answer(OK));
		menu(empty, "開く");
		chooseFile(saved);
		assertEquals("出張", list(empty).getValueAt(0, 1));
		File broken = new File(Gui.DIR, "broken.xml");
		// An XML document that stops after its opening element.
		java.nio.file.Files.writeString(broken.toPath(), "<?xml version=\"1.0\"?>\n<java>\n");
		Gui.EXITS.clear();
		menu(empty, "開く");
		chooseFile(broken);
		assertEquals("ファイルの読み込みに失敗しました。", Gui.answer(OK));
		assertTrue(Gui.EXITS.isEmpty());
		assertEquals("出張", list(empty).getValueAt(0, 1));
		assertEquals("年賀状", ((JTable) Gui.get(Gui.get(empty, "pnlTodo"), "tblToDo")).getValueAt(0, 1));
		assertEquals("1 ", count(empty, empty.getCurrentDate().get(Calendar.DATE)));

		// Removed so that its existence afterwards proves closing the window wrote it.
		Gui.XML.delete();
		Gui.EXITS.clear();
		Gui.edt(() -> {
			try {
				// Sends the event the close box sends; the save and then the exit follow, and the
				// refused exit's SecurityException can come back through dispatchEvent.
				empty.dispatchEvent(new java.awt.event.WindowEvent(empty, java.awt.event.WindowEvent.WINDOW_CLOSING));
			} catch (SecurityException refusedExit) {
				// the exit that follows the save
			}
			return null;
		});
		assertEquals(0, (int) Gui.EXITS.get(0));
		assertTrue(Gui.XML.exists());
	}
}
