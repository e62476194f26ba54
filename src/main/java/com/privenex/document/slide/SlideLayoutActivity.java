/*
 * Shows a picker of slide layout thumbnails and passes the chosen layout number on. The intent's
 * EV_DOCEXTENSION_TYPE picks the basic (5) or full view tree; seven thumbnails always exist, and
 * four more exist only for type 6. Unless started with INTCMD 1, onCreate registers as the
 * engine's PPT editor listener and asks for a master slide image, and OnPptGetSlidesBitmap
 * allocates the one bitmap that every thumbnail then previews. onClick maps the touched thumbnail
 * to 1 to 11 and either launches PPTActivity with it or returns it as the activity result.
 */
package com.privenex.document.slide;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.privenex.base.CommonActivity;
import com.privenex.common.control.DocType;
import com.privenex.config.PlatformUtil;
import com.privenex.document.extension.actionbar.ActionBarCommand;
import com.privenex.document.extension.actionbar.DocumentActionBarController;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.entbiz.drawable.LayoutIds;
import com.privenex.polarisoffice.entbiz.drawable.ViewIds;
import com.privenex.polarisoffice.entbiz.gd.layout.LauncherLayout;
import com.privenex.porting.MdmVendor;
import com.privenex.porting.MdmVendorPolicy;
import com.privenex.util.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SlideLayoutActivity extends CommonActivity implements E.EV_SLIDE_TEMPLATE_TYPE, EvListener.PptEditorListener {
    private EvInterface evInterface = null;
    private Bitmap slideBitmap = null;
    protected boolean fromPptCommand = false;
    /**
     * Preview rectangle shared by every thumbnail, set in onCreate: a zero offset and 86 x 65 dp
     * converted to pixels.
     */
    private int offsetX;
    private int offsetY;
    private int thumbWidth;
    private int thumbHeight;

    /**
     * Thumbnails 3, 5, 8 and 9 are looked up only when templateType is 6 and stay null otherwise,
     * so each use of them sits behind that same check.
     */
    SlideLayoutImageView layoutThumb1 = null;
    SlideLayoutImageView layoutThumb2 = null;
    SlideLayoutImageView layoutThumb3 = null;
    SlideLayoutImageView layoutThumb4 = null;
    SlideLayoutImageView layoutThumb5 = null;
    SlideLayoutImageView layoutThumb6 = null;
    SlideLayoutImageView layoutThumb7 = null;
    SlideLayoutImageView layoutThumb8 = null;
    SlideLayoutImageView layoutThumb9 = null;
    SlideLayoutImageView layoutThumb10 = null;
    SlideLayoutImageView layoutThumb11 = null;
    int templateType;

    protected boolean selectionPending = false;
    Handler handler = new Handler();
    private TimerTask refreshTask = null;
    boolean busy = false;

    /**
     * Rebuilds the view tree for the current orientation and reruns the lookup, listener and
     * preview wiring; it runs from onCreate and again on each orientation change. A missing extra
     * defaults to type 6.
     */
    private void initLayout() {
        templateType = getIntent().getIntExtra("EV_DOCEXTENSION_TYPE", 6);
        if (templateType == 5) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setContentView(LayoutIds.slideLayoutBasicLand);
            else
                setContentView(LayoutIds.slideLayoutBasicPort);
        } else {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                setContentView(LayoutIds.slideLayoutLand);
            else
                setContentView(LayoutIds.slideLayoutPort);
        }
        // A new action bar controller is built on every call and then paused.
        mActionBar = new DocumentActionBarController(this, null, ActionBarCommand.SLIDE_LAYOUT, DocType.eSlide);
        mActionBar.onPause();

        layoutThumb1 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb1);
        layoutThumb2 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb2);
        layoutThumb4 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb4);
        layoutThumb6 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb6);
        layoutThumb7 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb7);
        layoutThumb10 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb10);
        layoutThumb11 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb11);

        layoutThumb1.setOnTouchListener(thumbTouchListener);
        layoutThumb2.setOnTouchListener(thumbTouchListener);
        layoutThumb4.setOnTouchListener(thumbTouchListener);
        layoutThumb6.setOnTouchListener(thumbTouchListener);
        layoutThumb7.setOnTouchListener(thumbTouchListener);
        layoutThumb10.setOnTouchListener(thumbTouchListener);
        layoutThumb11.setOnTouchListener(thumbTouchListener);

        // Only type 6 shows the additional four layouts
        if (templateType == 6) {
            layoutThumb3 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb3);
            layoutThumb5 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb5);
            layoutThumb8 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb8);
            layoutThumb9 = (SlideLayoutImageView) findViewById(ViewIds.slideLayoutThumb9);
            layoutThumb3.setOnTouchListener(thumbTouchListener);
            layoutThumb5.setOnTouchListener(thumbTouchListener);
            layoutThumb8.setOnTouchListener(thumbTouchListener);
            layoutThumb9.setOnTouchListener(thumbTouchListener);
        }

        // All thumbnails share this one bitmap, each scaling it into the same rectangle; it
        // appears only if the engine asked for it before this call.
        if (slideBitmap != null) {
            layoutThumb1.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            layoutThumb2.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            layoutThumb4.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            layoutThumb6.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            layoutThumb7.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            layoutThumb10.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            layoutThumb11.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            if (templateType == 6) {
                layoutThumb3.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
                layoutThumb5.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
                layoutThumb8.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
                layoutThumb9.setPreview(slideBitmap, offsetX, offsetY, thumbWidth, thumbHeight);
            }
        }

        layoutThumb1.requestFocus();
    }

    /**
     * Thumbnails 3, 5, 8 and 9 exist only for type 6, which is why they are toggled only then.
     */
    void setThumbsEnabled(boolean enabled) {
        layoutThumb1.setEnabled(enabled);
        layoutThumb2.setEnabled(enabled);
        layoutThumb4.setEnabled(enabled);
        layoutThumb6.setEnabled(enabled);
        layoutThumb7.setEnabled(enabled);
        layoutThumb10.setEnabled(enabled);
        layoutThumb11.setEnabled(enabled);
        if (templateType == 6) {
            layoutThumb3.setEnabled(enabled);
            layoutThumb5.setEnabled(enabled);
            layoutThumb8.setEnabled(enabled);
            layoutThumb9.setEnabled(enabled);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (PlatformUtil.isManaged() && LauncherLayout.instance != null && LauncherLayout.instance.getHolder() != null) {
            LauncherLayout.instance.getHolder();
        }
    }

    /**
     * One listener serves every thumbnail and is constructed with this activity.
     */
    private View.OnTouchListener thumbTouchListener = new SlideLayoutTouchListener(this);

    // Maps the chosen thumbnail to its layout index
    public void onClick(View view) {
        // A view matching none of the ids leaves id at 0, which is still passed on below.
        int id = 0;
        if (view.getId() == ViewIds.slideLayoutThumb1) id = 1;
        else if (view.getId() == ViewIds.slideLayoutThumb2) id = 2;
        else if (view.getId() == ViewIds.slideLayoutThumb3) id = 3;
        else if (view.getId() == ViewIds.slideLayoutThumb4) id = 4;
        else if (view.getId() == ViewIds.slideLayoutThumb5) id = 5;
        else if (view.getId() == ViewIds.slideLayoutThumb6) id = 6;
        else if (view.getId() == ViewIds.slideLayoutThumb7) id = 7;
        else if (view.getId() == ViewIds.slideLayoutThumb8) id = 8;
        else if (view.getId() == ViewIds.slideLayoutThumb9) id = 9;
        else if (view.getId() == ViewIds.slideLayoutThumb10) id = 10;
        else if (view.getId() == ViewIds.slideLayoutThumb11) id = 11;

        // A PPT command start launches PPTActivity with the chosen number under key_ppt_template
        // and the original key_filename; any other start returns the number as TEMPLATE_TYPE. Both
        // paths finish the picker.
        if (fromPptCommand) {
            int type = id;
            Intent intent = null;
            intent = new Intent(SlideLayoutActivity.this, PPTActivity.class);
            intent.addFlags(0x00010000);
            intent.addFlags(0x04000000);
            intent.putExtra("INTCMD", 1);
            intent.putExtra("key_filename", getIntent().getStringExtra("key_filename"));
            intent.putExtra("key_ppt_template", type);
            startActivity(intent);
            overridePendingTransition(0, 0);
        } else {
            // Returning the launching intent sends its original extras back together with
            // TEMPLATE_TYPE.
            Intent intent = getIntent();
            intent.putExtra("TEMPLATE_TYPE", id);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        evInterface = EvInterface.getInterface();

        // Under policy D a task runs after 500 ms and then every second until onDestroy cancels
        // it.
        if (MdmVendorPolicy.hasPolicyD() && refreshTask == null) {
            refreshTask = new SlideStatusTimerTask(this);
            new Timer().schedule(refreshTask, 500, 1000);
        }

        offsetX = DisplayUtil.dipToPixel(this, 0);
        offsetY = DisplayUtil.dipToPixel(this, 0);
        thumbWidth = DisplayUtil.dipToPixel(this, 86);
        thumbHeight = DisplayUtil.dipToPixel(this, 65);

        // INTCMD 1 marks a start from a PPT command; those starts request no preview, so
        // slideBitmap stays null and the thumbnails draw without it.
        if (getIntent().getIntExtra("INTCMD", -1) == 1) {
            fromPptCommand = true;
        } else {
            // Registering first lets the image request reach OnPptGetSlidesBitmap on this
            // activity.
            evInterface.ISetListener(null, this, null);
            evInterface.IGetMasterSlideImage(thumbWidth, thumbHeight);
        }

        initLayout();

        // When this policy check is false and the platform is not managed, the picker is skipped.
        // A PPT command start launches PPTActivity with layout 1 (7 for one vendor constant), and
        // any other start just finishes with no result set, which Android reports as
        // RESULT_CANCELED.
        if (!MdmVendorPolicy.isNotNotMobileironOrIbm() && !PlatformUtil.isManaged()) {
            int type = 1;
            if (MdmVendorPolicy.vendor == MdmVendor.EMC) type = 7;
            Intent intent = null;
            if (fromPptCommand) {
                intent = new Intent(SlideLayoutActivity.this, PPTActivity.class);
                intent.addFlags(0x00010000);
                intent.addFlags(0x04000000);
                intent.putExtra("INTCMD", 1);
                intent.putExtra("key_filename", getIntent().getStringExtra("key_filename"));
                intent.putExtra("key_ppt_template", type);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            finish();
        }
    }

    /**
     * Apart from OnPptGetSlidesBitmap, every engine callback in this activity is empty or returns
     * null.
     */
    @Override
    public void OnSpuitColor(int nColor, long param) {
    }

    @Override
    public void OnSpellCheck(String error_word, int page, int offset, int x, int y, int width, int height, int transType, int etc) {
    }

    @Override
    protected void onDestroy() {
        // Releases the whole tree through the root of thumbnail 1, when that view exists.
        View v = this.findViewById(ViewIds.slideLayoutThumb1);
        if (v != null) DisplayUtil.releaseViews(v.getRootView());
        if (MdmVendorPolicy.hasPolicyD() && refreshTask != null) refreshTask.cancel();
        super.onDestroy();
    }

    /**
     * Rebuilds the views before the base class handles the change.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        initLayout();
        super.onOrientationChanged(orientation);
    }

    @Override
    public void OnPptDrawMasterLayoutBitmap(int slideType, int viewType) {
    }

    @Override
    public void OnPptDrawSlidesBitmap(int viewType) {
    }

    @Override
    public Bitmap OnPptGetMasterLayoutBitmap(boolean bNotePage, int width, int height, int nViewType, int nSlideNoteNumber, int nTemplateViewMode, boolean bShowTitle, String szSlideTitle) {
        return null;
    }

    @Override
    public Bitmap OnPptGetSlidenoteBitmap(int width, int height) {
        return null;
    }

    /**
     * Allocates the preview only on the first request with a non-zero size and returns it to the
     * caller; later requests get null, so the first bitmap is kept for the activity's lifetime.
     */
    @Override
    public Bitmap OnPptGetSlidesBitmap(int viewType, int pageNumber, int width, int height, boolean isAnimation, String strTransitionFile) {
        if (slideBitmap == null && width != 0 && height != 0) {
            slideBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            return slideBitmap;
        }
        return null;
    }

    public void OnPptInsertchart(int noteviewmode) {
    }

    @Override
    public void OnPptOnDrawSlidenote(int action) {
    }

    @Override
    public void OnPptSlideAnimationPreview() {
    }

    @Override
    public void OnPptSlideDelete() {
    }

    @Override
    public void OnPptSlideMoveNext() {
    }

    @Override
    public void OnPptSlideMovePrev() {
    }

    @Override
    public void OnPptSlideShowDrawBitmap() {
    }

    @Override
    public void OnPptSlideShowEffectEnd(int param) {
    }

    @Override
    public Bitmap OnPptSlideShowGetBitmap(int param1, int param2) {
        return null;
    }

    @Override
    public void OnPptSlidenoteStart() {
    }

    @Override
    public void OnPPTMasterFuncEvent(int type, boolean enable) {
    }

    @Override
    public void OnPPTSlideHideCheck(boolean param) {
    }

    /**
     * Like the other editing callbacks, an engine slide insert does nothing in this picker.
     */
    @Override
    public void OnPptSlideexInsert() {
    }
}
