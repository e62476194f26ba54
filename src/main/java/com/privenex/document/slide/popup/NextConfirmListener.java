package com.privenex.document.slide.popup;

import android.content.DialogInterface;

import com.privenex.engine.api.animation.EffectManager;
import com.privenex.engine.api.f.EngineSession;

/**
 * Confirms moving to the next slide. Only the positive button acts; any other button does nothing.
 */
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
                owner.viewer.getSlideController().stopAnimation();
                // Set to 1 before the slide change, whereas the previous-slide path clears the
                // index.
                EffectManager.getInstance().setEffectIndex(1);

                EngineSession.getInstance().changeSlide();

                // 다음 Mark를 선택하기 위해서.
                int markIndex = EngineSession.getInstance().getNextMarkIndex();

                // 다음 메모가 있는 경우에만 처리하도록.
                if (markIndex != -1) {
                    // memo 실행
                    // Memo Editing중이면 Run 하도록
                    if (owner.contentPanel.isEditing())
                    {
                        String str = owner.contentPanel.getEditedText();
                        EngineSession.getInstance().setMemoText(str);
                    }

                    owner.showMemo(markIndex, 0);
                    
                    // The mark is run only if showMemo left one selected.
                    if (EngineSession.getInstance().getSelectedMarkIndex() != -1)
                        EngineSession.getInstance().runNextMark();
                }

                break;
                
            default:
                break;
        }
    }
}
