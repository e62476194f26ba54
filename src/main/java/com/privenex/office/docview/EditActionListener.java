package com.privenex.office.docview;

/**
 * Interface for listening to edit actions.
 */
public interface EditActionListener {
}
