/*
 * Singleton state holder for the Learn More screen. applyState maps an event's learnMoreIndex to a
 * localized title and message for one of five screen types, and the getters return whatever the
 * last applied event set. Both values stay null until applyState has run.
 */
package com.solmetro.gd.ui;

import com.solmetro.gd.ndkproxy.ui.ScreenType;
import com.solmetro.gd.utils.LearnMoreEvent;
import com.solmetro.gd.utils.LocalizedStrings;
import com.solmetro.gd.utils.ScreenBaseEvent;

/**
 * Holds the title and message of the Learn More screen.
 */
public class LearnMoreScreen extends StateHolder {

    /**
     * Instance of this singleton.
     */
    private static LearnMoreScreen instance;

    /**
     * Title.
     */
    private String title;

    /**
     * Message.
     */
    private String message;

    /**
     * Private constructor for LearnMore screen.
     */
    private LearnMoreScreen() {
        // Exists only to defeat instantiation.
    }

    /**
     * Return LearnMoreScreen object.
     * @return instance
     */
    public static LearnMoreScreen getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized(LearnMoreScreen.class) {
                if (instance == null) {
                    instance = new LearnMoreScreen();
                }
            }
        }
        return instance;
    }

    /**
     * Set state data.
     * @param t Event object.
     */
    @Override
    final void applyState(final ScreenBaseEvent t) {
        // Base state is applied first, and the cast assumes the event is a LearnMoreEvent,
        // otherwise it throws ClassCastException.
        super.applyState(t);
        LearnMoreEvent event = (LearnMoreEvent) t;
        // Example: ScreenType.BLOCKED sets the title "Blocked" and the unauthorized-version
        // message, each passed through LocalizedStrings.evaluate.
        switch (event.learnMoreIndex){
            case ScreenType.APP_UNLOCK:
                title = LocalizedStrings.evaluate("Application Unlock");
                message = LocalizedStrings.evaluate("An unlock key can be obtained from Good Control or from an IT Administrator.");
                break;
            case ScreenType.SETUP_APP:
                title = LocalizedStrings.evaluate("Setup App");
                message = LocalizedStrings.evaluate("Activate application");
                break;
            case ScreenType.COMPLETE_SETUP:
                title = LocalizedStrings.evaluate("Complete Setup");
                message = LocalizedStrings.evaluate("Enter the unlock password for the Good Dynamics setup application to complete setup.");
                break;
            case ScreenType.SETUP_OPTIONS:
                title = LocalizedStrings.evaluate("Setup Options");
                message = LocalizedStrings.evaluate("Select an option to activate application.");
                break;
            case ScreenType.BLOCKED:
                title = LocalizedStrings.evaluate("Blocked");
                message = LocalizedStrings.evaluate("Unauthorized version.");
                break;
            default:
                // An unknown index throws after super.applyState has already run, and title and
                // message keep their previous values.
                throw new Error("No such type for Learn More screen.");
        }
    }

    /**
     * Returns null until applyState has been called at least once.
     */
    public final String getTitle() {
        return title;
    }

    public final String getMessage() {
        return message;
    }
}
