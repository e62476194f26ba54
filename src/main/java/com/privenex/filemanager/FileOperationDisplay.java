/*
 * Routes file-operation progress and messages to up to three registered dialogs (a primary, a
 * secondary and a file-list dialog) and one progress control, all held in static fields so every
 * caller reaches the same views. Views are registered with setActiveView, setSecondaryView and
 * setListView before the show and update methods are used. Methods that need list features beyond
 * ConfirmDialog cast the list dialog to FileProgressDialog, so it must be of that type. Message
 * methods store the string resource ids and format arguments they were given, so refreshMessages
 * can rebuild the text later from the same ids. While secondaryActive is set, message text goes to
 * the secondary dialog instead of the primary one.
 */
package com.privenex.filemanager;

import com.privenex.filemanager.operator.OperationState;
import com.privenex.uxcontrol.uicontrol.common.ConfirmDialog;
import com.privenex.uxcontrol.uiunit.CommandListener;
import com.privenex.uxcontrol.uiunit.ProgressControl;

import java.util.ArrayList;
import java.util.List;

public final class FileOperationDisplay {

	/**
	 * The dialog that receives messages by default; it is also the key setActiveView compares to
	 * decide whether the progress control is swapped.
	 */
	private static ConfirmDialog primaryView;
	private static ConfirmDialog secondaryView;
	private static ConfirmDialog listView;
	/**
	 * Progress control paired with the primary dialog; it is replaced only by setActiveView, which
	 * hides the previous one first, and cleared by reset.
	 */
	private static ProgressControl activeView;

	/**
	 * Running total for advanceProgress; setListTitle, setListFooter and showItemProgress reset it
	 * to 0 so each new file starts from zero.
	 */
	private static int progressValue;
	private static String currentTitle;
	/**
	 * Resource ids kept for refreshMessages, where 0 means no string and the text is left null;
	 * titleStrResId and subtitleStrResId serve the list dialog, primaryStrResId and
	 * messageStrResId the primary and secondary dialogs.
	 */
	private static int titleStrResId;
	private static int subtitleStrResId;
	private static int primaryStrResId;
	private static int messageStrResId;
	/**
	 * Arguments from the last showFormattedMessage call that passed any; refreshMessages reapplies
	 * them with String.format.
	 */
	private static Object formatArgs[];

	/**
	 * When true and a secondary dialog is registered, message text and showing go to the secondary
	 * dialog; only enableSecondary sets it and only hideAll clears it.
	 */
	private static boolean secondaryActive = false;
	
	/**
	 * The progress control is swapped only when a different primary dialog is given; passing the
	 * current dialog again keeps the existing progress control and ignores the progress argument.
	 */
	public static void setActiveView(ConfirmDialog dialog, ProgressControl progress) {
		if (primaryView != dialog) {
			primaryView = dialog;
			if (activeView != null) {
				activeView.setShown(false);
			}
			activeView = progress;
		}
	}
	
	public static void setListView(ConfirmDialog dialog) {
		listView = dialog;
	}

	public static void setSecondaryView(ConfirmDialog dialog) {
		secondaryView = dialog;
	}

	/**
	 * One listener is attached to the secondary, primary and list dialogs, skipping any that are
	 * unset; the progress control gets none.
	 */
	public static void notifyUiEvent(CommandListener listener) {
		if (secondaryView != null) {
			secondaryView.setCommandListener(listener);
		}
		
		if (primaryView != null) {
			primaryView.setCommandListener(listener);
		}
		
		if (listView != null) {
			listView.setCommandListener(listener);
		}
	}

	public static void enableSecondary() {
		secondaryActive = true;
	}
	
	/**
	 * The list dialog is not touched here; only the primary and secondary dialogs change state.
	 */
	public static void setViewsEnabled(boolean state) {
		if (secondaryView != null) {
			secondaryView.setEnabled(state);
		}
		
		if (primaryView != null) {
			primaryView.setEnabled(state);
		}
	}
	
	public static void showList() {
		if (listView != null) {
			listView.setVisible(true);
		}
	}
	
	/**
	 * Unlike most methods here this one does not check listView, so a list dialog must be
	 * registered first; advanceProgress and setProgressValue have the same precondition.
	 */
	public static void setListBusy(boolean busy) {
		listView.setBusy(busy);
	}
	
	public static void setListVisible(boolean visible) {
		if (listView != null) {
			((FileProgressDialog)listView).setCounterVisible(visible);
		}
	}
	
	public static void setListItemsArray(ArrayList files) {
		if (listView != null) {
			((FileProgressDialog)listView).setFiles(files);
		}
	}
	
	public static void setListItems(List list) {
		if (listView != null) {
			((FileProgressDialog)listView).setFiles(list);
		}
	}
	
	public static void clearList() {
		if (listView != null) {
			((FileProgressDialog)listView).showSummary();
		}
	}

