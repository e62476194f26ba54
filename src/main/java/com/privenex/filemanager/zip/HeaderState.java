/*
 * Steps that ZipDecryptInputStream moves through while parsing each local header and its entry
 * data.
 */
package com.privenex.filemanager.zip;

enum HeaderState {
    SIGNATURE, FLAGS, COMPRESSED_SIZE, FN_LENGTH, EF_LENGTH, HEADER, DATA, TAIL,
}
