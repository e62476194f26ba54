/*
 * Single-method callback that receives an Intent.
 */
package com.privenex.document.word;

import android.content.Intent;

public interface IntentConsumer {
    
    void accept(Intent msg);
}
