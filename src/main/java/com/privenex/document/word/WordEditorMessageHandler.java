/*
 * Applies view-option and menu messages to the word editor fragment. Code 47 carries a bundle of
 * optional Boolean settings: MEMO, RULER, SPELL_CHECK, NO_MARGIN_VIEW and REFLOW_TEXT. Each one
 * present is compared with the editor's current state and toggled only when it differs, so an
 * absent key leaves that setting alone. Code 49 dispatches on arg1 to header and footer, event 16,
 * bookmarks or the reference note settings. Other codes are ignored.
 */
package com.privenex.document.word;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EngineCommand;

final class WordEditorMessageHandler extends Handler {
    final WordEditorFragment editor;
    
     WordEditorMessageHandler(WordEditorFragment fragment) {
         super();
         editor = fragment;
     }
     
     public final void handleMessage(Message msg) {
            switch (msg.what) {
            case 47:
                boolean bMemo = false;
                final Bundle additionalData = msg.getData();
                // get returns null for an absent key, and each check below treats null as no
                // change.
                Boolean showMemo = (Boolean)additionalData.get("MEMO");
                Boolean showRuler = (Boolean)additionalData.get("RULER");
                Boolean spellCheck = (Boolean)additionalData.get("SPELL_CHECK");
                Boolean noMarginView = (Boolean)additionalData.get("NO_MARGIN_VIEW");
                Boolean reflowText = (Boolean)additionalData.get("REFLOW_TEXT");
                if (showMemo != null) {
                    // When EngineSession's isShown differs from MEMO, event 8 is sent once.
                    bMemo = EngineSession.getInstance().isShown();
                    if (bMemo != showMemo.booleanValue()) {
                        editor.onActionBarEvent(8);
                    }
                }
                // The null check must stay first, because the next condition unboxes noMarginView.
                if (noMarginView != null && editor.noMarginView != noMarginView.booleanValue()) {
                    // When no-margin view is being turned on while reflow is active, DOC_REFLOW is
                    // sent before toggleNoMarginView runs.
                    if (noMarginView && editor.isWebMode() == true) {
                        editor.docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
                    }
                    editor.toggleNoMarginView();
                }
                // Event 98 is sent only when the ruler's visibility differs from RULER.
                if (showRuler != null && editor.rulerView.isShown() != showRuler.booleanValue()) {
                    editor.onActionBarEvent(98);
                }
                if (reflowText != null && editor.isWebMode() != reflowText.booleanValue()) {
                    // The order here is the reverse of the block above: toggleNoMarginView runs before
                    // reflow is requested.
                    if (reflowText && editor.noMarginView) {
                        editor.toggleNoMarginView();
                    }
                    
                    // With the ruler visible, DOC_REFLOW is posted 500 ms later on a new Handler
                    // of the current thread instead of running at once.
                    if (editor.rulerView.isShown()) {        // Ruler를 Show한 후에 Reflow Text명령을 줘야 함.
                        Handler messageHandler = new Handler();
                        messageHandler.postDelayed(new ReflowRunnable(this), 500);
                        
                    } else
                        editor.docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
                }
                // Spell check is toggled only when its current state differs from SPELL_CHECK.
                if (spellCheck != null && editor.spellCheckOn != spellCheck.booleanValue())
                    editor.toggleSpellCheck();
    
                // RULER is saved to the WORD_VIEW_MODE preferences only when text cannot be
                // edited. commit writes synchronously and still runs when RULER is absent,
                // committing nothing new.
                if (!editor.canEditText()) {
                    editor.getActivity();
                    SharedPreferences viewModePrefs = editor.getActivityPreferences("WORD_VIEW_MODE");
                    SharedPreferences.Editor prefEditor = viewModePrefs.edit();
                    if (showRuler != null)
                        prefEditor.putBoolean("RULER", showRuler);
                    prefEditor.commit();
                }
                
                break;
            case 49:
                // arg1 selects one of five actions, 0 to 4. Any other value does nothing. Codes 3
                // and 4 pass 0 and 3 to setRefNote and then refresh the view.
                if (msg.arg1 == 0) {
                    editor.startHeaderFooterActivity();
                } else if (msg.arg1 == 1) {
                    editor.onActionBarEvent(16);
                } else if (msg.arg1 == 2) {
                    editor.openBookmarkActivity();
                } else if (msg.arg1 == 3) {
                    editor.setRefNote(0);
                    editor.getBaseView().requestRedraw();
                } else if (msg.arg1 == 4) {
                    editor.setRefNote(3);
                    editor.getBaseView().requestRedraw();
                }
                break;
            }
            
        }
    }
