/*
 * Product information screen. onCreate inflates the layout, picks a logo from the MDM vendor
 * policy, wires up the website button, fills in the title and version text, and then sizes the
 * header and margins for the current orientation. applyLayoutParams is the only place that sets
 * those sizes, and it runs again on each orientation change, so it needs every view field assigned
 * first. Locale changes reload the texts and the website image. Key handling pairs each key-up
 * with the key-down before it, so only a complete press is acted on, while an Escape release
 * always closes the screen.
 */
package com.privenex.filemanager.setting.info;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privenex.base.BaseActivity;
import com.privenex.util.DisplayUtil;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.StringIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;

public class OfficeProductInfo extends BaseActivity {
	private ScrollView scrollView;
	private LinearLayout content;	
	private ImageView logo;
	
	private String versionInfo;
	private TextView versionLabel;
	private TextView versionText;
	
	private LinearLayout header;
	private TextView titleText;
	private ImageView websiteButton;
	
/**
 * Holds the key code of the last key-down, or -1 when no press is pending. onKeyUp compares
 * against it and then clears it.
 */
private int			lastKeyCode = -1;

    /**
     * Reads the current layout params of the title, header, content, website button and scroll
     * view, and overwrites heights and margins with pixel values converted from dp. Portrait uses
     * one set of values and any other orientation uses another. Each of these views must carry
     * LinearLayout.LayoutParams, or the casts throw.
     */
    private void applyLayoutParams()
    {
        LinearLayout.LayoutParams params;

        // The title's left margin is 13 dp in both orientations, so it is set before the branch.
        params = (LinearLayout.LayoutParams)titleText.getLayoutParams();
        params.leftMargin = (int)DisplayUtil.dpToPx(this, 13.00f);
        titleText.setLayoutParams(params);
        
        params = (LinearLayout.LayoutParams)this.header.getLayoutParams();
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams)this.content.getLayoutParams();
        LinearLayout.LayoutParams websiteParams = (LinearLayout.LayoutParams)this.websiteButton.getLayoutParams();
        LinearLayout.LayoutParams scrollParams = (LinearLayout.LayoutParams)this.scrollView.getLayoutParams();

        // Portrait mode sizes
        if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            params.height = DisplayUtil.dpToPxInt(this, 48.00f);
            // The edited params are set back on the view so that it lays out again with the new
            // values.
            this.header.setLayoutParams(params);
            contentParams.topMargin = DisplayUtil.dpToPxInt(this, 29.67f);
            this.content.setLayoutParams(contentParams);
            websiteParams.topMargin = DisplayUtil.dpToPxInt(this, 13.00f);
            websiteParams.bottomMargin = DisplayUtil.dpToPxInt(this, 17.33f);
            this.websiteButton.setLayoutParams(websiteParams);
            scrollParams.topMargin = DisplayUtil.dpToPxInt(this, 22.00f);
            this.scrollView.setLayoutParams(scrollParams);
        } else {
            params.height = DisplayUtil.dpToPxInt(this, 40.00f);
            this.header.setLayoutParams(params);
            contentParams.topMargin = DisplayUtil.dpToPxInt(this, 28.67f);
            this.content.setLayoutParams(contentParams);
            websiteParams.topMargin = DisplayUtil.dpToPxInt(this, 18.33f);
            websiteParams.bottomMargin = DisplayUtil.dpToPxInt(this, 24.33f);
            this.websiteButton.setLayoutParams(websiteParams);
            scrollParams.topMargin = DisplayUtil.dpToPxInt(this, 18.50f);
            this.scrollView.setLayoutParams(scrollParams);
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, since those lookups need the inflated layout.
        setContentView(LayoutIds.officeProductInfo);

        this.scrollView = (ScrollView)this.findViewById(ViewIds.productInfoScroll);
        this.content = (LinearLayout)this.findViewById(ViewIds.productInfoContent);
        this.logo = (ImageView)this.findViewById(ViewIds.productInfoLogo);
        // Three MobileIron variants share one logo, and any vendor not listed gets the default
        // logo.
        if(MdmVendorPolicy.vendor == MdmVendor.GOOD ) {
        	this.logo.setImageResource(DrawableIds.logoGood);
        } else if(MdmVendorPolicy.vendor == MdmVendor.K_OFFICE ) {
        	this.logo.setImageResource(DrawableIds.logoKOffice);
        } else if(MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON || MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON_DT
        			|| MdmVendorPolicy.vendor == MdmVendor.MOBILEIRON_TEST ) {
        	this.logo.setImageResource(DrawableIds.logoMobileIron);
        } else if( MdmVendorPolicy.vendor == MdmVendor.CITRIX ) {
        	this.logo.setImageResource(DrawableIds.logoCitrix);
        } else {
        	this.logo.setImageResource(DrawableIds.logoDefault);
        }
        this.websiteButton = (ImageView) findViewById(ViewIds.productInfoWebsite);
        // Taps go to WebsiteClickListener, which opens the URL held in a string resource.
        websiteButton.setOnClickListener(new WebsiteClickListener(this));
        this.header = (LinearLayout)this.findViewById(ViewIds.productInfoHeader);
        this.titleText = (TextView)this.findViewById(ViewIds.productInfoTitle);
        this.titleText.setText(StringIds.productInfoTitle);
        this.versionLabel = (TextView) this.findViewById(ViewIds.productInfoVersionLabel);
        this.versionLabel.setText(StringIds.versionLabel);
        // The version text is built once here, so a later locale change updates the label but not
        // this text.
        versionInfo = this.getString(StringIds.versionPrefix) + DisplayUtil.getVersionName(this);
        versionText = (TextView) this.findViewById(ViewIds.productInfoVersion);
        versionText.setText(versionInfo);
        // Called last because it reads the layout params of the title, header, content, website
        // button and scroll view, all of which are assigned above.
        this.applyLayoutParams();        
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // let this be handled in onKeyUp
        lastKeyCode = keyCode;
        // The down event still reaches the base class, so its own key-down handling runs as usual.
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Starts as true, so an unmatched key-up, or a Menu or Search release, is reported as
        // handled without reaching the base class.
        boolean processed = true;
        // Escape closes the screen on any release, even one with no matching key-down, and it
        // still goes through the matching logic below.
        if(keyCode == KeyEvent.KEYCODE_ESCAPE) {
            finish();
        }
        // For example, a key-down of A followed by a key-up of B clears the record and swallows
        // B's release.
        if(lastKeyCode != keyCode)
        {
            lastKeyCode = -1;
        }
        else
        {
            switch(keyCode)
            {
                // Menu and Search releases clear the record and are swallowed, so the base class
                // never receives them.
                case KeyEvent.KEYCODE_MENU:
                {
                    lastKeyCode = -1;
                    break;
                }
                case KeyEvent.KEYCODE_SEARCH:
                {
                    lastKeyCode = -1;
                    break;
                }
                default:
                {
                    lastKeyCode = -1;
                    // Only a matched release of any other key reaches the base class, and its
                    // result is returned.
                    processed = super.onKeyUp(keyCode, event);
                    break;
                }
            }
        }
        return processed;
    }
    
    @Override
    protected void onLocaleChanged(int localeIndex)
    {
        // Reloads the strings and the image that depend on the language, while versionText keeps
        // the string built in onCreate.
        this.titleText.setText(StringIds.productInfoTitle);
        this.versionLabel.setText(StringIds.versionLabel);
        websiteButton.setImageResource(DrawableIds.websiteButtonImage);
    }

    @Override
    protected void onOrientationChanged(int orientation)
    {
        // Recomputes the header height and the margins for the new orientation.
        this.applyLayoutParams();
    }

}
