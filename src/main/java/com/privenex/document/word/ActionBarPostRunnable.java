/*
 * Runnable that, when run, dismisses the document dialog opened for the given action bar's
 * activity.
 */
package com.privenex.document.word;

import com.privenex.util.DocumentDialog;

final class ActionBarPostRunnable
    implements Runnable
{
    public void run()
    {
        DocumentDialog.dismiss(bar.activity);
    }
    
    final WordMoveActionBar bar;
    
    ActionBarPostRunnable(WordMoveActionBar actionbar)
    {
        bar = actionbar;
    }
}
