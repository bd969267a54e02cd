/*
 * Tests the web page screen opened from a shop tile: the intent the tile starts, the loading and
 * retry views, the VPN notice, links sent to other apps, file upload and back handling. Pages are
 * built by replaying the tile's intent into Robolectric.buildActivity, so the activity gets the
 * same extras a tap gives it. Errors and navigation are driven by calling the WebViewClient and
 * WebChromeClient that the activity installed on its WebView, read back through the WebView
 * shadow.
 */
package ir.obmedex.Tutpos;

import static ir.obmedex.Tutpos.Screens.click;
import static ir.obmedex.Tutpos.Screens.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import ir.obmedex.Tutpos.Activitys.MainActivity;
import ir.obmedex.Tutpos.Activitys.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * The URL is kept percent-encoded, and the extra and the loaded URL are compared against it as
     * it stands.
     */
    private static final String COFFEE = "https://shop.example/%D9%82%D9%87%D9%88%D9%87-%D8%B9%D9%85%D8%AF%D9%87/";

    /** Taps the coffee tile on the shop tab and returns the intent that it started. */
    private static Intent tapCoffeeTile() {
        MainActivity activity = Screens.start();
        click(activity, R.id.ghahves);
        return nextStarted();
    }

    private static WebViewActivity openCoffeePage() {
        return Robolectric.buildActivity(WebViewActivity.class, tapCoffeeTile()).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    private static WebViewClient client(Activity activity) {
        return shadowOf(webView(activity)).getWebViewClient();
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static void failWith(Activity activity, int errorCode) {
        // The fake request reports the coffee URL as a main-frame GET, and the fake error carries
        // only the given code.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(COFFEE); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return errorCode; }
            public CharSequence getDescription() { return "failed"; }
        };
        // The error goes straight to the installed client, the way the WebView itself would report
        // it.
        client(activity).onReceivedError(webView(activity), request, error);
    }

    @Test
    public void shopTileOpensItsPageWithLoading() {
        Intent intent = tapCoffeeTile();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The tile passes the URL in weburl and turns on the loading view through need_loading.
        assertEquals(COFFEE, intent.getStringExtra("weburl"));
        assertTrue(intent.getBooleanExtra("need_loading", false));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(COFFEE, shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.loadinglo).getVisibility());
        assertEquals(View.VISIBLE, webView(page).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.retry).getVisibility());
    }

    @Test
    public void switchedOffWebViewGivesErrorToast() {
        // With module5 set to 0, the tile starts no page and shows the error toast instead.
        Screens.prefs().edit().putInt("module5", 0).commit();
        assertNull(tapCoffeeTile());
        assertEquals("خطایی پیش آمده است کد خطا : 13", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noConnectionAndTimeoutsShowRetry() {
        WebViewActivity page = openCoffeePage();
        // A host-lookup error on its own leaves retry hidden, while a timeout shows retry and
        // hides the page.
        failWith(page, WebViewClient.ERROR_HOST_LOOKUP);
        assertEquals(View.GONE, page.findViewById(R.id.retry).getVisibility());
        failWith(page, WebViewClient.ERROR_TIMEOUT);
        assertEquals(View.VISIBLE, page.findViewById(R.id.retry).getVisibility());
        assertEquals(View.GONE, webView(page).getVisibility());
        // onPageFinished on its own keeps retry showing. Only onPageStarted followed by
        // onPageFinished clears the error and brings the page back.
        client(page).onPageFinished(webView(page), COFFEE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.retry).getVisibility());
        client(page).onPageStarted(webView(page), COFFEE, null);
        client(page).onPageFinished(webView(page), COFFEE);
        assertEquals(View.GONE, page.findViewById(R.id.retry).getVisibility());
        assertEquals(View.VISIBLE, webView(page).getVisibility());

        // With no active network, the page opens straight into the retry state.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        ActivityController<WebViewActivity> offline = Robolectric.buildActivity(WebViewActivity.class, tapCoffeeTile()).setup();
        assertEquals(View.VISIBLE, offline.get().findViewById(R.id.retry).getVisibility());
        assertEquals(View.GONE, webView(offline.get()).getVisibility());

        // Once a connected network is back, retry recreates the activity. The controller then
        // holds a new instance, which loads the same URL again.
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WebViewActivity before = offline.get();
        before.findViewById(R.id.retry).performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(before, offline.get());
        assertEquals(View.VISIBLE, webView(offline.get()).getVisibility());
        assertEquals(COFFEE, shadowOf(webView(offline.get())).getLastLoadedUrl());
    }

    @Test
    public void vpnNoticeClosesByButtonOrAfterFiveSeconds() {
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // Marking the active network as VPN makes each page opened here show the notice dialog.
        shadowOf(connectivity()).setNetworkCapabilities(connectivity().getActiveNetwork(), vpn);

        openCoffeePage();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.getitBTN).performClick();
        assertFalse(notice.isShowing());

        openCoffeePage();
        notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // When left alone, the notice closes itself after five seconds pass on the main looper.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertFalse(notice.isShowing());
    }

    @Test
    public void paymentAndStoreLinksGoToOtherApps() {
        WebViewActivity page = openCoffeePage();
        String product = "https://shop.example/product/1";
        // A same-site link is handled inside the WebView: the call returns true, the page loads in
        // place and no other app starts.
        assertTrue(client(page).shouldOverrideUrlLoading(webView(page), product));
        assertEquals(product, shadowOf(webView(page)).getLastLoadedUrl());
        assertNull(nextStarted());

        String payment = "https://sep.shaparak.ir/pay?id=7";
        // A payment link goes out as ACTION_VIEW to another app, and the WebView keeps its last
        // URL.
        client(page).shouldOverrideUrlLoading(webView(page), payment);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(payment, view.getDataString());
        assertEquals(COFFEE, shadowOf(webView(page)).getLastLoadedUrl());

        String store = "https://cafebazaar.ir/app/some.app";
        // An app-store link is sent out the same way, and the WebView again stays on COFFEE.
        client(page).shouldOverrideUrlLoading(webView(page), store);
        assertEquals(store, nextStarted().getDataString());
        assertEquals(COFFEE, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void imageUploadAnswersThePage() {
        WebViewActivity page = openCoffeePage();
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> answer[0] = uris;
        Uri image = Uri.parse("content://images/1");

        assertTrue(shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), callback, null));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, answer[0]);

        shadowOf(webView(page)).getWebChromeClient().onShowFileChooser(webView(page), callback, null);
        // A cancelled pick still answers the callback, this time with null.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }

    @Test
    public void backStepsBackInThePageAndOffersClose() {
        WebViewActivity page = openCoffeePage();
        // Loading the product page gives the WebView a step to go back to.
        client(page).shouldOverrideUrlLoading(webView(page), "https://shop.example/product/1");
        View close = page.findViewById(R.id.godashboard);
        assertEquals(View.GONE, close.getVisibility());

        // Back goes back in the page to COFFEE instead of finishing, and it shows the close
        // button.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        assertEquals(COFFEE, shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, close.getVisibility());
        // The close button hides again within four seconds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(View.GONE, close.getVisibility());

        // A second back followed by a tap on close finishes the activity.
        page.onBackPressed();
        close.performClick();
        assertTrue(page.isFinishing());
    }
}
