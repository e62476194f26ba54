/*
 * Adds drag-to-reorder, a per-tab popup menu and duplicate-name generation to the sheet tab bar.
 * startDrag copies the touched tab into a floating window image. Each moveDragImage call then
 * shifts that image and swaps tabItems and tab views as it crosses a neighbour. It keeps the
 * selection on the same sheet and queues edge scrolls on ScrollHandler. hideDragImage removes the
 * image and notifyMoveSheet reports the move, and while isMenuShown is set both are deferred to
 * finishPendingMove. The listener fields are small classes that read and write this object's
 * package-private fields, and mode carries state from a popup action to the next initInsertButton
 * calls.
 */
package com.privenex.document.sheet.functions.tabs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.base.DebugLog;
import com.privenex.common.dialog.ActionCallback;
import com.privenex.document.sheet.activities.SheetEditorFragment;
import com.privenex.engine.api.sheet.SheetApi;
import com.privenex.office.EditMode;
import com.privenex.office.evengine.E.EV_MOVE_TYPE;
import com.privenex.office.evengine.E.EV_SHEET_EDIT;
import com.privenex.polarisoffice.entbiz.drawable.AnimIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StyleIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

import java.util.Collections;

/* ******************************************************************************************** */
// SheetTabDragger
/* ******************************************************************************************** */
public final class SheetTabDragger extends TabBarBase implements  EV_MOVE_TYPE,
                                                                EV_SHEET_EDIT {
    // Constant
    private final int scrollStep    = 20;
    /**
     * Auto-dismiss delay for the popup, restarted each time showPopupMenu shows one.
     */
    private final int hideDelayMillis = 2500;
    private final int animDurationMillis              = 500;

    // Resources
    PopupWindow popupWindow;            // for Sheet-extends option menus
    ImageButton deleteButton;
    ImageButton duplicateButton;
    ImageButton addButton;
    /**
     * Created on the first popup and reused for later ones; release cancels any pending post and
     * drops it.
     */
    Runnable hideRunnable;
    EditText editText;

    private ImageButton insertButton;
    private LinearLayout dragHandleLayout;
    ImageView dragImage;
    private ImageView indicatorImage;

    // Locations
    int[] dragStartLocation = new int[2];
    /**
     * Window positions filled by moveDragImage: leftLocation is the tab at currentIndex,
     * prevLocation the tab at leftIndex and rightLocation the tab at rightIndex.
     */
    private int[] leftLocation = new int[2];
    private int[] prevLocation = new int[2];
    private int[] rightLocation = new int[2];
    /**
     * startDrag passes startX to moveDragImage as the first cursor position.
     */
    int startX;
    int startY;

    // Indices
    int fromIndex;
    /**
     * fromIndex is the slot the dragged tab holds now and toIndex the slot moveDragImage last
     * chose. After each swap fromIndex catches up to toIndex, while touchedIndex keeps the slot
     * where the drag began.
     */
    private int toIndex;
    private int leftIndex;
    private int rightIndex;
    /**
     * Slot under the drag image; a moveDragImage call changes it by at most one.
     */
    int currentIndex;
    int touchedIndex;

    // Sizes
    int tabCount;
    /**
     * Fixed tab width in pixels, used for edge scrolling and popup placement instead of measuring
     * tabs.
     */
    int tabWidth;
    private int dragX;
    int scrollOffset;
    /**
     * moveDragImage places the image at cursorX - touchOffsetX + dragStartLocation[0], so the
     * image keeps its offset from the cursor.
     */
    int touchOffsetX;

    // States
    boolean isScrolling;
    boolean isLongPressed;
    boolean isDragging;
    /**
     * While set, hideDragImage skips restoring tab visibility, and finishPendingMove later clears
     * it, restores the tabs and reports the move.
     */
    boolean isMenuShown;

    SheetEditorFragment editorFragment;

    // Handlers
    Handler mainHandler = new Handler();
    /**
     * Only drag scrolling goes through scrollHandler; the popup auto-hide is posted on
     * mainHandler.
     */
    private Handler  scrollHandler = new ScrollHandler(this);
    Handler animationHandler = new PopupMessageHandler(this);

    // Gesture
    GestureDetector gestureDetector;

    // Listeners
    private View.OnTouchListener touchListener = new TabDragTouchListener(this);
    /**
     * Every listener receives this object and works on its fields, so they all share one drag and
     * popup state.
     */
    private View.OnClickListener clickListener = new AddSheetClickListener(this);
    private GestureDetector.OnGestureListener gestureListener = new TabGestureListener(this);
    private GestureDetector.OnDoubleTapListener doubleTapListener = new TabDoubleTapListener(this);
    TextWatcher textWatcher = new SheetNameTextWatcher(this);
    TextView.OnEditorActionListener editorActionListener = new TabEditorActionListener(this);
    DialogInterface.OnClickListener dialogClickListener = new TabDialogClickListener(this);
    ActionCallback dialogListener = new TabDialogCallback(this);
    View.OnFocusChangeListener focusListener = new EditorFocusListener(this);
    View.OnClickListener addClickListener = new InsertClickListener(this);
    View.OnClickListener duplicateClickListener = new DuplicateSheetClickListener(this);
    View.OnClickListener deleteClickListener = new DeleteSheetClickListener(this);
    DialogInterface.OnClickListener confirmClickListener = new ConfirmDeleteDialogListener(this);
    DialogInterface.OnKeyListener dialogKeyListener = new DialogKeyListener(this);

    /* ************************************************
     * Constructor
     * ************************************************
     */
    public SheetTabDragger(SheetEditorFragment editorFragment) {
        // Call the super constructor
        super(editorFragment);

        // Set fields
        this.editorFragment = editorFragment;
        // Stored in pixels because every later comparison uses window pixel coordinates.
        this.tabWidth = DisplayUtil.dpToPx(activity.getApplicationContext(), 70);
        // Create gesture detector
        this.gestureDetector = new GestureDetector(activity, gestureListener);
        // The same detector also delivers double taps, to doubleTapListener.
        this.gestureDetector.setOnDoubleTapListener(doubleTapListener);

        // Looked up in the activity layout; moveDragImage positions it only through its left
        // margin.
        this.indicatorImage = (ImageView) activity.findViewById(ViewIds.sheetTabIndicator);
        // Assign touch listener
        tabScroll.setOnTouchListener(touchListener);
        // Initialize tabItems
        refreshTabs();
    }

    /* ************************************************
     * Find tab index by name (case-insensitive), -1 if none
     * ************************************************
     */
    int indexOfTabName(String name) {
        // Linear scan that returns the first match, so among names differing only in case the
        // lowest index wins; a null name throws from compareToIgnoreCase.
        for (int i = 0; i < tabItems.size(); i++) {
            if (tabItems.get(i).name.compareToIgnoreCase(name) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when name is 31 characters or fewer. Otherwise it returns a 31-character result
     * that starts with tabNames[index] and ends with "(n)" built from counter.nextSuffix. If any
     * existing name contains that result, ignoring case, the counter is bumped and the name is
     * rebuilt recursively.
     */
    final String buildUniqueName(String name, String[] tabNames, NameCounter counter, int index) {
        if (name.length() > 31) {
            String number;
            number = "(" + Integer.toString(counter.nextSuffix) + ")";
            char[] NewName = new char[31];
            for (int i = 0; i < tabNames[index].length(); i++) {
                NewName[i] = tabNames[index].toCharArray()[i];
            }
            for (int i = number.length() - 1; i >= 0; i--) {
                // Writes the suffix right-aligned: for "(2)" the positions are 28, 29 and 30,
                // overwriting the last three characters of a 31-character base.
                NewName[31 - (number.length() - i)] = number.toCharArray()[i];
            }
            String NewString = new String(NewName);
            for(int i = 0; i < tabNames.length; i++) {
                // Containment, not equality, counts as a clash; after a retry the loop goes on
                // checking the remaining names against the new result.
                if(tabNames[i].toLowerCase().contains(NewString.toLowerCase())) {
                    counter.nextSuffix++;
                    NewString = buildUniqueName(name,tabNames,counter, index);
                }
            }
            return NewString;
        } else {
            return null;
        }
    }

    /* ************************************************
     * Start drag
     * ************************************************
     */
    void startDrag(View view) {
        // The tab's Integer tag is its slot, and all three indices start there.
        touchedIndex = (Integer) view.getTag();
        currentIndex = touchedIndex;
        fromIndex = touchedIndex;
        // Removes any image left from an earlier drag before adding a new one, so only one
        // floating image exists.
        hideDragImage();
        // Capture the tab view as drag image
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(true));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP | Gravity.LEFT;
        // The image starts at the tab's window position, raised 10 dp above it.
        view.getLocationInWindow(dragStartLocation);
        params.x = dragStartLocation[0];
        params.y = dragStartLocation[1] - DisplayUtil.dpToPx(activity, 10);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // The overlay never takes focus or touches, so touch events keep reaching the tab bar
        // while the image follows them.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        params.format = PixelFormat.TRANSPARENT;
        params.windowAnimations = 0;
        Context context = tabScroll.getContext();
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setAlpha(255);
        // Add drag image to window
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, params);
        dragImage = imageView;
        // Places the image at the starting cursor and runs the first neighbour calculation.
        moveDragImage(startX);
        // Hides the source tab and gives the next tab, or the add button, the "First" background.
        updateTabVisibility(true);
    }

    /* ************************************************
     * Show popup menu of a tab
     * ************************************************
     */
    void showPopupMenu(View anchor, int index, int popupX, int popupY) {
        // A call while popupWindow is set does nothing; dismissPopup clears the field so a later
        // call can show a new popup.
        if (anchor != null && popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(LayoutIds.sheetTabPopup, null);
            addButton = (ImageButton) popupView.findViewById(ViewIds.sheetPopupAdd);
            duplicateButton = (ImageButton) popupView.findViewById(ViewIds.sheetPopupDuplicate);
            deleteButton = (ImageButton) popupView.findViewById(ViewIds.sheetPopupDelete);
            addButton.setOnClickListener(addClickListener);
            duplicateButton.setOnClickListener(duplicateClickListener);
            deleteButton.setOnClickListener(deleteClickListener);
            // Each button carries the tab index, which its click listener reads back.
            addButton.setTag(Integer.valueOf(index));
            duplicateButton.setTag(Integer.valueOf(index));
            deleteButton.setTag(Integer.valueOf(index));
            // The last remaining sheet cannot be deleted
            if (SheetApi.getInstance().getSheetCount() == 1) {
                deleteButton.setVisibility(View.GONE);
            } else if (!editorFragment.isViewerMode() && !editorFragment.isSheetProtected()) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            // MeasureSpec 0 is UNSPECIFIED, so the popup measures at its natural size.
            popupView.measure(0, 0);
            int popupWidth = popupView.getMeasuredWidth();
            popupWindow = new PopupWindow(popupView, popupWidth, popupView.getMeasuredHeight());
            popupWindow.setAnimationStyle(StyleIds.sheetTabPopupAnimation);
            popupWindow.setWindowLayoutMode(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(DrawableIds.sheetTabPopupBackground));
            // With a background set, focusable plus outside-touchable lets a touch outside the
            // popup dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupDismissListener(this));
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            // Tabs in the right half of the screen get the popup shifted left
            boolean shiftLeft = !(tabWidth + popupX > screenWidth - 27) && popupX >= 0
                    && popupX + tabWidth >= screenWidth / 2;
            // Nothing is shown unless popupY is positive; the popup is placed its own height plus
            // 10 pixels above that y.
            if (popupY > 0) {
                int x = popupX;
                if (shiftLeft) {
                    // Example: screen 1080, tab 140, popupX 600. 740 is not past 1053 but reaches
                    // 540, so x becomes 600 - 70 - 5 = 525.
                    x = x - tabWidth / 2 - 5;
                }
                // x is clamped to 5 pixels from the left, and showX keeps the popup inside the
                // decor view's right edge. For example, decor 1080, popup 400 and x 900 give 680.
                if (x < 5) {
                    x = 5;
                }
                int decorWidth = activity.getWindow().getDecorView().getWidth();
                int showX = x + popupWidth > decorWidth ? decorWidth - popupWidth : x;
                popupWindow.showAtLocation(popupView, Gravity.TOP | Gravity.LEFT, showX,
                        popupY - popupView.getMeasuredHeight() - 10);
                // Hide the popup automatically after a delay
                if (hideRunnable == null) {
                    hideRunnable = new DismissPopupTask(this);
                    mainHandler.postDelayed(hideRunnable, hideDelayMillis);
                } else if (hideRunnable != null) {
                    // A pending hide from an earlier popup is cancelled first, so the delay
                    // restarts from this one.
                    mainHandler.removeCallbacks(hideRunnable);
                    mainHandler.postDelayed(hideRunnable, hideDelayMillis);
                }
            }
        }
    }

    /**
     * Reads the number between the last '(' and the first ')' after it into counter.nextSuffix. It
     * returns true only for a non-negative number and leaves counter unchanged otherwise. A '(' at
     * index 0 counts as none, so "(3)" alone gives false. Example: "sheet1(12)" sets 12, and
     * "sheet1(-1)" returns false.
     */
    static boolean parseCounterSuffix(String sheetName, NameCounter counter) {
        boolean isCounterFound = false;
        int openBracketIndex = sheetName.length() - 1;
        for (; openBracketIndex >= 0; openBracketIndex--) {
            if (sheetName.charAt(openBracketIndex) == '(') {
                break;
            }
        }
        // With no '(' the index is -1; mapping it to 0 joins the index-0 case that skips parsing.
        if (openBracketIndex < 0) {
            openBracketIndex = 0;
        }
        if (openBracketIndex != 0) {
            int closeBracketIndex = sheetName.indexOf(')', openBracketIndex);
            if (closeBracketIndex != -1) {
                String indexString = sheetName.substring(openBracketIndex + 1, closeBracketIndex);
                int parsedIndex = 0;
                try {
                    parsedIndex = Integer.parseInt(indexString);
                    if (parsedIndex >= 0) {
                        isCounterFound = true;
                        counter.nextSuffix = parsedIndex;
                    }
                } catch (NumberFormatException ignored) {
                    // Non-numeric text such as "(a)" is logged and reported as no counter.
                    DebugLog.logException();
                }
            }
        }
        return isCounterFound;
    }
    /* ************************************************
     * Drag
     * ************************************************
     */
    /**
     * Move drag image
     *
     * @param cursorX x-coordinate of cursor
     */
    void moveDragImage(int cursorX) {

        // Check if drag is canceled
        if (dragImage == null) {
            // hideDragImage clears dragImage, so moves that arrive after a drop do nothing.
            return;
        }

        // Get parameters for drag image
        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) dragImage.getLayoutParams();
        // Calculate x-coordinate of drag image
        params.x = cursorX - touchOffsetX + dragStartLocation[0];
        // Move drag image horizontally
        WindowManager windowManager = (WindowManager) tabScroll.getContext().getSystemService(
                Context.WINDOW_SERVICE);
        // Only x changes; y stays where startDrag placed the image.
        windowManager.updateViewLayout(dragImage, params);
        // Initialize middle point of drag image
        int middlePoint = params.x;
        // leftIndex and rightIndex bracket currentIndex, clamped to 0 and tabCount - 1; with one
        // or two tabs they are fixed at 0 and 0, or 0 and 1.
        if (tabCount == 1) {
            currentIndex = 0;
            leftIndex = 0;
            rightIndex = 0;
        }else if(tabCount == 2){
            if(currentIndex == 0) {
                leftIndex = 0;
                rightIndex = 1;
            }else if(currentIndex == 1) {
                leftIndex = 0;
                rightIndex = 1;
            }
        }else{
            // Update left and right indices
            if (currentIndex > 0) {
                leftIndex = currentIndex - 1;
            }else{
                leftIndex = 0;
            }if (currentIndex < tabCount - 1) {
                rightIndex = currentIndex + 1;
            }
            else if (currentIndex == tabCount - 1) {
                rightIndex = currentIndex;
            }

        }
        // Get location of current tab
        tabItems.get(currentIndex).tabLayout.getLocationInWindow(leftLocation);
        tabItems.get(leftIndex).tabLayout.getLocationInWindow(prevLocation);
        tabItems.get(rightIndex).tabLayout.getLocationInWindow(rightLocation);

        // All markers are cleared here and at most one is set again below.
        for(int i=0; i < tabCount; i++){
            tabItems.get(i).leftArea.setVisibility(View.GONE);
            tabItems.get(i).rightArea.setVisibility(View.GONE);
        }

        // The image's left edge plus half the spacing to the right neighbour approximates its
        // centre. At the last tab, where right equals current, the spacing from the left neighbour
        // is used. Example: image x 300, current tab at 280, right at 420 gives 370.
        if(rightLocation[0] != leftLocation[0]) {
            middlePoint = middlePoint + (rightLocation[0] - leftLocation[0]) / 2;
        } else {
            middlePoint = middlePoint + (leftLocation[0] - prevLocation[0]) / 2;
        }
        // A 5 dp dead band on each side keeps the slot from flipping back and forth on a boundary.
        int d5 = DisplayUtil.dpToPx(activity, 5);

        // With the current tab at 280 and a 10-pixel band, a centre below 270 moves one slot left;
        // a centre beyond the right tab plus 10 moves one slot right.
        if(middlePoint < leftLocation[0] - d5) {
            // Left position
            if (currentIndex > 0) {
                currentIndex--;
            }
            if (leftIndex  > 0) {
                leftIndex--;
            }
            if (rightIndex > 0) {
                rightIndex--;
            }
        }
        else if(middlePoint > rightLocation[0] + d5){
            // Right position
            if(currentIndex > leftIndex) {
                leftIndex++;
            }
            if(currentIndex < tabCount - 1) {
                currentIndex++;
            }
            if(rightIndex < tabCount - 1) {
                rightIndex++;
            }
        }

        // Indicator and marker placement use the positions measured before any swap below.
        LinearLayout.LayoutParams indicatorParams = (LinearLayout.LayoutParams) indicatorImage.getLayoutParams();
        int[] last = new int[2];
        tabItems.get(tabCount - 1).tabLayout.getLocationInWindow(last);
        int[]first = new int[2];
        tabItems.get(0).tabLayout.getLocationInWindow(first);

        // Drawing indicator image
        if(params.x >= last[0]) {
            // Past the last tab the indicator sits 8 pixels inside its right edge with its right
            // marker. Before the first tab it sits 3 pixels left of it. Otherwise it goes to the
            // current slot's left edge with that tab's left marker.
            indicatorParams.leftMargin = last[0] + tabItems.get(tabCount - 1).tabLayout.getWidth() - 8;
            tabItems.get(tabCount - 1).leftArea.setVisibility(View.GONE);
            tabItems.get(tabCount - 1).rightArea.setVisibility(View.VISIBLE);
        } else if(params.x <= first[0]) {
            indicatorParams.leftMargin = first[0] - 3;
            tabItems.get(0).leftArea.setVisibility(View.VISIBLE);
            tabItems.get(0).rightArea.setVisibility(View.GONE);
        } else {
            indicatorParams.leftMargin = leftLocation[0] - 3;
            tabItems.get(currentIndex).leftArea.setVisibility(View.VISIBLE);
            tabItems.get(currentIndex).rightArea.setVisibility(View.GONE);
        }

        // A further 4 dp shift left applies in every case.
        indicatorParams.leftMargin -= DisplayUtil.dpToPx(tabList.getContext(),4);
        indicatorImage.setLayoutParams(indicatorParams);
        dragX = params.x;
        toIndex = currentIndex;
        // Check if index is changed(Move Sheet Location)
        if (fromIndex != toIndex) {
            tabItems.clone();
            // Swapping the list keeps tabItems in the same order as the views moved below. Since
            // currentIndex moves at most one per call, the two slots are neighbours here.
            Collections.swap(tabItems, fromIndex, toIndex);
            // The dragged tab's new slot stays invisible under the image, and the tab it displaced
            // is shown.
            tabItems.get(toIndex).tabLayout.setVisibility(View.INVISIBLE);
            tabItems.get(fromIndex).tabLayout.setVisibility(View.VISIBLE);
            // Move left
            if (fromIndex > toIndex) {
                // The view at fromIndex moves one place left to match the swap, and the displaced
                // neighbour that now sits at fromIndex slides right by animation.
                View view = tabList.getChildAt(fromIndex);
                tabList.removeViewAt(fromIndex);
                tabList.addView(view, fromIndex - 1);

                if (fromIndex < tabCount && fromIndex > 0) {
                    Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.sheetTabShiftRight);
                    tabList.getChildAt(fromIndex).startAnimation(animation);
                }
            }
            // Move right
            else {
                // Moving right mirrors this: the view is reinserted one place later and the
                // neighbour now at fromIndex slides left.
                View view = tabList.getChildAt(fromIndex);
                tabList.removeViewAt(fromIndex);

                if(fromIndex + 1 == tabCount) {
                    tabList.addView(view);
                }else {
                    tabList.addView(view, fromIndex + 1);
                }

                if (fromIndex < tabCount) {
                    Animation animation = AnimationUtils.loadAnimation(activity, AnimIds.sheetTabShiftLeft);
                    tabList.getChildAt(fromIndex).startAnimation(animation);
                }
            }

            // Keeps the selection on the same sheet. When the dragged tab passes the selected one,
            // that tab has shifted one slot toward the drag's start. Example: dragging tab 1 to
            // slot 2 while slot 2 is selected reselects slot 1.
            if (selectedIndex == touchedIndex) {

            }else if (selectedIndex > touchedIndex && selectedIndex <= toIndex) {
                selectTab(selectedIndex - 1);
            } else if (selectedIndex < touchedIndex && selectedIndex >= toIndex) {
                selectTab(selectedIndex + 1);
            } else {
                selectTab(selectedIndex);
            }

            // Later calls measure from the new slot, so each crossing swaps only once.
            fromIndex = toIndex;
        }
        // Get screen width
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        // Screen scroll(right)
        if (dragX + tabWidth > screenWidth) {
            // Create message
            Message msg = new Message();
            msg.what = -528;
            msg.arg1  = scrollStep;
            // Send message
            scrollHandler.sendMessage(msg);
        }
        // Screen scroll(left)
        else if (dragX <= 0) {
            // Create message
            Message msg = new Message();
            msg.what = -529;
            msg.arg1 = scrollStep;
            // Send message
            scrollHandler.sendMessage(msg);
        }
    }
    /* ************************************************
     * Update visibility of tab for drag image
     * ************************************************
     */
    private void updateTabVisibility(boolean isInit) {
        // With isInit true it hides the source tab and gives the following tab, or the add button,
        // the "First" background. With false it clears markers and animations. Only when toIndex
        // equals touchedIndex does it show the tab again and restore those backgrounds.
        if (!isInit) {
            for (int i = 0; i < tabCount; i++) {
                tabItems.get(i).leftArea.setVisibility(View.GONE);
                tabItems.get(i).rightArea.setVisibility(View.GONE);
                tabItems.get(i).tabLayout.clearAnimation();
            }
            if (touchedIndex == toIndex) {
                tabItems.get(touchedIndex).tabLayout.setVisibility(View.VISIBLE);
                // Last tab in the Container
                if(touchedIndex == tabItems.size() - 1) {
                    insertButton.setBackgroundResource(DrawableIds.sheetAddButtonBackground);
                }else{
                    tabItems.get(touchedIndex + 1).tabLayout.setBackgroundResource(DrawableIds.sheetTabBackground);
                }
                // An unselected tab gets the plain background, or the "First" one at slot 0; a
                // selected tab's background is not changed here.
                if (selectedIndex != touchedIndex) {
                    if(touchedIndex == 0) {
                        tabItems.get(touchedIndex).tabLayout.setBackgroundResource(DrawableIds.sheetTabBackgroundFirst);
                    } else {
                        tabItems.get(touchedIndex).tabLayout.setBackgroundResource(DrawableIds.sheetTabBackground);
                    }
                }
            }
        }
        else {
            tabItems.get(touchedIndex).tabLayout.setVisibility(View.INVISIBLE);
            if(touchedIndex == tabItems.size() - 1) {
                // insertButton is set by initInsertButton, which must have run before a drag
                // reaches the last tab.
                insertButton.setBackgroundResource(DrawableIds.sheetAddButtonBackgroundFirst);
            }else{
                tabItems.get(touchedIndex + 1).tabLayout.setBackgroundResource(DrawableIds.sheetTabBackgroundFirst);
            }
        }
    }

    /* ************************************************
     * Make name for a duplicated sheet
     * ************************************************
     */
    String makeDuplicateName(int index) {
        // Builds a name for a copy of sheet index. If the source ends in a counter, the counter is
        // replaced by one above the highest found among names containing its base. Otherwise "(n)"
        // is appended, with n one above the highest counter among names containing the full source
        // name. Results over 31 characters go through buildUniqueName. Returns null when the names
        // array, the first name or the source name is null.
        String newName = null;
        String[] names = SheetApi.getInstance().getSheetNames();
        if (names != null && names[0] != null && names[index] != null) {
            String lowerName = names[index].toLowerCase();
            // Same last-'(' search as parseCounterSuffix, repeated here to cut off the base name.
            int openBracketIndex = lowerName.length() - 1;
            for (; openBracketIndex >= 0; openBracketIndex--) {
                if (lowerName.charAt(openBracketIndex) == '(') {
                    break;
                }
            }
            if (openBracketIndex < 0) {
                openBracketIndex = 0;
            }
            NameCounter counter = new NameCounter(this);
            // Name already ends with "(n)": continue after the highest counter in use
            if (parseCounterSuffix(lowerName, counter)) {
                // For example, with "Sheet1(2)" and "Sheet1(5)" present, duplicating "Sheet1(2)"
                // gives "Sheet1(6)", keeping the original capitalisation of the base.
                String baseName = lowerName.substring(0, openBracketIndex);
                for (int i = 0; i < names.length; i++) {
                    // Any name containing the base counts, wherever in the name it appears;
                    // comparison is on lowercase copies.
                    if (names[i].toLowerCase().contains(baseName)) {
                        String otherName = names[i].toLowerCase();
                        NameCounter otherCounter = new NameCounter(this);
                        if (parseCounterSuffix(otherName, otherCounter) && counter.nextSuffix < otherCounter.nextSuffix) {
                            counter.nextSuffix = otherCounter.nextSuffix;
                        }
                    }
                }
                counter.nextSuffix++;
                String number = "(" + Integer.toString(counter.nextSuffix) + ")";
                // The base is cut from the original name, not the lowercase copy, so its
                // capitalisation is kept.
                newName = names[index].substring(0, openBracketIndex) + number;
                String uniqueName = buildUniqueName(newName, names, counter, index);
                if (uniqueName != null && !uniqueName.isEmpty()) {
                    newName = uniqueName;
                }
                return newName;
            }
            // No counter in the source: counter.nextSuffix is raised to the largest counter among
            // names containing the source name, then incremented. With "Sales(3)" the highest,
            // "Sales" duplicates as "Sales(4)".
            for (int i = 0; i < names.length; i++) {
                if (names[i].toLowerCase().contains(lowerName)) {
                    String otherName = names[i].toLowerCase();
                    NameCounter otherCounter = new NameCounter(this);
                    if (parseCounterSuffix(otherName, otherCounter) && counter.nextSuffix < otherCounter.nextSuffix) {
                        counter.nextSuffix = otherCounter.nextSuffix;
                    }
                }
            }
            counter.nextSuffix++;
            String number = "(" + Integer.toString(counter.nextSuffix) + ")";
            newName = names[index] + number;
            // Shorten names that exceed the maximum sheet name length
            String uniqueName = buildUniqueName(newName, names, counter, index);
            if (uniqueName != null && !uniqueName.isEmpty()) {
                newName = uniqueName;
            }
            return newName;
        }
        return newName;
    }

    /* ************************************************
     * Notify move sheet
     * ************************************************
     */

    final void notifyMoveSheet(int touchedIndex) {
        // Sends the whole drag as one move from touchedIndex to toIndex. toIndex changes on every
        // moveDragImage call, so this belongs after the drag ends.
        SheetApi.getInstance().editSheet(4, null, touchedIndex, 1, toIndex, 0);
    }

    /* ************************************************
     * Hide drag image
     * ************************************************
     */

    final void hideDragImage() {
        // Without an image, only the visibility update below runs, so a repeated call does no
        // window work.
        if (dragImage != null) {
            // Hide drag image
            dragImage.setVisibility(View.GONE);
            // Remove image view from window
            WindowManager windowManager = (WindowManager) tabList.getContext()
                    .getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(dragImage);
            // Clearing the drawable drops this view's reference to the captured bitmap.
            dragImage.setImageDrawable(null);
            // Initialize drag image
            dragImage = null;
        }
        // While the menu is shown, restoring the tabItems is left to finishPendingMove.
        if(!isMenuShown){
            // Update visibility of tabItems
            updateTabVisibility(false);
        }
    }

    /* ************************************************
     * Setup tab listeners
     * ************************************************
     */
    @Override
    protected final void setupTabListeners(LinearLayout tabView) {
        // Assign click listener
        tabView.setOnClickListener(new TabClickListener(this));
        // Assign long click listener
        tabView.setOnLongClickListener(new TabLongClickListener(this));
        // Assign on touch listener
        tabView.setOnTouchListener(new TabTouchListener(this));
    }

    /* ************************************************
     * Release
     * ************************************************
     */
    @Override
    public final void release() {
        // After the base release, the pending auto-hide is cancelled so it cannot run on a
        // released bar; with mainHandler null, showPopupMenu must not be called afterwards.
        super.release();
        if (hideRunnable != null) {
            mainHandler.removeCallbacks(hideRunnable);
        }
        hideRunnable = null;
        if (mainHandler != null) {
            mainHandler = null;
        }
    }

    @Override
    protected final boolean isEditLocked() {
        return editorFragment.isReadOnly();
    }

    @Override
    protected final boolean isSheetLocked() {
        return editorFragment.isSheetProtected();
    }

    /**
     * Builds the add-sheet button and appends it to tabList after the tabs, then advances the mode
     * state machine. A TOUCH_ mode set by a popup action becomes NOTIFY_ on one call, and the next
     * call re-shows the affected view and returns to NONE.
     */
    @Override
    public final void initInsertButton() {
        dragHandleLayout = (LinearLayout) View.inflate(activity, LayoutIds.sheetTabAddButton, null);
        // Generate linear layout params
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The negative 8 dp left margin overlaps the button with the last tab.
        params.setMargins((int) DisplayUtil.dpToPxFloat(activity, -8), 0, 0, 0);
        insertButton = (ImageButton) dragHandleLayout.findViewById(ViewIds.sheetAddButton);
        // Attach click the add button listener
        insertButton.setOnClickListener(clickListener);

        insertButton.setOnKeyListener(new EnterKeyListener(this));
        // Add button view
        tabList.addView(dragHandleLayout, params);
        if(editorFragment.isAddSheetDisabled() || editorFragment.getToolMode() == EditMode.PAGE_MOVE) {
            insertButton.setEnabled(false);
        }else{
            insertButton.setEnabled(true);
        }
        // For add and delete, the TOUCH_ call leaves the button invisible, and the NOTIFY_ call
        // hides it here but the switch below shows it again.
        if (mode == TabMode.TOUCH_ADD_BUTTON || mode == TabMode.NOTIFY_ADD_BUTTON ||
                mode == TabMode.TOUCH_DELETE_BUTTON || mode == TabMode.NOTIFY_DELETE_BUTTON) {
            // Check add button layout
            if (dragHandleLayout != null) {
                // Set visibility (invisible)
                dragHandleLayout.setVisibility(View.INVISIBLE);
            }
        }
        else {
            // Check add button layout
            if (dragHandleLayout != null) {
                // Set visibility (visible)
                dragHandleLayout.setVisibility(View.VISIBLE);
            }
        }
        switch (mode) {
            case TOUCH_ADD_BUTTON:
                mode = TabMode.NOTIFY_ADD_BUTTON;
                break;
            case TOUCH_DELETE_BUTTON:
                mode = TabMode.NOTIFY_DELETE_BUTTON;
                break;
            case TOUCH_INSERT_BUTTON:
                mode = TabMode.NOTIFY_INSERT_BUTTON;
                break;
            case TOUCH_DUPLICATE_BUTTON:
                mode = TabMode.NOTIFY_DUPLICATE_BUTTON;
                break;
            case NOTIFY_ADD_BUTTON:
                dragHandleLayout.setVisibility(View.VISIBLE);
                mode = TabMode.NONE;
                break;
            case NOTIFY_DELETE_BUTTON:
                dragHandleLayout.setVisibility(View.VISIBLE);
                mode = TabMode.NONE;
                break;
            case NOTIFY_INSERT_BUTTON:
                // Insert and duplicate re-show the selected tab instead; selectedIndex must be a
                // valid tab index here.
                tabItems.get(selectedIndex).tabLayout.setVisibility(View.VISIBLE);
                mode = TabMode.NONE;
                break;
            case NOTIFY_DUPLICATE_BUTTON:
                tabItems.get(selectedIndex).tabLayout.setVisibility(View.VISIBLE);
                mode = TabMode.NONE;
                break;

        }
    }

    public final void finishPendingMove() {
        // This does nothing unless a move is waiting behind the menu. The flag is cleared first so
        // hideDragImage restores the tabItems.
        if(!isMenuShown)	return;
        isMenuShown = false;
        this.hideDragImage();
        // Reported only after the tabs are restored, using the drag's start slot and the last
        // toIndex.
        this.notifyMoveSheet(touchedIndex);
    }

    /**
     * Checks only tabList's direct children for the move-handle id; false when tabList is null or
     * no child has it.
     */
    public final boolean hasMoveHandle() {
        if(tabList != null) {
            for(int i=0;i<tabList.getChildCount();i++){
                if(tabList.getChildAt(i).getId() == ViewIds.sheetTabMoveHandle) {
                    return true;
                }
            }
        }
        return false;
    }

    /* ************************************************
     * Popup dismissed: the next tab click may show a new one
     * ************************************************
     */
    final void dismissPopup() {
        // Only the reference is dropped; the popup itself is not dismissed here.
        popupWindow = null;
    }

    public final PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public final EditText getEditText() {
        return editText;
    }

    public final ImageButton getInsertButton() {
        return insertButton;
    }

    public final void scrollToEnd() {
        // Going through scrollHandler's queue means the scroll runs after this call returns, not
        // immediately.
        scrollHandler.sendEmptyMessage(-530);
    }
    public final void focusCurrentTab(){
        // Select current tab view
        tabList.getChildAt(selectedIndex).requestFocus();
        // selectedIndex doubles as a child index because the tabs precede the add button in
        // tabList. requestFocusFromTouch also takes focus in touch mode, where requestFocus alone
        // can fail.
        tabList.getChildAt(selectedIndex).requestFocusFromTouch();
    }

}
