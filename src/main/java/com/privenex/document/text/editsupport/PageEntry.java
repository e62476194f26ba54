package com.privenex.document.text.editsupport;

/**
 * One page of TextPager: the temp file it is stored in (0 is the bare temp path, n the path with n
 * appended), its byte range there, and its length in characters.
 */
final class PageEntry {
    int fileIndex;
    int startOffset;
    int endOffset;
    int length;

    PageEntry() {
    }

    PageEntry(int fileIndex, int startOffset, int endOffset, int length) {
        this.fileIndex = fileIndex;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.length = length;
    }
}
