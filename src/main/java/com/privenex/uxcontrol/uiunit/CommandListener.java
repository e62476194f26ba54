/*
 * Callback that receives a command raised by a ViewUnit, plus optional arguments.
 */
package com.privenex.uxcontrol.uiunit;

public interface CommandListener {

    public void onCommand(ViewUnit source, UiCommand command, Object... object);

}
