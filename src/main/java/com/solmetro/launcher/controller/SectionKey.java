/*
 * Identifies a section by package name and type for lookups in SectionOrderMap, and carries the
 * provider entry so rebuildSections can build actions from it.
 */
package com.solmetro.launcher.controller;

class SectionKey {

    public SectionKey(LauncherController controller, String pkg, int type) {
        this.controller = controller;
        this.packageName = pkg;
        this.type = type;
    }

    /**
     * The AppEntry stored here is for rebuildSections to read back and plays no part in equality.
     */
    public SectionKey(LauncherController controller, String pkg, int type, AppEntry sec) {
        this.controller = controller;
        this.packageName = pkg;
        this.type = type;
        this.section = sec;
    }


    public int getType() {
        return type;
    }

    public AppEntry getSection() {
        return section;
    }

    /**
     * Only type and package name are compared, with two null names counting as equal; this lets
     * keys built with an AppEntry find the entries SectionOrderMap created without one.
     */
    @Override
    public boolean equals(Object that) {
        boolean isEqual = true;

        if (this != that) {
            if ((that == null) || (getClass() != that.getClass())) {
                isEqual = false;
            } else {
                SectionKey skey = (SectionKey) that;
                if(type != skey.type) {
                    isEqual = false;
                } else if(packageName != null ? packageName.equals(skey.packageName) : skey.packageName == null) {
                    isEqual = true;
                } else {
                    isEqual = false;
                }
            }

        }

        return isEqual;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a package whose name hashes to h, with type 2, gives h * 31 + 2,
        // and a null name gives just the type.
        return (packageName != null ? packageName.hashCode() : 0) * 31 + type;
    }

    private String packageName;
    private int type;
    private AppEntry section;
    final LauncherController controller;
}
