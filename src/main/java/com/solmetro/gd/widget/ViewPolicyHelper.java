package com.solmetro.gd.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import com.solmetro.gd.policy.SecurityPolicy;

import java.util.EnumSet;

/**
 * Applies the app's data-leakage policy to a text widget. The widget routes its drags, context
 * menu items and long clicks here: while the policy blocks copying, drags are dropped, long
 * clicks consumed and cut/copy refused; edit actions the app turned off are refused too.
 */
final class ViewPolicyHelper {
    private final TextView view;
    private final PolicyHost host;
    private final EnumSet<EditAction> enabledActions = EnumSet.allOf(EditAction.class);
    private View.OnLongClickListener longClickListener;

    ViewPolicyHelper(PolicyHost host) {
        this.host = host;
        this.view = (TextView) host;
    }

    private boolean isBlocked() {
        return SecurityPolicy.getInstance(view.getContext()).isLongClickBlocked();
    }

    final void init() {
        refreshLongClick();
    }

    final int handleDrag(DragEvent event) {
        return isBlocked() ? DragResult.CONSUME : DragResult.DELEGATE;
    }

    /** A collapsed selection leaves no text to copy; the policy is looked at again. */
    final void onSelectionChanged(int selStart) {
        if (selStart == view.getSelectionEnd()) {
            refreshLongClick();
        }
    }

    final void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            refreshLongClick();
        }
    }

    final void setEditActionEnabled(EditAction action, boolean enabled) {
        if (enabled) {
            enabledActions.add(action);
        } else {
            enabledActions.remove(action);
        }
    }

    final void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
        refreshLongClick();
    }

    private void refreshLongClick() {
        if (isBlocked()) {
            host.setPrivateLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        } else {
            host.setPrivateLongClickListener(longClickListener);
        }
    }

    /**
     * Runs the context menu's select-all, cut, copy and paste on the widget's text; true when the
     * item is one of them (refused items do nothing).
     */
    final boolean onTextContextMenuItem(int id) {
        CharSequence text = view.getText();
        int start = Math.max(0, Math.min(view.getSelectionStart(), view.getSelectionEnd()));
        int end = Math.max(0, Math.max(view.getSelectionStart(), view.getSelectionEnd()));
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (id == android.R.id.selectAll) {
            if (enabledActions.contains(EditAction.SELECT_ALL) && text instanceof Spannable) {
                Selection.selectAll((Spannable) text);
            }
        } else if (id == android.R.id.copy || id == android.R.id.cut) {
            boolean cut = id == android.R.id.cut;
            if (!isBlocked() && enabledActions.contains(cut ? EditAction.CUT : EditAction.COPY) && start < end) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text.subSequence(start, end)));
                if (cut && text instanceof Editable) {
                    ((Editable) text).delete(start, end);
                }
            }
        } else if (id == android.R.id.paste) {
            ClipData clip = clipboard.getPrimaryClip();
            if (enabledActions.contains(EditAction.PASTE) && text instanceof Editable && clip != null && clip.getItemCount() > 0) {
                ((Editable) text).replace(start, end, clip.getItemAt(0).coerceToText(view.getContext()));
            }
        } else {
            return false;
        }
        return true;
    }
}
