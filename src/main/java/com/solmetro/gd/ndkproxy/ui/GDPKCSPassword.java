/*
 * Connects the UI layer to native PKCS password handling through a lazily created singleton. The
 * singleton registers a native callback once, then turns UI messages into native calls and native
 * answers into PasswordResultEvent objects posted to the UIStateManager singleton.
 * handleGetNewRequest reads the pending request through holder objects and StringBuilders that the
 * native call fills. handleClientUnlockRequest passes on the user's button choice and password.
 * Native code reports OTP results back through handleResultWithDefId. Every event is tagged
 * UI_PKCS_UPDATE, and several also say whether another request is already waiting, so the UI can
 * fetch it next.
 */
package com.solmetro.gd.ndkproxy.ui;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.service.events.UIStateManager;
import com.solmetro.gd.service.msg.PKCSPasswordMsg;
import com.solmetro.gd.service.msg.ResetDefinitionMsg;
import com.solmetro.gd.utils.PasswordResultEvent;
import com.solmetro.gd.utils.ResultType;
import com.solmetro.gd.utils.ScreenBaseEvent;

public final class GDPKCSPassword implements OpenInstructionTarget {

    // An instance to the utility class.

    private static GDPKCSPassword instance = null;

    private ScreenBaseEvent instructionCallback = null;

    // Gets an instance of GDPKCSPassword.
    // An instance supports singleton pattern.
    //
    // @return
    // An instance to the utility class.
    //
    public static synchronized GDPKCSPassword getInstance() {

        // Creation and native registration both happen inside this synchronized method, so
        // concurrent first calls register only once and later calls return the same object.
        if (null == instance) {
            instance = new GDPKCSPassword();
            instance.registerPasswordCallback();
        }

        return instance;
    }

    private native boolean registerPasswordCallback();
    
    private native boolean getNewRequest(StateTypeHolder statusType, StringBuilder uuid, StringBuilder label, StringBuilder statusMessage, RequirePasswordHolder requirePassword, RequireCertHolder requireCert);
    
    private native boolean isNewRequestPresent();

    private native boolean resetDefinition(String definitionId);
    
    private native int setPassword(int source, String chosenAuthenticator, String password, int result);
    
    public void handleGetNewRequest()
    {
        GDLog.log(12, "GDPKCSPassword::handleGetNewRequest() : IN");
        PasswordResultEvent instruction;
        instruction = new PasswordResultEvent(ResultType.UI_PKCS_UPDATE);
        StateTypeHolder stateType = new StateTypeHolder(this);
        RequirePasswordHolder requirePassword = new RequirePasswordHolder(this);
        RequireCertHolder requireCert = new RequireCertHolder(this);
        StringBuilder uuid = new StringBuilder();
        StringBuilder label = new StringBuilder();
        StringBuilder statusMessage = new StringBuilder();
        
        // The native call writes the request's state code, uuid, label, message and both flags
        // into these output objects and returns whether a request was pending.
        boolean responseForGetNewRequest = getNewRequest(stateType, uuid, label, statusMessage, requirePassword, requireCert);
        instruction.instructionType = PasswordResultEvent.InstructionType.RESPONCE_FOR_GET_NEW_REQUEST;        
        instruction.newRequest = responseForGetNewRequest;        
        // Request fields are copied only when a request exists; otherwise the posted event carries
        // just newRequest false and the other fields keep their defaults.
        if (instruction.newRequest) {
            // fromCode returns null for codes outside 0 to 3, so stateType may be null if native
            // code sends another value.
            instruction.stateType = PasswordResultType.fromCode(stateType.getStatusType());
            instruction.uuid = uuid.toString();
            instruction.label = label.toString();
            instruction.statusMessage = statusMessage.toString();
            instruction.requirePassword = requirePassword.getRequirePassword();
            instruction.requireCert = requireCert.getRequireCert();
        }
        UIStateManager.getInstance().postEvent(instruction);

        GDLog.log(12, "GDPKCSPassword::handleGetNewRequest() : instruct(" + instruction);                                    
        GDLog.log(12, "GDPKCSPassword::handleGetNewRequest() : OUT");        
    }
    
