package com.privenex.document.text.editsupport;

import com.privenex.document.text.control.EditCtrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Undo/redo history of SpeechSpan edits. Edits with equal getRepeatCount values form a group, and
 * a group is undone and redone as one. groupIds holds one entry per group so the number of groups
 * can be capped.
 */
public final class EditHistory {
    private EditCtrl editCtrl = null;
    private List undoStack = null;
    private List redoStack = null;
    private List groupIds = null;
    /**
     * Enforced in recordInsert only when both the group count and the edit count exceed it.
     */
    private final int UNDO_LEVEL = 10;
    private boolean suppressed = false;
    private boolean batching = false;
    private int sequence = 0;
    /**
     * Set once an edit gets a record inside the current batch, so an empty batch can give back its
     * id.
     */
    private boolean pendingBatch = false;

    /**
     * Begin a series of edits, which must have cohesive meaning. For example, a
     * paste operation should be treated as one atomic change.
     * 
     * @param batch
     *            true to begin batching, false to end an earlier batch.
     */
    public final void setBatching(boolean batch) {
        batching = batch;
        // Start a new batch of edits.
        if (batching) {
            nextSequence();
            pendingBatch = false;
        }
        // End this batch and remove it if no edits were performed.
        else if (!pendingBatch) {
            // Expects an earlier setBatching(true). With groupIds empty this throws.
            groupIds.remove(groupIds.size() - 1);

            sequence--;
        }
    }

    /**
     * Prevents the next recorded edit from being merged into the previous one.
     */
    public final void suppressNextRecord() {
        suppressed = true;
    }

