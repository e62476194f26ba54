/*
 * Turns an inflated layout holding up to eight image buttons into a selectable button group. A
 * setup method stores the count and selection mode, inflates the layout into this view, collects
 * the first buttons into a list with setupButtons, then gives them images and backgrounds from
 * typed-array resources in applyButtonImages. Clicks come back through onClick, which either moves
 * a single selection or toggles the clicked button, then posts a Message to the Handler given to
 * setMessageHandler. The buttons list, buttonCount and singleSelect are shared state that every
 * later method reads, acting on whatever the last setup call left there.
 */
package com.privenex.polarisoffice.entbiz.gd.panel.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.control.DocType;
import com.privenex.common.control.DocTypeResources;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;

import java.util.ArrayList;
import java.util.Iterator;

public class PanelButtonImage extends LinearLayout implements View.OnClickListener {
	private int buttonCount;
	private boolean singleSelect;
	/**
	 * Buttons in slot order: list index 0 is button1, index 1 is button2, and so on; filled only
	 * by setupButtons.
	 */
	private ArrayList buttons;
	private Handler handler;
	/**
	 * Copied into Message.what for every click message; set together with the handler in
	 * setMessageHandler.
	 */
	public int messageType;
	/**
	 * Returned by getSelectedIndex and stored in selectedIndex when no button is selected.
	 */
	private final int noIndex = -1;
	/**
	 * String resource id shown by the label; zero until a label setup method stores one.
	 */
	private int textValue = 0;
	private boolean textMode = false;
	private int leftSpacing = 0;
	private int rightSpacing = 0;
	/**
	 * Selection snapshot refreshed by onClick and selectButton; stays -1 until a selection happens
	 * or a single-select setup selects the first button.
	 */
	private int selectedIndex;
	/**
	 * Drawable ids for a lone button and for the first, middle and last button of a group, read
	 * once in the constructor.
	 */
	private final int singleBackground;
	private final int firstBackground;
	private final int middleBackground;
	private final int lastBackground;
	/**
	 * Passed to the DocTypeResources calls in applyButtonImages, so a change made with
	 * setButtonStyle only shows after the next setup call.
	 */
	protected DocType buttonStyle = DocType.eCOMMON;
	private Context context;
    /**
     * Used when the view is built from layout XML; it does not inflate the children, so the
     * buttons exist only after one of the setup methods has run.
     */
    public PanelButtonImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.singleBackground = DrawableIds.singleButtonBackground;
        this.firstBackground = DrawableIds.firstButtonBackground;
        this.middleBackground = DrawableIds.middleButtonBackground;
        this.lastBackground = DrawableIds.lastButtonBackground;
        this.context = context;
        this.selectedIndex = noIndex;
    }

    /**
     * Collects the first buttonCount buttons, makes each visible and registers this view as their
     * click listener. Only counts from 2 to 8 add buttons. Each case lists its slots in order, so
     * a button's list position is the number onClick reports minus one.
     */
    private void setupButtons() {
        buttons = new ArrayList(buttonCount);
        switch (buttonCount) {
            case 8:
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button1);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button2);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button3);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button4);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button5);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button6);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button7);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button8);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            break;
            case 7:
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button1);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button2);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button3);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button4);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button5);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button6);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button7);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            break;
            case 6:
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button1);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button2);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button3);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button4);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button5);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button6);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            break;
            case 5:
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button1);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button2);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button3);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button4);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button5);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            break;
            case 4:
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button1);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button2);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button3);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button4);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            break;
            case 3:
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button1);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button2);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button3);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            break;
            case 2:
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button1);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            {
                ImageButton button = (ImageButton)findViewById(ViewIds.button2);
                button.setVisibility(LinearLayout.VISIBLE);
                buttons.add(button);
            }
            break;
        }
            
        // Listener registration follows the switch so it covers exactly the buttons that were
        // added to the list.
        for (int i = 0; i < buttonCount; i++) {
          ((ImageButton)buttons.get(i)).setOnClickListener(this);
        }
        // Starting with the first button selected means a single-select panel always opens with
        // one selection; for a three-button panel that is index 0, and selectedIndex becomes 0.
        if (singleSelect) {
          ((ImageButton)buttons.get(0)).setSelected(true);
          selectedIndex = 0;
        }
    }

    /**
     * Reads textValue, so callers store it first; making the label visible is also what lets
     * refreshLabel update it later.
     */
    private void showLabel()
    {
    	TextView label = (TextView)findViewById(ViewIds.panelLabel);
    	label.setVisibility(LinearLayout.VISIBLE);
    	label.setText(textValue);
    }
    
    /**
     * Gives the first n buttons the n drawables of the typed array and enables them, disables the
     * rest, then sets position-based backgrounds. For example, with five buttons and three images,
     * buttons 0 to 2 get images with first, middle and last backgrounds, while buttons 3 and 4 are
     * disabled and get no background here.
     */
    private void applyButtonImages(int imageArrayId) {
    	
        // The typed array is recycled in the finally block, so it is released even if a lookup
        // throws.
        TypedArray imageItems = getResources().obtainTypedArray(imageArrayId);

        try {
	        boolean disabledExists = false;
	        for (int i = 0; i < imageItems.length(); i++) {
	        	int drawableId = imageItems.getResourceId(i, 0);
	        	((ImageButton)buttons.get(i)).setImageResource(drawableId);
	        	((ImageButton)buttons.get(i)).setEnabled(true);
	        } 
	        // Buttons past the end of the image array stay in the list but cannot be clicked;
	        // disabledExists picks the styling branch below.
	        for (int i = imageItems.length(); i < buttonCount; i++)
	        {
	        	((ImageButton)buttons.get(i)).setEnabled(false);
	        	disabledExists = true;
	        }
	        
	        int buttonImageCount = imageItems.length();
            // With one image lastIndex is 0, so that button takes the single background instead of
            // the first or last one.
            int lastIndex = buttonImageCount - 1;
            for (int i = 0; i < buttonImageCount; i++) {
                if (lastIndex == 0) {
                    ((ImageButton)buttons.get(i)).setBackgroundResource(singleBackground);

                } else if (i == 0){
                    ((ImageButton)buttons.get(i)).setBackgroundResource(firstBackground);

                } else if (i == lastIndex) {
                    ((ImageButton)buttons.get(i)).setBackgroundResource(lastBackground);

                } else {
                    ((ImageButton)buttons.get(i)).setBackgroundResource(middleBackground);
                }
            }
	        // The DocTypeResources calls run after the drawable backgrounds above, so they act
	        // last on the same buttons. When some buttons are disabled, only the imaged ones are
	        // styled, with positions counted against the image count; with 3 images on 5 buttons,
	        // index 2 gets the Variant call.
	        if (disabledExists) {
	            int numberOfButtons = imageItems.length();
	            final int endIndex = numberOfButtons - 1;
	            for (int i = 0; i < numberOfButtons; i++) {
	                // With a single image endIndex is 0 and this first test wins, so that button
	                // gets the Alt call.
	                if (i == 0) {// first button
	                	DocTypeResources.setViewBackgroundAlt((ImageButton) buttons.get(i), buttonStyle);
	                } else if (i == endIndex) {// last button
	                	DocTypeResources.setViewBackgroundVariant((ImageButton) buttons.get(i), buttonStyle);
	                } else {// middle buttons
	                	DocTypeResources.setViewBackgroundTertiary((ImageButton) buttons.get(i), buttonStyle);
	                }
	            }
	        } else {
	            // counter is 1-based, so counter == buttonCount marks the last button in the list,
	            // for example the fourth of four.
	            int counter = 1;
	            for (Iterator it = buttons.iterator(); it.hasNext();) {
	                ImageButton button = (ImageButton)it.next();
	                if (counter == 1) {
	                	DocTypeResources.setViewBackgroundAlt(button, buttonStyle);
	                } else if (counter == buttonCount) {
	                	DocTypeResources.setViewBackgroundVariant(button, buttonStyle);
	                } else {
	                	DocTypeResources.setViewBackgroundTertiary(button, buttonStyle);
	                }
	                counter++;
	            }
	        }
        } finally {
        	imageItems.recycle();
        }
    }
    
    /**
     * Scans in list order and returns the first selected index, so in multi-select mode it reports
     * only the lowest selected button.
     */
    public final int getSelectedIndex() {
    	for (int i = 0; i < buttonCount; i++) {
    		if (((ImageButton)buttons.get(i)).isSelected()) {
    			return i;
    		}
    	}
    	return noIndex;
    }

    /**
     * Shortcut for a two-button single-select panel with text mode off.
     */
    public final void setupWithImages(int imageArrayId) {
        setupWithImageStateFlag(2, true, imageArrayId, false);
    }

    /**
     * Same setup as setupWithImageState in multi-select mode, then sets content descriptions from
     * a second typed array. Description i goes to list entry i, so that array must not be longer
     * than the button list.
     */
    public final void setupWithImageDescriptions(int buttons, int imageArrayId, int descriptionArrayId) {
        this.textMode = false;
        this.singleSelect = false;
        this.buttonCount = buttons;
        ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(LayoutIds.panelButtonImage, this, true);
        // setupButtons needs the children inflated just above, and applyButtonImages needs the
        // list that setupButtons builds.
        setupButtons();
        applyButtonImages(imageArrayId);
        TypedArray descriptionItems = getResources().obtainTypedArray(descriptionArrayId);

        for (int i = 0; i < descriptionItems.length(); i++) {
          int descriptionItemId = descriptionItems.getResourceId(i, 0);
          ((ImageButton)this.buttons.get(i)).setContentDescription(getResources().getString(descriptionItemId));
        }
        descriptionItems.recycle();
      }

      /**
       * buttonNumber is a zero-based list index; the call does nothing before a setup has built
       * the list.
       */
      public final void setButtonEnabled(int buttonNumber, boolean enable)
      {
        if (buttons != null)
          ((ImageButton)buttons.get(buttonNumber)).setEnabled(enable);
      }

      /**
       * Inflates the layout into this view, builds the button list and applies the images; each
       * call inflates the layout again into this view.
       */
      public final void setupWithImageState(int buttons, boolean singleSelect, int imageArrayId)
      {
    	  this.textMode = false;
          this.singleSelect = singleSelect;
          this.buttonCount = buttons;
          ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(LayoutIds.panelButtonImage, this, true);

          setupButtons();
          applyButtonImages(imageArrayId);
      }

      /**
       * Same steps as setupWithImageState, but the caller also chooses textMode.
       */
      public final void setupWithImageStateFlag(int buttons, boolean singleSelect, int imageArrayId, boolean textMode)
      {
          this.textMode = textMode;
          this.singleSelect = singleSelect;
          this.buttonCount = buttons;
          ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(LayoutIds.panelButtonImage, this, true);

          setupButtons();
          applyButtonImages(imageArrayId);
      }

	  /**
	   * Until this is called handler is null, and onClick changes the selection without posting
	   * anything.
	   */
	  public final void setMessageHandler(Handler handler, int messageType)
      {
        this.handler = handler;
        this.messageType = messageType;
      }

      public final void setButtonStyle(DocType style)
      {
        this.buttonStyle = style;
      }

      /**
       * Overrides the enabled state that applyButtonImages set, including buttons it disabled for
       * lack of an image.
       */
      public final void setAllEnabled(boolean enable)
      {
        for (int i = 0; i < buttonCount; i++)
          ((ImageButton)buttons.get(i)).setEnabled(enable);
      }

      /**
       * Leaves selectedIndex as it was; onClick refreshes it after calling this.
       */
      public final void clearSelection() {
        for (int i = 0; i < buttonCount; i++)
          ((ImageButton)buttons.get(i)).setSelected(false);
      }

      // Hides the unused button slots and gives the remaining weight to the filler view.
  	@SuppressWarnings(value={"fallthrough"})
      public final void setVisibleButtonCount(int maxButtons)
      {
        // Each count hides every slot from the one after it up to button6: a count of 2 hides
        // buttons 3 to 6, a count of 5 hides only button6, and 6 or 7 hide none.
        switch (buttonCount)
        {
        case 2:
          findViewById(ViewIds.button3).setVisibility(View.GONE);
        case 3:
          findViewById(ViewIds.button4).setVisibility(View.GONE);
        case 4:
          findViewById(ViewIds.button5).setVisibility(View.GONE);
        case 5:
          findViewById(ViewIds.button6).setVisibility(View.GONE);
        case 6:
        case 7:
        }

        LinearLayout.LayoutParams actualLayout = (LinearLayout.LayoutParams)findViewById(ViewIds.buttonContainer).getLayoutParams();
        // With maxButtons 6 and four buttons, the container gets weight 4 and the filler weight 2,
        // so the space is shared in a 4 to 2 ratio.
        actualLayout.weight = buttonCount;
        View fillerLayout = findViewById(ViewIds.fillerView);
        fillerLayout.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams)fillerLayout.getLayoutParams()).weight = (maxButtons - buttonCount);
      }

      /**
       * Single-select panel with a visible label; textValue is stored before showLabel because
       * that method reads it.
       */
      public final void setupWithLabel(int buttons, int imageArrayId, int labelTextId)
      {
    	  this.textMode = false;
          this.singleSelect = true;
          this.buttonCount = buttons;
          this.textValue = labelTextId;
          ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(LayoutIds.panelButtonImage, this, true);

          showLabel();
          setupButtons();
          applyButtonImages(imageArrayId);
      }

      /**
       * Reapplies the stored text only when a label setup has made the label visible; the null
       * check covers a view whose layout has not been inflated yet.
       */
      public final void refreshLabel() {
        TextView textView = (TextView)findViewById(ViewIds.panelLabel);
        if ((textView != null) && (textView.getVisibility() == LinearLayout.VISIBLE))
          textView.setText(textValue);
      }

      /**
       * buttonNumber is zero-based here, unlike the 1-based arg1 that onClick sends. selectedIndex
       * is taken before the change, so it holds the previous selection. In single-select mode an
       * out-of-range number still clears every button; for example, -1 leaves nothing selected.
       */
      public final void selectButton(int buttonNumber)
      {
        if (buttons != null) {
          this.selectedIndex = getSelectedIndex();
          if (singleSelect)
            clearSelection();
          if ((buttonNumber >= 0) && (buttonNumber < buttonCount))
            ((ImageButton)buttons.get(buttonNumber)).setSelected(true);
        }
      }

      /**
       * Same as setupWithLabel except that textMode is set to true.
       */
      public final void setupWithLabelFlag(int buttons, int imageArrayId, int labelTextId)
      {
          this.textMode = true;
          this.singleSelect = true;
          this.buttonCount = buttons;
          this.textValue = labelTextId;
          ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(LayoutIds.panelButtonImage, this, true);

          showLabel();
          setupButtons();
          applyButtonImages(imageArrayId);
      }

      public final int getButtonCount() {
        return buttonCount;
      }

      /**
       * Zero-based index into the button list; selectedIndex is left unchanged.
       */
      public final void deselectButton(int buttonNumber) {
        ((ImageButton)buttons.get(buttonNumber)).setSelected(false);
      }

      public final void setLeftSpacing(int pixels)
      {
        leftSpacing = pixels;
      }

      public final void setRightSpacing(int pixels) {
        rightSpacing = pixels;
      }

	  /**
	   * Maps the clicked view's id to a 1-based button number (button1 gives 1), updates the
	   * selection, then reports the click to the handler.
	   */
	  @Override
	  public void onClick(View v) {
	    boolean isSelected = false;
	    int buttonNumber = 0;
	    int buttonIndex = v.getId();
	    if (buttonIndex == ViewIds.button1) {
	      buttonNumber = 1;
	    } else
	      if (buttonIndex == ViewIds.button2) {
	        buttonNumber = 2;
	      } else
	        if (buttonIndex == ViewIds.button3) {
	          buttonNumber = 3;
	        } else
	          if (buttonIndex == ViewIds.button4) {
	            buttonNumber = 4;
	          } else
	            if (buttonIndex == ViewIds.button5) {
	              buttonNumber = 5;
	            } else
	              if (buttonIndex == ViewIds.button6) {
	                buttonNumber = 6;
	              } else
	                if (buttonIndex == ViewIds.button7) {
	                  buttonNumber = 7;
	                } else
	                  if (buttonIndex == ViewIds.button8) {
	                    buttonNumber = 8;
	                  }

	    // Tapping the button that is already selected in single-select mode returns before any
	    // message is posted, so the handler only hears about changes.
	    if (singleSelect) {
	      if (v.isSelected()) {
	        this.selectedIndex = getSelectedIndex();
	        return;
	      }
	      clearSelection();
	      v.setSelected(true);
	    } else {
	      if (v.isSelected())
	        v.setSelected(false);
	      else
	        v.setSelected(true);
	    }
	    this.selectedIndex = getSelectedIndex();

	    if (handler != null) {
	      // Message.obtain takes a message from the shared pool; sendMessage queues it for the
	      // handler's thread.
	      Message msg = Message.obtain();
	      msg.what = messageType;
	      msg.arg1 = buttonNumber;
	      // arg2 carries the clicked button's new state. For button3 the list entry at index 2 is
	      // read, and arg2 is 1 if that button is now selected and 0 otherwise; a number beyond
	      // buttonCount reports 0.
	      if (buttonNumber - 1 < buttonCount)
	        isSelected = ((ImageButton)buttons.get(buttonNumber - 1)).isSelected();
	      else {
	        isSelected = false;
	      }
	      msg.arg2 = (isSelected ? 1 : 0);
	      handler.sendMessage(msg);
	    }
	  }
}
