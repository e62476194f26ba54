package com.privenex.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The device's web view engine for a WebView: the view takes the frame its layout gives it (the
 * engine Robolectric fakes keeps every WebView at 0x0) and draws the text of the page last loaded
 * into it with loadData or loadDataWithBaseURL, dark on white. Otherwise Robolectric's WebView shadow.
 */
@Implements(WebView.class)
public class ShadowWebPage extends ShadowWebView {

    @RealObject
    private WebView page;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        page.setWillNotDraw(false);
        return reflector(Frame.class, page).setFrame(left, top, right, bottom);
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        String html = getLastLoadDataWithBaseURL() != null ? getLastLoadDataWithBaseURL().data
                : getLastLoadData() != null ? getLastLoadData().data : "";
        CharSequence text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        canvas.drawColor(Color.WHITE);
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(16 * page.getResources().getDisplayMetrics().scaledDensity);
        int margin = (int) (8 * page.getResources().getDisplayMetrics().density);
        canvas.save();
        canvas.translate(margin, margin);
        StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, page.getWidth() - 2 * margin)).build().draw(canvas);
        canvas.restore();
    }

    @ForType(View.class)
    interface Frame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
