package com.privenex.base;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.privenex.config.PlatformUtil;
import com.privenex.document.core.Listener;
import com.privenex.porting.PLFragment;
import com.privenex.porting.SecureFileTree;

/**
 * Fragment that mirrors Activity calls (receivers, views, system services, preferences, files) by
 * delegating to the host activity. It also keeps its own id-keyed dialog registry, saved and
 * restored across instance state. The delegates call getActivity() directly, so they only work
 * while the fragment is attached.
 */
public class ActivityFragment extends PLFragment
{

	/** SDK 모드에서 닫기 요청 시 호출되는 콜백 */
	protected Listener backKeyHandler;

	/**
	 * Pairs a managed dialog with the optional argument bundle saved beside it.
	 */
	private static class DialogBundleHolder {
        Dialog dialog;
        Bundle bundle;
    }

    /**
     * Null until the first showDialog or a restore; onDestroy sets it back to null.
     */
    private SparseArray<DialogBundleHolder> dialogStates;

    /**
     * @brief      Activity의 registerReceiver() 대응
     * @return     Intent
     */
   public final Intent registerActivityReceiver(BroadcastReceiver receiver, IntentFilter intent) {
	   return getActivity().registerReceiver(receiver, intent);
   }


    /**
     * @brief      Activity의 findViewById() 대응
     * @return     View
     */
    public final View findView(int id) {
    	return getActivity().findViewById(id);
    }

    /**
     * @brief      Activity의 getSystemService() 대응
     * @return     Object
     */
    public final Object getSystemServiceByName(String name) {
    	return getActivity().getSystemService(name);
    }


    /**
     * Return the dialog for the corresponding dialog ID.
     * Returns null unless a subclass overrides it.
     */
    protected Dialog onCreateDialog(int id) {
        return null;
    }


    /**
     * Runs before every show and before restored state is applied; overrides must call super to
     * keep the owner activity set.
     */
    protected void prepareDialog(int id, Dialog dialog) {
    	dialog.setOwnerActivity(getActivity());
    }


    /**
     * @brief      Activity의 unregisterReceiver() 대응
     * @return     void
     */
    public final void unregisterActivityReceiver(BroadcastReceiver receiver) {
    	getActivity().unregisterReceiver(receiver);
    }


    /**
     * @brief      Activity의 sendBroadcast() 대응
     * @return     void
     */
    public final void sendActivityBroadcast(Intent intent) {
    	getActivity().sendBroadcast(intent);
    }


    /**
     * @brief      Activity의 getSharedPreferences() 대응
     */
    public final SharedPreferences getActivityPreferences(String name) {
    	return getActivity().getSharedPreferences(name, getActivity().MODE_PRIVATE);
    }


    /**
     * @brief      Activity의 getFilesDir() 경로로 저장소 생성
     */
    public final SecureFileTree getFileStorage() {
    	return new SecureFileTree(getActivity().getFilesDir().getAbsolutePath());
    }


    /**
     * Creates the dialog once per id and reuses it on later calls. If onCreateDialog returns null
     * for the id, nothing is registered or shown.
     */
    public final void showDialog(int id) {
        // Bring up the dialog, creating it if necessary
        if (dialogStates == null) {
            dialogStates = new SparseArray<DialogBundleHolder>();
        }

        DialogBundleHolder holder = dialogStates.get(id);

        if (holder == null) {
            holder = new DialogBundleHolder();
            holder.dialog = createDialog(id);
            if (holder.dialog == null) {
                return;
            }

            dialogStates.put(id, holder);
        }
        // A dialog shown here carries no argument bundle into the next save.
        holder.bundle = null;
        prepareDialog(id, holder.dialog);
        holder.dialog.show();
    }


