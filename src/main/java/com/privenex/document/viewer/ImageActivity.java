/*
 * Activity that shows the image_activity layout and hands out the DocumentFragment placed in it
 * under the document_fragment id.
 */
package com.privenex.document.viewer;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.word.PolarisBaseActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class ImageActivity extends PolarisBaseActivity
{
    DocumentFragment documentFragment;
    
    @Override
    public final DocumentFragment getDocumentFragment()
    {
        // The fragment is looked up on the first call and cached. While the lookup returns null,
        // it is repeated on every call.
        if ( documentFragment == null ) {
            documentFragment = (DocumentFragment) getFragmentManager().findFragmentById( ViewIds.document_fragment );
        }
        return documentFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate( savedInstanceState );
        setContentView( LayoutIds.image_activity );
    }
}
