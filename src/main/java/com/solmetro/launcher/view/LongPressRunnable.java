/*
 * Long-press check posted by ListView after a touch down: if the gesture is still undecided, it
 * hit-tests the original touch point and dispatches a long click on the child found there.
 */
package com.solmetro.launcher.view;

class LongPressRunnable implements Runnable {
    final ListView listView;

    LongPressRunnable(ListView listView) {

        this.listView = listView;
    }

    public void run() {

        // State 1 means the finger has neither left the slop square nor lifted; in any other state
        // it does nothing.
        if (listView.touchState == 1) {

            int touchIndex = listView.findChildAt(listView.touchStartX, listView.touchStartY);
            if (touchIndex != -1) {

                listView.dispatchItemLongClick(touchIndex);
            }
        }
    }

}
