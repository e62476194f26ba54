/*
 * Shows and edits the memo entries held by the EngineSession singleton: on tablet layouts in a
 * floating MemoDialog placed at the document's start point, and on phones in the docked panel
 * inherited from MemoPanel. Click and swipe callbacks from MemoListener move the session's current
 * id, then call showResult to load the author, date and text for the new position. The panel and
 * the dialog each keep a text-changed flag. Each navigation that finds an entry, and each
 * hidePanel, passes pending text to the session and leaves both flags false before anything else
 * is shown. hidePanel also resets the session selection to -1, and in landscape it expands the
 * layout and restores the ruler.
 */
package com.privenex.document.word.panel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Handler;

import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.common.memo.MemoDialog;
import com.privenex.common.memo.MemoListener;
import com.privenex.common.memo.MemoPanel;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.handle.DocState;
import com.privenex.office.input.InputMethodHelper;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.util.DisplayUtil;

public final class MemoPanelController extends MemoPanel implements MemoListener {
	
	ListChoiceDialog searchBar;
	/**
	 * Date pattern passed, along with the session's date string, to formatRelativeDate for the
	 * tablet caption and the phone footer.
	 */
	final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss'Z'";
	/**
	 * Host fragment: it supplies the activity, the document state used to place the dialog, the
	 * layout collapsed in landscape, and the sink for engine events.
	 */
	EvBaseViewerFragment fragment = null;
	/**
	 * Floating dialog used on tablet layouts; this class reads its textChanged flag and inputField
	 * and resets the flag directly.
	 */
	public MemoDialog findPanel = null;
	String[] results = null;

	/**
	 * Constructor
	 * 
	 * @param frag
	 */
	public MemoPanelController(EvBaseViewerFragment frag) {
		super(frag.getActivity());

		// Initialize instance variables
		this.fragment = frag;
		// Passes this object, as a MemoListener, to the inherited panel.
		setListener(this);
		
		// Built after fragment is assigned, because the dialog is given that field.
		findPanel = new MemoDialog(fragment, new WordCallbackAdapter(this));
	}
	
