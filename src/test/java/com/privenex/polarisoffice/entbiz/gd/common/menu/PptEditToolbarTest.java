package com.privenex.polarisoffice.entbiz.gd.common.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.privenex.common.panel.TextContentPanel;
import com.privenex.document.slide.PPTActivity;
import com.privenex.document.slide.SlideDragNDropAdapter;
import com.privenex.document.slide.SlideEngine;
import com.privenex.document.word.popup.ActionPopup;
import com.privenex.document.word.popup.PopupCallback;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EngineInstances;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.ShadowEvNative;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The slide editor's toolbar and memo navigation: on an open presentation a
 * memo mark picked on the slide gets the toolbar (PptCaretOverlay); its memo button opens that memo
 * in the memo panel (MemoNavigator).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SlideEngine.class })
public class PptEditToolbarTest {

    private ActivityController<PPTActivity> controller;
    private EvBaseViewerFragment editor;

    @Before
    public void openPresentation() throws Exception {
        EngineInstances.drop();
        SlideEngine.reset();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "review.pptx");
        SlideEngine.deck(file, 5);
        EvInterface.getInterface(RuntimeEnvironment.getApplication());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PPTActivity.class)
                .putExtra("key_filename", file.getAbsolutePath());
        controller = Robolectric.buildActivity(PPTActivity.class, intent).setup();
        editor = (EvBaseViewerFragment) controller.get().getDocumentFragment();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        if (controller != null)
            controller.pause().stop().destroy();
        EngineInstances.drop();
    }

    @Test
    public void memoButtonOpensTheMemoAtTheCaretInTheMemoPanel() {
        // The presentation opens for reading; the user turns to editing.
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(editor.canEditText());

        // The user taps the memo mark (object type 20) of memo 3 on the slide.
        SlideEngine.caretMode = 7;
        SlideEngine.memoAtCaret = 3;
        SlideEngine.memoText = "Check the figures";
        EditToolbarPopup toolbar = select(20);
        View memoButton = toolbar.getContentView().findViewById(19);
        assertNotNull("a memo mark offers its memo", memoButton);

        memoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(toolbar.isShowing());
        TextContentPanel memoPanel = (TextContentPanel) editor.getActivity().findViewById(ViewIds.text_content_panel);
        assertTrue(memoPanel.isShown());
        assertEquals("Check the figures", ((TextView) memoPanel.findViewById(ViewIds.text_message)).getText().toString());
        // The active memo is cleared first, then memo 3 becomes the one the panel edits.
        assertEquals("[IMemoCommand SET_ACTIVE_ID -1, IMemoCommand SET_ACTIVE_ID 3]", SlideEngine.calls("IMemoCommand").toString());
    }

    /** More, New memo on a text box opens an empty memo panel; closed (back), what was typed is the slide's memo, which its mark's Show memo (17) opens. */
    @Test
    public void newMemoOpensAnEmptyPanelAndKeepsWhatIsTyped() {
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        SlideEngine.caretMode = 7;
        EditToolbarPopup toolbar = select(7);
        toolbar.getContentView().findViewById(5).performClick();
        toolbar.panel.getContentView().findViewById(80).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextContentPanel memoPanel = (TextContentPanel) editor.getActivity().findViewById(ViewIds.text_content_panel);
        TextView message = (TextView) memoPanel.findViewById(ViewIds.text_message);
        assertTrue(memoPanel.isShown());
        assertEquals("", message.getText().toString());
        ((TextView) memoPanel.findViewById(ViewIds.edit_text_content)).setText("Ask Dana");
        editor.getActivity().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        select(20).getContentView().findViewById(17).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ask Dana", message.getText().toString());
    }

    /**
     * With memos on slides 1 and 2, NEXT MEMO on the first shows the second, PREV MEMO the first again;
     * the slide list frames the memo's slide; the memo button's first row, "Delete this memo",
     * deletes the memo shown and the open panel no longer shows it; New memo on a text box
     * drawn on a slide with a memo opens empty, and both memos stay; NEXT and PREV go on moving
     * between the box's memo and slide 2's; a finger on the box after a second one selects it, and
     * one on the empty slide drops it; a slide change and a memo move tell the app of the selection they
     * drop or make.
     */
    @Test
    public void memoPanelMovesBetweenTheSlidesMemosAndDeletesOne() {
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        SlideEngine.caretMode = 7;
        TextContentPanel memoPanel = (TextContentPanel) editor.getActivity().findViewById(ViewIds.text_content_panel);
        TextView message = (TextView) memoPanel.findViewById(ViewIds.text_message);
        for (int slide = 2; slide >= 1; slide--) {
            EvInterface.getInterface().IMovePage(6, slide);
            newMemo();
            ((TextView) memoPanel.findViewById(ViewIds.edit_text_content)).setText("Slide " + slide);
            editor.getActivity().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        SlideDragNDropAdapter slides = (SlideDragNDropAdapter) ((AdapterView<?>) editor.getActivity().findViewById(ViewIds.slideHorizontalList)).getAdapter();
        newMemo();
        assertEquals("Slide 1", message.getText().toString());
        assertEquals(0, slides.getSelectedPosition());

        memoPanel.findViewById(ViewIds.memoNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Slide 2", message.getText().toString());
        assertEquals(1, slides.getSelectedPosition());
        assertFalse(memoPanel.findViewById(ViewIds.memoNextButton).isEnabled());
        memoPanel.findViewById(ViewIds.memoPrevButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Slide 1", message.getText().toString());
        assertEquals(0, slides.getSelectedPosition());
        assertTrue(memoPanel.findViewById(ViewIds.memoNextButton).isEnabled());

        // The memo button's list: its first row deletes the memo shown, which leaves the open panel; New memo on slide 1 then opens empty.
        memoPanel.findViewById(ViewIds.memoPopupButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView firstRow = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(ViewIds.firstItemText);
        assertEquals("Delete this memo", firstRow.getText().toString());
        ((View) firstRow.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(memoPanel.isShown());
        assertEquals("", message.getText().toString());
        editor.getActivity().onBackPressed();
        newMemo();
        assertEquals("", message.getText().toString());

        ((TextView) memoPanel.findViewById(ViewIds.edit_text_content)).setText("Slide 1");
        editor.getActivity().onBackPressed();
        // INSERT > Text box (119); a finger on the slide draws it.
        editor.getActivity().findViewById(ViewIds.firstToolButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(119).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        editor.getBaseView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 600, 0));
        editor.getBaseView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 300, 600, 0));
        newMemo();
        assertEquals("", message.getText().toString());
        ((TextView) memoPanel.findViewById(ViewIds.edit_text_content)).setText("Box");
        editor.getActivity().onBackPressed();
        newMemo();
        assertEquals("Box", message.getText().toString());
        memoPanel.findViewById(ViewIds.memoPrevButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Slide 1", message.getText().toString());

        // NEXT, NEXT, PREV, NEXT go from the box's memo to slide 2's and back.
        String[] moves = { "Box", "Slide 2", "Box", "Slide 2" };
        for (int i = 0; i < moves.length; i++) {
            memoPanel.findViewById(i == 2 ? ViewIds.memoPrevButton : ViewIds.memoNextButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(moves[i], message.getText().toString());
        }

        // Back on slide 1 a second box drawn is selected; a finger on the first selects it, whose More opens its memo.
        editor.getActivity().onBackPressed();
        EvInterface.getInterface().IMovePage(6, 1);
        shadowOf(Looper.getMainLooper()).idle();
        editor.getActivity().findViewById(ViewIds.firstToolButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(119).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(300, 800);
        tap(310, 610);
        EditToolbarPopup toolbar = (EditToolbarPopup) editor.getBaseView().getGestureProc().getSelectionModel();
        assertTrue(toolbar.isShowing());
        assertEquals(new android.graphics.Point(300, 600), editor.getBaseView().getGestureProc().getDocRenderer().getObjectInfo().startPoint);
        toolbar.getContentView().findViewById(5).performClick();
        toolbar.panel.getContentView().findViewById(80).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Box", message.getText().toString());
        // A finger on the empty slide drops the selection and takes the toolbar down.
        editor.getActivity().onBackPressed();
        SlideEngine.caretMode = 0;
        tap(600, 300);
        assertEquals(0, editor.getBaseView().getGestureProc().getDocRenderer().getObjectType());
        assertFalse(toolbar.isShowing());

        // Slide 2's thumbnail tells the app the box is no longer selected; PREV from slide 2's memo tells it of the box it selects.
        SlideEngine.caretMode = 7;
        tap(310, 610);
        tapSlide(1);
        assertEquals(0, editor.getBaseView().getGestureProc().getDocRenderer().getObjectType());
        newMemo();
        memoPanel.findViewById(ViewIds.memoPrevButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Box", message.getText().toString());
        assertEquals(new android.graphics.Point(300, 600), editor.getBaseView().getGestureProc().getDocRenderer().getObjectInfo().startPoint);
    }

    /** Text typed in the panel for slide 1's memo stays that memo's: NEXT, PREV and NEXT again leave slide 2's memo as it was. */
    @Test
    public void textTypedForOneMemoIsNotWrittenIntoTheNextMemo() {
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        SlideEngine.caretMode = 7;
        TextContentPanel memoPanel = (TextContentPanel) editor.getActivity().findViewById(ViewIds.text_content_panel);
        TextView message = (TextView) memoPanel.findViewById(ViewIds.text_message);
        for (int slide = 2; slide >= 1; slide--) {
            EvInterface.getInterface().IMovePage(6, slide);
            newMemo();
            ((TextView) memoPanel.findViewById(ViewIds.edit_text_content)).setText("Slide " + slide);
            editor.getActivity().onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        newMemo();
        ((TextView) memoPanel.findViewById(ViewIds.edit_text_content)).setText("Slide one");

        String[] moves = { "Slide 2", "Slide one", "Slide 2" };
        for (int i = 0; i < moves.length; i++) {
            memoPanel.findViewById(i == 1 ? ViewIds.memoPrevButton : ViewIds.memoNextButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(moves[i], message.getText().toString());
        }
    }

    /** A finger on the slide list's entry at that position. */
    private void tapSlide(int position) {
        int[] at = new int[2];
        ((android.view.ViewGroup) editor.getActivity().findViewById(ViewIds.slideHorizontalList)).getChildAt(position).getLocationOnScreen(at);
        View window = editor.getActivity().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** A finger down and up at that point of the slide. */
    private void tap(int x, int y) {
        long now = SystemClock.uptimeMillis();
        editor.getBaseView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.getBaseView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A two-item popup (ActionPopup, the memo button's kind) tells its callback of the dismissal when it closes, not when it opens. */
    @Test
    public void popupTellsItsCallbackOfTheDismissalWhenItCloses() {
        final int[] dismissals = { 0 };
        ActionPopup popup = new ActionPopup(editor.getActivity(), StringIds.memoPopupFirst, StringIds.memoPopupSecond);
        View anchor = editor.getActivity().findViewById(ViewIds.text_content_panel);
        popup.attachTo(anchor, new PopupCallback() {
            public boolean onFirstAction() { return true; }
            public boolean onSecondAction() { return true; }
            public void onDismissed() { dismissals[0]++; }
        }, anchor);
        anchor.performClick();
        assertTrue(popup.getPopupWindow().isShowing());
        assertEquals("open", 0, dismissals[0]);
        popup.getPopupWindow().dismiss();
        assertEquals("closed", 1, dismissals[0]);
    }

    /** More, New memo (80) on a text box. */
    private void newMemo() {
        shadowOf(Looper.getMainLooper()).idle();
        EditToolbarPopup toolbar = select(7);
        toolbar.getContentView().findViewById(5).performClick();
        toolbar.panel.getContentView().findViewById(80).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void animationItemOfASelectedShapeOpensTheSlidesAnimationList() {
        editor.switchEditMode(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The slide has two animations; the user selects a shape (object type 5).
        SlideEngine.animations.add(1);
        SlideEngine.animations.add(3);
        SlideEngine.caretMode = 7;
        EditToolbarPopup toolbar = select(5);

        toolbar.getContentView().findViewById(5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ContextMenuPopup menu = toolbar.panel;
        assertTrue(menu instanceof PptEditorMenu);
        assertTrue(menu.isShowing());
        View animation = menu.getContentView().findViewById(100);
        assertNotNull("a slide with animations offers them", animation);

        animation.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent list = shadowOf(editor.getActivity()).getNextStartedActivity();
        assertEquals("com.privenex.document.slide.SecSlideAnimationListActivity", list.getComponent().getClassName());
        assertFalse(menu.isShowing());
    }

    /** The engine reports the object of the given type picked on the slide; the toolbar shows for it. */
    private EditToolbarPopup select(int objectType) {
        ShadowEvNative.reportPickedObject(objectType, 100, 120, 140, 160);

        EditToolbarPopup toolbar = (EditToolbarPopup) editor.getBaseView().getGestureProc().getSelectionModel();
        assertTrue(toolbar instanceof PptCaretOverlay);
        toolbar.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toolbar.isShowing());
        return toolbar;
    }
}
