/*
 * Spell checker session listener that stores an editor action bar. Both of its suggestion
 * callbacks have empty bodies, so any sentence or word suggestions delivered by the session
 * produce no effect here.
 */
package com.privenex.document.hwp;

import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;

final class HwpSpellCheckListener
    implements SpellCheckerSession.SpellCheckerSessionListener
{
    HwpSpellCheckListener(HwpEditorActionBar editorActionBar)
    {
        actionBar = editorActionBar;
    }

    @Override
    public final void onGetSentenceSuggestions(SentenceSuggestionsInfo suggestions[])
    {
    }

    @Override
    public final void onGetSuggestions(SuggestionsInfo suggestions[])
    {
    }

    final HwpEditorActionBar actionBar;
}