	/**
	 * Resetting progressValue makes the next advanceProgress count from 0 for the newly selected
	 * file.
	 */
	public static void setListTitle(String filename) {
		progressValue = 0;
		
		if (listView != null) {
			((FileProgressDialog)listView).selectFile(filename);
		}
	}
	
	/**
	 * Renames the list entry at the dialog's current index in place, taking the name from the last
	 * path part; an index outside the item list leaves everything unchanged.
	 */
	public static void setCurrentItemPath(String filepath) {
		if (listView != null) {
			FileProgressDialog dialog = (FileProgressDialog)listView;
			// 현재 선택된 항목의 이름과 경로를 갱신
			if (dialog.items != null && dialog.currentIndex >= 0 && dialog.currentIndex < dialog.items.size()) {
				FileEntry item = (FileEntry) dialog.items.get(dialog.currentIndex);
				item.name = FileManagerUtils.getFileName(filepath);
				item.path = filepath;
			}
		}
	}
	
	public static void setListFooter(String text) {
		progressValue = 0;
		
		if (listView != null) {
			((FileProgressDialog)listView).updateFileProgress(text);
		}
	}
	
	public static void setListFooterVisible(boolean visible) {
		if (listView != null) {
			((FileProgressDialog)listView).setDefaultMessage(visible);
		}
	}
	
	/**
	 * The running total is pushed, not the delta: after setListTitle, advanceProgress(30) then
	 * advanceProgress(20) shows 50.
	 */
	public static void advanceProgress(int delta) {
		progressValue += delta;
		listView.setProgress(progressValue);
	}
	
	/**
	 * Sets the list bar directly without touching progressValue, so a later advanceProgress
	 * continues from the old total.
	 */
	public static void setProgressValue(int value) {
		listView.setProgress(value);
	}
	
	public static void updateProgressText() {
		String title = null;
		String subtitle = null;
		
		if (primaryView != null) {
			primaryView.setVisible(false);
		}
		
		if (listView != null) {
			if (titleStrResId != 0) {
				title = listView.getString(titleStrResId);
			}
			if (subtitleStrResId != 0) {
				subtitle = listView.getString(subtitleStrResId);
			}
			
			int all;
			int current;
			// While running, the item in progress counts as not yet done: with 10 items and 4
			// processed the text reads "( 3 / 10 )" and the bar 30. Once stopped, both numbers
			// equal the processed count, so the bar reads 100 whenever any items were processed.
			if (OperationState.isRunning()) {
				all = OperationState.getItemCount();
				current = OperationState.getProcessed() - 1;
			} else {
				all = OperationState.getProcessed();
				current = OperationState.getProcessed();
			}
			
			String txt = new StringBuilder(String.valueOf(subtitle))
					.append(" ( ").append(current).append(" / ").append(all).append(" ) ")
					.toString();
			
			listView.setProgressMessage(title, txt);

			// Skipping the bar when the total is 0 avoids dividing by zero; integer division
			// rounds down, so 1 of 3 gives 33.
			if (all != 0) {
				listView.setProgress(current * 100 / all);
			}

			listView.setVisible(true);
		}
	}

	/**
	 * Clears the title id and stores itemResId as the subtitle id for refreshMessages. With a
	 * nonzero id the same string becomes both title and subtitle; with 0 the title is null and the
	 * subtitle keeps the previously stored currentTitle, or is empty if there is none.
	 */
	public static void showItemProgress(int itemResId) {
		if (primaryView != null) {
			primaryView.setVisible(false);
		}
		
		if (listView != null) {
			titleStrResId = 0;
			subtitleStrResId = itemResId;
			
			if (itemResId != 0) {
				currentTitle = listView.getString(subtitleStrResId);
			}
			
			progressValue = 0;
			
			String title = null;
			if (subtitleStrResId != 0) {
				title = listView.getString(subtitleStrResId);
			}
			
			// Pushes 0 to the list bar through the running total, which was just reset.
			advanceProgress(0);
			String subtitle = (currentTitle != null) ? currentTitle : "";
			
			progressValue = 0;
			listView.setProgressMessage(title, subtitle);
			listView.setVisible(true);
		}
	}

	public static void showActiveView() {
		if (activeView != null) {
			activeView.setShown(true);
		}
	}
		
	public static void refreshProgressViews() {
		if (secondaryView != null) {
			secondaryView.refreshProgress();
		}
		
		if (primaryView != null) {
			primaryView.refreshProgress();
		}
	}
	
