/*
 * Holds a search string and four int settings, all set once at construction, in an EvTaskObj
 * subclass that passes its EvNative to the superclass.
 */
package com.privenex.office.evengine;

class EvSearchStartObj extends EvTaskObj {
    private String m_sFind;
    /**
     * These options are ints rather than booleans and are stored exactly as passed, with no range
     * check.
     */
    private int    m_bMatchWord;
    private int    m_bCase;
    private int    m_bDirUp;
    private int    m_bFixedZoom;

    EvSearchStartObj (EvNative en, String sFind, int bMatchWord, int bCase, int bDirUp, int bFixedZoom)
    {
        super(en);

        m_sFind = sFind;
        m_bMatchWord = bMatchWord;
        m_bCase = bCase;
        m_bDirUp = bDirUp;
        m_bFixedZoom = bFixedZoom;
    }
    
    @Override
    void doTask()
    {

    }
}
