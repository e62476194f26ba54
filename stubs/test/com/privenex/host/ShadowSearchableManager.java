/*
 * Answers getSearchableInfo from the component's manifest meta-data: its android.app.searchable
 * XML resource, read from the application's resources and parsed by
 * SearchableInfo.getActivityMetaData through reflection; no such entry, or an unknown activity,
 * gives null.
 */
package com.privenex.host;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

/**
 * Android's search service, which hands an activity's searchable configuration (its manifest
 * meta-data android.app.searchable) to SearchManager.getSearchableInfo; Robolectric's answers none.
 * This reads the meta-data and parses it with the platform's own SearchableInfo.
 */
@Implements(SearchManager.class)
public class ShadowSearchableManager extends ShadowSearchManager {

    @Implementation
    protected SearchableInfo getSearchableInfo(ComponentName component) {
        Context context = RuntimeEnvironment.getApplication();
        try {
            ActivityInfo info = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA);
            int xml = info.metaData == null ? 0 : info.metaData.getInt("android.app.searchable");
            if (xml == 0) {
                return null;
            }
            XmlResourceParser parser = context.getResources().getXml(xml);
            try {
                return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData",
                        ClassParameter.from(Context.class, context), ClassParameter.from(XmlPullParser.class, parser),
                        ClassParameter.from(ComponentName.class, component));
            } finally {
                parser.close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
