/*
 * Displays a filtered view of ScheduleData as six read-only text columns: due date, content,
 * status, due time, note and priority. draw() rebuilds the rows, a fresh table model and the cell
 * renderer on every call. It also records, for each visible row, the task's position in the data,
 * which getSelectedTaskIndex() uses to map a selection back. The nested renderer colours the
 * selected row and the priority cells.
 */
package schedule;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class ToDoTable extends JTable {

		private static final long serialVersionUID = 1L;

		/** ToDoが未完了 絞込み*/
		public static final int FILTER_NON_COMPLETE = 1;

		/** ToDoが完了 絞込み*/
		public static final int FILTER_COMPLETE = 2;

		/**
		 * Background of selected cells; it overrides the priority colours.
		 */
		private static final Color COLOR_ACTIVE = new Color(200,200,250);
		/**
		 * Used for the priority cells, chosen by the cell's text in the renderer.
		 */
		private static final Color COLOR_HIGH   = new Color(255,100,100);
		private static final Color COLOR_MID    = new Color(255,255,100);
		private static final Color COLOR_LOW    = new Color(200,200,255);


		/**
		 * Must equal the number of COL_INDEX_ constants and header titles.
		 */
		private static final int COL_COUNT = 6 ;

		/**
		 * These positions must match the header order in initTaskTable. The renderer compares view
		 * column numbers against them, which works because column reordering is switched off.
		 */
		private static final int COL_INDEX_LIMITDATE = 0;
		private static final int COL_INDEX_CONTENT   = 1;
		private static final int COL_INDEX_STATUS    = 2;
		private static final int COL_INDEX_LIMITTIME = 3;
		private static final int COL_INDEX_NOTE      = 4;
		private static final int COL_INDEX_PRIORITY  = 5;

		private static final String COL_TITLE_LIMITDATE = "期限日";
		private static final String COL_TITLE_CONTENT   = "内容";
		private static final String COL_TITLE_STATUS    = "状態";
		private static final String COL_TITLE_LIMITTIME = "期限時刻";
		private static final String COL_TITLE_NOTE      = "備考";
		private static final String COL_TITLE_PRIORITY  = "優先度";

		/**
		 * Maps each visible row to its position in ScheduleData, for example {2, 5} when only
		 * tasks 2 and 5 pass the filter. It is null until the first draw.
		 */
		private int index[];

		public ToDoTable(){

		}

		/**
		 * 引数にて指定したスケジュールを描画します
		 * @param todo ToDoデータ
		 * @param filter ToDo表示対象
		 */
		public void draw(ScheduleData todo,int filter){

			// フィルタ条件に該当する件数
			int viewCount = 0;
			// The first pass only counts matching tasks, so the arrays below can be sized exactly;
			// the second pass fills them.
			for(int i=0;i<todo.size();i++){
				if(this.isViewTask(todo.get(i), filter)){
					viewCount++;
				}
			}

			// ToDo一覧描画
			String taskTableData[][] =  new String[viewCount][COL_COUNT];
			index = new int[viewCount];
			int row = 0;
			for(int i=0; i<todo.size(); i++){

				Task task = todo.get(i);
				if(this.isViewTask(task, filter)){

	                // 期限日表示:期限日
	                String limitDate = String.valueOf(task.getLimitDate().get(Calendar.YEAR))+"/";
	                // Calendar.MONTH is zero-based, so 2 becomes 3 and is shown as "03".
	                limitDate = limitDate + Util.zeroPadding(task.getLimitDate().get(Calendar.MONTH) + 1 , 2)+"/";
	                limitDate = limitDate + Util.zeroPadding(task.getLimitDate().get(Calendar.DATE) , 2) ;

					taskTableData[row][COL_INDEX_LIMITDATE] = limitDate;

	                // 期限日表示:内容
	                taskTableData[row][COL_INDEX_CONTENT] = task.getContent();

	                // 期限日表示:状態
	                taskTableData[row][COL_INDEX_STATUS] = Task.getStatusCodeValue(task.getStatus());

	                //期限日表示:優先度
	                taskTableData[row][COL_INDEX_PRIORITY] = Task.getPriorityCodeValue(task.getPriority());

	                // 期限日表示:期限時刻
	                String limitTime = "-";
					// A task without a due time shows "-". Otherwise the hour is space-padded and
					// the minute zero-padded, so 9:05 becomes " 9:05".
					if(task.getLimitTime() != null){
						limitTime = Util.padLeft(String.valueOf(task.getLimitTime().get(Calendar.HOUR_OF_DAY)), 2,  " ") +":";
						limitTime = limitTime + Util.zeroPadding(task.getLimitTime().get(Calendar.MINUTE), 2) ;
					}
					taskTableData[row][COL_INDEX_LIMITTIME] = limitTime;
	                // 期限日表示:備考
	                taskTableData[row][COL_INDEX_NOTE] = task.getNote();

	                // Stores the data position before row advances, keeping index aligned with
	                // taskTableData.
	                index[row] = i;
	                row++;
				}
			}

			// 背景色
			this.setDefaultRenderer(Object.class,new ToDoTableCellRenderer(this));

			// Installing a new model drops any previous selection.
			initTaskTable(taskTableData);
		}

	    // 未処理の仕事リストで選択行番号を取得します
	    public int getSelectedTaskIndex(){

	    	// Returns -1 when no row is selected and the view does not hold exactly one row. For
	    	// example, with index {4, 7} and row 1 selected, the result is 7.
	    	int selectedTaskIndex = -1;
			if (getSelectedRow() >= 0) {
			    selectedTaskIndex = index[getSelectedRow()];
			}else if(index.length == 1){
			    selectedTaskIndex = index[0];
			}
			return selectedTaskIndex;
	    }

	    /*
	     * 仕事テーブル初期化
	     */
	    private void initTaskTable(String[][] tableData){

		// Title order must follow the COL_INDEX_ values, because the renderer addresses cells by
		// those numbers.
		String headder[] = {
	    		COL_TITLE_LIMITDATE,
	    		COL_TITLE_CONTENT,
	    		COL_TITLE_STATUS,
	    		COL_TITLE_LIMITTIME,
	    		COL_TITLE_NOTE,
	    		COL_TITLE_PRIORITY
	    	};
			this.setModel(new DefaultTableModel(tableData,headder)
			{
				private static final long serialVersionUID = 1L;
				@Override
				public boolean isCellEditable(int rowIndex, int columnIndex) {
					// Every cell is read-only; changes go through the panel's dialog instead.
					return false;
				}
			});

			this.setToolTipText(null);
	    	// 1行のみ選択可能
			this.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

		    // 列移動不可
			this.getTableHeader().setReorderingAllowed(false);
			this.getTableHeader().setResizingAllowed(true);

	        //スクロールバーを出すコード
	        this.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);

	        // The widths add up to 772 pixels. With auto-resize off, this is wider than the
	        // 404-pixel scroll pane, so a horizontal scrollbar appears.
	        this.getColumn(COL_TITLE_LIMITDATE).setPreferredWidth(80);
	        this.getColumn(COL_TITLE_CONTENT).setPreferredWidth(270);
	        this.getColumn(COL_TITLE_STATUS).setPreferredWidth(50);
	        this.getColumn(COL_TITLE_LIMITTIME).setPreferredWidth(60);
	        this.getColumn(COL_TITLE_NOTE).setPreferredWidth(270);
	        this.getColumn(COL_TITLE_PRIORITY).setPreferredWidth(42);
	    }

	    /*
	     * 表示対象のタスクの場合trueを返します
	     */
	    private boolean isViewTask(Task task,int filter){

	    	// A filter value other than the two constants matches nothing, which gives an empty
	    	// table.
	    	boolean isViewTask = false;
	    	// 未完了の場合
			if(filter == FILTER_NON_COMPLETE){
				// Status "9" counts as complete; every other status, including null, counts as not
				// complete.
				isViewTask = (!Task.STATUS_CODE_COMPLETE.equals(task.getStatus()));
			// 完了の場合
			}else if(filter == FILTER_COMPLETE){
				isViewTask = Task.STATUS_CODE_COMPLETE.equals(task.getStatus());
			}
			return isViewTask;
	    }

		/** JTableCellRendererの実装クラス 背景色対応版 */
	    protected static class ToDoTableCellRenderer extends JLabel implements TableCellRenderer {

	        private static final long serialVersionUID = 1L;

			protected ToDoTableCellRenderer(ToDoTable table) {
	        	this.toDoTable = table;
	        }

	        /**
	         * One label instance paints every cell, so alignment and background are set again on
	         * each call. Without this, values from the previous cell would carry over.
	         */
	        public Component getTableCellRendererComponent(JTable table, Object data, boolean isSelected,boolean hasFocus, int row, int column) {

	        	setText(data.toString());

	        	setOpaque(true);
	        	setFont(Constants.TODO_FONT_NORMAL);
	        	if((column == COL_INDEX_CONTENT) || (column == COL_INDEX_NOTE)){
	        		setHorizontalAlignment(JLabel.LEFT);
	        	}else{
	        		setHorizontalAlignment(JLabel.CENTER);
	        	}
	            if(isSelected){
	            		setBackground(COLOR_ACTIVE);
	            }
	            else
	            {
	            		// Clears any colour left from the last cell before the priority check;
	            		// non-priority cells keep this cleared background.
	            		setBackground(null);

	                // ToDo 優先度
	                if(column == ToDoTable.COL_INDEX_PRIORITY){

							// Compares against the priority names 高/中/低 stored in the model by
							// Task.getPriorityCodeValue. Only these three values get a colour.
							if(Task.PRIORITY_CODE_VALUE_HIGHT.equals(table.getModel().getValueAt(row, COL_INDEX_PRIORITY))){
								setBackground(COLOR_HIGH);

							}else if(Task.PRIORITY_CODE_VALUE_MIDDLE.equals(table.getModel().getValueAt(row, COL_INDEX_PRIORITY))){
								setBackground(COLOR_MID);

							}else if(Task.PRIORITY_CODE_VALUE_LOW.equals(table.getModel().getValueAt(row, COL_INDEX_PRIORITY))){
								setBackground(COLOR_LOW);
					}
				}
			}
			return this;
	        }
			private final ToDoTable toDoTable;
	    }
}
