package com.privenex.office.evengine;

public class EV$LOCALE implements Cloneable {
    public String szCurrency;
    public String szDecimal;
    public String szThousand;
    final EV outer;

    public EV$LOCALE(EV outer) {
        this.outer = outer;
    }

    void clear() {
        this.szCurrency = "";
        this.szDecimal = "";
        this.szThousand = "";
    }

    /**
     * The shallow copy shares the strings, which is enough since Java strings are immutable.
     */
    protected EV$LOCALE clone() throws CloneNotSupportedException {
        return (EV$LOCALE) super.clone();
    }
}
