/*
 * Spreadsheet form of the OLE viewer that adds a sheet tab bar and defers engine screen changes.
 * Engine command 70 records a screen mode and position, and the next bitmap draw sends them to the
 * engine once before passing the draw on. On load completion the base fragment calls
 * buildEventCodeMap, which creates the tab bar the first time and shows it.
 */
package com.privenex.office.ole;

import com.privenex.office.evengine.EvInterface;

public class OleSheetViewerFragment extends OleViewerFragment
{
    private SheetTabBar sheetTabBar = null;

    /**
     * Set by command 70 and cleared on the next draw; several commands before one draw keep only
     * the last mode and position.
     */
    private boolean screenChangePending = false;
    private int screenX = 0;
    private int screenY = 0;
    private int screenMode = 0;

    @Override
    public final int onEngineCommand(int code, int arg1, int arg2, int arg3, int arg4, Object obj)
    {
        // The handled command returns 1; every other code returns the parent's result.
        int result = 1;
        switch (code)
        {
            case 70:
                // The screen change is applied on the next bitmap draw
                this.screenChangePending = true;
                this.screenMode = arg1;
                this.screenX = arg2;
                this.screenY = arg3;
                break;
            default:
                result = super.onEngineCommand(code, arg1, arg2, arg3, arg4, obj);
                break;
        }
        return result;
    }

    @Override
    protected final void buildEventCodeMap()
    {
        // The tab bar, and so its tab list, is built only once; later load completions just show
        // it again.
        if (this.sheetTabBar == null)
            this.sheetTabBar = new SheetTabBar(this);

        this.sheetTabBar.showTabs();
    }

    @Override
    public void onDrawBitmap(int event_code, int view_mode, int start_pos, int width_end, int[] bitmap)
    {
        // The redraw request is made before any pending screen change is sent to the engine.
        if (event_code == 2 || event_code == 3 || this.surfaceView.getState() == 1)
            this.surfaceView.requestRedraw();

        if (this.screenChangePending)
        {
            this.screenChangePending = false;
            EvInterface.getInterface().IChangeScreen(this.screenMode, this.screenX, this.screenY, 0);
        }

        super.onDrawBitmap(event_code, view_mode, start_pos, width_end, bitmap);
    }

}
