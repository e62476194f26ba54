/*
 * Thumbnail source kinds, whose ordinals 0 to 4 serve as type ids in ThumbnailTypeIds.
 */
package com.privenex.thumbnail2;

public enum ThumbnailSourceType {
    Documents, Slide, Sheet, PdfNotes, Gallery;
}
