/*
 * Spell-checker session listener tied to a WordActionBar. Both suggestion callbacks have empty
 * bodies, so results delivered here have no effect.
 */
package com.privenex.document.word;

import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;

final class WordSpellCheckListener implements SpellCheckerSession.SpellCheckerSessionListener {

    final WordActionBar owner;

    WordSpellCheckListener( final WordActionBar wordActionBar ) {
        super();
        owner = wordActionBar;
    }

    @Override
    public final void onGetSentenceSuggestions( final SentenceSuggestionsInfo[] results ) {

    }

    @Override
    public final void onGetSuggestions( final SuggestionsInfo[] results ) {

    }

}
