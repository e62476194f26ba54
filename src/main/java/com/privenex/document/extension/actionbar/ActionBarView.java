/*
 * Contract an action bar element offers for refresh, events, enabling, integer state, visibility,
 * selection and reset.
 */
package com.privenex.document.extension.actionbar;

public interface ActionBarView {
    void refresh();
    void applyEvent(ActionBarEvent event, Object... args);
    void setEnabled(boolean enabled);
    void setState(int state);

    boolean isEnabled();
    boolean isVisible();
    boolean isSelected();

    void reset();
    int getState();
}
