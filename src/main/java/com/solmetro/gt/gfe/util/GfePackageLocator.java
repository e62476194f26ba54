package com.solmetro.gt.gfe.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.solmetro.gt.handshake.IccServiceResolver;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GfePackageLocator{
   /**
    * Group 1 is the variant before "gfe"; the optional ".edge" and ".corp.<name>" suffixes stay in
    * the name.
    */
   private static final Pattern packagePattern =
      Pattern.compile(
         "com\\.good\\.android\\.([^.]*)gfe(?:\\.edge)?(?:\\.corp\\.[^.]+)?");

   /**
    * Returns the first ICC activity whose package matches the pattern and whose name contains the
    * stripped package name, or null if none does. devVersion stays null when app info or metadata
    * is missing.
    */
   public static GfePackage findGfePackage(Context context){
	   GfePackage gp = null;
	  List resolveInfoList = IccServiceResolver.queryIccActivities(context);
      PackageManager packageManager = context.getPackageManager();

      for (Iterator it = resolveInfoList.iterator(); it.hasNext();) {
      	ResolveInfo resolveInfo = (ResolveInfo) it.next();

         // Get the GFE package name with the variant prefix before "gfe" removed
     	String gfePkgName = stripVariantName(resolveInfo.activityInfo.applicationInfo.packageName);

         // skip packages that don't match the GFE naming pattern
         if (gfePkgName == null)
            continue;

         String talkerActivityName = resolveInfo.activityInfo.name;
         // skip activities that don't belong to the GFE package
         if (talkerActivityName.indexOf(gfePkgName) == -1)
            continue;
         ApplicationInfo appInfo = null;
         String devVersion = null;
         try {
 	            // If the stripped name is not installed, appInfo stays null and so does
 	            // devVersion.
 	            appInfo = packageManager.getApplicationInfo(gfePkgName, PackageManager.GET_META_DATA);
 	     } catch (PackageManager.NameNotFoundException e) { }
 		 Bundle metaData = appInfo != null ? appInfo.metaData : null;
 		 if (metaData != null)
 	        devVersion = metaData.getString("IccVersionName");
          else
 	        Log.d("getGfePackage", "No metadata found from GFE AndroidManifest.");
          gp = new GfePackage(gfePkgName, talkerActivityName, devVersion);
          return gp;
      }

      // no matching GFE package found
      return gp;
   }

   /**
    * Example: "com.solmetro.android.xgfe.edge" gives "com.solmetro.android.gfe.edge".
    * "com.solmetro.android.gfe" has an empty variant and is returned unchanged.
    */
   public static String stripVariantName(String packageName){
      // Removes the variant prefix before "gfe"; returns null if the name isn't a GFE package
      Matcher matcher = packagePattern.matcher(packageName);
      if (matcher.matches()){
         int start = matcher.start(1);
         int end = matcher.end(1);
         if (start != end)
            return packageName.substring(0,start) + packageName.substring(end);
         else
            return packageName;
      } else {
         return null;
      }
   }
}
