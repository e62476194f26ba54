/*
 * Drives the memo panel shown over a slide. It shows a memo's text, header and date, steps to the
 * next or previous memo, deletes memos and writes edited text back to the EngineSession singleton.
 * The prev and next buttons and the action popup all call back through listener2, which the
 * constructor points at this navigator. Both the inline contentPanel and, in dialog mode, the
 * MemoDialog memoPanel can hold edited text, so a step saves the changed text before another memo
 * is shown. At the first or last memo, a step saves the inline text and asks through a
 * confirmation dialog whether to change slides.
 */
package com.privenex.document.slide.popup;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.ImageButton;

import com.privenex.common.memo.MemoDialog;
import com.privenex.common.memo.MemoExtendedListener;
import com.privenex.common.memo.MemoPanel;
import com.privenex.common.dialog.ViewDialogType;
import com.privenex.document.word.panel.ListChoiceDialog;
import com.privenex.engine.api.animation.EffectManager;
import com.privenex.engine.api.f.EngineSession;
import com.privenex.util.DisplayUtil;
import com.privenex.office.EngineEvent;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.docview.handle.DocState;
import com.privenex.polarisoffice.entbiz.drawable.DimenRes;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public final class MemoNavigator extends MemoPanel implements MemoExtendedListener {

    /**
     * Pattern handed to formatRelativeDate together with each memo's date string for the header
     * and footer.
     */
    final String dateFormat;

    EvBaseViewerFragment viewer;
    
    /**
     * Receives every button, dialog and popup callback. The constructor sets it to this instance,
     * so the listeners reach this class's click and swipe handlers.
     */
    protected MemoExtendedListener listener2;
    
    PopupView bar;
    
    /**
     * Dialog used in memo-dialog mode. A step or a persist reads its textChanged flag and
     * inputField to save the dialog's edits.
     */
    public MemoDialog memoPanel = null;

    /**
     * Filled only when the memo dialog is dismissed after a confirmation.
     */
    String[] choices;
    ListChoiceDialog choiceDialog;
    
    public MemoNavigator(EvBaseViewerFragment viewer) {
        super(viewer.getActivity());
        
        dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS";

        choices = null;

        this.viewer = viewer;

        listener2  = this;
        // MemoCallback receives this navigator, so the dialog's dismiss, confirm and cancel events
        // come back here.
        memoPanel = new MemoDialog(this.viewer, new MemoCallback(this));
    }


    @Override
    protected final void initButtons()
    {
        // The buttons are looked up in memoView. initManager runs last because it binds the popup
        // to toggleButton.
        firstButton = (ImageButton) memoView.findViewById(ViewIds.memoPrevButton);
        secondButton = (ImageButton) memoView.findViewById(ViewIds.memoNextButton);
        toggleButton = (ImageButton) memoView.findViewById(ViewIds.memoPopupButton);
        
        // The next button leads to onFirstClick and the previous button to onSecondClick, both
        // through listener2.
        secondButton.setOnClickListener(new NextClickListener(this));
        firstButton.setOnClickListener(new PrevClickListener(this));
        
        initManager();
    }

    /**
     * Writes the inline panel's text to the selected memo only when a memo is selected (id is not
     * -1) and the text was edited. The dialog's text is not saved here.
     */
    private void saveMemo() {
        int curMarkIndex = EngineSession.getInstance().getId();
        if(curMarkIndex != -1)
        {
            // Memo Editing중이면 Run 하도록
            if (contentPanel.isTextChanged())
            {
                String str = contentPanel.getInputText();
                EngineSession.getInstance().setMemoText(str);
            }
        }
    }

    /**
     * Loads memo markIndex into the inline panel. In dialog mode it also opens memoPanel at the
     * document's start point, sized from the dimension resources, and passes seconds on to it.
     * Input there is enabled only when the document is not read-only. Afterwards markIndex is
     * recorded as the memo id, the slide effect is stopped, the transition index is set from the
     * page number, and the button states are updated.
     */
    public final void showMemo(int markIndex, int seconds) {
        contentPanel.setMessage(EngineSession.getInstance().getMemoText(markIndex));

        String text = EngineSession.getInstance().getCommentText();
        String date = EngineSession.getInstance().getDate();
        int effectIndex = EngineSession.getInstance().getPageNum();
                
        // Header is the comment text, a space, and then the formatted date.
        String memoText = text + " " + formatRelativeDate(date, dateFormat);

        // Dialog Memo일 때
        if (DisplayUtil.isMemoDialogMode(activity)) {
            DocState ds = viewer.getBaseView().getDocInfo();
            memoPanel.showDialog(memoText, EngineSession.getInstance().getMemoText(markIndex), ds.startPoint.x, ds.startPoint.y, (int)viewer.getActivity().getResources().getDimension(DimenRes.memoDialogWidth), (int)viewer.getActivity().getResources().getDimension(DimenRes.memoDialogHeight), seconds);
            memoPanel.setInputEnabled(!viewer.getDocumentConfig().isReadOnly());
        }

        // A null or empty comment text leaves the input text and footer unchanged.
        if (text != null && text.length() > 0) {
            contentPanel.setInputText(text);
            contentPanel.setFooter(formatRelativeDate(date, dateFormat));
        }

        contentPanel.show();
        // Recorded after display, so later steps and deletions act on this memo.
        EngineSession.getInstance().setMemoId(markIndex);

        viewer.evInterface.IStopSlideEffect();
        
        EffectManager.getInstance().setTransitionIndex(effectIndex);

        updateButtons();
        
        if (memoPanel != null)
            memoPanel.updateButtons();
    }

    @Override
    protected final void initManager() {
        // The popup's first, title and second rows get these string resources, and
        // ControlsListener maps them to the swipe and extra actions.
        bar = new PopupView(activity, StringIds.memoPopupFirst, StringIds.memoPopupTitle, StringIds.memoPopupSecond);
        bar.bind(toggleButton, new ControlsListener(this), contentPanel.getInputField());

        contentPanel.addOnLayoutChangeListener(new MemoLayoutListener(this));
    }

    /**
     * Steps to the next memo. When there is a next id and a memo is selected, both edited texts
     * are saved to the current memo, the next one is shown, and gotoNext advances. When there is
     * no next id, it acts only at the last id: it saves the inline text and asks through the
     * MEMO_NEXT dialog, which NextConfirmListener handles.
     */
    @Override
    public final void onFirstClick() {
        // memo 끝에 왔을 때 slide 넘어 가도록 처리.
        int markIndex = EngineSession.getInstance().getNextId();

        // Next 메모가 있는 경우에만 처리하도록.
        if (markIndex != -1) {
            // 선택된 메모가 있는 경우에만 처리하도록
            int curMarkIndex = EngineSession.getInstance().getId();
            
            if (curMarkIndex != -1) {
                // 1. memo실행
                // Memo Editing중이면 Run 하도록
                if (contentPanel.isTextChanged())
                {
                    String str = contentPanel.getInputText();
                    EngineSession.getInstance().setMemoText(str);
                }
                
                //2.dialog Editing중이면 내용 변경할 수 있도록
                if (memoPanel.textChanged)
                {
                    // Dialog text is written after the inline text, so when both changed, the
                    // dialog's text is the one kept.
                    EngineSession.getInstance().setMemoText(memoPanel.inputField.getText().toString());
                }
                // Clearing the flag stops the shown memo from later being overwritten with the
                // previous memo's text.
                contentPanel.clearTextChanged();

                showMemo(markIndex, 0);

                // Re-read after showMemo, which called setMemoId(markIndex).
                if (EngineSession.getInstance().getId() != -1)
                    EngineSession.getInstance().gotoNext();
            }
        }
        else {
            int curMarkIndex = EngineSession.getInstance().getCurrentId();
            int maxMarkCount = EngineSession.getInstance().getLastId();
            // When the current id is not the last id, the click does nothing.
            if(curMarkIndex  == maxMarkCount) 
            {
                // memo실행
                saveMemo();
                
                viewer.showDialog(ViewDialogType.MEMO_NEXT, confirmNextListener);
            }
        }
    }

    /**
     * Field initialisers run before the constructor body, so this listener already exists when the
     * first click arrives.
     */
    private DialogInterface.OnClickListener confirmNextListener = new NextConfirmListener(this);

    /**
     * Re-lays out the panel and reapplies the popup's texts, widths and position. It releases
     * nothing.
     */
    @Override
    public final void destroy() {
        contentPanel.requestLayout();
        bar.refreshText();
    }

    /**
     * Mirror of onFirstClick for the previous memo. It uses getPrevId and gotoPrev, acts at the
     * first id when there is no previous id, and asks through the MEMO_PREV dialog handled by
     * PrevConfirmListener.
     */
    @Override
    public final void onSecondClick() {
        int markIndex = EngineSession.getInstance().getPrevId();

        // 이전 메모가 있는 경우에만 처리하도록.
        if (markIndex != -1) {
            // 선택된 메모가 있는 경우에만 처리하도록
            int curMarkIndex = EngineSession.getInstance().getId();

            if (curMarkIndex != -1) {
                // 1. memo 실행
                if (contentPanel.isTextChanged())
                {
                    String str = contentPanel.getInputText();
                    EngineSession.getInstance().setMemoText(str);
                }
                
                //2.dialog Editing중이면 내용 변경할 수 있도록 
                if (memoPanel.textChanged)
                {
                    EngineSession.getInstance().setMemoText(memoPanel.inputField.getText().toString());
                }
                contentPanel.clearTextChanged();

                showMemo(markIndex, 0);

                if (EngineSession.getInstance().getId() != -1)
                    EngineSession.getInstance().gotoPrev();
            }
        }
        else {
            int curMarkIndex = EngineSession.getInstance().getCurrentId();
            int minMarkCount = EngineSession.getInstance().getFirstId();
            // When the current id is not the first id, the click does nothing.
            if(curMarkIndex == minMarkCount) 
            {
                // memo 실행
                saveMemo();
                
                viewer.showDialog(ViewDialogType.MEMO_PREV, confirmPrevListener);
            }
        }
    }

    private DialogInterface.OnClickListener confirmPrevListener = new PrevConfirmListener(this);

    /**
     * Title-row action. It deletes every memo on the page, shows whatever id the session then
     * reports, and saves through persist.
     */
    @Override
    public final void onExtraAction() {
        EngineSession.getInstance().deleteAllOnPage();
        showMemo(EngineSession.getInstance().getId(), 0);
        persist();
    }
    
    /**
     * First-row action. It deletes the selected memo, and only when one is selected.
     */
    @Override
    public final void onSwipeLeft() {
        int curMarkIndex = EngineSession.getInstance().getId();
        if(curMarkIndex != -1) {
            EngineSession.getInstance().deleteMemo();
            showMemo(EngineSession.getInstance().getId(), 0);
            persist();
        }
    }

    /**
     * Second-row action. It deletes all memos without checking for a selection.
     */
    @Override
    public final void onSwipeRight() {
        EngineSession.getInstance().deleteAll();
        showMemo(EngineSession.getInstance().getId(), 0);
        persist();
    }

    /**
     * Shows the panel and tells the viewer that the surface background changed. It then posts
     * UpdateRunnable to this thread's looper, so the content panel is shown again after the
     * current message when slide-show mode is on. If the panel is not active, the content panel is
     * hidden straight away.
     */
    public final void onShow() {
        show();
        
        viewer.execute(EngineEvent.ON_SURFACE_VIEW_BACKGROUND_CHANGED, 0, 0, 0, 0);
        
        new Handler().post(new UpdateRunnable(this));
        
        if (!active)
            contentPanel.hide();
    }

    /**
     * Closes the panel. What was typed goes to the engine: as a new memo when none is chosen (New
     * memo), else as the chosen memo's text; the input is left empty for the next memo.
     */
    public final void close() {
        if (contentPanel.isTextChanged()) {
            if (EngineSession.getInstance().getCurrentId() == -1)
                EngineSession.getInstance().addMemo(contentPanel.getInputText());
            else
                EngineSession.getInstance().setMemoText(contentPanel.getInputText());
        }
        // The input is cleared after saving, so the next memo starts empty and no later step
        // writes this text again.
        contentPanel.setInputText("");
        contentPanel.clearTextChanged();
        contentPanel.hide();
    }

    /**
     * Saves and closes the dialog. The memo id is reset to the session's current id, the dialog's
     * edited text is written to that memo, the dialog is dismissed and the inline panel is shown.
     * In slide-show mode the session's active state is cleared.
     */
    public final void persist() {
        contentPanel.clearTextChanged();

        // 1. memo 실행
        if (EngineSession.getInstance().getId() != -1)
        {
            // Memo Editing중이면 Run 하도록
            if (contentPanel.isTextChanged())
            {
                String str = contentPanel.getInputText();
                EngineSession.getInstance().setMemoText(str);
            }
        }
        //2.dialog Editing중이면 내용 변경할 수 있도록 
        EngineSession.getInstance().setMemoId(EngineSession.getInstance().getCurrentId());
        // The id reset on the line above decides which memo receives the dialog's text.
        if (memoPanel.textChanged)
        {
            EngineSession.getInstance().setMemoText(memoPanel.inputField.getText().toString());
        }
        //3. slide이동 잠시pause시킴. 
        memoPanel.dismissDialog();
        contentPanel.show();
        if (DisplayUtil.isSlideShowMode(activity)){
            EngineSession.getInstance().clearActive();
        }
    }
}
