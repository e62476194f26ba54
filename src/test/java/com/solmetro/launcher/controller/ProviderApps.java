/*
 * Builds provider apps for the launcher tests in three places. The shadow package manager gets a
 * package with a launcher activity named <package>.Main, and the container directory gets a
 * service provider entry. When sections are given, the shadow's per-package resources map gets a
 * Resources object serving a generated launcher_sections XML. section() writes one element whose
 * title and icon names come from the title lower-cased with spaces as underscores, and the
 * Resources subclass maps those names back to ids, display titles and icons.
 */
package com.solmetro.launcher.controller;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.solmetro.gd.ContainerDirectory;
import com.solmetro.gd.GDServiceDetail;
import com.solmetro.gd.GDServiceProvider;
import com.solmetro.gd.GDServiceProviderType;

import org.robolectric.shadows.ShadowPackageManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Other apps of the container for the launcher to find: each is installed on the device (label,
 * launcher activity), listed in the container's directory, and may declare launcher sections in
 * its raw launcher_sections file.
 */
public final class ProviderApps {

    private ProviderApps() {
    }

    /** A section of an app's launcher_sections file: title, location, type, enabled. */
    public static String section(String title, String location, int type, int enabled) {
        // For example, section("New mail", "compose", 1, 1) gives <section title="new_mail"
        // icon="icon_new_mail" action="compose" type="1" enabled="1"/>. The lower-cased title is
        // what getIdentifier later matches.
        return "<section title=\"" + id(title) + "\" icon=\"icon_" + id(title) + "\" action=\"" + location
                + "\" type=\"" + type + "\" enabled=\"" + enabled + "\"/>";
    }

    private static String id(String title) {
        // Lower-cases with the default locale and replaces only spaces, so "New mail" becomes
        // new_mail.
        return title.toLowerCase().replace(' ', '_');
    }

    /**
     * Installs the app and lists it in the container. launchService: whether it takes section
     * launches (the launch service), sections: its launcher_sections entries (none: no file).
     */
    public static GDServiceProvider install(Context context, String packageName, String label, boolean launchService, String... sections) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.name = label;
        // nonLocalizedLabel makes the package manager return the label directly, with no string
        // resource behind it.
        info.nonLocalizedLabel = label;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.installPackage(packageInfo);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // An ACTION_MAIN and CATEGORY_LAUNCHER filter on <package>.Main lets a launcher-intent
        // query resolve this activity, which a whole-app launch then starts.
        packageManager.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(main, filter);
        // With no sections, no resources are registered, so the app has no launcher_sections file
        // to read.
        if (sections.length > 0) {
            ShadowPackageManager.resources.put(packageName, new SectionsResources(context.getResources(), sections));
        }
        Vector<GDServiceDetail> services = new Vector<GDServiceDetail>();
        // Only apps given this launch service id advertise it. In the tests, an app without it
        // appears in the pad as one app rather than as its sections.
        if (launchService) {
            services.add(new GDServiceDetail("com.solmetro.gdservice.launch", "1.0.0.0", GDServiceProviderType.GDSERVICEPROVIDERAPPLICATION));
        }
        GDServiceProvider provider = new GDServiceProvider(packageName, label, packageName, services, null);
        ContainerDirectory.addApplication(provider);
        return provider;
    }

    /** The resources of a provider app: its sections file, the titles and icons it names. */
    private static final class SectionsResources extends Resources {
        /**
         * Each constant is a base id. An id's high 16 bits tell which kind of resource it names,
         * and its low 16 bits index into titles.
         */
        private static final int RAW = 0x7f990000;
        private static final int STRING = 0x7f980000;
        private static final int DRAWABLE = 0x7f970000;
        private final String xml;
        private final List<String> titles = new ArrayList<String>();

        /**
         * The whole sections file is built once here, one indented element per given section,
         * inside a sections root.
         */
        SectionsResources(Resources base, String[] sections) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            StringBuilder file = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<sections>\n");
            for (String section : sections) {
                file.append("    ").append(section).append('\n');
            }
            xml = file.append("</sections>\n").toString();
        }

        @Override
        public int getIdentifier(String name, String defType, String defPackage) {
            // The raw file's own name resolves to RAW. Any other name is taken as a section title
            // or its icon name.
            if (defType.equals("raw") && name.equals("launcher_sections")) {
                return RAW;
            }
            // Both icon_email and email resolve to title email. A title absent from the XML gives
            // 0, the platform's value for no such resource.
            String title = name.startsWith("icon_") ? name.substring(5) : name;
            if (!xml.contains("title=\"" + title + "\"")) {
                return 0;
            }
            // A title keeps the index from its first lookup, so its string id and drawable id
            // share that index. For example, a first-looked-up email gets STRING + 0 and DRAWABLE
            // + 0.
            if (!titles.contains(title)) {
                titles.add(title);
            }
            return (defType.equals("drawable") ? DRAWABLE : STRING) + titles.indexOf(title);
        }

        @Override
        public InputStream openRawResource(int id) throws NotFoundException {
            if (id != RAW) {
                throw new NotFoundException("#" + id);
            }
            return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public CharSequence getText(int id) throws NotFoundException {
            // The high 16 bits must match STRING, so a raw or drawable id throws here.
            if ((id & 0xffff0000) != STRING) {
                throw new NotFoundException("#" + id);
            }
            // Turns the stored name back into a display title: new_mail becomes New mail.
            String title = titles.get(id & 0xffff).replace('_', ' ');
            return Character.toUpperCase(title.charAt(0)) + title.substring(1);
        }

        @Override
        public Drawable getDrawable(int id) throws NotFoundException {
            if ((id & 0xffff0000) != DRAWABLE) {
                throw new NotFoundException("#" + id);
            }
            // Each icon is a solid colour whose blue level grows with the title index. For
            // example, index 2 gives rgb(0, 0, 80), so icons of different titles differ.
            return new ColorDrawable(Color.rgb(0, 0, 40 * (id & 0xff)));
        }
    }
}
