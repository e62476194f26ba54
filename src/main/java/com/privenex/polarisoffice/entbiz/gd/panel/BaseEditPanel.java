package com.privenex.polarisoffice.entbiz.gd.panel;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.E;
import com.privenex.office.input.ClickHandlerInflaterFactory;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.util.DisplayUtil;

/**
 * Base for edit panels. The body layout is inflated by ShowTask when the panel is first made
 * visible, and subclasses gate work on initialized.
 */
public class BaseEditPanel extends LinearLayout implements E.EV_EDIT_OBJECT_TYPE, E.EV_DOCTYPE
{
	/* Internal value */
	/** Body layout 을 담고 있는 ScrollView */
	protected EditPanelBodyScrollView bodyScrollView	= null;
	
	/** this class EditorFragment */
	DocumentFragment fragment	= null;
	
	/** this Fragment's activity */
	Activity activity			= null;
	
	/*ShapeHelper*/
	ShapeFormatUtil shapeHelper	= null;
	
	/* String Resource Id */
	int titleResId		= 0;
	int subtitleResId	= 0;
	int hintResId		= 0;
	int footerResId		= 0;
	int extraResId		= 0;
	
	/* String TextView */
	TextView titleText		= null;
	TextView subtitleText	= null;
	TextView hintText		= null;
	TextView footerText		= null;
	TextView extraText		= null;
	
	/* Panel Listener */
	PanelCallback listener	= null;
	
	/*Async*/
	protected Object lock			= new Object();
	protected boolean initialized	= false;
	
	/* For async layout */
	protected ShowTask showTask;
	private int layoutResId		= 0;
	
	protected View bodyView			= null;

	/** The body scroll view again, under the name the panels register their sections with. */
	protected EditPanelBodyScrollView panelController	= null;

	protected DocType controlType = DocType.eCOMMON;
	
	/**
	 * <pre>
	 * 1. MethodName: BaseEditPanel
	 * 2. ClassName	: BaseEditPanel
	 * 3. Commnet	: 생성자
	 * 4. Parameter	: DocumentFragment fragment	- EditorFragment
	 * 				  int resId					- layout res id
	 * 5. Return	: void
	 * </pre>
	 */
	public BaseEditPanel(DocumentFragment fragment, int resId)
    {
    	// Each constructor creates one ShowTask. An AsyncTask runs at most once, so the body
    	// layout is requested once per panel.
    	super(fragment.getActivity());
    	
    	this.fragment = fragment;
    	this.controlType = DocTypeResources.getTypeFromCode(this.fragment.getDocumentConfig().getDocType());
    	activity = this.fragment.getActivity();
    	showTask = new ShowTask(this);
    	layoutResId = resId;
    }
	
	/**
	 * <pre>
	 * 1. MethodName: BaseEditPanel
	 * 2. ClassName	: BaseEditPanel
	 * 3. Commnet	: 생성자
	 * 4. Parameter	: DocumentFragment fragment	- EditorFragment
	 * 				  ShapeFormatUtil helper		- ShapeHelper
	 * 				  int resId						- layout res id
	 * 5. Return	: void
	 * </pre>
	 */
	public BaseEditPanel(DocumentFragment fragment, ShapeFormatUtil helper, int resId)
    {
    	super(fragment.getActivity());
    	
    	this.fragment	= fragment;
    	this.controlType = DocTypeResources.getTypeFromCode(this.fragment.getDocumentConfig().getDocType());
    	activity		= this.fragment.getActivity();
    	shapeHelper		= helper;
    	showTask		= new ShowTask(this);
    	layoutResId		= resId;
    }
	
	/* ----------------------------------------------------------------------------------
	 * Layout & UI
	 * ----------------------------------------------------------------------------------*/
	protected void initViews() {
		
        bodyView = ClickHandlerInflaterFactory.wrap(activity.getLayoutInflater(), fragment).inflate(layoutResId, null);
        
        // Null if the layout has no body scroll view. Every later use checks for null.
        bodyScrollView = (EditPanelBodyScrollView) bodyView.findViewById(ViewIds.editPanelBodyScroll);
        panelController = bodyScrollView;
	}
	
