/*
 * Forwards clicks on the start-time label to the dialog, which steps the start time five minutes
 * forward or back depending on the mouse button.
 */
package schedule;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 开始时间事件 */
final class StartTimeClickListener extends MouseAdapter {
	final EditEventDialog dialog;

	StartTimeClickListener(EditEventDialog dialog) {
		this.dialog = dialog;
	}

	public void mouseClicked(MouseEvent evt) {
		dialog.actionPerformed_lblTime(dialog.dlsStartTime, evt);
	}
}
