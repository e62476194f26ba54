/*
 * Keeps a stack of internal screens and forwards UI messages to registered Android handlers.
 * openView and closeView push or pop the stack for internal-activity events and send status 1051
 * to every handler. Runtime-permission events skip the stack and are posted directly. popView acts
 * on a pending change. For a non-empty stack it resolves the top screen's manager through
 * getManagerClassForScreen and getManagerForClass, passes it the event, and posts that event as
 * the current view. For an empty stack it posts a close request for the previous current view.
 * Reads and writes of the stack synchronize on viewStack.
 */
package com.solmetro.gd.service.events;

import android.os.Handler;
import android.os.Message;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gd.ndkproxy.enterprise.GDDisclaimerManager;
import com.solmetro.gd.ndkproxy.enterprise.GDEPasswordChanger;
import com.solmetro.gd.ndkproxy.enterprise.GDEPasswordUnlock;
import com.solmetro.gd.ndkproxy.enterprise.GDEProvisionManager;
import com.solmetro.gd.ndkproxy.ui.ActivationDelegate;
import com.solmetro.gd.ndkproxy.ui.GDActivateFingerprintViewHandler;
import com.solmetro.gd.ndkproxy.ui.GDBlock;
import com.solmetro.gd.ndkproxy.ui.GDEnterpriseProvisionUI;
import com.solmetro.gd.ndkproxy.ui.GDPKCSPassword;
import com.solmetro.gd.ndkproxy.ui.GDRemoteLock;
import com.solmetro.gd.ndkproxy.ui.LearnMoreViewHandler;
import com.solmetro.gd.ndkproxy.ui.OpenInstructionHolder;
import com.solmetro.gd.ndkproxy.ui.RequestSender;
import com.solmetro.gd.ndkproxy.ui.SplitBillingTutorialViewHandler;
import com.solmetro.gd.service.ViewCloseNotifier;
import com.solmetro.gd.utils.ActivityType;
import com.solmetro.gd.utils.DialogEvent;
import com.solmetro.gd.utils.ResultEvent;
import com.solmetro.gd.utils.ScreenBaseEvent;
import com.solmetro.gd.utils.ScreenChangeEvent;
import com.solmetro.gd.utils.ScreenId;
import com.solmetro.gd.utils.ScreenRequest;
import com.solmetro.gd.utils.StatusError;
import com.solmetro.gd.utils.UiMessage;

import java.util.ArrayList;
import java.util.List;

public final class UIStateManager
{
    /**
     * Lazily created by getInstance.
     */
    private static UIStateManager instance      = null;
    /**
     * Last event that popView posted as current; dismissCurrentView posts a close request for it
     * and resets it.
     */
    private ScreenBaseEvent       currentView   = null;
    /**
     * Internal screens with the top as last element; also the lock object for every stack access
     * here.
     */
    private ViewStack             viewStack     = new ViewStack();
    /**
     * Every posted message is sent to each handler in insertion order.
     */
    private List<Handler>         handlers      = new ArrayList<Handler>();

    private UIStateManager()
    {
    }

    /**
     * Returns the singleton that handles the given class, or null for any unlisted class,
     * including a null class from getManagerClassForScreen.
     */
    private static OpenInstructionTarget getManagerForClass( Class<?> screenClass )
    {
        if ( screenClass == RequestSender.class )
        {
            return RequestSender.getInstance();
        }
        if ( screenClass == GDEProvisionManager.class )
        {
            return GDEProvisionManager.getInstance();
        }
        if ( screenClass == GDEnterpriseProvisionUI.class )
        {
            return GDEnterpriseProvisionUI.getInstance();
        }
        if ( screenClass == OpenInstructionHolder.class )
        {
            return OpenInstructionHolder.getInstance();
        }
        if ( screenClass == GDEPasswordChanger.class )
        {
            return GDEPasswordChanger.getInstance();
        }
        if ( screenClass == GDEPasswordUnlock.class )
        {
            return GDEPasswordUnlock.getInstance();
        }
        if ( screenClass == GDPKCSPassword.class )
        {
            return GDPKCSPassword.getInstance();
        }
        if ( screenClass == GDBlock.class )
        {
            return GDBlock.getInstance();
        }
        if ( screenClass == GDRemoteLock.class )
        {
            return GDRemoteLock.getInstance();
        }
        if ( screenClass == ActivationDelegate.class )
        {
            return ActivationDelegate.getInstance();
        }
        if ( screenClass == LearnMoreViewHandler.class )
        {
            return LearnMoreViewHandler.getInstance();
        }
        if ( screenClass == GDDisclaimerManager.class )
        {
            return GDDisclaimerManager.getInstance();
        }
        if ( screenClass == SplitBillingTutorialViewHandler.class )
        {
            return SplitBillingTutorialViewHandler.getInstance();
        }
        if ( screenClass == GDActivateFingerprintViewHandler.class )
        {
            return GDActivateFingerprintViewHandler.getInstance();
        }
        return null;
    }

