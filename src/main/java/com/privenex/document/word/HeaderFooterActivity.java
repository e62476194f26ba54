/*
 * Lets the user pick a header or footer template and returns the choice to the caller. onClick
 * maps the pressed view to a type and a template number, writes them with an action value into the
 * launching intent, and finishes with RESULT_OK. onCreate and onOrientationChanged both choose the
 * portrait or landscape layout and rebuild the action bar. onLocaleChanged resets the labels from
 * string resources and skips any view that is absent from the current layout.
 */
package com.privenex.document.word;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

public class HeaderFooterActivity extends CommonActivity
                                  implements E,
                                  E.EV_HEADER_FOOTER_ACTION,
                                  E.EV_HEADER_FOOTER_NAVIGATION,
                                  E.EV_HEADER_FOOTER_TEMPLATE,
                                  E.EV_HEADER_FOOTER_TYPE {
    /**
     * Holds the type chosen by the last click: 1 for a header, 2 for a footer, and 0 until a
     * template button is pressed; an unrecognised view leaves it unchanged.
     */
    private int headerFooterType;
    
    public void onClick( View view ) {
        // The default of 1 covers the two TEMPLATE_1 buttons, which set only the type.
        int templateNumber = 1;
        int id = view.getId();

        /* Type 1 is the header, type 2 the footer. */
        if( id == ViewIds.HEADER_TEMPLATE_1 ) {
            headerFooterType = 1;
        } else if( id == ViewIds.HEADER_TEMPLATE_2 ) {
            headerFooterType = 1;
            templateNumber = 2;
        } else if( id == ViewIds.FOOTER_TEMPLATE_1 ) {
            headerFooterType = 2;
        } else if( id == ViewIds.FOOTER_TEMPLATE_2 ) {
            headerFooterType = 2;
            templateNumber = 2;
        } else if( id == ViewIds.HEADER_TEMPLATE_3 ) {
            headerFooterType = 1;
            templateNumber = 3;
        } else if( id == ViewIds.HEADER_TEMPLATE_4 ) {
            headerFooterType = 1;
            templateNumber = 4;
        } else if( id == ViewIds.HEADER_TEMPLATE_5 ) {
            headerFooterType = 1;
            templateNumber = 5;
        } else if( id == ViewIds.FOOTER_TEMPLATE_3 ) {
            headerFooterType = 2;
            templateNumber = 3;
        } else if( id == ViewIds.FOOTER_TEMPLATE_4 ) {
            headerFooterType = 2;
            templateNumber = 4;
        } else if( id == ViewIds.FOOTER_TEMPLATE_5 ) {
            headerFooterType = 2;
            templateNumber = 5;
        } else {
            // For any other view the template is -1 and the type keeps its previous value, so the
            // result then carries either 0 or the type of an earlier click.
            templateNumber = -1;
        }

        // The launching intent is reused as the result, so its existing extras are returned along
        // with the three set here.
        Intent intent = getIntent();

        intent.putExtra( "HF_TYPE", headerFooterType );
        // The action value is 0 for every template choice.
        intent.putExtra( "HF_ACTION", 0 );
        intent.putExtra( "HF_TEMPLATE_NUM", templateNumber );

        setResult( RESULT_OK, intent );
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        Resources resources = getResources();

        // Configuration orientation 1 is portrait; any other value, including undefined, gets the
        // landscape layout.
        if( resources.getConfiguration().orientation == 1 ) /* Portrait */
            this.setContentView (LayoutIds.HEADER_FOOTER_ACTIVITY_PORT);
        else /* Landscape */
            this.setContentView (LayoutIds.HEADER_FOOTER_ACTIVITY_LAND);

        // mActionBar is inherited from the base activity and is replaced here on each layout
        // change.
        mActionBar = new DocumentActionBarController(this, null, ActionBarCommand.HEADER_FOOTER);
        mActionBar.show();        
    }

    @Override
    public void onLocaleChanged( int locale ) {
        // Each lookup is null-checked, so a label missing from the current layout is skipped
        // instead of throwing.
        TextView textView = (TextView)findViewById( ViewIds.HEADER_TITLE);
        if( textView != null ) {
            textView.setText( StringIds.S_HEADER );
        }

        textView = (TextView)findViewById( ViewIds.HEADER_TEXT_1);
        if( textView != null ) {
            textView.setText( StringIds.DEFAULT );
        }

        Button button = (Button)findViewById( ViewIds.HEADER_TEMPLATE_1);
        if( button != null ) {
            button.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.HEADER_TEXT_2);
        if( textView != null ) {
            textView.setText( StringIds.ODD );
        }

        textView = (TextView)findViewById( ViewIds.HEADER_TEXT_3);
        if( textView != null ) {
            textView.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.HEADER_TEXT_4);
        if( textView != null ) {
            textView.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.HEADER_TEXT_5);
        if( textView != null ) {
            textView.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.FOOTER_TITLE);
        if( textView != null ) {
            textView.setText( StringIds.S_FOOTER );
        }

        textView = (TextView)findViewById( ViewIds.FOOTER_TEXT_1);
        if( textView != null ) {
            textView.setText( StringIds.DEFAULT );
        }

        button = (Button)findViewById( ViewIds.FOOTER_TEMPLATE_1);
        if( button != null ) {
            button.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.FOOTER_TEXT_2);
        if( textView != null ) {
            textView.setText( StringIds.ODD );
        }

        textView = (TextView)findViewById( ViewIds.FOOTER_TEXT_3);
        if( textView != null ) {
            textView.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.FOOTER_TEXT_4);
        if( textView != null ) {
            textView.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.FOOTER_TEXT_5);
        if( textView != null ) {
            textView.setText( StringIds.DELETE );
        }

        textView = (TextView)findViewById( ViewIds.HEADER_FOOTER_TITLE);
        if( textView != null ) {
            textView.setText( StringIds.S_HEADER_FOOTER );
        }
    }
    
    @Override
    protected void onOrientationChanged(int orientation) {
        // setContentView replaces the whole view tree, so the action bar is built again for the
        // new layout.
        super.onOrientationChanged( orientation );
        if( orientation == 1 ) /* Portrait */
            this.setContentView (LayoutIds.HEADER_FOOTER_ACTIVITY_PORT);
        else /* Landscape */
            this.setContentView (LayoutIds.HEADER_FOOTER_ACTIVITY_LAND);

        mActionBar = new DocumentActionBarController(this, null, ActionBarCommand.HEADER_FOOTER);
        mActionBar.show();        
    }

}
