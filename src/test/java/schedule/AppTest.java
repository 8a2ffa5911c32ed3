/*
 * Drives the main window through Gui to check the calendar panel's month label and navigation
 * buttons, the schedule panel's chosen day and event list, and how calendar.def marks days. Each
 * test starts a window with Gui.start, either fresh or after writing schedule.xml into the working
 * folder, and the @After hook disposes every window so the next test begins with none open. Months
 * passed to show, render and GregorianCalendar are zero-based, so 4 means May, while the label
 * shows them one-based.
 */
package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import org.junit.After;
import org.junit.Test;

/** Start, month calendar, navigation, the chosen day's list and calendar.def, as MainFrame joins them. */
public class AppTest {
	/**
	 * Disposes every window, including a dialog a failed test left open, so no window carries over
	 * into the next test.
	 */
	@After
	public void close() throws Exception {
		Gui.closeAll();
	}

	private static String month(MainFrame frame) throws Exception {
		JLabel label = Gui.get(Gui.get(frame, "pnlCalendar"), "lblYearMonth");
		// Stripped so padding around the label text does not affect the comparisons.
		return label.getText().strip();
	}

	/** Finds the cell of a day in the shown month. */
	private static int[] cell(JTable table, int day) {
		for (int r = 0; r < table.getRowCount(); r++) {
			for (int c = 0; c < 7; c++) {
				// Cells hold day numbers as text, so the day is compared in its string form.
				if (String.valueOf(day).equals(table.getValueAt(r, c))) {
					return new int[] {r, c};
				}
			}
		}
		// Reached only when no row of the shown grid holds the day.
		throw new AssertionError("no day " + day);
	}

	/** Shows a month by clicking the navigation buttons from the current one. */
	static void show(MainFrame frame, int year, int month) throws Exception {
		CalendarPanel panel = Gui.get(frame, "pnlCalendar");
		// Example: going from 2026 to 2000 gives years = -26, so 前年 is queued 26 times, and the
		// signum step moves the count toward zero; both differences use the panel's year and month
		// as read before any queued click has run.
		for (int years = year - (int) Gui.get(panel, "year"); years != 0; years -= Integer.signum(years)) {
			Gui.click(panel, years > 0 ? "翌年" : "前年");
		}
		// The panel's month is zero-based like the argument, so show(frame, 2026, 4) ends on the
		// label 2026年5月.
		for (int months = month - (int) Gui.get(panel, "month"); months != 0; months -= Integer.signum(months)) {
			Gui.click(panel, months > 0 ? "翌月" : "前月");
		}
		// Gui.click only queues each press, so this waits for all of them before a caller reads
		// the label.
		Gui.settle();
	}

	@Test
	public void startShowsCurrentMonthAndTitleClock() throws Exception {
		MainFrame frame = Gui.start(true);
		Calendar now = new GregorianCalendar();
		// The title joins its name and today's date with a full-width space; startsWith leaves
		// room for the clock text after the date.
		assertTrue(frame.getTitle(), frame.getTitle().startsWith(
				"スケジュール帳　" + new SimpleDateFormat("yyyy/MM/dd").format(new Date())));
		// Calendar.MONTH is zero-based, so one is added to match the label's month.
		assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", month(frame));
		JLabel day = Gui.get(Gui.get(frame, "pnlSchedule"), "lblYear");
		// The day label ends with the day number and 日, as the full text in
		// choosingADayShowsItsEvents shows.
		assertTrue(day.getText(), day.getText().endsWith(now.get(Calendar.DAY_OF_MONTH) + "日"));
	}

	@Test
	public void aKeyOnTheCalendarBeforeADayIsChosenKeepsToday() throws Exception {
		MainFrame frame = Gui.start(true);
		JTable calendar = Gui.get(Gui.get(frame, "pnlCalendar"), "tblCalendar");
		Gui.edt(() -> {
			// A released Shift key names no day, so the chosen date must remain today's.
			calendar.dispatchEvent(new java.awt.event.KeyEvent(calendar, java.awt.event.KeyEvent.KEY_RELEASED,
					System.currentTimeMillis(), 0, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.CHAR_UNDEFINED));
			return null;
		});
		// Today's date is still the current date after the key.
		assertEquals(new GregorianCalendar().get(Calendar.DATE), frame.getCurrentDate().get(Calendar.DATE));
	}

