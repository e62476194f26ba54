/*
 * Runnable that shows a short toast with the editor notice string, using the fragment's current
 * activity as the context at the moment it runs.
 */
package com.privenex.document.text.fragment;

import com.privenex.common.toast.ToastHelper;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;

final class FragmentToastRunnable implements Runnable
{
    final TextEditorFragment fragment;

    FragmentToastRunnable(TextEditorFragment textEditorfragment)
    {
        super();
        fragment = textEditorfragment;
    }

    public final void run()
    {
        ToastHelper.instance.showShortMessage(fragment.getActivity(), StringIds.editor_notice);
    }
}
