package com.solmetro.gd.ui;

import com.solmetro.gd.ui.splitbilling.SplitBillingState;
import com.solmetro.gd.utils.ResultType;
import com.solmetro.gd.utils.ScreenId;

/**
 * Static lookups from UI enums to singleton state holders and view classes. A ScreenId handled in
 * one screen switch must also be handled in the other, or it throws at runtime.
 */
public final class UIMapping
{
    /**
     * Maps the ScreenId value to its related StateHolder.
     *
     * <p >Every screen/state must be mapped! In other words, for every value of
     * ScreenId, there must be a mapping to the appropriate StateHolder.
     *
     * @param screenId Identifies the requested screen/state.
     *
     * @return The StateHolder for the requested screen/state.
     *
     * @throws java.lang.RuntimeException Throws a runtime exception if there is no mapping
     * to the StateHolder for the requested screen/state.
     */
    static StateHolder stateForScreen(ScreenId screenId){

        StateHolder state;

        // Several screens share one holder, so an update to that holder reaches all of them. For
        // example, the four unlock screens all use ActivationStatus. Passing a null screenId
        // throws NullPointerException at the switch.
        switch (screenId){
            case UI_SCREEN_WELCOME: {
                state = WelcomeState.getInstance();
                break;
            }
            case UI_SCREEN_PROVISION:
            case UI_SCREEN_PROVISION_PROGRESS:
            case UI_SCREEN_PROVISION_REMOTE_LOCK:
            {
                state = ProvisionState.getInstance();
                break;
            }
            case UI_SCREEN_UNLOCK:
            case UI_SCREEN_UNLOCK_WITH_PIN:
            case UI_SCREEN_UNLOCK_AFTER_TIMEOUT:
            case UI_SCREEN_ACTIVATION_UNLOCK:
            {
                state = ActivationStatus.getInstance();
                break;
            }
            // All six blocking screens share BlockStateManager, just as they share GDBlockView
            // below.
            case UI_SCREEN_PLEASEWAIT:
            case UI_SCREEN_BLOCK:
            case UI_SCREEN_DEVICE_WIPE:
            case UI_SCREEN_INTERAPP_LOCK:
            case UI_SCREEN_GET_ACCESS_KEY:
            case UI_SCREEN_BLOCK_REMOTE_LOCKED: {
                state = BlockStateManager.getInstance();
                break;
            }
            case UI_SCREEN_REMOTE_LOCK: {
                state = RemoteLockState.getInstance();
                break;
            }
            case UI_SCREEN_SMIME_PKCS12_PASSWORD: {
                state = PkcsPasswordState.getInstance();
                break;
            }
            case UI_SCREEN_SET_PASSWORD:
            case UI_SCREEN_CHANGE_PASSWORD: {
                state = PasswordState.getInstance();
                break;
            }
            case UI_SCREEN_STARTING_WINDOW:{
                state = StartingState.getInstance();
                break;
            }
            case UI_SCREEN_ACTIVATION_DELEGATION_SELECTION: {
                state = DelegationSelectionState.getInstance();
                break;
            }
            case UI_SCREEN_LEARN_MORE: {
                state = LearnMoreScreen.getInstance();
                break;
            }
            case UI_SCREEN_DISCLAIMER: {
                state = LockStateManager.getInstance();
                break;
            }
            case UI_SCREEN_SPLIT_BILLING_TUTORIAL: {
                state = SplitBillingState.getInstance();
                break;
            }
            case UI_SCREEN_ACTIVATE_FINGERPRINT:{
                state = ActivateFingerprintState.getInstance();
                break;
            }
            case UI_SCREEN_NOC_SELECTION: {
                state = RemoteLockStateManager.getInstance();
                break;
            }
            default:
                // An unmapped screen fails fast with an exception rather than returning a null
                // holder.
                throw new RuntimeException("UIMapping.stateObjectForViewType: " + screenId + " UNKNOWN");
        }

        return state;
    }


