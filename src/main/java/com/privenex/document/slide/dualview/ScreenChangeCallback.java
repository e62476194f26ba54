/*
 * Runs when the external display is shown. If the display controller has a surface view, it binds
 * that view to the engine, activates it, draws it, switches the engine's screen to the local slide
 * surface's size and redraws locally. Otherwise it deletes slideshow pen data and finishes the
 * activity.
 */
package com.privenex.document.slide.dualview;

final class ScreenChangeCallback implements DisplayShownCallback {
    final SlideShowExternalDisplayActivity activity;

    ScreenChangeCallback(SlideShowExternalDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDisplayShown() {
        if (activity.displayController.getSurfaceView() != null) {
            activity.externalSurface = activity.displayController.getSurfaceView();
            activity.externalSurface.setEvInterface(activity.engineInterface);
            activity.externalSurface.setActive(true);
            activity.externalSurface.drawFrame();
            // The size comes from slideSurface at this moment; a view not yet laid out reports 0
            // for both values.
            activity.engineInterface.IChangeScreen(1, activity.slideSurface.getWidth(), activity.slideSurface.getHeight(), 0);
            activity.slideSurface.drawBitmapToSurface();
        } else {
            activity.engineInterface.IDeletePenDataForSlideShow();
            activity.finishWithResult();
        }
    }
}
