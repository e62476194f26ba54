/*
 * Maps SectionKeys to fixed ranks 1 through 25, all filled in the constructor and read by
 * LauncherController.orderOf. Because each rank is below the counter start of 1000, these keys
 * always come first in buildOrderMap's TreeMap.
 */
package com.solmetro.launcher.controller;

import java.util.HashMap;

/* Fixed display order of known sections; unknown sections are ordered after these. */
class SectionOrderMap extends HashMap {
    SectionOrderMap(LauncherController controller) {
        super();

        this.controller = controller;
        // Ranks 1 to 8 hold type 1 sections and then type 3 extra sections for the gcs, tasks and
        // notes packages, first the plain set and then the enterprise set.
        put(new SectionKey(controller, "com.solmetro.gcs", 1), 1);
        put(new SectionKey(controller, "com.blackberry.gd.tasks", 1), 2);
        put(new SectionKey(controller, "com.blackberry.gd.notes", 1), 3);
        put(new SectionKey(controller, "com.solmetro.gcs", 3), 4);
        put(new SectionKey(controller, "com.solmetro.gcs.g3.enterprise", 1), 5);
        put(new SectionKey(controller, "com.blackberry.gd.tasks.enterprise", 1), 6);
        put(new SectionKey(controller, "com.blackberry.gd.notes.enterprise", 1), 7);
        put(new SectionKey(controller, "com.solmetro.gcs.g3.enterprise", 3), 8);
        // Ranks 9 to 11 are type 0 app launch entries, followed at 12 to 15 by type 1 and type 3
        // sections of the goodaccess and gdgma packages.
        put(new SectionKey(controller, "com.solmetro.eagoodconnect", 0), 9);
        put(new SectionKey(controller, "com.solmetro.goodconnect", 0), 10);
        put(new SectionKey(controller, "com.solmetro.goodconnect2.enterprise", 0), 11);
        put(new SectionKey(controller, "com.solmetro.goodaccess.enterprise", 1), 12);
        put(new SectionKey(controller, "com.solmetro.gdgma", 1), 13);
        put(new SectionKey(controller, "com.solmetro.gdgma", 3), 14);
        put(new SectionKey(controller, "com.solmetro.goodaccess.enterprise", 3), 15);
        // Quick action sections (type 2) take ranks 16 to 23; they go into the separate quick
        // action list, and these ranks set their order there.
        put(new SectionKey(controller, "com.solmetro.gcs", 2), 16);
        put(new SectionKey(controller, "com.blackberry.gd.tasks", 2), 17);
        put(new SectionKey(controller, "com.blackberry.gd.notes", 2), 18);
        put(new SectionKey(controller, "com.solmetro.gcs.g3.enterprise", 2), 19);
        put(new SectionKey(controller, "com.blackberry.gd.tasks.enterprise", 2), 20);
        put(new SectionKey(controller, "com.blackberry.gd.notes.enterprise", 2), 21);
        put(new SectionKey(controller, "com.solmetro.gdgma", 2), 22);
        put(new SectionKey(controller, "com.solmetro.goodaccess.enterprise", 2), 23);
        // Type 0 launch entries for the two share packages come last among the known keys.
        put(new SectionKey(controller, "com.solmetro.share", 0), 24);
        put(new SectionKey(controller, "com.solmetro.goodshare.enterprise", 0), 25);
    }

    final LauncherController controller;
}