    public void handleClientUnlockRequest(PKCSPasswordMsg msg)
    {
        PasswordResultEvent instruction;
        instruction = new PasswordResultEvent(ResultType.UI_PKCS_UPDATE);
        
        switch(msg.result)
        {
        // Cancel is not a valid choice in this flow: it is logged and rejected with an exception
        // before anything reaches native code or the UI.
        case PKCSPasswordMsgTypeCancel:
            GDLog.log(12, "GDPKCSPassword::handleClientUnlockRequest() : Error! Not supported button 'Cancel'!");
            throw new IllegalArgumentException("Pressed/Generated event for unsupported button");            
        case PKCSPasswordMsgTypeLater:
        {
            // Postponing still notifies native code, with an empty password and the Later result
            // code, so it can close the current request before the queue is checked.
            setPassword(msg.source.toCode(), msg.hint, "", msg.result.getCode());
            instruction.instructionType = PasswordResultEvent.InstructionType.AFTER_POSTPONE;
            instruction.needNewRequestPostpone = isNewRequestPresent();
            UIStateManager.getInstance().postEvent(instruction);
            break;
        }    
        case PKCSPasswordMsgTypeOK:
        {
            int result;
            // The native return value is a PasswordStatus code, for example 0 for a correct
            // password and 1 for an incorrect one.
            result = setPassword(msg.source.toCode(), msg.hint, msg.newPassword, msg.result.getCode());
            // Only a Pkcs12 source gets an instruction type and result here; for other sources the
            // event is posted with the type the constructor left.
            if(PasswordResultType.Pkcs12 == msg.source)
            {
                instruction.instructionType = PasswordResultEvent.InstructionType.PASSW_RESULT_PCKS12;
                instruction.correctPassword = result;
                // Pending requests are checked only after success, so a wrong password leaves
                // needNewRequestPkcs12 unset and the user can retry the same request.
                if(PasswordStatus.fromCode(result) == PasswordStatus.StatusPasswCorrect)
                {   // newRequest only if password is correct
                    instruction.needNewRequestPkcs12 = isNewRequestPresent();
                }
            }
            UIStateManager.getInstance().postEvent(instruction);
            break;
        }
        default:
            // Any other result value, including one added to the message enum later, is logged and
            // rejected with an exception.
            GDLog.log(12, "GDPKCSPassword::handleClientUnlockRequest() : Error! Unknown case for button!");
            throw new IllegalArgumentException("Pressed/Generated event for unknown type");                    
        }//switch

    }
    
    public void handleResetDefinition(ResetDefinitionMsg msg)
    {
        GDLog.log(12, "GDPKCSPassword::handleResetDefinition() : IN");

        resetDefinition(msg.definitionId);

        GDLog.log(12, "GDPKCSPassword::handleResetDefinition() : OUT");
    }
    
    // Called from native code with the result for a definition.
    private void handleResultWithDefId(int isOk, int resultStatus, String passwordId)
    {
        // defId is the decimal text of the first argument; for example 7 becomes "7".
        String defId            = Integer.toString(isOk);
        // Status codes outside 0 to 4 map to StatusUnknown, so status is never null.
        PasswordStatus status   = PasswordStatus.fromCode(resultStatus);
        GDLog.log(16, "GDPKCSPassword::handleResultWithDefId() : uuid("+defId+") status("+Integer.toString(resultStatus)+"=="+status+") message("+passwordId+")");

        PasswordResultEvent res = new PasswordResultEvent(ResultType.UI_PKCS_UPDATE);
        {
            res.instructionType = PasswordResultEvent.InstructionType.PASSW_RESULT_OTP;
            // Checking the queue when the result arrives lets the UI know straight away whether to
            // ask for the next request.
            res.needNewRequestOtp = isNewRequestPresent();
            res.defId = defId;
            res.status = status;
            res.message = passwordId;
            {
                UIStateManager.getInstance().postEvent(res);
            }
        }
    }
    
    @Override
    public void setOpenInstruction(ScreenBaseEvent intr)
    {
        // Each call replaces the previously stored callback.
        instructionCallback = intr;
    }    

    /**
     * Mutable box that lets the native getNewRequest return the certificate flag; Java reads it
     * only after that call.
     */
    public static class RequireCertHolder {
        /**
         * requireCert
         */
        private boolean requireCert;
        final GDPKCSPassword owner;

        /**
         * Class constructor
         */
        public RequireCertHolder(GDPKCSPassword password) {
            this.owner = password;
        }

        /**
         * Setter for requireCert
         * 
         * @param requireCert
         */
        private void setRequireCert(boolean requireCert) {
            this.requireCert = requireCert;
            return;
        }

        /**
         * Getter for requireCert
         */
        public final boolean getRequireCert() {
            return this.requireCert;
        }
    }

    /**
     * Mutable box that lets the native getNewRequest return the password flag; Java reads it after
     * the call through the getter.
     */
    public static class RequirePasswordHolder {
        /**
         * requirePassword
         */
        private boolean requirePassword;
        final GDPKCSPassword owner;

        /**
         * Class constructor
         */
        public RequirePasswordHolder(GDPKCSPassword password) {
            this.owner = password;
        }

        /**
         * Setter for requirePassword
         * 
         * @param requirePassword
         */
        private void setRequirePassword(boolean requirePassword) {
            this.requirePassword = requirePassword;
            return;
        }

        /**
         * Getter for requirePassword
         */
        public final boolean getRequirePassword() {
            return this.requirePassword;
        }
    }

    /**
     * Holds the raw integer state code from getNewRequest; handleGetNewRequest converts it with
     * PasswordResultType.fromCode.
     */
    public static class StateTypeHolder {
        /**
         * statusType
         */
        private int statusType;
        final GDPKCSPassword owner;

        /**
         * Class constructor
         */
        public StateTypeHolder(GDPKCSPassword password) {
            this.owner = password;
        }

        /**
         * Setter for statusType
         * 
         * @param statusType
         */
        private void setStatusTypeVal(int statusType) {
            this.statusType = statusType;
            return;
        }

        /**
         * Getter for statusType
         */
        public final int getStatusType() {
            return this.statusType;
        }
    }
}
