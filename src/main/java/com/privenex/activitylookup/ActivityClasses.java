/*
 * Resolves activity classes at runtime through Class.forName and returns null instead of throwing
 * when a class cannot be loaded. getEditorActivity first maps an integer format code to one class
 * name in a switch, then loads that name. loadClass does the same lookup for any name the caller
 * supplies.
 */
package com.privenex.activitylookup;

public final class ActivityClasses {
    public static Class getFileManagerActivity() {
        try {
            return Class.forName("com.privenex.filemanager.FmLauncherActivity");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Several codes share one class through case fall-through, so 4, 24, 37, 38 and 45 all resolve
     * to the word editor. A code not listed, such as 5, leaves className null.
     */
    public static Class getEditorActivity(int documentFormat) {
        String className = null;
        switch (documentFormat) {
            case 4:
            case 24:
            case 37:
            case 38:
            case 45:
                className = "com.privenex.office.word.UxWordEditorActivity";
                break;
            case 11:
                className = "com.privenex.office.hwp.UxHwpEditorActivity";
                break;
            case 17:
                className = "com.privenex.office.viewer.UxPdfViewerActivity";
                break;
            case 18:
            case 19:
            case 39:
            case 40:
            case 47:
                className = "com.privenex.office.slide.UxSlideEditorActivity";
                break;
            case 20:
            case 25:
            case 30:
            case 41:
            case 42:
            case 46:
                className = "com.privenex.office.sheet.UxSheetEditorActivity";
                break;
            case 21:
            case 43:
                className = "com.privenex.office.texteditor.UxTextEditorActivity";
                break;
            case 23:
                className = "com.privenex.filemanager.FmFileTreeListActivity";
                break;
            case 26:
            case 36:
                className = "com.privenex.office.slide.slideshow.UxSlideShowActivity";
                break;
            case 31:
                className = "com.privenex.office.viewer.UxViewerActivity";
                break;
        }
        // Unmapped codes return here without attempting any class lookup.
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className);
        } catch (Exception e) {
            return null;
        }
    }

    public static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (Exception e) {
            return null;
        }
    }

}
