package com.privenex.office.evengine;

public class EV$MULTILEVEL_INFO implements Cloneable {
    final EV outer;
    /**
     * Nine entries, all filled by the constructor; clear() calls each without a null check.
     */
    public EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO[] stNumber = new EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO[9];

    public EV$MULTILEVEL_INFO(EV ev) {
        this.outer = ev;
        this.stNumber = new EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO[9];
        for (int i = 0; i < this.stNumber.length; i++) {
            this.stNumber[i] = new EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO(this);
        }
    }

    void clear() {
        for (EV$MULTILEVEL_INFO$MUTI_NUMBER_INFO numberInfo : this.stNumber) {
            numberInfo.clear();
        }
    }

    protected EV$MULTILEVEL_INFO clone() throws CloneNotSupportedException {
        EV$MULTILEVEL_INFO copy = (EV$MULTILEVEL_INFO) super.clone();
        // the copy needs its own array so the original keeps its entries
        copy.stNumber = this.stNumber.clone();
        // Entries are cloned one by one so no number info is shared; null slots stay null.
        for (int i = 0; i < this.stNumber.length; i++) {
            if (copy.stNumber[i] != null) {
                copy.stNumber[i] = this.stNumber[i].clone();
            }
        }
        return copy;
    }
}
