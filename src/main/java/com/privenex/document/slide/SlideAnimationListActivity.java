/*
 * Shows one slide's animation effects as a drag-and-drop list, read from the SlideApi singleton,
 * and lets the user open, check and delete them. onCreate wires up the action bar, the engine
 * listener, the adapter and the custom list view, then fills the adapter by reading the LIST count
 * and fetching each effect by a 1-based engine index. The editMode field switches between the
 * normal list (1) and check mode (2), and toggleEditMode keeps the action bar, adapter, list touch
 * mode and bottom bar in step with it. Results for request codes 42 and 43 write settings back to
 * the engine and rebuild the list. The PptEditorListener callbacks do nothing or return null.
 */
package com.privenex.document.slide;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.base.BaseViewListActivity;
import com.privenex.common.control.DocType;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.ActionBarEvent;
import com.privenex.document.extension.actionbar.ActionBarListener;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.engine.api.animation.AnimationEffect;
import com.privenex.engine.api.animation.AnimationNodeType;
import com.privenex.engine.api.animation.AnimationStartMode;
import com.privenex.engine.api.animation.FractionAmount;
import com.privenex.engine.api.animation.RotationAmount;
import com.privenex.engine.api.animation.SlideApi;
import com.privenex.engine.api.animation.SlideTransition;
import com.privenex.engine.api.animation.SlideViewMode;
import com.privenex.engine.api.animation.TextSizeLevel;
import com.privenex.engine.api.animation.TransitionOption;
import com.privenex.engine.api.animation.TransitionTiming;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

