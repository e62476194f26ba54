/*
 * Integer type ids: the five source ordinals, three extra ids after them, and defaultType.
 * ThumbnailCache.setPriority uses defaultType as the exclusive bound when clearing slots, and the
 * media loader uses it as the idle pending type.
 */
package com.privenex.thumbnail2;

public interface ThumbnailTypeIds {
    int documentsType = ThumbnailSourceType.Documents.ordinal(); // 0
    int slideType = ThumbnailSourceType.Slide.ordinal(); // 1
    int sheetType = ThumbnailSourceType.Sheet.ordinal(); // 2
    int pdfNotesType = ThumbnailSourceType.PdfNotes.ordinal(); // 3
    int galleryType = ThumbnailSourceType.Gallery.ordinal(); // 4
    int extraType1 = galleryType + 1;
    int extraType2 = extraType1 + 1;
    int extraType3 = extraType2 + 1;
    int defaultType = extraType3 + 1; // 8
}
