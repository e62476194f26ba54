/*
 * Routes fingerprint unlock requests to the fingerprint manager and, on success, finishes the
 * pending unlock described by the stored open instruction. On failure it records the invalid
 * fingerprint and posts a failed unlock result with localized text. setOpenInstruction must run
 * before any successful unlock, because the success path dereferences the instruction, which
 * starts as null.
 */
package com.solmetro.gd.ndkproxy.enterprise;

import com.solmetro.gd.GDAppResultCode;
import com.solmetro.gd.ndkproxy.GDStartupController;
import com.solmetro.gd.ndkproxy.auth.GDFingerprintAuthenticationManager;
import com.solmetro.gd.service.events.OpenInstructionTarget;
import com.solmetro.gd.service.events.UIStateManager;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.ResultStatusEvent;
import com.solmetro.gd.utils.ResultType;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenDataEvent;
import com.solmetro.gd.utils.ScreenId;
import com.solmetro.gd.utils.ScreenRequest;
import com.solmetro.gd.utils.TimedScreenEvent;

abstract class UnlockRequestHandler implements OpenInstructionTarget {
  /**
   * Holds the pending unlock's screen and timeout; finishUnlock, completeUnlock and
   * processActivationUnlock throw NullPointerException while it is null.
   */
  protected TimedScreenEvent openInstruction = null;

  private void finishUnlock() {
    completeUnlock();
    // The activation unlock screen gets no navigation request; every other screen is requested
    // after completion.
    if (openInstruction.screen != ScreenId.UI_SCREEN_ACTIVATION_UNLOCK)
      UIStateManager.getInstance().postEvent(new ScreenRequest(openInstruction.screen));
    }
  
  private static void fingerprintUnlockFailed() {
    GDFingerprintAuthenticationManager.getInstance().handleInvalidFingerprint();
    // Posts a result with success false, so the UI reports failure instead of unlocking.
    UIStateManager.getInstance().postEvent(new ResultStatusEvent(ResultType.UI_UNLOCK_RESULT, false, 
      LocalizedStrings.getString("Unlock Failure"), 
      LocalizedStrings.getString("The fingerprint failed to unlock the application. Unlock with password then disable and re-enable fingerprint unlock to reset this feature")));
  }
  
  protected final void completeUnlock() {
    // A nonzero timeout takes priority, so a timed instruction never reaches the screen checks; a
    // zero timeout on any other screen does nothing here.
    if (openInstruction.timeout != 0L) {
      GDEPasswordUnlock.unlockComplete(openInstruction.timeout);
    } else if (openInstruction.screen == ScreenId.UI_SCREEN_ACTIVATION_UNLOCK) {
      processActivationUnlock();
    } else if (openInstruction.screen == ScreenId.UI_SCREEN_UNLOCK_AFTER_TIMEOUT) {
      GDStartupController.getInstance().triggerAppEvent(GDAppResultCode.GDErrorNone, false);
    }
  }
  
  public void handleClientFingerprintUnlockContainerRequest(byte[] authBytes) {
    if (GDFingerprintAuthenticationManager.getInstance().checkContainerUnlock(authBytes)) {
      finishUnlock();
    } else {
      fingerprintUnlockFailed();
    }
  }
  
  public void handleClientFingerprintUnlockUiRequest() {
    if (GDFingerprintAuthenticationManager.getInstance().checkUiUnlock()) {
      finishUnlock();
    } else {
      fingerprintUnlockFailed();
    }
  }
  
  public void processActivationUnlock() {
    // The cast expects an activation unlock instruction to be a ScreenDataEvent; any other type
    // throws ClassCastException.
    if (openInstruction.screen == ScreenId.UI_SCREEN_ACTIVATION_UNLOCK)
      ((ScreenDataEvent)openInstruction).content.complete();
  }

  @Override
  public void setOpenInstruction(ScreenBaseEvent instruction) {
      // Any instruction that is not a TimedScreenEvent throws ClassCastException here; null is
      // stored unchanged.
      openInstruction = (TimedScreenEvent)instruction;
  }
}
