/*
 * Collects the paths of font files in the system fonts folder whose names contain any of a fixed
 * list of fragments, skipping bold files and one named file, and stores them in the static
 * systemFontPaths array. Paths are grouped by fragment in list order, so a file that matches two
 * fragments appears twice.
 */
package com.privenex.font;

import com.privenex.base.DebugLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * System font loading utility class.
 */
public final class SystemFontLoader {

    private static String[] systemFontPaths;

    public static void loadSystemFonts() {
        String[] keyClassRegex =
                    {
                     "emoji",
                     "HanumanNew",
                     "udgothic-regular",
                     "udgothic-italic",
                     "nanum",
                     "droids",
                     "droidnask",
                     "samsung",
                     "lohit",
                     "thai",
                     "gp",
                     "arab"
                    };

        // The device's fonts folder; the setting "system.fonts.dir" points it elsewhere (tests).
        final String fontSystemDirPath = System.getProperty("system.fonts.dir", "/system/fonts/");

        List<String> fontList = new ArrayList<String>();
        File fontSystemDir = new File(fontSystemDirPath);
        File[] files = fontSystemDir.listFiles();
        int filesLength = files.length;

        for(int i = 0; i < keyClassRegex.length; i++)
        {
            for(int j = 0; j < filesLength; j++)
            {
                String nameLowerCase = files[j].getName().toLowerCase();
                if (nameLowerCase.contains("bold"))
                    continue;
                if (nameLowerCase.contains("lindseyforsamsung-regular"))
                    continue;
                // Each fragment is applied as a case-insensitive regex against the lowercased
                // name, so "HanumanNew" still matches a name such as "hanumannew.ttf".
                if(nameLowerCase.matches("(?i).*" + keyClassRegex[i] + ".*")
                   && files[j].getAbsolutePath() != null)
                {
                    fontList.add(files[j].getAbsolutePath());
                }
            }
        }

        int fontListCount= fontList.size();
        // Each call replaces the array with a new one sized to the number of matches found.
        systemFontPaths = new String[fontListCount];

        for(int i = 0; i < fontListCount; i++)
        {
            systemFontPaths[i] = fontList.get(i);
            new StringBuilder("mSystemFontFilePaths[").append(i).append("] = ").append(systemFontPaths[i]);
            DebugLog.log();
        }
    }
}
