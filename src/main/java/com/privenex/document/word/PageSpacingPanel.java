/*
 * Builds a two-part spacing panel from a layout, with a top wheel, a bottom wheel and their
 * labels, and arranges the halves for the current screen orientation. The constructor inflates the
 * view, shows the starting value, can hide the button bar, and lays out for the current
 * orientation. Wheel messages reach a listener only after initTopWheel or initBottomWheel has
 * attached the shared PageSpacingPanelHandler and setListener has set a listener. The handler
 * forwards each message with currentValue. Orientation 2 is Configuration.ORIENTATION_LANDSCAPE.
 */
package com.privenex.document.word;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.common.WheelButtonColumnCustom;

public final class PageSpacingPanel {
    
    public PageSpacingPanel(Activity activity, LayoutInflater inflater, int defaultValue, boolean hideButton) {
        this.activity = activity;
        // Inflated with no parent, so the caller must place the view returned by getView.
        view = inflater.inflate(LayoutIds.pageSpacingPanel, null);
        mainLayout = (LinearLayout)view.findViewById(ViewIds.mainLayout);
        landSeparator = view.findViewById(ViewIds.landSeparator);
        portSeparator = view.findViewById(ViewIds.portSeparator);
        topLayout = (LinearLayout)view.findViewById(ViewIds.topLayout);
        bottomLayout = (LinearLayout)view.findViewById(ViewIds.bottomLayout);
        topLabel = (TextView)view.findViewById(ViewIds.topLabel);
        topValueLabel = (TextView)view.findViewById(ViewIds.topValueLabel);
        bottomLabel = (TextView)view.findViewById(ViewIds.bottomLabel);
        topWheel = (WheelButtonColumnCustom)view.findViewById(ViewIds.topWheel);
        middleLabel = (TextView)view.findViewById(ViewIds.middleLabel);
        bottomWheel = (WheelButtonColumnCustom)view.findViewById(ViewIds.bottomWheel);
        // currentValue starts at defaultValue, and no method of this class changes it afterwards.
        // Each wheel message reports it to the listener.
        currentValue = defaultValue;
        topValueLabel.setText(String.valueOf(defaultValue));
        // hideButton takes the button bar out of the layout entirely (GONE) rather than leaving an
        // empty gap.
        if (hideButton) {
            view.findViewById(ViewIds.PageSpacingButtonBar).setVisibility(View.GONE);
            
        }
        buttonHidden = hideButton;
        updateOrientation(this.activity.getResources().getConfiguration().orientation == 2);
    }

    // Lays the two halves side by side in landscape, stacked otherwise
    private void updateOrientation(boolean landscape) {
        // Acts only when the current orientation differs from the wanted one, so repeated calls
        // with the same value keep the existing layout params. In landscape, both halves get width
        // 0 and weight 1 and share the width equally. In portrait, each half takes the full width.
        if (mainLayout.getOrientation() == LinearLayout.HORIZONTAL != landscape) {
            if (landscape) {
                mainLayout.setOrientation(LinearLayout.HORIZONTAL);
                landSeparator.setVisibility(View.VISIBLE);
                portSeparator.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
                topLayout.setLayoutParams(params);
                bottomLayout.setLayoutParams(params);
            } else {
                mainLayout.setOrientation(LinearLayout.VERTICAL);
                landSeparator.setVisibility(View.GONE);
                portSeparator.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                topLayout.setLayoutParams(params);
                bottomLayout.setLayoutParams(params);
            }
        }
    }

    public final View getView() {
        return view;
    }

    /**
     * Moves only the wheel. topValueLabel keeps the text set in the constructor.
     */
    protected final void setTopValue(float value) {
        topWheel.setCurrentValue(value);
    }

    protected final void initTopWheel(float startValue, float endValue) {
        // Both wheels share setStyle(activity, 3, 2) and a 0.5 step. The top wheel's leading 3.6
        // must match setTopRange.
        topWheel.setStyle(activity, 3, 2);
        topWheel.setupWheel(3.6F, startValue, 0.5F, endValue, -1);
        // Both wheels register the same handler, the top with code 33 and the bottom with code 34.
        topWheel.setHandler(handler, 33);
        topWheel.reset();
    }

    /**
     * Takes a Configuration orientation value. 2 selects the side-by-side layout, and any other
     * value selects the stacked one.
     */
    protected final void onOrientationChanged(int orientation) {
        updateOrientation(orientation == 2);
    }

    /**
     * Replaces any earlier listener. null stops forwarding, because the handler checks for it.
     */
    public final void setListener(PanelListener listener) {
        this.listener = listener;
    }

    protected final void setWheelsEnabled(boolean enabled) {
        setTopEnabled(enabled);
        setBottomEnabled(enabled);
    }

    /**
     * Only asks both wheels to redraw. Their values and ranges stay as they are.
     */
    protected final void refreshWheels() {
        bottomWheel.invalidate();
        topWheel.invalidate();
    }

    protected final void setBottomValue(float value) {
        bottomWheel.setCurrentValue(value);
    }

    protected final void initBottomWheel(float startValue, float endValue) {
        bottomWheel.setStyle(activity, 3, 2);
        // The bottom wheel's setup leads with 0.0 where the top uses 3.6. setBottomRange must use
        // the same 0.0.
        bottomWheel.setupWheel(0.0F, startValue, 0.5F, endValue, -1);
        bottomWheel.setHandler(handler, 34);
        bottomWheel.reset();
    }

    protected final void setBottomEnabled(boolean enabled) {
        bottomWheel.setEnabled(enabled);
    }

    protected final void setLabels() {
        topLabel.setText(StringIds.spacingTopLabel);
        bottomLabel.setText(StringIds.spacingBottomLabel);
        middleLabel.setText(StringIds.spacingMiddleLabel);
    }  
    
    protected final void setBottomRange(float startValue, float endValue) {
        bottomWheel.setRange(0.0F, startValue, endValue);
    }
    
    protected final  void setTopRange(float startValue, float endValue) {
        topWheel.setRange(3.6F, startValue, endValue);
    }    

    protected final  void setTopEnabled(boolean enabled) {
        topWheel.setEnabled(enabled);
    }

    /**
     * The handler is created with the panel, so it binds to the Looper of the constructing thread,
     * which must have one.
     */
    private Handler handler = new PageSpacingPanelHandler(this);
    
    private WheelButtonColumnCustom bottomWheel;

    private TextView middleLabel;
    
    private WheelButtonColumnCustom topWheel;
    
    private TextView bottomLabel;
    
    private TextView topValueLabel;
    
    private TextView topLabel;
    
    private LinearLayout bottomLayout;
    
    private LinearLayout topLayout;
    
    private View portSeparator;
    
    private View landSeparator;
    
    private LinearLayout mainLayout;
    
    private View view;
    
    private Activity activity;
    
    /**
     * Package-private so that PageSpacingPanelHandler can pass it to the listener.
     */
    int currentValue;
    
    private boolean buttonHidden;
    
    /**
     * Read by PageSpacingPanelHandler on each message, and may be null.
     */
    PanelListener listener;
}