    /**
     * Several screen ids share one manager class; an id not listed in the switch yields null.
     */
    private static Class<?> getManagerClassForScreen( ScreenId screenId )
    {
        Class<?> screenClass = null;
        switch( screenId )
        {
        case UI_SCREEN_PROVISION:
        case UI_SCREEN_PROVISION_REMOTE_LOCK:
            screenClass = GDEProvisionManager.class;
            break;

        case UI_SCREEN_PROVISION_PROGRESS:
            screenClass = GDEnterpriseProvisionUI.class;
            break;

        case UI_SCREEN_DISCLAIMER:
            screenClass = GDDisclaimerManager.class;
            break;

        case UI_SCREEN_NOC_SELECTION:
            screenClass = OpenInstructionHolder.class;
            break;

        case UI_SCREEN_WELCOME:
            screenClass = RequestSender.class;
            break;

        case UI_SCREEN_CHANGE_PASSWORD:
        case UI_SCREEN_SET_PASSWORD:
            screenClass = GDEPasswordChanger.class;
            break;

        case UI_SCREEN_ACTIVATION_UNLOCK:
        case UI_SCREEN_UNLOCK_AFTER_TIMEOUT:
        case UI_SCREEN_UNLOCK_WITH_PIN:
        case UI_SCREEN_UNLOCK:
            screenClass = GDEPasswordUnlock.class;
            break;

        case UI_SCREEN_SMIME_PKCS12_PASSWORD:
            screenClass = GDPKCSPassword.class;
            break;

        case UI_SCREEN_GET_ACCESS_KEY:
        case UI_SCREEN_INTERAPP_LOCK:
        case UI_SCREEN_DEVICE_WIPE:
        case UI_SCREEN_PLEASEWAIT:
        case UI_SCREEN_BLOCK:
        case UI_SCREEN_BLOCK_REMOTE_LOCKED:
            screenClass = GDBlock.class;
            break;

        case UI_SCREEN_REMOTE_LOCK:
            screenClass = GDRemoteLock.class;
            break;

        case UI_SCREEN_ACTIVATION_DELEGATION_SELECTION:
            screenClass = ActivationDelegate.class;
            break;

        case UI_SCREEN_ACTIVATE_FINGERPRINT:
            screenClass = GDActivateFingerprintViewHandler.class;
            break;

        case UI_SCREEN_LEARN_MORE:
            screenClass = LearnMoreViewHandler.class;
            break;

        case UI_SCREEN_SPLIT_BILLING_TUTORIAL:
            screenClass = SplitBillingTutorialViewHandler.class;
            break;
        }
        return screenClass;
    }

    /**
     * True only when the stack is non-empty and its top entry has this exact screen id.
     */
    private boolean isTopScreen(ScreenId screenId)
    {
        synchronized (viewStack)
        {
            if ( !viewStack.isEmpty() && (viewStack.peek().screen == screenId))
            {
                return true;
            }
        }

        return false;
    }


    /**
     * Post a UI Message Event
     */
    public final void postEvent(UiMessage uiMessage) {
        notifyHandlers(StatusError.create(uiMessage.messageType, uiMessage));
    }

    /**
     * Message.obtain copies msg for each handler, because one Message instance cannot be queued
     * more than once.
     */
    private void notifyHandlers(Message msg)
    {
        for ( Handler handler : handlers )
        {
            GDLog.log(16, "UIStateManager: sending " + msg + " to:" + handler + "\n");
            handler.sendMessage(Message.obtain(msg));
        }
    }