	/**
	 * 확인/취소 버튼이 있는 Dialog를 띄운다.
	 * @param titleBarCaption
	 * @param description
	 * @param confirmOkClickListener
	 */
	private void showConfirmDialog(String titleBarCaption, String description, DialogInterface.OnClickListener confirmOkClickListener) {
		CharSequence title = titleBarCaption;
		CharSequence message = description;

		// Only the positive button runs the given listener; the negative button has no listener,
		// so it just closes the dialog.
		AlertDialog.Builder builder = new AlertDialogBuilder(activity, CustomAlertDialog.getDefaultThemeId());
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton(activity.getResources().getString(StringIds.ok), confirmOkClickListener);
		builder.setNegativeButton(activity.getResources().getString(StringIds.cancel), null);

		final AlertDialog alert = builder.show();
		// Taps outside the dialog do not dismiss it, so the user has to pick a button.
		alert.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 다음 항목으로 이동한다. isForward가 true이면 첫 항목으로 돌아간다.
	 * @param isForward
	 */
	final void findNextMatch(boolean isForward) {
		// With no current entry (-1) nothing happens. Otherwise isForward true wraps to the first
		// id, and false asks the session for the next id.
		int nLastIndex = EngineSession.getInstance().getCurrentId();
		int currentMatch = -1;
		if (nLastIndex != -1) {
			if (isForward)
				currentMatch = EngineSession.getInstance().getFirstId();
			else
				currentMatch = EngineSession.getInstance().getNextId();

			// A -1 from the session means there is no target, so pending edits and the display are
			// left untouched.
			if (currentMatch != -1) {
				// Pending edits go to the session before showResult calls setMemoId with the new
				// position: first the panel text, then the dialog text. If both changed, the
				// dialog text is the one written last.
				if (contentPanel.isTextChanged()) {
					EngineSession.getInstance().setMemoText(contentPanel.getInputText());
				}								

				if (findPanel.textChanged) {					
					String strText = findPanel.inputField.getText().toString();
					EngineSession.getInstance().setMemoText(strText);
				}				

				// Both flags are cleared so that hidePanel does not write the same text again.
				contentPanel.clearTextChanged();				
				findPanel.textChanged = false;

				showResult(currentMatch, 0);
				
				if (EngineSession.getInstance().getCurrentId() != -1) {
					EngineSession.getInstance().gotoNext();
				}
			}

		}
	}

	/**
	 * 이전 항목으로 이동한다. isForward가 true이면 마지막 항목으로 돌아간다.
	 * @param isForward
	 */	
	final void findPreviousMatch(boolean isForward) {
		// Mirror of findNextMatch: isForward true wraps to the last id, false asks for the
		// previous id, and edits are saved before the new entry is shown in the same order.
		int nLastIndex = EngineSession.getInstance().getCurrentId();
		int currentMatch = -1;
		if (nLastIndex != -1) {
			if (isForward)
				currentMatch = EngineSession.getInstance().getLastId();
			else
				currentMatch = EngineSession.getInstance().getPrevId();

			if (currentMatch != -1) {
				if (contentPanel.isTextChanged()) {
					EngineSession.getInstance().setMemoText(contentPanel.getInputText());
				}

				if (findPanel.textChanged) {
					String strText = findPanel.inputField.getText().toString();					
					EngineSession.getInstance().setMemoText(strText);
				}				

				contentPanel.clearTextChanged();
				findPanel.textChanged = false;

				showResult(currentMatch, 0);
				
				if (EngineSession.getInstance().getCurrentId() != -1) {
					EngineSession.getInstance().gotoPrev();
				}
			}
		}
	}
	
	/**
	 * pos 위치의 항목을 보여준다.
	 * @param pos
	 * @param nPhase
	 */
	public final void showResult(int pos, int nPhase) {

		contentPanel.setInputText(EngineSession.getInstance().getMemoText(pos));

		// For an author "ab" the tablet caption is "ab", a space, then formatRelativeDate's result
		// for the session date.
		String author = EngineSession.getInstance().getAuthor();
		String date = EngineSession.getInstance().getDate();
		// A null author leaves the author part of the tablet caption empty. The phone branch
		// shows author and date only when the author is non-empty.
		String finalString = new StringBuilder(author != null ? author : "").append(" ").append(formatRelativeDate(date, dateFormat)).toString();

			// Tablet layouts show the entry in the floating dialog at the document's start point,
			// sized from dimension resources; nPhase is passed through unchanged.
			if(DisplayUtil.isTabletLayout(activity)){			
				DocState docState = fragment.getBaseView().getDocInfo();
				findPanel.showDialog(finalString, EngineSession.getInstance().getMemoText(pos), docState.startPoint.x, docState.startPoint.y, (int)fragment.getActivity().getResources().getDimension(DimenRes.memoDialogWidth), (int)fragment.getActivity().getResources().getDimension(DimenRes.memoDialogHeight), nPhase);
				findPanel.setInputEnabled(!fragment.canEditText());
			}
			else{
				contentPanel.setInputText(EngineSession.getInstance().getMemoText(pos));
				if (author != null && author.length() > 0) {
					contentPanel.setMessage(author);
					contentPanel.setFooter(formatRelativeDate(date, dateFormat));
				}
			}

		// Cleared after loading, so the text just shown is not written back as an edit by
		// navigation or hidePanel.
		contentPanel.clearTextChanged();

		// The position is recorded in the session before the buttons of both the panel and the
		// dialog are refreshed.
		EngineSession.getInstance().setMemoId(pos);
		updateButtons();
		if(findPanel != null){
			findPanel.updateButtons();
		}
	}

	@Override
	public final void onFirstClick() {
		// At the last entry a confirmation dialog is shown and FirstDialogClickListener handles
		// its OK button; otherwise the next entry is loaded without wrapping.
		if (EngineSession.getInstance().getLastId() == EngineSession.getInstance().getCurrentId()) {
			FirstDialogClickListener firstDialogClickListener = new FirstDialogClickListener(this);
			showConfirmDialog(activity.getString(StringIds.confirmTitle), activity.getString(StringIds.endReachedMessage), firstDialogClickListener);
		} else {
			findNextMatch(false);
		}
	}
	

	@Override
	public final void onSecondClick() {
		// At the first entry the user is asked to confirm, with SecondDialogClickListener on OK;
		// otherwise the previous entry is loaded without wrapping.
		if (EngineSession.getInstance().getFirstId() == EngineSession.getInstance().getCurrentId()) {

			SecondDialogClickListener secondDialogClickListener = new SecondDialogClickListener(this);
			showConfirmDialog(activity.getString(StringIds.confirmTitle), activity.getString(StringIds.startReachedMessage), secondDialogClickListener);
		} else {
			findPreviousMatch(false);
		}
		
		
	}

	@Override
	public final void onSwipeLeft() {
		// Deletes only when an entry is selected. The flag is cleared before hidePanel, so the
		// deleted entry's text is neither saved again nor added as a new memo.
		if(EngineSession.getInstance().getCurrentId() != -1) {
			EngineSession.getInstance().deleteMemo();
			contentPanel.clearTextChanged();
			hidePanel();
		}
	}

	@Override
	public final void onSwipeRight() {
		// Deletes all entries without checking for a selection, and clears the flag before
		// hidePanel for the same reason as onSwipeLeft.
		EngineSession.getInstance().deleteAll();		
		contentPanel.clearTextChanged();
		
		hidePanel();
	}
	
	
	public final void showPanel(){
		show();
		
		// The background change is sent at once, but the refresh is posted to the current thread's
		// looper, so it runs after this method returns.
		fragment.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
		new Handler().post(new RefreshRunnable(this));
		setShown(true);
		if(!active){
			contentPanel.requestInputFocus();
		}
		
		// Any orientation other than portrait, including an undefined one, counts as landscape
		// here.
		boolean bPortrait = true;
		if( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			bPortrait = true;
		}else{
			bPortrait = false;
		}
		// Portrait일때는 snap 상태 유지
		// Landscape 일때 현재 snap을 저장 했다가 ruler가 제거 되는 것
		if( !bPortrait && fragment.linearLayout != null && DisplayUtil.isTabletModel( activity)) {
			// Landscape on tablets: the text panel is collapsed before the ruler is hidden,
			// and hidePanel expands it again.
			fragment.linearLayout.collapse();
			fragment.execute(EngineEvent.ON_HIDE_RULER, 0, 0, 0, 0);
		}
	}
	
	public final void hidePanel(){
		contentPanel.hide();
	
		// Panel text is saved to the current entry, or, with none (New memo), added as a new one.
		// The dialog text below is saved either way.
		if(contentPanel.isTextChanged()){
			if(EngineSession.getInstance().getCurrentId() != -1){
				EngineSession.getInstance().setMemoText(contentPanel.getInputText());
			}
			else
				EngineSession.getInstance().addMemo(contentPanel.getInputText());
		}
	
		contentPanel.clearTextChanged();
		
		// The dialog's edits are written after the panel's, so when both changed, the dialog text
		// is the last one passed to the session.
		if(findPanel.textChanged) {
			String strText = findPanel.inputField.getText().toString();		
			EngineSession.getInstance().setMemoText(strText);			
			findPanel.textChanged = false;
		}
	
		// 선택된 부분을 해제 한다.
		EngineSession.getInstance().setMemoId(-1);	
		EngineSession.getInstance().clearActive();
	
		boolean bPortrait = true;
		if( activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			bPortrait = true;
		}else{
			bPortrait = false;
		}
	
		// Unlike showPanel, this expands the layout on any landscape device, not only on tablet
		// models.
		if( !bPortrait && fragment.linearLayout != null) {
			fragment.linearLayout.expand();
			fragment.execute(EngineEvent.ON_SHOW_RULER_RESTORE, 0, 0, 0, 0);
		}
	
		if(fragment.canEditText()) {
			InputMethodHelper.hideSoftInput(activity, contentPanel.getInputField().getWindowToken());
		}
		
		// The dialog is dismissed last, after its text has been read above.
		findPanel.dismissDialog();
	}

	@Override
	protected final void onPanelHidden() {
		// Unlike hidePanel, this writes the panel text without checking the text-changed flag.
		EngineSession.getInstance().setMemoText(contentPanel.getInputText()); // 편집한 내용 저장하기.
	}	
}
