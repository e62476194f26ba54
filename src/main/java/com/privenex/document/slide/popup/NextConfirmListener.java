/*
 * Handles the answer to the MEMO_NEXT dialog that appears at the last memo. Only the positive
 * button acts: it calls IStopSlideEffect and moves one page forward. If the session then reports a
 * next id, it saves any edited inline text, shows that memo and advances with gotoNext. Any other
 * button leaves the slide and the memo unchanged.
 */
package com.privenex.document.slide.popup;

import android.content.DialogInterface;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;

final class NextConfirmListener implements DialogInterface.OnClickListener {

    final MemoNavigator owner;
    
    NextConfirmListener(MemoNavigator owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) 
        {
            // Yes
            case DialogInterface.BUTTON_POSITIVE:
                // next Slide 이동 
                owner.viewer.evInterface.IStopSlideEffect();
                // The next slide; the previous-slide path moves back instead.
                PageNavigator.getInstance().movePage(PageMove.NEXT, 0);

                // 다음 Mark를 선택하기 위해서.
                int markIndex = EngineSession.getInstance().getNextId();

                // 다음 메모가 있는 경우에만 처리하도록.
                if (markIndex != -1) {
                    // memo 실행
                    // Memo Editing중이면 Run 하도록
                    if (owner.contentPanel.isTextChanged())
                    {
                        String str = owner.contentPanel.getInputText();
                        EngineSession.getInstance().setMemoText(str);
                    }

                    // Only the inline panel's text is saved before this; the dialog's text is not
                    // read on this path.
                    owner.showMemo(markIndex, 0);
                    
                    // Re-read after showMemo, which recorded markIndex as the memo id.
                    if (EngineSession.getInstance().getId() != -1)
                        EngineSession.getInstance().gotoNext();
                }

                break;
                
            default:
                break;
        }
    }
}
