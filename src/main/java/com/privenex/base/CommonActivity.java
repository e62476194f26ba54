/*
 * Activity base that adds an action bar hook, a close-broadcast receiver, a key listener and eight
 * color bitmaps decoded once per activity. onCreate registers a CloseInstanceReceiver with the
 * INTCMD extra and decodes the bitmaps from DrawableIds; the ColorBitmapProvider getters return
 * those same instances. onDestroy unregisters the receiver and recycles every bitmap before
 * super.onDestroy, so references taken from the getters must be dropped by then. Orientation
 * changes reach mActionBar before BaseActivity's window handling.
 */
package com.privenex.base;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.privenex.common.broadcast.CloseInstanceReceiver;
import com.privenex.common.event.KeyListenerFactory;
import com.privenex.document.extension.actionbar.ActionBarManager;
import com.privenex.polarisoffice.entbiz.drawable.DrawableIds;

public class CommonActivity extends BaseActivity implements ColorBitmapProvider {

    /**
     * Never assigned in this class; the hooks skip it while it is null.
     */
    public ActionBarManager mActionBar;

    private CloseInstanceReceiver mCloseReceiver;
    private IntentFilter mCloseFilter;

    /**
     * Created in onCreate; null before that.
     */
    private KeyListenerFactory mBTKeyEventListener;         // 블루투스 키 이벤트 리스너

    private android.graphics.Bitmap mColor_none_port         = null;
    private android.graphics.Bitmap mColor_none_land         = null;
    private android.graphics.Bitmap mColor_line_none_port = null;
    private android.graphics.Bitmap mColor_line_none_land = null;
    private android.graphics.Bitmap mColor_pressed_option = null;
    private android.graphics.Bitmap mColor_pressed_panel = null;
    private android.graphics.Bitmap mColor_outline_option = null;
    private android.graphics.Bitmap mColor_outline_panel  = null;

    public KeyListenerFactory getBTKeyEventListener() {
        return mBTKeyEventListener;
    }

    /**
     * Forwards the new locale type to onScreenChanged; BaseActivity calls this only when the
     * mapped type actually changes.
     */
    @Override
    protected void onLocaleChanged(int newLocaleType) {
        if(mActionBar!=null) {
            mActionBar.onScreenChanged(newLocaleType);
        }
    }

    /**
     * Action bar first, then BaseActivity's window or activity settings.
     */
    @Override
    protected void onOrientationChanged(int newOrientation) {
        if(mActionBar!=null) {
            mActionBar.onOrientationChanged(newOrientation);
        }

        super.onOrientationChanged(newOrientation);
    }

    public void onActivityResultByDialog(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // INTCMD defaults to -1 when the launching intent has no such extra; the receiver is given
        // this value.
        int instanceCmd = getIntent().getIntExtra("INTCMD", -1);

        mCloseReceiver = new CloseInstanceReceiver();
        mCloseReceiver.setInstanceCmd(instanceCmd);

        mCloseFilter = new IntentFilter();
        mCloseFilter.addAction("com.privenex.polarisoffice.entbiz.gd.CLOSE");
        registerReceiver(mCloseReceiver, mCloseFilter);

        mBTKeyEventListener = new KeyListenerFactory();

        // Each bitmap is decoded once and shared through the getters; decodeResource returns null
        // if a resource cannot be decoded, and the getters pass that null on.
        mColor_none_port = BitmapFactory.decodeResource(getResources(), DrawableIds.color_none_port);
        mColor_none_land = BitmapFactory.decodeResource(getResources(), DrawableIds.color_none_land);
        mColor_line_none_port = BitmapFactory.decodeResource(getResources(), DrawableIds.color_line_none_port);
        mColor_line_none_land = BitmapFactory.decodeResource(getResources(), DrawableIds.color_line_none_land);
        mColor_pressed_option = BitmapFactory.decodeResource(getResources(), DrawableIds.color_pressed_option);
        mColor_pressed_panel = BitmapFactory.decodeResource(getResources(), DrawableIds.color_pressed_panel);
        mColor_outline_option = BitmapFactory.decodeResource(getResources(), DrawableIds.color_outline_option);
        mColor_outline_panel = BitmapFactory.decodeResource(getResources(), DrawableIds.color_outline_panel);
    }

    @Override
    protected void onDestroy() {
        // Cleared after unregistering, so the receiver is removed at most once.
        if(mCloseReceiver!=null) {
            unregisterReceiver(mCloseReceiver);
            mCloseReceiver = null;
        }

        // recycle() frees each bitmap's pixel memory, so a Bitmap obtained from a getter must not
        // be drawn after this; nulling the fields makes later getter calls return null.
        if (mColor_none_port != null) {
            mColor_none_port.recycle();
        }
        mColor_none_port = null;

        if (mColor_none_land != null) {
            mColor_none_land.recycle();
        }
        mColor_none_land = null;

        if (mColor_line_none_port != null) {
            mColor_line_none_port.recycle();
        }
        mColor_line_none_port = null;

        if (mColor_line_none_land != null) {
            mColor_line_none_land.recycle();
        }
        mColor_line_none_land = null;

        if (mColor_pressed_option != null) {
            mColor_pressed_option.recycle();
        }
        mColor_pressed_option = null;

        if (mColor_pressed_panel != null) {
            mColor_pressed_panel.recycle();
        }
        mColor_pressed_panel = null;

        if (mColor_outline_option != null) {
            mColor_outline_option.recycle();
        }
        mColor_outline_option = null;

        if (mColor_outline_panel != null) {
            mColor_outline_panel.recycle();
        }
        mColor_outline_panel = null;

        super.onDestroy();
    }

    /**
     * Returns the shared field instance, valid only until onDestroy recycles it.
     */
    @Override
    public Bitmap getColorBitmapNone_port() {
        return mColor_none_port;
    }

    @Override
    public Bitmap getColorBitmapNone_land() {
        return mColor_none_land;
    }

    @Override
    public Bitmap getColorBitmapLineNone_port() {
        return mColor_line_none_port;
    }

    @Override
    public Bitmap getColorBitmapLineNone_land() {
        return mColor_line_none_land;
    }

    @Override
    public Bitmap getColorBitmapPressedOption() {
        return mColor_pressed_option;
    }

    @Override
    public Bitmap getColorBitmapPressedPanel() {
        return mColor_pressed_panel;
    }

    @Override
    public Bitmap getColorBitmapOutlineOption() {
        return mColor_outline_option;
    }

    @Override
    public Bitmap getColorBitmapOutlinePanel() {
        return mColor_outline_panel;
    }

}
