package com.privenex.filemanager;

/**
 * Factory class for creating comparator instances.
 */
public final class FileItemComparatorFactory {
    /**
     * Returns a new instance of a {@link com.privenex.filemanager.NameComparator} object.
     *
     * @return the name comparator object
     */
    public NameComparator nameComparator() {
        // Each call builds a new comparator bound to this factory.
        return new NameComparator(this);
    }
}