    /**
     * Decides whether an event may be pushed, trimming the stack on the way. It walks from top to
     * bottom: code-12 entries are skipped and kept, entries with a lower code stop the walk, and
     * all others are removed except the PKCS12 password screen. Removals made before a stop are
     * not undone. Example: stack codes [5, 12, 8] and incoming 7: the 8 is removed, the 12 is
     * skipped, and the 5 stops the walk. The result is then true only if the top is
     * ACTIVATION_UNLOCK and the incoming screen is CHANGE_PASSWORD.
     */
    private boolean prepareViewPush(ScreenBaseEvent screenEvent)
    {
        // Views with screen code 12 are always pushed and never removed here
        if (screenEvent.screenCode == 12)
            return true;

        synchronized (viewStack)
        {
            // Walking downward keeps removeAt from shifting indexes not yet visited.
            for (int i = viewStack.size() - 1; i >= 0; --i)
            {
                ScreenBaseEvent sv = viewStack.getView(i);
                if (sv.screenCode == 12)
                {
                    continue;
                }

                if (sv.screenCode < screenEvent.screenCode)
                {
                    if ( (getTopView() != null) &&
                         (getTopView() instanceof ScreenBaseEvent) )
                    {
                        ScreenBaseEvent topView = (ScreenBaseEvent) getTopView();
                        // A lower-coded screen below normally blocks the push; the only exception
                        // is a change-password screen opened over the activation unlock screen.
                        return ((topView.screen == ScreenId.UI_SCREEN_ACTIVATION_UNLOCK) && (screenEvent.screen == ScreenId.UI_SCREEN_CHANGE_PASSWORD));
                    }

                    return false;
                }

                if (sv.screen != ScreenId.UI_SCREEN_SMIME_PKCS12_PASSWORD)
                {
                    viewStack.removeAt(i);
                }
            }
        }

        return true;
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized UIStateManager getInstance()
    {
        if (instance == null)
        {
            instance = new UIStateManager();
        }

        return instance;
    }

    /**
     * Only internal-activity events reach a manager; the screen must be one that
     * getManagerClassForScreen maps.
     */
    private static void applyOpenInstruction(ScreenBaseEvent screenBaseEvent)
    {
        if (screenBaseEvent.getActivityType() == ActivityType.GD_ACTIVITY_INTERNAL_ACTIVITY)
        {
            Class<?> screenClass = getManagerClassForScreen(screenBaseEvent.screen);
            OpenInstructionTarget target = getManagerForClass(screenClass);
            target.setOpenInstruction(screenBaseEvent);
        }
    }

    /**
     * A ScreenRequest for the shown screen acts as its close request, as it does in closeView and
     * requestClose.
     */
    private void dismissCurrentView()
    {
        if (currentView != null)
        {
            postEvent(new ScreenRequest(currentView.screen));

            currentView = null;
        }
    }

    /**
     * Posts first, so handlers receive the event before it becomes currentView.
     */
    private void setCurrentView(ScreenBaseEvent event)
    {
        postEvent(event);

        currentView = event;
    }

    /**
     * Returns null on an empty stack rather than throwing from peek.
     */
    public final UiMessage getTopView()
    {
        return viewStack.isEmpty() ? null : viewStack.peek();
    }

    /**
     * Duplicates are not checked, so a handler added twice gets each message twice.
     */
    public final void addHandler(Handler handler)
    {
        handlers.add(handler);
    }

    /**
     * msg.obj must be a ScreenBaseEvent, otherwise the cast throws; openView's result is dropped.
     */
    public final void handleMessage(Message msg)
    {
        openView((ScreenBaseEvent)msg.obj);
    }

    /**
     * Forwards the change only when its screen is on top; otherwise nothing is posted and false is
     * returned.
     */
    public final boolean handleViewRequest( ScreenChangeEvent screenChangeEvent)
    {
        if ( isTopScreen(screenChangeEvent.screen) )
        {

            postEvent(screenChangeEvent);

            return true;
        }

        return false;
    }

    /**
     * For internal activities, pops only when the request names the top screen. An empty stack is
     * only logged but still returns true and notifies ViewCloseNotifier. A mismatch returns false
     * without notifying. Runtime-permission requests are posted unchanged, and other activity
     * types return false.
     */
    public final boolean closeView(ScreenRequest screenRequest){

        ActivityType activityType = screenRequest.getActivityType();
        if( activityType.equals(ActivityType.GD_ACTIVITY_INTERNAL_ACTIVITY) ){

            // Check if view to be closed is on the top
            synchronized (viewStack)
            {
                if( viewStack.isEmpty() )
                {
                    GDLog.log(13, "UIStateManager: tried to close the current view but the view stack is empty\n");
                }
                // Check if view to close is on the top of stack
                else if ( viewStack.matchesTop(screenRequest) )
                {
                    viewStack.pop();
                    // The stack's changed flag is now set; popView is the method that acts on it.
                    notifyHandlers(StatusError.create(1051));
                }
                else
                {
                    GDLog.log(16, "UIStateManager: tried to close view that is not on the top : " + screenRequest+ "\n");
                    return false;
                }
            }

            // Called outside the lock, and reached both after a pop and for an empty stack.
            ViewCloseNotifier.getInstance().onViewClosed();
        }
        else if( activityType.equals(ActivityType.GD_ACTIVITY_RUNTIME_PERMISSIONS_ACTIVITY) ){
            postEvent(screenRequest);
        }
        else
        {
            return false;
        }

        return true;
    }

    /**
     * Always returns true once the event is posted.
     */
    public final boolean postEventMessage( ResultEvent clientResponse )
    {
        postEvent(clientResponse);
        return true;
    }

    /**
     * Reopening provisioning progress while it is already on top returns true and leaves the stack
     * unchanged. Internal events may be refused by prepareViewPush (false) or pushed and announced
     * with status 1051. Runtime-permission events are posted directly, and other types return
     * false.
     */
    public final boolean openView(ScreenBaseEvent screenBaseEvent)
    {
        // Don't allow opening the provisioning progress screen if it is already on the top on the stack
        if (screenBaseEvent.screen == ScreenId.UI_SCREEN_PROVISION_PROGRESS &&
            isTopScreen(ScreenId.UI_SCREEN_PROVISION_PROGRESS) )
        {
            return true;
        }

        ActivityType activityType = screenBaseEvent.getActivityType();

        // Open view for Internal View activity
        if( activityType.equals(ActivityType.GD_ACTIVITY_INTERNAL_ACTIVITY) ){
            if ( !prepareViewPush(screenBaseEvent) )
            {
                return false;
            }

            // Locked separately from prepareViewPush, so the stack can change between the trim and
            // this push.
            synchronized (viewStack)
            {
                viewStack.push(screenBaseEvent);
            }

            notifyHandlers(StatusError.create(1051));
        }
        // Open view for request to open Runtime Permission View activity
        else if( activityType.equals(ActivityType.GD_ACTIVITY_RUNTIME_PERMISSIONS_ACTIVITY) ){
            postEvent(screenBaseEvent); // Request to open Runtime Permissions View
        }
        // Other activity types are not handled
        else{
            return false;
        }

        return true;
    }

    /**
     * Posts the dialog when it is marked visible or when its screen is on top; otherwise returns
     * false.
     */
    public final boolean showIfAllowed(DialogEvent dialog)
    {
        if ( dialog.visible || isTopScreen(dialog.screen) )
        {
            postEvent(dialog);
            return true;
        }

        return false;
    }

    /**
     * Despite its name it removes nothing: it works only when the changed flag is set and clears
     * it first, so a repeated call with no stack change does nothing. Handlers are posted to while
     * the lock is held.
     */
    public final void popView()
    {
        synchronized (viewStack)
        {
            if (viewStack.isChanged())
            {
                viewStack.clearChanged();

                if (viewStack.isEmpty())
                {
                    dismissCurrentView();
                }
                else
                {
                    ScreenBaseEvent newTopView = viewStack.peek();

                    // Hands the new top event to its manager before it is posted as the current
                    // view.
                    applyOpenInstruction(newTopView);

                    setCurrentView(newTopView);
                }
            }
        }
    }

    /**
     * Returns true without posting when the screen is already on top; otherwise defers to
     * openView.
     */
    public final boolean showOrOpenView(ScreenBaseEvent screenBaseEvent)
    {
        if (isTopScreen(screenBaseEvent.screen))
        {
            return true;
        }

        return openView(screenBaseEvent);
    }

    /**
     * Closes whatever screen is on top. The id is read under the lock, but closeView runs after
     * the lock is released and rechecks the top; its result is ignored.
     */
    public final void requestClose()
    {
        ScreenId screenId;
        synchronized (viewStack)
        {
            if (viewStack.isEmpty())
            {
                GDLog.log(13, "UIStateManager.handleClientOpenViewRequest: _viewStack is empty!\n");
                return;
            }
            ScreenBaseEvent screenEvent = viewStack.peek();
            screenId = screenEvent.screen;
        }
        ScreenRequest closeEvent = new ScreenRequest(screenId);
        closeView(closeEvent);
    }
}
