package com.privenex.office.evengine;

/**
 * Bit flags. The low byte holds snapping, grid and smart-guide settings, and 0x100–0x800 select
 * which guide lines are shown.
 */
@SuppressWarnings("javadoc")
public
interface E$EV_GUIDES_MASK {

        int eEV_GRID_SNAP2GRID              = 0x00000001;
        int eEV_GRID_SNAP2OTHER             = 0x00000002;
        int eEV_GRID_GAP_CHANGE             = 0x00000004;
        int eEV_GRID_SHOW_GRID              = 0x00000008;
        int eEV_GRID_SHOW_SMARTGUIDES       = 0x00000010;
        int eEV_GRID_SMARTGUIDES_SIDES      = 0x00000020;
        int eEV_GRID_SMARTGUIDES_CENTER     = 0x00000040;
        int eEV_GRID_SMARTGUIDES_GAP        = 0x00000080;
        
        int eEV_GRID_SHOW_GUIDES            = 0x00000100;
        int eEV_GRID_SHOW_PGAE_GUIDES       = 0x00000200;
        int eEV_GRID_SHOW_MARGIN_GUIDES     = 0x00000400;
        int eEV_GRID_SHOW_PARA_GUIDES       = 0x00000800;

}
