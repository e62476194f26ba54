/*
 * Gives code fixed Java names for 28 string resource ids, copied from R.string when the class
 * loads. Several fields turn a snake_case resource name into camelCase, such as dontSave for
 * dont_save. A maintainer searching the XML must search for the right-hand name.
 */
package com.privenex.polarisoffice.entbiz.drawable;

import com.privenex.polarisoffice.entbiz.R;

/**
 * Strings that the code names, each the generated R value of its resource.
 * Written by scripts/gen-resources.py from the names the sources use.
 */
public final class Strings {
    /**
     * cancel and ok are this app's own R.string fields, not android.R.string.cancel or
     * android.R.string.ok.
     */
    public static final int cancel = R.string.cancel;
    public static final int continuousModeLabel = R.string.continuousModeLabel;
    public static final int dontSave = R.string.dont_save;
    public static final int fileInfo = R.string.fileInfo;
    public static final int fileNew = R.string.fileNew;
    public static final int findHint = R.string.find_hint;
    public static final int help = R.string.help;
    public static final int ok = R.string.ok;
    public static final int outOfMemory = R.string.out_of_memory;
    public static final int pagedModeLabel = R.string.pagedModeLabel;
    public static final int pagedModeNotice = R.string.pagedModeNotice;
    public static final int print = R.string.print;
    public static final int printPreparing = R.string.print_preparing;
    public static final int printProgressTitle = R.string.printProgressTitle;
    public static final int printWait = R.string.printWait;
    public static final int readOnlyFileMessage = R.string.readOnlyFileMessage;
    public static final int replaceFinished = R.string.replaceFinished;
    public static final int replaceHint = R.string.replaceHint;
    public static final int save = R.string.save;
    public static final int saveAs = R.string.saveAs;
    public static final int saveChangesMessage = R.string.save_changes_message;
    public static final int searchNotFound = R.string.searchNotFound;
    public static final int share = R.string.share;
    public static final int shareChooserTitle = R.string.share_chooser_title;
    public static final int subtitleText = R.string.subtitle_text;
    public static final int syncRenameError = R.string.syncRenameError;
    public static final int syncUploadError = R.string.syncUploadError;
    /**
     * systemPathPrefix holds the id of a string resource, not the prefix text itself. The text is
     * read from resources at run time, for example with getString(Strings.systemPathPrefix).
     */
    public static final int systemPathPrefix = R.string.systemPathPrefix;
}
