/*
 * Forwards clicks on the end-time label to the dialog, which steps the end time five minutes
 * forward or back depending on the mouse button.
 */
package schedule;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** 结束时间事件 */
final class EndTimeClickListener extends MouseAdapter {
	final EditEventDialog dialog;

	EndTimeClickListener(EditEventDialog dialog) {
		this.dialog = dialog;
	}

	public void mouseClicked(MouseEvent evt) {
		dialog.actionPerformed_lblTime(dialog.dlsEndTime, evt);
	}
}
