/*
 * When the activity is editable, switches its mode switcher to the next view, scrolls the editor
 * down by one pixel and focuses it; otherwise it does nothing.
 */
package com.privenex.document.text.main;

final class EditorFlipRunnable implements Runnable
{
    final TextEditorActivity activity;

    EditorFlipRunnable(TextEditorActivity editorActivity)
    {
        super();
        activity = editorActivity;
    }

    public final void run()
    {
        if(activity.isEditable())
        {
            activity.modeSwitcher.showNext();
            activity.editor.scrollBy(0, 1);
            activity.editor.requestFocus();
        }
    }
}
