package com.privenex.office.docview;

/**
 * Document event listener used by {@link EvPageRenderer}.
 */
public interface DocEventsExtended extends DocEvents {
}
