/*
 * Activity that shows the password layout. Pressing back returns RESULT_OK with key_open_password
 * set to "exit", so the caller receives that marker as the result.
 */
package com.privenex.component;

import android.content.Intent;
import android.os.Bundle;

import com.privenex.base.CommonActivity;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;

/**
  * 문서의 암호 확인하는 Activity
  *
  */
public class PasswordActivity extends CommonActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( LayoutIds.password );
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // The result is set before finish so it is delivered when the activity closes.
        Intent result = new Intent();
        result.putExtra( "key_open_password", "exit" );
        setResult( RESULT_OK, result );
        finish();

        super.onBackPressed();
    }

}