	/**
	 * The title id is cleared here, so the title passed on is null. Arguments replace formatArgs
	 * only when some are given; calling with none keeps the earlier ones for refreshMessages,
	 * while the message shown now is not formatted.
	 */
	public static void showFormattedMessage(int strResId, Object... args) {
		if (primaryView == null) {
			return;
		}
		
		if (args.length != 0) {
			formatArgs = null;
			formatArgs = args;
		}
		
		primaryStrResId = 0;
		messageStrResId = strResId;
		
		String title = null;
		String message = null;
		if (primaryStrResId != 0) {
			title = primaryView.getString(primaryStrResId);
		}
		
		if (messageStrResId != 0) {
			message = primaryView.getString(messageStrResId);
		}
		
		if (args.length != 0) {
			message = String.format(message, formatArgs);
		}
		
		FileOperationDisplay.showTitleAndMessage(title, message);
		
		// The secondary dialog is shown instead of the primary one when it is active.
		if ((secondaryView != null) && secondaryActive) {
			secondaryView.setVisible(true);
		} else {
			primaryView.setVisible(true);
		}
	}
	
	public static void showCurrent() {
		if ((secondaryView != null) && secondaryActive) {
			secondaryView.setVisible(true);
		} else if (primaryView != null) {
			primaryView.setVisible(true);
		}
	}
	
	/**
	 * Same flow as showFormattedMessage without formatting, except that the primary dialog is
	 * disabled before it is shown.
	 */
	public static void showMessage(int strResId) {
		if (primaryView == null) {
			return;
		}
		
		primaryStrResId = 0;
		messageStrResId = strResId;
		
		String title = null;
		String message = null;
		if (primaryStrResId != 0) {
			title = primaryView.getString(primaryStrResId);
		}
		
		if (messageStrResId != 0) {
			message = primaryView.getString(messageStrResId);
		}
		
		FileOperationDisplay.showTitleAndMessage(title, message);
		
		if ((secondaryView != null) && secondaryActive) {
			secondaryView.setVisible(true);
		} else {
			primaryView.setEnabled(false);
			primaryView.setVisible(true);
		}
	}
	
	public static void showTitleAndMessage(String title, String message) {
		if ((secondaryView != null) && secondaryActive) {
			secondaryView.setMessage(title, message);
		} else if (primaryView != null) {
			primaryView.setMessage(title, message);
		}
	}
	
	/**
	 * Rebuilds each registered dialog's text from the stored ids, in secondary, primary, list
	 * order. title and message carry over between steps, so a dialog whose id is 0 receives the
	 * text resolved for the dialog before it, which may itself be null.
	 */
	public static void refreshMessages() {
		if ((primaryView == null) && (listView == null)) {
			return;
		}

		String title = null;
		String message = null;
		
		if (secondaryView != null) {
			if (primaryStrResId != 0) {
				title = secondaryView.getString(primaryStrResId);
			}
			
			if (messageStrResId != 0) {
				message = secondaryView.getString(messageStrResId);
			}
			
			if (formatArgs != null) {
				message = String.format(message, formatArgs);
			}
			
			secondaryView.setMessage(title, message);
			secondaryView.refresh();
		}
		
		if (primaryView != null) {
			if (primaryStrResId != 0) {
				title = primaryView.getString(primaryStrResId);
			}
			
			if (messageStrResId != 0) {
				message = primaryView.getString(messageStrResId);
			}
			
			if (formatArgs != null) {
				message = String.format(message, formatArgs);
			}
			
			primaryView.setMessage(title, message);
			primaryView.refresh();
		}
		
		if (listView != null) {
			if (titleStrResId != 0) {
				title = listView.getString(titleStrResId);
			}
			
			if (subtitleStrResId != 0) {
				message = listView.getString(subtitleStrResId);
			}
			
			listView.setMessage(title, message);
			listView.refresh();
		}
	}
	
	public static boolean isSecondaryShowing() {
		return (secondaryView == null) ? false : secondaryView.isShowing();
	}

	/**
	 * Reports the primary dialog, not the progress control.
	 */
	public static boolean isActiveShowing() {
		return (primaryView == null) ? false : primaryView.isShowing();
	}

	public static boolean isListShowing() {
		return (listView == null) ? false : listView.isShowing();
	}

	/**
	 * Views are hidden before their references are dropped, since once cleared nothing can reach
	 * them to hide them; secondaryActive is reset only inside hideAll, and only when a secondary
	 * dialog is registered.
	 */
	public static void reset() {
		hideAll();
		
		secondaryView = null;
		primaryView = null;
		listView = null;
		activeView = null;
	}
	
	/**
	 * Clearing secondaryActive with the secondary dialog sends later messages to the primary
	 * dialog until enableSecondary is called again.
	 */
	public static void hideAll() {
		if ((secondaryView != null) && secondaryActive) {
			secondaryView.setVisible(false);
			secondaryActive = false;
		}
		
		if (primaryView != null) {
			primaryView.setVisible(false);
		}
		
		if (activeView != null) {
			activeView.setShown(false);
		}
		
		if (listView != null) {
			listView.setVisible(false);
		}
	}
}
