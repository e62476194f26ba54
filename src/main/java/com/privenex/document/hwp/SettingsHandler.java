/*
 * Handler that applies settings messages to an editor fragment. Message 47 carries a Bundle of
 * optional Boolean flags. A flag missing from the bundle leaves its setting untouched; a flag that
 * is present is compared with the fragment's current state, and its toggle runs only when the two
 * differ. The checks run in a fixed order: memo, no-margin view, reflow, spell check, ruler. The
 * reflow check reads noMarginView after the no-margin branch may have changed it. Message 49 picks
 * an action from arg1, and every other what value is ignored.
 */
package com.privenex.document.hwp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.privenex.engine.api.f.EngineSession;
import com.privenex.office.EngineCommand;

final class SettingsHandler extends Handler
{
    SettingsHandler(HwpEditorFragment editorFragment)
    {
        super();
        fragment = editorFragment;
    }

    @Override
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 47:
            {
                Bundle bundle = message.getData();
                Boolean memo = (Boolean)bundle.get("MEMO");
                Boolean ruler = (Boolean)bundle.get("RULER");
                Boolean spellCheck = (Boolean)bundle.get("SPELL_CHECK");
                Boolean noMarginView = (Boolean)bundle.get("NO_MARGIN_VIEW");
                Boolean reflowText = (Boolean)bundle.get("REFLOW_TEXT");
                // Memo display is compared with EngineSession's isShown, and action bar event 8 is
                // sent only on a mismatch.
                if(memo != null && EngineSession.getInstance().isShown() != memo.booleanValue())
                    fragment.onActionBarEvent(8);
                // Example: noMarginView is false, the bundle holds true and isDocumentModified
                // returns true, so DOC_REFLOW is sent and then toggleNoMarginView runs.
                if(noMarginView != null && fragment.noMarginView != noMarginView.booleanValue())
                {
                    // When turning no-margin view on for reflowed text, the reflow runs
                    // before toggleNoMarginView.
                    if(noMarginView.booleanValue() && fragment.isDocumentModified())
                        fragment.docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
                    HwpEditorFragment.toggleNoMarginView(fragment);
                }
                // The reflow state is taken from isDocumentModified. Example: when reflowText is
                // true and noMarginView is true, toggleNoMarginView runs first and DOC_REFLOW
                // follows.
                if(reflowText != null && fragment.isDocumentModified() != reflowText.booleanValue())
                {
                    if(reflowText.booleanValue() && fragment.noMarginView)
                        HwpEditorFragment.toggleNoMarginView(fragment);
                    fragment.docFunction.executeDocCommand(EngineCommand.DOC_REFLOW);
                }
                if(spellCheck != null && fragment.spellCheckOn != spellCheck.booleanValue())
                    fragment.toggleSpellCheck();
                // Compared against the ruler view's isShown, so rulerView must be non-null
                // whenever RULER is present; event 98 is the same one RulerToggleRunnable sends.
                if(ruler != null && fragment.rulerView.isShown() != ruler.booleanValue())
                    fragment.onActionBarEvent(98);
                // The ruler choice is saved to the WORD_VIEW_MODE preferences whenever RULER is
                // present and canEditText is false, even if it matched the current state; commit
                // writes synchronously.
                if(!fragment.canEditText() && ruler != null)
                {
                    fragment.getActivity();
                    SharedPreferences.Editor editor = fragment.getActivityPreferences("WORD_VIEW_MODE").edit();
                    editor.putBoolean("RULER", ruler.booleanValue());
                    editor.commit();
                }
                break;
            }
            case 49:
                // arg1 selects the action, and values outside 0 to 4 are ignored; cases 3 and 4
                // pass 0 or 3 to setRefNote, then refresh the edit panel.
                switch (message.arg1)
                {
                default:
                    break;

                case 0: // '\0'
                    fragment.openHeaderFooter();
                    break;

                case 1: // '\001'
                    fragment.onActionBarEvent(16);
                    break;

                case 2: // '\002'
                    HwpEditorFragment.showBookmarks(fragment);
                    break;

                case 3: // '\003'
                    HwpEditorFragment.setRefNote(fragment, 0);
                    fragment.getBaseView().requestRedraw();
                    break;

                case 4: // '\004'
                    HwpEditorFragment.setRefNote(fragment, 3);
                    fragment.getBaseView().requestRedraw();
                    break;
                }
                break;
            default:
                break;
        }
    }

    final HwpEditorFragment fragment;
}
