/*
 * Lets a screen manager receive the event that reopens its screen.
 */
package com.solmetro.gd.service.events;

import com.solmetro.gd.utils.ScreenBaseEvent;

public interface OpenInstructionTarget
{
    void setOpenInstruction(ScreenBaseEvent instruction);
}
