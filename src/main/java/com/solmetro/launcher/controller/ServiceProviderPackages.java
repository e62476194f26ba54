package com.solmetro.launcher.controller;

import com.solmetro.gd.GDAndroid;
import com.solmetro.gd.GDServiceProvider;

import com.solmetro.launcher.utils.GDLogger;
import com.solmetro.launcher.utils.LauncherServiceUtils;

import java.util.Set;
import java.util.Vector;

/**
 * Collects the packages of all service providers for which the launcher will retrieve application info.
 */
public class ServiceProviderPackages implements PackageSource {

	/**
	 * Rejects null, blank, and the one excluded package "com.solmetro.android.gfe".
	 */
	public static boolean isValidPackage(String packageName) {
		return packageName != null && !packageName.trim().isEmpty() && !"com.solmetro.android.gfe".equals(packageName);
	}

	@Override
	public void collectPackages(Set packageNames) {
		// A null set is ignored. Otherwise entries are only added, and duplicates collapse in the
		// Set.
		if (packageNames != null) {
			// Get providers from GD side
			Vector providers = GDAndroid.getInstance().getServiceProviders();
			if (providers == null) {
				GDLogger.logError(ServiceProviderPackages.class, "providers are null, launcher doesn't show any apps or sections");
			} else {
				for (Object o : providers) {
					GDServiceProvider provider = (GDServiceProvider) o;
					// The provider's base address is used as its package name.
					String packagename = LauncherServiceUtils.getProviderBaseAddress(provider);
					GDLogger.logDetail(ServiceProviderPackages.class, "provider list item packagename = " + packagename +
							   " provider identifier = " + provider.getIdentifier());
					//Collect packages of currently active service providers
					if (isValidPackage(packagename)) {
						packageNames.add(packagename);
					}
				}
			}
		}
	}
}
