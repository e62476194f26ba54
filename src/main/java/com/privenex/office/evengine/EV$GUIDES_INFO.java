package com.privenex.office.evengine;

public class EV$GUIDES_INFO implements Cloneable
{
    public boolean a_Center;
    public boolean a_Gap;
    public boolean a_Grid;
    public int      a_GridMM;
    public boolean a_ShowGuides;
    public boolean a_ShowMarginGuides;
    public boolean a_ShowPageGuides;
    public boolean a_ShowParaGuides;
    public boolean a_SmartGuides;
    public boolean a_Sides;

    final EV outer;

    public EV$GUIDES_INFO(EV ev) {
        outer = ev;
    }

    /**
     * This is not an all-false reset: a_Sides and a_Center go to true, the show, grid, gap and
     * smart flags go off, and a_GridMM goes to 0.
     */
    public void clear() {
        a_ShowGuides        = false;
        a_Grid              = false;
        a_Gap               = false;
        a_SmartGuides       = false;
        a_Sides             = true;
        a_Center            = true;
        a_GridMM            = 0;
        a_ShowParaGuides    = false;
        a_ShowMarginGuides  = false;
        a_ShowPageGuides    = false;
    }

    protected EV$GUIDES_INFO clone() throws CloneNotSupportedException {
        EV$GUIDES_INFO clone = (EV$GUIDES_INFO) super.clone();
        return clone;
    }
}