	@Test
	public void navigationButtonsStayWithin1950And2099() throws Exception {
		MainFrame frame = Gui.start(true);
		CalendarPanel panel = Gui.get(frame, "pnlCalendar");
		// January 2000; one 前月 crosses back into December 1999.
		show(frame, 2000, 0);
		Gui.click(panel, "前月");
		Gui.settle();
		assertEquals("1999年12月", month(frame));
		// December 1999 moves a year to December 2000, then a month to January 2001.
		Gui.click(panel, "翌年");
		Gui.click(panel, "翌月");
		Gui.settle();
		assertEquals("2001年1月", month(frame));
		Gui.click(panel, "前年");
		Gui.settle();
		assertEquals("2000年1月", month(frame));

		// At January 1950, the lower bound, both backward buttons leave the month as it is.
		show(frame, 1950, 0);
		Gui.click(panel, "前月");
		Gui.click(panel, "前年");
		Gui.settle();
		assertEquals("1950年1月", month(frame));
		// At December 2099 both forward buttons leave the month as it is.
		show(frame, 2099, 11);
		Gui.click(panel, "翌月");
		Gui.click(panel, "翌年");
		Gui.settle();
		assertEquals("2099年12月", month(frame));
		// From January 2099, 翌年 would reach 2100, so the month stays.
		show(frame, 2099, 0);
		Gui.click(panel, "翌年");
		Gui.settle();
		assertEquals("2099年1月", month(frame));
	}

	@Test
	public void choosingADayShowsItsEvents() throws Exception {
		ScheduleData data = new ScheduleData();
		// GregorianCalendar(2026, 4, 20) is 20 May 2026, since its month is zero-based.
		data.add(new Event(new GregorianCalendar(2026, 4, 20), false, false, "9", null, null, "歯医者", "", "", "", "0"));
		// Written before start(false) so the window reads this event when it starts.
		data.write(Gui.XML.getPath());
		MainFrame frame = Gui.start(false);
		show(frame, 2026, 4);
		JTable calendar = Gui.get(Gui.get(frame, "pnlCalendar"), "tblCalendar");
		int[] at = cell(calendar, 20);
		// A single left click chooses the day, which the schedule panel then shows.
		Gui.clickCell(calendar, at[0], at[1], 1, java.awt.event.MouseEvent.BUTTON1);
		Gui.settle();

		SchedulePanel schedule = Gui.get(frame, "pnlSchedule");
		JTable list = Gui.get(schedule, "tblSchedule");
		// The label keeps a leading space and a full-width space before the date.
		assertEquals(" スケジュール　2026年5月20日", ((JLabel) Gui.get(schedule, "lblYear")).getText());
		assertEquals(1, list.getRowCount());
		assertEquals("歯医者", list.getValueAt(0, 1));
		assertEquals(2026, frame.getCurrentDate().get(Calendar.YEAR));
		assertEquals(20, frame.getCurrentDate().get(Calendar.DATE));
	}

	/** The renderer's look of a day: its colour and its titles. */
	private static Component render(MainFrame frame, int year, int month, int day) throws Exception {
		show(frame, year, month);
		JTable calendar = Gui.get(Gui.get(frame, "pnlCalendar"), "tblCalendar");
		// prepareRenderer returns the component as set up for that cell, so its tooltip and colour
		// are those the grid paints; it runs on the event thread with the other Swing calls.
		return Gui.edt(() -> {
			int[] at = cell(calendar, day);
			return calendar.prepareRenderer(calendar.getCellRenderer(at[0], at[1]), at[0], at[1]);
		});
	}

	@Test
	public void calendarDefGivesHolidaysTitlesSubstituteAndNationalHolidays() throws Exception {
		MainFrame frame = Gui.start(true);
		// Each row holds year, zero-based month, day and the expected tooltip; every one must
		// render red with that title, from the calendar.def that Gui.start copies in.
		Object[][] days = {
			{2026, 4, 3, "憲法記念日"},
			{2026, 4, 6, "振替休日"},
			{2026, 8, 22, "国民の休日"},
			{2026, 0, 12, "成人の日"},
			{2026, 8, 23, "秋分の日"},
			{2001, 8, 24, "振替休日"},
		};
		for (Object[] d : days) {
			Component c = render(frame, (Integer) d[0], (Integer) d[1], (Integer) d[2]);
			assertEquals(d[3], ((JComponent) c).getToolTipText());
			assertEquals(Color.RED, c.getForeground());
		}
		// 7 May 2026 is a workday: black and without a tooltip.
		Component workday = render(frame, 2026, 4, 7);
		assertEquals(null, ((JComponent) workday).getToolTipText());
		assertEquals(Color.BLACK, workday.getForeground());
	}

	@Test
	public void aDayRangeInCalendarDefCoversEachDayInIt() throws Exception {
		java.io.File def = new java.io.File(Gui.DIR, "range.def");
		// The day field 28-30 names a range, and every day in it must get the title and count as a
		// holiday.
		java.nio.file.Files.writeString(def.toPath(), "2026/12/28-30,年末休暇,2,1\n");
		CalendarData data = new CalendarData();
		data.read(def.getPath());
		for (int day = 28; day <= 30; day++) {
			assertEquals("年末休暇", ((Day) data.get(2026, 11, day).get(0)).getTitle());
			assertTrue(data.isHoliday(2026, 11, day));
		}
		// The 31st lies outside the range, so it gets no entry.
		assertTrue(data.get(2026, 11, 31).isEmpty());
	}
}