    /**
     * Maps the ResultType value to its related StateHolder.
     *
     * <p >Only some result types are mapped.</p>
     *
     * @param resultType Identifies the type of result that was returned from the UI.
     *
     * @return The StateHolder for the type of result.
     *
     * @throws java.lang.RuntimeException Throws a runtime exception if there is no mapping
     * to the StateHolder for the result type.
     */
    static StateHolder stateForResult(ResultType resultType){

        StateHolder state;

        // Only the result types listed here are mapped; any other value throws. A null resultType
        // throws NullPointerException.
        switch (resultType){
            case UI_PASSWORD_SET_RESULT: {
                state = PasswordState.getInstance();
                break;
            }
            case UI_UNLOCK_RESULT: {
                state = ActivationStatus.getInstance();
                break;
            }
            case UI_REMOTE_UNLOCK_RESULT: {
                state = RemoteLockState.getInstance();
                break;
            }
            case UI_PKCS_UPDATE: {
                state = PkcsPasswordState.getInstance();
                break;
            }
            // Both progress results and progress updates go to ProvisionState, the same holder
            // used by the provision screens.
            case UI_PROVISION_PROGRESS_RESULT:
            case UI_PROVISION_PROGRESS_UPDATE: {
                state = ProvisionState.getInstance();
                break;
            }
            default:
                throw new RuntimeException("UIMapping.stateObjectForViewType: " + resultType + " UNKNOWN");
        }

        return state;
    }


    /**
     * Maps the ScreenId value to its associated view.
     *
     * @param screenId Identifies the requested screen/state.
     *
     * @return The Class object for the related view.
     *
     * @throws java.lang.RuntimeException Throws a runtime exception if there is no mapping
     * between the screenId and the view class.
     */
    static Class viewClassForScreen(ScreenId screenId){

        Class viewClass;

        // The grouping here differs from stateForScreen. Provision progress gets its own view
        // while still sharing ProvisionState. UI_SCREEN_ACTIVATION_UNLOCK gets
        // ActivationUnlockView, while the other unlock screens share UnlockView.
        switch (screenId){
            case UI_SCREEN_WELCOME: {
                viewClass = WelcomeView.class;
                break;
            }
            case UI_SCREEN_PROVISION:
            case UI_SCREEN_PROVISION_REMOTE_LOCK:
            {
                viewClass = ProvisionView.class;
                break;
            }
            case UI_SCREEN_PROVISION_PROGRESS: {
                viewClass = ProvisionProgressView.class;
                break;
            }
            case UI_SCREEN_PLEASEWAIT:
            case UI_SCREEN_BLOCK:
            case UI_SCREEN_DEVICE_WIPE:
            case UI_SCREEN_INTERAPP_LOCK:
            case UI_SCREEN_GET_ACCESS_KEY:
            case UI_SCREEN_BLOCK_REMOTE_LOCKED: {
                viewClass = GDBlockView.class;
                break;
            }
            case UI_SCREEN_SMIME_PKCS12_PASSWORD: {
                viewClass = PkcsPasswordView.class;
                break;
            }
            case UI_SCREEN_SET_PASSWORD:
            case UI_SCREEN_CHANGE_PASSWORD: {
                viewClass = PasswordView.class;
                break;
            }
            case UI_SCREEN_UNLOCK:
            case UI_SCREEN_UNLOCK_WITH_PIN:
            case UI_SCREEN_UNLOCK_AFTER_TIMEOUT:
            {
                viewClass = UnlockView.class;
                break;
            }
            case UI_SCREEN_ACTIVATION_UNLOCK: {
                viewClass = ActivationUnlockView.class;
                break;
            }
            case UI_SCREEN_STARTING_WINDOW:{
                // The starting window has no dedicated view and maps to the base class itself.
                viewClass = BaseUiView.class;
                break;
            }
            case UI_SCREEN_ACTIVATION_DELEGATION_SELECTION: {
                viewClass = DelegationSelectionView.class;
                break;
            }
            case UI_SCREEN_LEARN_MORE: {
                viewClass =  LearnMoreView.class;
                break;
            }
            case UI_SCREEN_DISCLAIMER: {
                viewClass =  DisclaimerView.class;
                break;
            }
            case UI_SCREEN_SPLIT_BILLING_TUTORIAL: {
                viewClass = SplitBillingView.class;
                break;
            }
            case UI_SCREEN_ACTIVATE_FINGERPRINT:{
                viewClass = ActivateFingerprintView.class;
                break;
            }
            case UI_SCREEN_NOC_SELECTION: {
                viewClass = GDENocSelectionView.class;
                break;
            }
            default:
                throw new RuntimeException("UIMapping.viewClassForType: " + screenId + " UNKNOWN");
        }

        return viewClass;
    }
}
