/*
 * Applies a View visibility to the page-info container when posted. It does nothing if release has
 * nulled the container or the container already has that visibility. Otherwise it sets the
 * visibility and requests layout.
 */
package com.privenex.office.docview.view;

final class VisibilityRunnable implements Runnable
{
	final PageInfoView owner;
	private final int visibility;

	VisibilityRunnable(PageInfoView owner, int newVisibility)
	{
		this.owner = owner;
		visibility = newVisibility;
	}

	@Override
	public final void run() {
		if ((owner.container != null) && (owner.container.getVisibility() != visibility)) {
			owner.container.setVisibility(visibility);
			if (owner.container != null) {
				owner.container.requestLayout();
			}
		}
	}
}
