package schedule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts MainFrame as main does, in the surefire working folder (target/test-run)
 * with the shipped calendar.def, reads the program's private parts, and answers its modal dialogs
 * the way a user would.
 */
final class Gui {
	static final File DIR = new File(System.getProperty("user.dir"));
	static final File XML = new File(DIR, "schedule.xml");
	/** Exit codes that MainFrame asked for; the exit itself is refused so the tests go on. */
	static final List<Integer> EXITS = new ArrayList<Integer>();

	static {
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				for (StackTraceElement e : new Throwable().getStackTrace()) {
					if (e.getClassName().startsWith("schedule.MainFrame")) {
						EXITS.add(status);
						throw new SecurityException("exit " + status);
					}
				}
			}
		});
	}

	private Gui() {
	}

	/** Starts the program; a fresh start has no schedule.xml from an earlier run. */
	static MainFrame start(boolean fresh) throws Exception {
		DIR.mkdirs();
		Files.copy(new File(System.getProperty("basedir", "."), "calendar.def").toPath(),
				new File(DIR, "calendar.def").toPath(), StandardCopyOption.REPLACE_EXISTING);
		if (fresh) {
			XML.delete();
		}
		return edt(() -> {
			MainFrame frame = new MainFrame();
			frame.setVisible(true);
			return frame;
		});
	}

	static void closeAll() throws Exception {
		edt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}

	static <T> T edt(Callable<T> job) throws Exception {
		Object[] result = new Object[1];
		Exception[] failure = new Exception[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				result[0] = job.call();
			} catch (Exception e) {
				failure[0] = e;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	/** Runs a job that opens a modal dialog, without waiting for it. */
	static void later(Runnable job) {
		SwingUtilities.invokeLater(job);
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object owner, String field) throws Exception {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return (T) f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(field);
	}

	static <T extends Component> T find(Container in, Class<T> type, Predicate<T> test) {
		for (Component c : in.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the button with this text on the event thread, not waiting, since it may open a modal dialog. */
	static void click(Container in, String text) throws Exception {
		AbstractButton b = find(in, AbstractButton.class, x -> text.equals(x.getText()));
		later(() -> b.doClick(0));
	}

	/** Waits until the program shows a dialog of this type, and returns it. */
	static <T extends Window> T waitFor(Class<T> type, Predicate<T> test) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && test.test(type.cast(w))) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Answers the shown message or confirm box with this value and returns its message. */
	static String answer(int value) throws Exception {
		JDialog box = waitFor(JDialog.class, d -> find(d, JOptionPane.class, p -> true) != null);
		JOptionPane pane = find(box, JOptionPane.class, p -> true);
		edt(() -> {
			pane.setValue(value);
			return null;
		});
		settle();
		return String.valueOf(pane.getMessage());
	}

	/** Waits until events already queued, including a handler that ran on after a dialog, are done. */
	static void settle() throws Exception {
		for (int i = 0; i < 3; i++) {
			edt(() -> null);
		}
	}

	/** Presses and releases the mouse on a table cell as a user's click does. */
	static void clickCell(JTable table, int row, int column, int count, int button) {
		java.awt.Rectangle r = table.getCellRect(row, column, true);
		int x = r.x + r.width / 2;
		int y = r.y + r.height / 2;
		int mask = button == MouseEvent.BUTTON3 ? MouseEvent.BUTTON3_DOWN_MASK : MouseEvent.BUTTON1_DOWN_MASK;
		long now = System.currentTimeMillis();
		later(() -> {
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, now, mask, x, y, count, false, button));
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, now, 0, x, y, count, false, button));
		});
	}
}