    /**
     * Each list locks on its own, so multi-step work such as undo is not atomic across calls.
     */
    public EditHistory(EditCtrl ec) {
        editCtrl = ec;
        undoStack = Collections.synchronizedList(new ArrayList());
        redoStack = Collections.synchronizedList(new ArrayList());
        groupIds = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Remove the oldest group of edits from the undo stack, so that all edits
     * of that group are dropped together.
     */
    private void removeFirstGroup() {
        // Callers must keep the undo stack non-empty, since get(0) throws otherwise.
        SpeechSpan temp = null;
        // Remove the earliest edit.
        temp = (SpeechSpan) undoStack.get(0);
        // Only the leading run of edits with this id is removed. Removal stops at the first edit
        // with a different id.
        int removeId = temp.getRepeatCount();

        // Keep removing edits in the same group as the earliest edit.
        while (getStackSize() > 0
                && removeId == ((SpeechSpan) undoStack.get(0))
                        .getRepeatCount()) {
            undoStack.remove(0);

        }

        groupIds.remove(0);
    }

    /**
     * Get number of edits that can be undone.
     */
    private int getStackSize() {
        // toArray takes one snapshot under the list's lock.
        return undoStack.toArray().length;
    }

    /**
     * Move to the next edit group id and record it; ids wrap after
     * UNDO_LEVEL.
     */
    private void nextSequence() {
        // Ids run from 1 to UNDO_LEVEL. With sequence at 9, id 10 is recorded and sequence resets
        // to 0, so the next id is 1. The next id always follows the id of the top undo edit.
        if (getStackSize() > 0) {
            sequence = ((SpeechSpan) undoStack.get(getStackSize() - 1)).getRepeatCount() % UNDO_LEVEL;
        }
        ++sequence;
        groupIds.add(Integer.valueOf(sequence));
        if (sequence >= UNDO_LEVEL) {
            sequence = 0;
        }
    }

    /**
     * Get rid of undo and redo states.
     */
    public final void clear() {
        redoStack.clear();
        undoStack.clear();
        groupIds.clear();
        sequence = 0;
    }

    /**
     * Append text to the last recorded edit when it belongs to the same edit
     * serial, starts at or before the caret and is not in insert mode.
     */
    public final void appendText(int editSerial, String s, int caret, int sel) {
        SpeechSpan oldEdit = null;
        // There is nothing to extend when the history is empty.
        if (getStackSize() == 0) {
            return;
        }
        oldEdit = (SpeechSpan) undoStack.get(getStackSize() - 1);

        // Only an overwrite (non-insert) edit with the same serial, at or before the caret, is
        // extended.
        if ((editSerial != oldEdit.getIndex())
                || (caret < oldEdit.getPosition()) || oldEdit.isInsertMode()) {
            return;
        }

        String oldText = oldEdit.getText();
        String newText = "";

        // Drops the last sel characters of the stored text before appending. For example, stored
        // "abc" with length 3, sel 1 and s "X" gives "abX". If sel exceeds the length, the old
        // text is discarded.
        if (oldEdit.getLength() >= sel) {
            newText = oldText.substring(0, oldEdit.getLength() - sel);
        }

        newText += s;
        oldEdit.setText(newText);
        oldEdit.setLength(newText.length());
    }

    /**
     * Enqueue an edit that has been done, so that it can be undone.
     */
    public final void recordInsert(int editSerial, String s, int caret,
            int sel, boolean isInsert) {
        SpeechSpan oldEdit = null;
        // Merging is tried only when a previous edit exists and suppressNextRecord has not been
        // called since the last new record.
        if (getStackSize() != 0 && !suppressed) {
            boolean needRoom = true;

            oldEdit = (SpeechSpan) undoStack.get(getStackSize() - 1);
            String oldText = oldEdit.getText();
            String newText = "";
            // If current edit and previous edit are part of same edit group
            // (same serial):
            if ((oldEdit.isInsertMode() == isInsert)
                    && (oldEdit.getIndex() == editSerial)) {
                // We are inserting text:
                if (isInsert == true) {
                    // And previous edit is a word boundary, don't append:
                    String oldCharStart = oldText.substring(0, 1);
                    // A non-whitespace character after a record that starts with whitespace opens
                    // a new record, so undo stops at word boundaries.
                    if (((oldCharStart.compareTo(" ") == 0)
                            || (oldCharStart.compareTo("\n") == 0) || (oldCharStart
                                .compareTo("\t") == 0))
                            && (!(s.compareTo(" ") == 0)
                                    && !(s.compareTo("\n") == 0) && !(s
                                        .compareTo("\t") == 0))) {
                        needRoom = true;
                    } else // ..or previous edit deals with different
                           // location in doc, don't append:
                    if (!((caret + sel) == oldEdit.getPosition())) {
                        // To merge, caret + sel must equal the stored position. For example,
                        // position 5 with caret 4 and sel 1 merges, and s is then prepended.
                        needRoom = true;
                    } else // ..otherwise, append to previous text, and
                           // forbid stack reduction.
                    {
                        // Add to caret so all characters get undone in one
                        // stroke:
                        oldEdit.setOffset(caret);
                        // Append string so all characters get redone in one
                        // stroke:
                        newText = s + oldText;

                        oldEdit.setText(newText);
                        // The length grows by sel, not by s.length().
                        oldEdit.setLength(oldEdit.getLength() + sel);
                        needRoom = false;
                    }
                }
                // We are deleting text:
                else {
                    String oldCharEnd = "";
                    // Get last character inserted:
                    if (oldText.length() > 0) {
                        // Empty stored text leaves oldCharEnd empty, which never counts as a
                        // boundary.
                        oldCharEnd = oldText.substring(oldText.length() - 1);
                    }

                    // And previous edit is a word boundary, don't append:
                    if (((oldCharEnd.compareTo(" ") == 0)
                            || (oldCharEnd.compareTo("\n") == 0) || (oldCharEnd
                                .compareTo("\t") == 0))
                            && (!(s.compareTo(" ") == 0)
                                    && !(s.compareTo("\n") == 0) && !(s
                                        .compareTo("\t") == 0))) {
                        needRoom = true;
                    } else // ..or previous edit deals with different
                           // location in doc, don't append:
                    if (!((oldEdit.getPosition() + oldEdit.getLength()) == caret)) {
                        // A delete merges only when it meets the stored range end. For example,
                        // position 10 with length 3 merges with caret 13.
                        needRoom = true;
                    } else // ..otherwise, append to previous text, and
                           // forbid stack reduction.
                    {
                        // Append string so all characters get undone in one
                        // stroke:
                        newText = oldText + s;

                        oldEdit.setText(newText);
                        oldEdit.setLength(oldEdit.getLength() + sel);
                        needRoom = false;
                    }
                }
            }
            if (!needRoom) {
                // A merged edit clears the redo stack and returns here without taking a new group
                // id.
                redoStack.clear();
                return;
            }
        }

        if (batching) {
            // Inside a batch, every new record shares the id taken in setBatching(true).
            pendingBatch = true;
        } else {
            nextSequence();
        }

        // Re-enables merging for the edit after this one.
        suppressed = false;

        // A new record makes redo history invalid.
        redoStack.clear();

        // Get memory before making a new edit:
        long startMem = Runtime.getRuntime().freeMemory();

        // The drop in free memory across this allocation estimates the edit's size. A collection
        // in between can make it zero or negative, which skips the trimming loop.
        SpeechSpan newEdit = new SpeechSpan(editCtrl, editSerial, s, caret, sel,
                isInsert, sequence);

        // Measure size of new edit:
        long edSize = startMem - Runtime.getRuntime().freeMemory();

        // Measure if enough memory to store this edit. If not, then clear
        // as many groups as necessary in order to make room.
        // Free mem should be greater than expected edit size:
        while (edSize > Runtime.getRuntime().freeMemory()
                && getStackSize() != 0) {
            // Drops whole oldest groups until free memory exceeds the estimate or the stack is
            // empty.
            removeFirstGroup();
        }

        undoStack.add(newEdit);

        // If too many group ids, then remove first edits. :
        if (groupIds.size() > UNDO_LEVEL && getStackSize() > UNDO_LEVEL) {
            // At most one group is dropped per record, so the count shrinks back one step at a
            // time.
            removeFirstGroup();
        }

    }

    /**
     * Does undo history contain anything?
     * 
     * @return true if there are edits in undo history.
     */
    public final boolean canUndo() {
        if (undoStack.toArray().length > 0) {
            return true;
        }

        return false;
    }

    /**
     * Does redo history contain anything?
     * 
     * @return true if there are edits in redo history.
     */
    public final boolean canRedo() {
        if (redoStack.toArray().length > 0) {
            return true;
        }

        return false;
    }

    /**
     * Get last edit group in undo stack, apply it, and then record the redo edit.
     * 
     * @return change amount, or -1 if no more undos.
     */
    public final int undo() {
        // Pops every edit at the tail that shares the top edit's id. amount comes from the last
        // one applied, which is the oldest in the group.
        int amount = -1;
        SpeechSpan edit = null;
        int length = getStackSize();
        if (length <= 0) {
            return -1;
        }
        int undoId = ((SpeechSpan) undoStack.get(length - 1))
                .getRepeatCount();
        // While current edit id matches last edit id, then undo each edit.
        while (length > 0
                && undoId == ((SpeechSpan) undoStack.get(length - 1))
                        .getRepeatCount()) {
            edit = (SpeechSpan) undoStack.get(length - 1);
            undoStack.remove(length - 1);
            // Apply this edit:

            amount = edit.applyEdit();
            // Toggle insert mode:
            edit.setInsertMode(!edit.isInsertMode());
            // Flipping insert mode lets the same object reverse itself once it moves to the other
            // stack.
            redoStack.add(edit);
            length = getStackSize();
        }

        return amount;
    }

    /**
     * Get last edit group in redo stack, apply it, and then record the undo edit.
     * 
     * @return change amount, or -1 if no more redos.
     */
    public final int redo() {
        int amount = -1;
        SpeechSpan edit = null;
        int length = redoStack.toArray().length;
        if (length <= 0) {
            return -1;
        }
        int undoId = ((SpeechSpan) redoStack.get(length - 1))
                .getRepeatCount();

        // Undo pushed the group's newest edit first, so popping from the tail replays the group in
        // its original order.
        while (length > 0
                && undoId == ((SpeechSpan) redoStack.get(length - 1))
                        .getRepeatCount()) {
            edit = (SpeechSpan) redoStack.get(length - 1);
            redoStack.remove(length - 1);

            amount = edit.applyEdit();
            // Toggle insert mode:
            edit.setInsertMode(!edit.isInsertMode());
            undoStack.add(edit);
            length = redoStack.toArray().length;
        }

        return amount;

    }
}