@SuppressWarnings("deprecation")
public class SlideAnimationListActivity extends BaseViewListActivity implements View.OnKeyListener,
        AbsListView.OnScrollListener, ActionBarListener, E.EV_MOVE_TYPE, E.EV_SLIDE_TEMPLATE_TYPE, EvListener.PptEditorListener {

    final private String className = "SlideAnimationListActivity";

    /**
     * Handed to the list view in onCreate as its drag listener.
     */
    private DragNDropCallback dragListener = new SlideAnimationDragCallback(this);
    /**
     * Set to this activity in onCreate.
     */
    private Context hostContext;

    /**
     * Obtained in onCreate, where this activity is registered with it; onActivityResult registers
     * it again after another screen has run.
     */
    EvInterface evInterface = null;
    SlideAnimationDragNDropAdapter dragAdapter = null;
    ListView listView = null;
    // 1: normal list mode, 2: check mode
    int editMode = 1;

    private LinearLayout bottomBar = null;
    private ImageView actionImage = null;
    private TextView actionText = null;
    private LinearLayout bottomPanel = null;
    private SlideAnimationState animationState = new SlideAnimationState();
    /**
     * Number of effects read from the engine in onCreate; reloadList uses its own local count and
     * does not update this field.
     */
    private int itemCount = 0;
    /**
     * Passed to the adapter through configure, so the adapter can post messages back to this
     * activity.
     */
    private Handler handler = new SlideAnimationListHandler(this);

    @Override
    protected final void onLocaleChanged()
    {
        super.setTitle(StringIds.slideAnimationActivityTitle);
    }

    /**
     * Builds new fill-parent layout params each call. The container gets a 53 dip bottom margin
     * while the bottom bar is shown in check mode, and no margin otherwise.
     */
    private void updateBottomMargin(boolean isEditMode) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        if (isEditMode) {
            params.bottomMargin = DisplayUtil.dipToPixel(this, 53.0F);
        } else {
            params.bottomMargin = DisplayUtil.dipToPixel(this, 0.0F);
        }

        bottomPanel.setLayoutParams(params);
    }

    /**
     * The FRAME mode with argument 0 gives a count, and FRAME_INDEX maps each value from 1 to that
     * count to an index. Only positive results are passed to refreshItem. For example, with a
     * count of 2 and FRAME_INDEX results 3 and 0, only item 3 is refreshed.
     */
    private void loadFrameAnimations() {
        int frameCount = SlideApi.getInstance().getModeIndex(SlideViewMode.FRAME, 0);
        for (int i = 1; i <= frameCount; i++) {
            int frameIndex = SlideApi.getInstance().getModeIndex(SlideViewMode.FRAME_INDEX, i);
            if (frameIndex > 0) {
                dragAdapter.refreshItem(frameIndex);
            }
        }
    }

    /**
     * Rebuilds the adapter from the engine. The engine numbers effects from 1, so list row i holds
     * getSlideEffect(i + 1). Callers must call notifyDataSetChanged afterwards, as
     * onActivityResult does.
     */
    final void reloadList() {
        dragAdapter.clear();
        int count = SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0);
        for (int i = 0; i < count; i++) {
            dragAdapter.addItem(new SlideAnimation(SlideApi.getInstance().getSlideEffect(i + 1)));
        }
        loadFrameAnimations();
    }

    /**
     * The bottom bar, its icon and its text are enabled only while at least one row is checked.
     */
    final void updateButtonStates() {
        if (dragAdapter.isAnyChecked()) {
            bottomBar.setEnabled(true);
            actionImage.setEnabled(true);
            actionText.setEnabled(true);
        } else {
            bottomBar.setEnabled(false);
            actionImage.setEnabled(false);
            actionText.setEnabled(false);
        }
    }

    /**
     * Entering check mode shows a selected count of 0, because leaving check mode always clears
     * the checks. Both branches set the adapter's view mode before the list's touch mode, so rows
     * and drag handling use the same mode value.
     */
    private void toggleEditMode() {
        if (editMode == 1) {
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[] { DrawableIds.actionbarSelectAll });
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[] { String.format(getString(StringIds.selectedCountFormat), 0) });
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, new Object[] { StringIds.selectAllTooltip });

            editMode = 2;
            dragAdapter.setViewMode(2);
            bottomBar.setVisibility(View.VISIBLE);
            dragAdapter.setViewMode(editMode);
            ((SlideAnimationDragNDropListView) listView).setTouchMode(editMode);

            updateButtonStates();
            updateBottomMargin(true);
        } else {
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[] { DrawableIds.actionbarEdit });
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[] { getString(StringIds.slideAnimationListTitle) });
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, new Object[] { StringIds.editTooltip });

            editMode = 1;
            dragAdapter.setViewMode(1);
            bottomBar.setVisibility(View.GONE);
            dragAdapter.setViewMode(editMode);
            ((SlideAnimationDragNDropListView) listView).setTouchMode(editMode);

            dragAdapter.clearChecked();
            updateBottomMargin(false);
        }
    }

    /**
     * isAllChecked is read before the delete, since no checked rows remain afterwards. If every
     * row was checked, the list is empty and the activity finishes.
     */
    public void onDelete(View view) {
        boolean isAllChecked = dragAdapter.isAllChecked();

        dragAdapter.deleteCheckedItems();
        dragAdapter.notifyDataSetChanged();

        updateButtonStates();
        updateActionBar();

        if (isAllChecked) {
            finish();
        }
    }

    /**
     * The title shows how many rows are checked. The button and tooltip offer deselect-all when
     * every row is checked and select-all otherwise.
     */
    final void updateActionBar() {
        mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TITLE, new Object[] { String.format(getString(StringIds.selectedCountFormat), dragAdapter.countChecked()) });

        if (dragAdapter.isAllChecked()) {
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[] { DrawableIds.actionbarDeselectAll });
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, new Object[] { StringIds.deselectAllTooltip });
        } else {
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_BTN, new Object[] { DrawableIds.actionbarSelectAll });
            mActionBarView.dispatchAction(ActionBarEvent.UPDATE_ACTIONBAR_TOOLTIP, new Object[] { StringIds.selectAllTooltip });
        }
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutIds.slideAnimationList);
        
        this.hostContext = this;
        
        // init bottom bar
        bottomBar = (LinearLayout) findViewById(ViewIds.bottomBar);
        actionImage = (ImageView) findViewById(ViewIds.bottomBarIcon);
        actionText = (TextView) findViewById(ViewIds.bottomBarText);
        bottomBar.setVisibility(View.GONE);
        bottomPanel = (LinearLayout) findViewById(ViewIds.listContainer);

        // set actionBar
        DocumentActionBarController evActionBar = new DocumentActionBarController(this, this, ActionBarCommand.SLIDE_ANIMATION_LIST, DocType.eSlide);
        mActionBarView = evActionBar;
        mActionBarView.onPause();

        this.evInterface = EvInterface.getInterface();
        // This activity implements PptEditorListener, so it fills the middle listener slot; the
        // other two slots are passed as null.
        this.evInterface.ISetListener(null, this, null);

        dragAdapter = new SlideAnimationDragNDropAdapter(this);
        // The six view IDs name the check box, number, icon, name, type and drag handle inside
        // each row layout.
        dragAdapter.configure(LayoutIds.slideAnimationListItem, 
                new int[] { ViewIds.animationItemCheck, ViewIds.animationItemNumber,
                ViewIds.animationItemIcon, ViewIds.animationItemName, ViewIds.animationItemType, ViewIds.animationItemHandle }, this.handler);

        // Same fill as reloadList, with row i taken from engine index i + 1.
        itemCount = SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0);
        for (int i = 0; i < itemCount; i++) {
            dragAdapter.addItem(new SlideAnimation(SlideApi.getInstance().getSlideEffect(i + 1)));
        }
        loadFrameAnimations();

        dragAdapter.setDeleteIndex(0);
        // The layout's list must be a SlideAnimationDragNDropListView, or the casts below throw
        // ClassCastException.
        this.listView = getListView();
        ((SlideAnimationDragNDropListView) this.listView).setDragListener(this.dragListener);
        ((SlideAnimationDragNDropListView) this.listView).setPlaceholderView(findViewById(ViewIds.dragPlaceholder));
        this.listView.setAdapter(this.dragAdapter);
        this.listView.setOnScrollListener(this);
        this.listView.setOnKeyListener(this);
        this.listView.setSelector(DrawableIds.listSelector);
        this.listView.setOnItemClickListener(new SlideAnimationItemClickListener(this));
    }

    /**
     * index is the 0-based row, so the engine index is index + 1. When that effect's flags are
     * positive, they are passed to selectSlide before the add screen opens. CREATE_MODE false
     * opens the screen to edit this animation, and its result comes back under request code 43.
     */
    protected void openAnimationAdd(int index) {
        SlideTransition effect = SlideApi.getInstance().getSlideEffect(index + 1);
        if (effect != null && effect.flags > 0) {
            SlideApi.getInstance().selectSlide(effect.flags);
        }

        Intent intent = new Intent(this, SlideAnimationAddActivity.class);
        intent.putExtra("CREATE_MODE", false);
        intent.putExtra("ANIMATION_INDEX", index + 1);
        startActivityForResult(intent, 43);
    }

    @Override
    protected void onDestroy() {
        // Releases the whole view tree under the list's root before the base class tears down the
        // activity.
        if(this.listView != null)
            DisplayUtil.releaseViews(this.listView.getRootView());
        super.onDestroy();
    }
    
    /**
     * Always returns false, so the key event also reaches the default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            switch(keyCode)
            {
            case KeyEvent.KEYCODE_FORWARD_DEL:
                if( v == listView && listView.getSelectedItemPosition() != ListView.INVALID_POSITION ) { // 선택된 아이템 삭제
                    int position = listView.getSelectedItemPosition();
                    dragAdapter.deleteItem( position );
                    dragAdapter.notifyDataSetChanged();
                    // The engine's LIST count is read again after the delete, and the screen
                    // closes once no effects remain.
                    if (SlideApi.getInstance().getModeIndex(SlideViewMode.LIST, 0) == 0) {
                        this.finish();
                    }
                }
                break;
            }
        }
        
        return false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {}

    /**
     * In check mode, Back only returns to the normal list. Otherwise the activity ends with
     * RESULT_OK and an empty intent.
     */
    @Override
    public void onBackPressed() {
        if (editMode == 2) {
            toggleEditMode();
        } else {
            setResult(RESULT_OK, new Intent());
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void OnSpuitColor(int nColor, long nId) {}

    @Override
    public void OnSpellCheck(String strWord, int nPageNum, int nObjectId, int nStartPos, int nEndPos, int nLeft, int nTop, int nRight, int nBottom) {}

    @Override
    public void OnPptSlideAnimationPreview() {}
    
    @Override public Bitmap OnPptSlideShowGetBitmap(int nWidth, int nHeight) {return null;}
    @Override public void OnPptSlideShowDrawBitmap() {}
    @Override public void OnPptSlideShowEffectEnd(int nAnimIndex) {}
    @Override public void OnPptOnDrawSlidenote(int nPageNum) {}
    @Override public Bitmap OnPptGetSlidenoteBitmap(int nWidth, int nHeight) {return null;}
    @Override public void OnPptDrawMasterLayoutBitmap(int nWidth, int nHeight) {}
    @Override public void OnPptDrawSlidesBitmap(int nPageNum) {}
    @Override public Bitmap OnPptGetMasterLayoutBitmap(boolean bUserLayout, int nWidth, int nHeight, int nIdPage, int nMasterIndex, int nLayoutIndex, boolean bSelectCheck, String strFile) {return null;}
    @Override public Bitmap OnPptGetSlidesBitmap(int nThumbWidth, int nThumbHeight, int nPageNum, int nLayoutIndex, boolean bMaster, String strLayoutFile) {return null;}
    @Override public void OnPPTMasterFuncEvent(int nType, boolean bEnable) {}
    public void OnPptInsertchart(int nResult) {}
    @Override public void OnPptSlidenoteStart() {}
    @Override public void OnPptSlideMovePrev() {}
    @Override public void OnPptSlideMoveNext() {}
    @Override public void OnPPTSlideHideCheck(boolean isHide) {}
    @Override public void OnPptSlideDelete() {}
    @Override public void OnPptSlideexInsert() {}
    
    /**
     * actionID is not read. In normal mode the single button enters check mode. In check mode it
     * calls toggleUnchecked and then refreshes the buttons, rows and action bar, so the icon
     * reflects the new checked state.
     */
    @Override
    public void onActionBarEvent(int actionID) {
        if (editMode == 1) {
            toggleEditMode();
        } else {
            dragAdapter.toggleUnchecked();
            updateButtonStates();
            dragAdapter.notifyDataSetChanged();
            updateActionBar();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and so are request codes other than 42 and 43.
        if (resultCode == RESULT_OK ) {
            if (requestCode == 42) {
                this.evInterface.ISetListener(null, this, null);

                // Fetches the engine's effect set and writes it back with every timing value at 0,
                // startPage 2 and autoAdvance on.
                TransitionTiming effectTime = SlideApi.getInstance().getEffectSet();
                effectTime.duration = 0;
                effectTime.delay = 0;
                effectTime.speed = 0;
                effectTime.effectIndex = 0;
                effectTime.repeatCount = 0;
                effectTime.startPage = 2;
                effectTime.autoAdvance = true;
                SlideApi.getInstance().setEffectSet(effectTime);

                reloadList();
                dragAdapter.notifyDataSetChanged();
            } else if (requestCode == 43) {
                System.out.println("slideanimationlist onActivityResult 1");
                this.evInterface.ISetListener(null, this, null);
                System.out.println("slideanimationlist onActivityResult 2");

                System.out.println("slideanimationlist onActivityResult 3");
                // data must be non-null here, or getIntArrayExtra throws NullPointerException. An
                // array that is missing or not twelve long makes setSlideEffect change nothing,
                // but the list is still reloaded.
                int[] animationData = data.getIntArrayExtra("animation_effect");
                // add is false, so the engine updates the existing effect rather than adding a new
                // one.
                setSlideEffect(animationData, false);

                reloadList();
                dragAdapter.notifyDataSetChanged();
            }
        }
    }

    static void setSlideEffect(int[] animationData, boolean add) {
        // The array carries twelve values in a fixed order; add is true for a new animation (the add
        // screen in create mode), false for the edited one. Slots 1–4 and 8–11 are enum
        // ordinals, and an ordinal outside an enum's values() range throws
        // ArrayIndexOutOfBoundsException. Any other length leaves the engine untouched.
        if (animationData != null && animationData.length == 12) {
            // The effect object returned for index 0 is filled in from the array and then handed
            // back to the engine.
            SlideTransition slideEffect = SlideApi.getInstance().getSlideEffect(0);
            slideEffect.index = animationData[0];
            slideEffect.triggerType = AnimationNodeType.values()[animationData[1]];
            slideEffect.effectType = AnimationEffect.values()[animationData[2]];
            slideEffect.optionType = TransitionOption.values()[animationData[3]];
            slideEffect.startMode = AnimationStartMode.values()[animationData[4]];
            // Slot 6 goes to delay and slot 5 to duration, so the slot order differs from the
            // field order. Slots 0 and 7 are copied as plain integers.
            slideEffect.delay = animationData[6];
            slideEffect.duration = animationData[5];
            slideEffect.timestamp = animationData[7];
            slideEffect.fraction = FractionAmount.values()[animationData[8]];
            slideEffect.fromSize = TextSizeLevel.values()[animationData[9]];
            slideEffect.toSize = TextSizeLevel.values()[animationData[10]];
            slideEffect.rotation = RotationAmount.values()[animationData[11]];
            SlideApi.getInstance().setSlideEffectFlag(slideEffect, add);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Stops any drag in progress before the base class handles the change. The instanceof test
        // is false when listView is null, so nothing is cast in that case.
        if( this.listView instanceof SlideAnimationDragNDropListView )
            ((SlideAnimationDragNDropListView) this.listView).stopDrag();
        
        super.onConfigurationChanged(configuration);
        
    }
    
}
