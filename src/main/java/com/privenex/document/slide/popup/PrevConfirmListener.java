/*
 * Handles the answer to the MEMO_PREV dialog that appears at the first memo. Only the positive
 * button acts: it calls IStopSlideEffect and moves one page back. If the session then reports a
 * previous id, it saves any edited inline text, shows that memo and steps back with gotoPrev. Any
 * other button leaves the slide and the memo unchanged.
 */
package com.privenex.document.slide.popup;

import android.content.DialogInterface;

import com.privenex.engine.api.page.PageMove;
import com.privenex.engine.api.page.PageNavigator;
import com.privenex.engine.api.f.EngineSession;

final class PrevConfirmListener implements DialogInterface.OnClickListener {

    final MemoNavigator owner;
    
    PrevConfirmListener(MemoNavigator owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE://Yes
                // prev Slide 이동
                owner.viewer.evInterface.IStopSlideEffect();
                // The previous slide; the next-slide path moves forward instead.
                PageNavigator.getInstance().movePage(PageMove.PREV, 0);
                
                // 이전 Mark를 선택하기 위해서.
                int markIndex = EngineSession.getInstance().getPrevId();
                
                // 이전 메모가 있는 경우에만 처리하도록.
                if(markIndex != -1) {
                    // 1. memo실행
                    if (owner.contentPanel.isTextChanged())
                    {
                        String str = owner.contentPanel.getInputText();
                        EngineSession.getInstance().setMemoText(str);
                    }
                    
                    // Only the inline panel's text is saved before this; the dialog's text is not
                    // read on this path.
                    owner.showMemo(markIndex, 0);
                    
                    // Re-read after showMemo, which recorded markIndex as the memo id.
                    if(EngineSession.getInstance().getId() != -1)
                        EngineSession.getInstance().gotoPrev();
                }
                break;
                
            default:
                break;
        }
    }
}
