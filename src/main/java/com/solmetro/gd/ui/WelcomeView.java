/*
 * Welcome screen that, on each state update, shows a retry popup when provisioning has failed and
 * the error has not been dismissed.
 */
package com.solmetro.gd.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.MessageFactory;

public final class WelcomeView extends BaseUiView {


    public WelcomeView(Context context,
                       ActivityTracker activityTracker)
    {
        super(context, activityTracker);
    }


    @Override
    void stateWasUpdated() {
        ProvisionState provisionState = ProvisionState.getInstance();

        // The popup appears only while ProvisionState reports an error that is not marked
        // dismissed, using that state's error title and message.
        if (provisionState.hasError() && !provisionState.isDismissed()){
            showPopupDialog(provisionState.getErrorTitle(), provisionState.getErrorMessage(),
                    LocalizedStrings.getString("Retry"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            retry();
                        }
                    });
        }
    }


    /**
     * Sends message 1027 to the service; this is the action behind the popup's Retry button.
     */
    void retry(){
        sendMessageToService(MessageFactory.createMessage(1027));
    }


}