	protected final void bindTextViews(int titleId, int subtitleId, int hintId, int footerId, int extraId) {
		
		if (bodyScrollView != null) {
			
			// An id of 0 or below leaves the matching field as it was.
			if (titleId > 0) {
				titleText = (TextView)bodyScrollView.findViewById(titleId);
			}
			
			if (subtitleId > 0) {
				subtitleText = (TextView)bodyScrollView.findViewById(subtitleId);
			}
			
			if (hintId > 0) {
				hintText = (TextView)bodyScrollView.findViewById(hintId);
			}
			
			if (footerId > 0) {
				footerText = (TextView)bodyScrollView.findViewById(footerId);
			}
			
			if (extraId > 0) {
				extraText = (TextView)bodyScrollView.findViewById(extraId);
			}
		}
	}
	
	/* ----------------------------------------------------------------------------------
	 * Event Listener & callback
	 * ----------------------------------------------------------------------------------*/
	public final void setListener(PanelCallback listener) {
		this.listener = listener;
	}
	
	protected void attachBody() {
		if (bodyScrollView != null) {
			bodyScrollView.attachListeners();
		}
		
		if (bodyView != null) {
			addView(bodyView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}
	
	/**
	 * Undoes attachBody when the tool panel is disposed: the scroll view's listeners go.
	 */
	public void detachBody() {
		releaseBody();
	}
	
	/* ----------------------------------------------------------------------------------
	 * Layout & UI
	 * ----------------------------------------------------------------------------------*/
	protected final void setResIds(int titleId, int subtitleId, int hintId, int footerId, int extraId) {
		
		// Non-positive ids keep the earlier value, so an id cannot be cleared by passing 0.
		if (titleId > 0) {
			titleResId	= titleId;
		}
		
		if (subtitleId > 0) {
			subtitleResId	= subtitleId;
		}
		
		if (hintId > 0) {
			hintResId	= hintId;
		}
		
		if (footerId > 0) {
			footerResId	= footerId;
		}
		
		if (extraId > 0) {
			extraResId	= extraId;
		}
	}
	
	public void refresh() {
	}
	
	public void applyTexts() {
		
		// Text is set only where both the resource id and the view exist.
		if (titleResId != 0 && titleText != null) {
			titleText.setText(titleResId);
		}
		
		if (subtitleResId != 0 && subtitleText != null) {
			subtitleText.setText(subtitleResId);
		}
		
		if (hintResId != 0 && hintText != null) {
			hintText.setText(hintResId);
		}
		
		if (footerResId != 0 && footerText != null) {
			footerText.setText(footerResId);
		}
		
		if (extraResId != 0 && extraText != null) {
			extraText.setText(extraResId);
		}
	}
	
	public final boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Releases the scroll view only. bodyView stays added to this layout.
	 */
	public final void releaseBody() {
		if (bodyScrollView != null) {
			DisplayUtil.releaseView( bodyScrollView );
			bodyScrollView.release();
		}
	}
	
	@Override
	public void setVisibility(int visibility) {

		// Every call other than VISIBLE reports onHide. The show task is left to finish, since
		// the tool panel hides each panel before its first show.
		if (visibility != View.VISIBLE) {
			
			if (listener != null) {
				listener.onHide();
			}
		} else {
			
			if (visibility == View.VISIBLE) {
				
				if (listener != null) {
					listener.onShow();
				}
				
				// Only a pending task is started, with the layout id as its single parameter.
				// While it runs, further VISIBLE calls only report onShow.
				if (showTask.getStatus() == AsyncTask.Status.PENDING) {
					Integer[] ids	= new Integer[1];
					ids[0]		= layoutResId;
					showTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ids);
				}
			}
		}
		
		// The view's own visibility always changes, whatever the task state.
		super.setVisibility(visibility);
	}

	/**
	 * Builds the body on the main thread once the task's turn comes (its views and engine reads
	 * can't race the screen there), attaches it and marks the panel initialized before the first
	 * refresh.
	 */
	static final class ShowTask extends AsyncTask<Integer, Void, Void> {
		final BaseEditPanel panel;
		
		ShowTask(BaseEditPanel panel) {
			this.panel = panel;
		}
		
		@Override
		protected Void doInBackground(Integer... ids) {
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			synchronized (panel.lock) {
				panel.initViews();
				panel.attachBody();
				panel.initialized = true;
				panel.applyTexts();
				panel.refresh();
			}
		}
	}
}
