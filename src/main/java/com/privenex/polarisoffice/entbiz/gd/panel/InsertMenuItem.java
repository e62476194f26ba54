package com.privenex.polarisoffice.entbiz.gd.panel;

/**
 * Row data for the insert menu: the insert type that InsertMenuPanel.onItemClick branches on, and
 * the icon resource and label that InsertMenuAdapter displays. The fields are set once and have no
 * setters.
 */
public final class InsertMenuItem
{
	public InsertMenuItem(InsertMenuPanel insertMenuPanel, InsertMenuType type, int iconResId, String label)
    {
        this.panel = insertMenuPanel;
        this.type = type;
        this.iconResId = iconResId;
        this.label = label;
    }
	
	final InsertMenuPanel panel;
	private InsertMenuType type;
    private int    iconResId;
    private String label;
	
	public final InsertMenuType getType(){ return this.type; }
	public final String getLabel(){ return this.label; }
	public final int getIconResId(){ return this.iconResId; }
}
