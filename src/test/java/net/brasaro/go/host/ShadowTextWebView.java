/*
 * Gives a Robolectric WebView a content height. onMeasure first runs WebView's own measuring
 * through the @Direct reflector. When loadData or loadDataWithBaseURL supplied HTML, the measured
 * width is positive and the height spec is not EXACTLY, it turns that HTML into styled text and
 * lays it out at the measured width with a 16 sp paint. The resulting height, fitted to the spec,
 * becomes the measured height.
 */
package net.brasaro.go.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.text.Html;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host gap: Robolectric's WebView renders no page, so a WebView whose parent leaves its height open measures 0 px,
 * where a device measures the loaded page (the campaign screens wait for that height before they draw). Such a
 * WebView measures as the height of its loaded data's text laid out at its width (registered in
 * robolectric.properties).
 */
@Implements(WebView.class)
public class ShadowTextWebView extends ShadowWebView {

    @RealObject
    private WebView mRealWebView;

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Going through the reflector runs WebView's real onMeasure; calling onMeasure on
        // mRealWebView instead would land in this shadow again.
        reflector(WebViewReflector.class, mRealWebView).onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When both load calls were made, the loadData text is used whatever their order.
        String data = getLastLoadData() != null ? getLastLoadData().data
                : getLastLoadDataWithBaseURL() != null ? getLastLoadDataWithBaseURL().data : null;
        int width = mRealWebView.getMeasuredWidth();
        if (data == null || width <= 0 || View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY) {
            return;
        }
        CharSequence text = Html.fromHtml(data, Html.FROM_HTML_MODE_LEGACY);
        TextPaint paint = new TextPaint();
        paint.setTextSize(16 * mRealWebView.getResources().getDisplayMetrics().scaledDensity);
        int height = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).build().getHeight();
        // setMeasuredDimension is protected final on View, so it is reached by reflection.
        // resolveSize caps the text height by an AT_MOST spec, so 900 px of text under AT_MOST 600
        // measures 600; under UNSPECIFIED it stays 900.
        ReflectionHelpers.callInstanceMethod(View.class, mRealWebView, "setMeasuredDimension",
                ClassParameter.from(int.class, width),
                ClassParameter.from(int.class, View.resolveSize(height, heightMeasureSpec)));
    }

    @ForType(WebView.class)
    interface WebViewReflector {
        @Direct
        void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
    }
}
