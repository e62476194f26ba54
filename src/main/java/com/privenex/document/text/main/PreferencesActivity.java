/*
 * Screen for choosing the text editor's font size and character encoding, returned to the caller
 * as an activity result. onCreate builds the views through initViews, wires them in setListeners,
 * then applies the FontSize and Encoding extras from the launching intent. A tap on a size label
 * updates fontSize and the selected label. A tap on the encoding list updates encoding or, when
 * the intent marked the document as changed, shows the encoding dialog instead. The confirm button
 * sends FontSize, Theme and Encoding back with RESULT_OK.
 */
package com.privenex.document.text.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.base.CommonActivity;
import com.privenex.common.dialog.AlertDialogBuilder;
import com.privenex.common.dialog.CustomAlertDialog;
import com.privenex.config.PlatformUtil;
import com.privenex.encoding.ByteSource;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.ColorIds;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.sdk.ColorScheme;
import com.privenex.sdk.ThemeManager;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class PreferencesActivity extends CommonActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    private ListView listView;
    private ItemListAdapter	adapter;
    private TextView titleText;
    private TextView descriptionText;
    private TextView summaryText;
    LinearLayout toolbarLayout;
    private LinearLayout buttonLayout;
    ImageView confirmButton;
    
    private TextView fontSize12View;
    private TextView fontSize13View;
    private TextView fontSize14View;
    private TextView fontSize16View;
    private TextView fontSize18View;
    private TextView fontSize20View;
    
    /**
     * Size value last stored, sent back as the FontSize extra on confirm.
     */
    private int fontSize;
    private int theme;
    /**
     * Position in the encoding list, where 0 is the default entry and 1 onward are supported
     * charset names; sent back as the Encoding extra.
     */
    int encoding;
    
    private ColorStateList textColors;
    
    private int isLargeScreen;
    /**
     * The six size labels in ascending order; a label's position here is the selection index
     * computed in setFontSize.
     */
    private ArrayList textSizeViews;
    
    private int utf8Index = 0;
    /**
     * Copied from the launch intent's changed extra; when true, picking an encoding shows the
     * dialog instead of changing the encoding.
     */
    private boolean changed = false;
    
    /**
     * The last dialog built by showDialog, kept so a locale change can rebuild it.
     */
    AlertDialog dialog = null;
    /**
     * Set to this at the end of onCreate and read by the long-click listener.
     */
    PreferencesActivity self;
    
    View.OnLongClickListener longClickListener;
    
    public PreferencesActivity()
    {
        super();
        // The listener is built in the constructor, before any view exists, and is attached to the
        // confirm button in initViews.
        longClickListener = new PreferencesLongClickListener(this);
    }

    /**
     * Looks up the screen's views, sets the confirm button's description and long-click tooltip,
     * and collects the six size labels. It fills the encoding list from ByteSource.getEncodings,
     * keeping only names the running Java platform supports as charsets, with a default entry
     * first. It runs again on configuration changes, which rebuilds the adapter and recomputes
     * utf8Index.
     */
    private void initViews()
    {
        toolbarLayout = (LinearLayout) findViewById(ViewIds.toolbar_layout);
        buttonLayout = (LinearLayout) findViewById(ViewIds.button_layout);
        confirmButton = (ImageView) findViewById(ViewIds.confirm_button);
        titleText = (TextView) findViewById(ViewIds.title_text);
        descriptionText = (TextView) findViewById(ViewIds.description_text);
        summaryText = (TextView) findViewById(ViewIds.summary_text);
        listView = (ListView) findViewById(ViewIds.encoding_list);
        fontSize12View = (TextView) findViewById(ViewIds.font_size_smallest);
        fontSize13View = (TextView) findViewById(ViewIds.font_size_smaller);
        fontSize14View = (TextView) findViewById(ViewIds.font_size_small);
        fontSize16View = (TextView) findViewById(ViewIds.font_size_medium);
        fontSize18View = (TextView) findViewById(ViewIds.font_size_large);
        fontSize20View = (TextView) findViewById(ViewIds.font_size_largest);
        confirmButton.setContentDescription(getString(StringIds.confirm_description));
        confirmButton.setOnLongClickListener(longClickListener);
        textSizeViews = new ArrayList();
        textSizeViews.add(fontSize12View);
        textSizeViews.add(fontSize13View);
        textSizeViews.add(fontSize14View);
        textSizeViews.add(fontSize16View);
        textSizeViews.add(fontSize18View);
        textSizeViews.add(fontSize20View);
        // When the policy asks for numeric labels, the six labels read 12, 13, 14, 16, 18 and 20.
        if(MdmVendorPolicy.useNumericFontLabels() == true)
        {
            fontSize12View.setText("12");
            fontSize13View.setText("13");
            fontSize14View.setText("14");
            fontSize16View.setText("16");
            fontSize18View.setText("18");
            fontSize20View.setText("20");
        }
        String[] names = ByteSource.getEncodings();
        ArrayList supported = new ArrayList();
        
        for(int i=0; i<names.length; i++)
        {
            if(Charset.isSupported(names[i]))
            {
                supported.add(names[i]);
                // The size after adding equals the name's position in the list built below, whose
                // default entry sits at position 0. If several names contain utf-8, the last one wins.
                if(names[i].toLowerCase().contains("utf-8") == true)
                    utf8Index = supported.size();
            }
        }
        
        // Example: with supported names A and B, the list is [default entry, A, B], so encoding 2
        // means B.
        String[] encodings = new String[supported.size()+1];
        encodings[0] = getString(StringIds.encoding_default_entry);
        for(int i=1; i<encodings.length; i++)
            encodings[i] = (String) supported.get(i-1);
        adapter = new ItemListAdapter(this, this, encodings);
        listView.setAdapter(adapter);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        textColors = getResources().getColorStateList(ColorIds.preferences_text_colors);
        
        // With custom theming on, the button background, title color and toolbar color come from
        // ThemeManager, and a white scheme switches the confirm icon to its white variant.
        if(MdmVendorPolicy.isCustomThemeEnabled())
        {
            ThemeManager manager = ThemeManager.getInstance();
            
            confirmButton.setBackgroundDrawable(manager.getButtonBackground());
            titleText.setTextColor(Color.parseColor(manager.getTitleTextColor()));
            toolbarLayout.setBackgroundColor(Color.parseColor(manager.getToolbarColor()));
            
            if(manager.getColorScheme() == ColorScheme.WHITE)
                confirmButton.setImageResource(DrawableIds.confirm_button_white);
        }
    }
    
    /**
     * The size labels and the confirm button all report to onClick, and list taps go to
     * onItemClick.
     */
    private void setListeners()
    {
        confirmButton.setOnClickListener(this);
        for(int i=0; i<textSizeViews.size(); i++)
            ((TextView) textSizeViews.get(i)).setOnClickListener(this);
        listView.setOnItemClickListener(this);
    }
    
    /**
     * Builds and shows the encoding dialog with one positive button handled by
     * PreferencesClickListener; tapping outside does not close it.
     */
    private void showDialog()
    {
        dialog = new AlertDialogBuilder(this, CustomAlertDialog.getDefaultThemeId()).setTitleText(getResources().getString(StringIds.encoding_dialog_title)).setMessage(StringIds.encoding_dialog_message).setPositiveButton(getText(StringIds.dialog_positive), new PreferencesClickListener(this)).show();
        dialog.setCanceledOnTouchOutside(false);
    }
    
    /**
     * Stores the list position and notifies the adapter so the list redraws its rows.
     */
    private void setEncoding(int index)
    {
        encoding = index;
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Stores index + 1 as the size value, so index 0 gives 1.
     */
    public final void setFontSizeIndex(int index)
    {
        fontSize = index+1;
    }
    
    /**
     * Maps a size value to the label to select. The values 8, 9, 10, 12, 14 and 16 give positions
     * 0 to 5, and any other value selects position 0 while still being stored unchanged. Example:
     * 12 selects the fourth label. Exactly one label ends up selected.
     */
    public final void setFontSize(int index)
    {
        int sizeIndex;
        switch(index)
        {
            case 8: sizeIndex = 0; break;
            case 9: sizeIndex = 1; break;
            case 10: sizeIndex = 2; break;
            case 12: sizeIndex = 3; break;
            case 14: sizeIndex = 4; break;
            case 16: sizeIndex = 5; break;
            default: sizeIndex = 0; break;
        }
        fontSize = index;
        for(int i=0; i<textSizeViews.size(); i++)
        {
            ((TextView) textSizeViews.get(i)).setSelected(i==sizeIndex);
        }
    }
    
    /**
     * The confirm button returns the current values and closes the screen; each size label passes
     * its own size value to setFontSize.
     */
    public void onClick(View v)
    {
        int viewId = v.getId();
        if(viewId == ViewIds.confirm_button)
        {
            Intent intent = new Intent();
            intent.putExtra("FontSize", fontSize);
            intent.putExtra("Theme", theme);
            intent.putExtra("Encoding", encoding);
            setResult(RESULT_OK, intent);
            finish();
        }
        else if(viewId == ViewIds.font_size_smallest)
            setFontSize(8);
        else if(viewId == ViewIds.font_size_smaller)
            setFontSize(9);
        else if(viewId == ViewIds.font_size_small)
            setFontSize(10);
        else if(viewId == ViewIds.font_size_medium)
            setFontSize(12);
        else if(viewId == ViewIds.font_size_large)
            setFontSize(14);
        else if(viewId == ViewIds.font_size_largest)
            setFontSize(16);
    }
    
    /**
     * Order matters: the layout must be set before initViews looks up views, and initViews must
     * build textSizeViews and the adapter before setFontSize and setEncoding use them.
     */
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (PlatformUtil.isNoteDevice() == true) {
            DisplayUtil.setupDisplay(this);
        }
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.preferences);
        
        int[] screen = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen[0] = dm.widthPixels;
        screen[1] = dm.heightPixels;
        // The longer screen side sets the large-screen flag: a 1280 x 800 screen gives 1280, which
        // is over 800, so the flag is 1.
        int sWidth = screen[0] > screen[1] ? screen[0] : screen[1];
        if(sWidth > 800)
            isLargeScreen = 1;
        else
            isLargeScreen = 0;
        initViews();
        setListeners();
        
        Intent intent = getIntent();
        changed = intent.getBooleanExtra("changed", false);
        // A missing FontSize extra defaults to 10, which selects the third label.
        setFontSize(intent.getIntExtra("FontSize", 10));
        // Whenever the UTF-8 extra is present, it overrides the Encoding extra and selects the
        // UTF-8 entry found in initViews.
        if(intent.getStringExtra("UTF-8") != null)
            setEncoding(utf8Index);
        else
            setEncoding(intent.getIntExtra("Encoding", 0));
        self = this;
    }
    
    /**
     * Only adapter mode 0 handles taps; other modes ignore them.
     */
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        switch(((ItemListAdapter) ((ListView) parent).getAdapter()).getMode())
        {
            case 0:
                // A changed document keeps its encoding and shows the dialog instead.
                if(changed)
                    showDialog();
                else
                    setEncoding(position);
                break;
            default:break;
        }
    }
    
    /**
     * Removing the pending callback first keeps at most one delayed runnable queued, so it runs
     * 400 ms after the last configuration change; the views are then set up again.
     */
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        handler.removeCallbacks(delayedRunnable);
        handler.postDelayed(delayedRunnable, 400L);
        initViews();
    }
    
    /**
     * Reloads the title, description and summary texts for the new locale, skipping any not yet
     * found. If a dialog was ever built, it is dismissed and rebuilt so its texts follow the new
     * locale too.
     */
    protected void onLocaleChanged(int locale)
    {
        if(titleText != null)
            titleText.setText(getResources().getString(StringIds.preferences_title));
        if(descriptionText != null)
            descriptionText.setText(getResources().getString(StringIds.preferences_description));
        if(summaryText != null)
            summaryText.setText(getResources().getString(StringIds.preferences_summary));
        if(dialog != null)
        {
            dialog.dismiss();
            showDialog();
        }
    }

    /**
     * Sets the toolbar height to 48 dp in portrait and 40 dp in any other orientation, converted
     * to pixels.
     */
    protected void onOrientationChanged(int orientation)
    {
        super.onOrientationChanged(orientation);
        if(orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)toolbarLayout.getLayoutParams();
            params.height = (int) DisplayUtil.dipToPixel(this, 48F);
            toolbarLayout.setLayoutParams(params);
        } else
        {
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams)toolbarLayout.getLayoutParams();
            params.height = (int) DisplayUtil.dipToPixel(this, 40F);
            toolbarLayout.setLayoutParams(params);
        }
    }
    
    /**
     * Field initializers run at construction, so the handler and runnable exist before
     * onConfigurationChanged can use them.
     */
    private Handler handler = new Handler();
    private Runnable delayedRunnable = new PreferencesEmptyRunnable(this);

    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
    }
}
