/*
 * Builds an AppEntry for an installed package: icon, title and optional launcher sections
 * described in an XML raw resource named "launcher_sections". Three chat package names get the
 * launcher's own chat icon and title; other packages get their PackageManager icon and label, with
 * a default icon when the package is not found. The sections XML is looked up under the package
 * named by the "GOOD_LAUNCHER_RES_PKG" metadata entry when ServiceProviderPackages accepts that
 * name, otherwise under the package itself; titles and icons in the XML are resource names
 * resolved there. Each failure is logged and the entry is returned with what was gathered so far.
 */
package com.solmetro.launcher.controller;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.solmetro.launcher.R;
import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.sections.SectionResources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AppInfoLoader {

	private Context context;

	public AppInfoLoader(Context context) {
		this.context = context;
	}

	/**
	 * Null when the element has no attribute of that name.
	 */
	private String getAttribute(Node node, String attributeName) {
	    Node namedItem = node.getAttributes().getNamedItem(attributeName);
	    return namedItem != null ? namedItem.getNodeValue() : null;
	}

	/*
	 * Each section is described by an element like
	 *  <section title="titleStringId" icon="iconDrawableId" action="com.launcher...." type="0" enabled="0"/>
	 */
	private void parseSections(AppEntry entry, Document doc, Resources resources, String resourcesPackageName) {
		if (doc != null) {
			NodeList sections = doc.getElementsByTagName("section");
			if (sections != null) {
				// Sections carry the entry's own package name, even when the XML came from a
				// separate resources package.
				String actionSuffix = entry.getPackageName();

				for (int i = 0; i < sections.getLength(); i++) {
					Node section = sections.item(i);
					String title = getAttribute(section, "title");
					String action = getAttribute(section, "action");
					String icon = getAttribute(section, "icon");
					String type = getAttribute(section, "type");
					String enabled = getAttribute(section, "enabled");

					// A section lacking any of title, action, icon or type is skipped; enabled is
					// optional.
					if ((title != null) && (action != null) && (icon != null) && (type != null)) {
						int typeValue;
						try {
							// A type that is not an integer skips the section.
							typeValue = Integer.valueOf(type);
						} catch (NumberFormatException e) {
							continue;
						}
						
						String titleText;
						Drawable iconDrawable;

						// Only an enabled value of exactly 2 marks the section: enabled="2" gives
						// true, while absent, "0", "1" or "abc" all give false.
						int enabledValue = 1;
						try {
							// getIdentifier returns 0 for an unknown name, and looking up id 0
							// throws NotFoundException, which skips the section.
							titleText	 = resources.getText(resources.getIdentifier(title, "string", resourcesPackageName)).toString();
							iconDrawable = resources.getDrawable(resources.getIdentifier(icon, "drawable", resourcesPackageName));
						} catch (Resources.NotFoundException e) {
							continue;
						}
						try {
							if(enabled != null) {
								enabledValue = Integer.valueOf(enabled);
							}
						} catch (NumberFormatException e) {
							// not a number, keep the default
						}

						// Arguments in order: title text, icon, entry package, action, type, and
						// the enabled-equals-2 flag.
						SectionInfo sectionInfo =
								new SectionInfo(
										titleText,
										iconDrawable,
										actionSuffix,
										action,
										typeValue,
										(enabledValue == 2));
						
						entry.addSection(sectionInfo);
					}
				}
			}
		}
	}

	/**
	 * Returns null, after logging, when the package's resources cannot be found.
	 */
	private Resources getResources(final String packageName) {
        Resources resources = null;
        try {
			resources = SectionResources.getPackageResources(context, packageName);
		} catch (PackageManager.NameNotFoundException e) {
			GDLogger.logErrorTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to get resources for application package " + packageName);
		}
		return resources;
    }

	public AppEntry loadAppInfo(String packageName) {
		PackageManager pm = context.getPackageManager();

		Drawable icon = null;
		try {
		// Exact name matches; these packages use the launcher's own chat icon instead of their
		// installed one.
		if (packageName.equals("com.solmetro.eagoodconnect") ||
			packageName.equals("com.solmetro.goodconnect") ||
			packageName.equals("com.solmetro.goodconnect2.enterprise")) {
			icon = context.getResources().getDrawable(R.drawable.launcher_chat);
			}
		else {
			icon = pm.getApplicationIcon(packageName);
		}
		} catch (PackageManager.NameNotFoundException e1) {
			GDLogger.logInfoTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to extract application icon for " + packageName + ", using default");
			// The default activity icon is used only when the package is not installed.
			icon = pm.getDefaultActivityIcon();
		}

		String title = "";
		try {
			// This lookup runs before the chat check, so a chat package that is not installed
			// keeps the title "".
			ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
			if (packageName.equals("com.solmetro.eagoodconnect") ||
				packageName.equals("com.solmetro.goodconnect") ||
				packageName.equals("com.solmetro.goodconnect2.enterprise")) {
				title = context.getResources().getString(R.string.launcher_chat_title);
			}
			else if(info != null) {
				title = pm.getApplicationLabel(info).toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			GDLogger.logInfoTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to extract application label for" + packageName);
		}
		
		AppEntry appEntry = new AppEntry(icon, title, packageName);

		Resources resources = getResources(packageName);

		// Without resources the entry is returned with icon and title but no sections.
		if (resources == null) {
			GDLogger.logInfoTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to extract " + packageName + " resources.");
			return appEntry;
		}

		DocumentBuilder docBuilder;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Coalescing merges CDATA into adjacent text nodes; only attributes are read below.
		factory.setCoalescing(true);
		try {
			docBuilder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e1) {
			GDLogger.logInfoTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to load parser configuration for " + packageName);
			return appEntry;
		}
		// Never load external entities from another package's sections file
		docBuilder.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				// Every external entity reference resolves to an empty stream, so parsing never
				// opens another source.
				return new InputSource(new StringReader(""));
			}
		});

		//If sections resource package name specified in package's metadata use it
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			String resourcesPackage = appInfo.metaData.getString("GOOD_LAUNCHER_RES_PKG");
			// A null, blank or excluded name keeps the original package.
			if (ServiceProviderPackages.isValidPackage(resourcesPackage)) {
				// From here packageName names the resources package used for identifier lookups,
				// while the Resources object is still the one obtained for the original package.
				packageName = resourcesPackage;
			}
		} catch (PackageManager.NameNotFoundException nfe) {
			GDLogger.logInfoTagged(AppInfoLoader.class, "LAUNCHER_LIB", "There are no sections resource package name provided in meta-data. Using " + packageName + " by default.");
		} catch (NullPointerException npe) {
			// metaData is null when the package declares none
			GDLogger.logInfoTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to retrieve meta-data for " + packageName + ".");
		}

		// Try to load sections description
		InputStream rawSections = null;
		try {
			// If no "launcher_sections" raw resource exists, getIdentifier returns 0 and
			// openRawResource throws NotFoundException, logged at info level below.
			rawSections = resources.openRawResource(resources.getIdentifier("launcher_sections", "raw", packageName));
			InputSource sectionsSource = new InputSource();
			// The stream is decoded with the platform default charset.
			sectionsSource.setCharacterStream(new InputStreamReader(rawSections));
			Document sectionsDoc = docBuilder.parse(sectionsSource);
			if (sectionsDoc != null) {
				parseSections(appEntry, sectionsDoc, resources, packageName);
			}
		} catch (IOException e) {
			GDLogger.logErrorTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to extract sections configuration for " + packageName);
		} catch (SAXException e) {
			GDLogger.logErrorTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to parse sections configuration for " + packageName);
		} catch (Resources.NotFoundException e) {
	        GDLogger.logInfoTagged(AppInfoLoader.class, "LAUNCHER_LIB", "Failed to extract sections configuration for" + packageName);
		} finally {
			// Runs on success and on every caught failure; an error while closing is ignored.
			if (rawSections != null) {
				try {
					rawSections.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}

		return appEntry;
	}
}
