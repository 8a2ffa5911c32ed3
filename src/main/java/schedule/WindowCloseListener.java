/*
 * Hides the edit dialog through closeDialog when its window is closing, so closing counts as
 * cancel and leaves no Event.
 */
package schedule;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** 窗体关闭事件 */
final class WindowCloseListener extends WindowAdapter {
	final EditEventDialog dialog;

	WindowCloseListener(EditEventDialog dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent evt) {
		dialog.closeDialog();
	}
}