    /** @see android.app.Activity#dismissDialog(int) */
    public final void dismissDialog(int id) {
        if (dialogStates == null) {
        	return;
        }

        DialogBundleHolder holder = dialogStates.get(id);
        if (holder == null) {
        	return;
        }

        // Removing the id means the next showDialog builds a fresh dialog through onCreateDialog.
        holder.dialog.dismiss();
        dialogStates.remove(id);
    }


    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rebuilds the registry from the keys written by onSaveInstanceState.
        if (savedInstanceState != null) {
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogs");
            if (dialogState != null) {
                // First we need to figure out which dialogs were saved...
                int[] ids = dialogState.getIntArray("android:savedDialogIds");
                int numDialogs = ids.length;
                dialogStates = new SparseArray<DialogBundleHolder>(numDialogs);

                // Create a new Dialog for each ID and match them with the Bundles
                for (int i = 0; i < numDialogs; i++) {
                    Integer dialogId = ids[i];
                    Bundle savedDialogBundle = dialogState.getBundle(getDialogKey(dialogId));
                    // Only ids with a saved dialog state come back. Ids whose dialog
                    // onCreateDialog no longer creates are skipped and stay unregistered.
                    if (savedDialogBundle != null) {
                        DialogBundleHolder holder = new DialogBundleHolder();
                        holder.bundle = dialogState.getBundle(getDialogArgsKey(dialogId));
                        holder.dialog = createDialog(dialogId);

                    	int id = dialogId;
                    	if (holder.dialog == null) {
                    		continue;
                    	}
                    	dialogStates.put(dialogId, holder);
                    	// Prepare first so the restored state, which may show the dialog again,
                    	// lands on a dialog that already has its owner activity.
                    	prepareDialog(id, holder.dialog);
                    	holder.dialog.onRestoreInstanceState(savedDialogBundle);
                    }
                }
            }
        }
    }


    /*
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        if (dialogStates != null) {
            int numDialogs   = dialogStates.size();

            // Only dialogs still showing are dismissed; the whole registry is then dropped.
            for (int i = 0; i < numDialogs; i++) {
                DialogBundleHolder holder = dialogStates.valueAt(i);
                if ( holder.dialog.isShowing() )
                    holder.dialog.dismiss();
            }
            dialogStates = null;
        }

        super.onDestroy();
    } // onDestroy()


    /*
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dialogStates != null) {
            // Generate an ID for each dialog to be saved.
            // that is used later in restoring its state.
            int numDialogs   = dialogStates.size();
            // An empty registry writes nothing, so a later onCreate finds no saved-dialogs bundle
            // and restores nothing.
            if ( numDialogs != 0 ) {
                Bundle dialogState = new Bundle();
                int [] ids = new int [dialogStates.size()];

                // For each dialog get its state and put it into the Bundle
                for (int i = 0 ; i < numDialogs ; i++) {
                    // Each id gets its own keys, e.g. id 3 is saved under "android:dialog_3" and
                    // its args under "android:dialog_args_3".
                    int dialogId = dialogStates.keyAt(i);
                    ids[i] = dialogId;
                    DialogBundleHolder holder = dialogStates.valueAt(i);
                    Bundle dialogStateBundle = holder.dialog.onSaveInstanceState();
                    dialogState.putBundle(getDialogKey(dialogId), dialogStateBundle);
                    if (holder.bundle != null) {
                        dialogState.putBundle(getDialogArgsKey(dialogId), holder.bundle);
                    }
                }
                dialogState.putIntArray("android:savedDialogIds", ids);
                outState.putBundle("android:savedDialogs", dialogState);
            }
        }
    } // onSaveInstanceState()


    private static String getDialogKey(int dialogId) {
        return "android:dialog_" + dialogId;
    }

    private static String getDialogArgsKey(int dialogId) {
        return "android:dialog_args_" + dialogId;
    }


    /**
     * Creates and returns a new dialog object according to dialogId
     *
     * @param dialogld
     * @return new dialog object or null(if it's wrong dialogId)
     */
    private Dialog createDialog(Integer dialogld) {
        Dialog dialog = onCreateDialog(dialogld.intValue());
        return (dialog == null) ? null : dialog;
    }  // createDialog()


    /**
     * Returns false when detached instead of failing on a null activity.
     */
    public final boolean isActivityFinishing() {
        return ( getActivity() != null ) ? getActivity().isFinishing() : false;
    }


	@Override
	public void onCloseRequested() {
		// Outside SDK mode closing finishes the host activity. In SDK mode it only notifies
		// backKeyHandler, and does nothing when none is set.
		if (!PlatformUtil.isSdkFlagEnabled()) {
	        getActivity().finish();
		} else { // SDK 예외처리
			if(backKeyHandler != null)
				backKeyHandler.onAction();
		}

	}
}
