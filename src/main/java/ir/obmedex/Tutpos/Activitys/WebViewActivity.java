/*
 * Loads a URL from the starting intent into a configured WebView and switches between that view
 * and a retry layout based on connectivity and main-frame load errors. MyWebViewClient sees every
 * page event: it sends navigations through loadUrl, hands the listed payment and store hosts to
 * other apps, and sets loadFailed so onPageFinished knows whether to show the page.
 * MyWebChromeClient stores the page's file callback and starts an image picker. onActivityResult
 * then delivers the pick through handleFileChooserResult, so the callback must be stored before
 * the result arrives.
 */
package ir.obmedex.Tutpos.Activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import ir.obmedex.Tutpos.R;

import java.util.Objects;

/**
 * Shows siteUrl in a WebView. The views belong to each instance, so a finished screen is not kept
 * alive; siteUrl and want_loading are static, and each new instance overwrites them.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Settings and clients are applied by initializeWebView before the first loadUrl, so they also
     * cover the first page.
     */
    WebView mWebView;
    /**
     * Tapping this layout recreates the activity, which runs onCreate again and reloads siteUrl.
     */
    ConstraintLayout retry;

    /**
     * onActivityResult uses this code to send the picker result to handleFileChooserResult. Any
     * other code goes to the superclass.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 44745;
    /**
     * Holds the page's pending file input between onShowFileChooser and handleFileChooserResult.
     * It is cleared after every result.
     */
    private static ValueCallback<Uri[]> mFilePathCallback;

    /**
     * An intent without the weburl extra keeps the address from an earlier instance. If none was
     * ever set, requireNonNull in onCreate throws NullPointerException.
     */
    static String siteUrl;
    LottieAnimationView loadinglo;
    /**
     * Filled from the need_loading extra and read by loading callers and onPageStarted.
     */
    static boolean want_loading;
    // Set by a timeout or connect error of the page's main frame, and cleared when the next page
    // starts, so onPageFinished does not hide the retry view of a failed load.
    boolean loadFailed;
    AppCompatImageView goBack;
    /**
     * Used only once, to build the dialog that the VPN notice reuses.
     */
    AlertDialog.Builder builder;
    private CheckInternetConnection connection;
    AlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // The dialog is created up front, so it already exists when onDestroy dismisses it. The
        // title and window background are removed so that only the inflated layout is drawn.
        builder = new AlertDialog.Builder(WebViewActivity.this);
        dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        retry = findViewById(R.id.retry);
        loadinglo = findViewById(R.id.loadinglo);

        connection = new CheckInternetConnection(WebViewActivity.this);
        goBack = findViewById(R.id.godashboard);

        mWebView = findViewById(R.id.webview);
        initializeWebView();

        // Bundle.getBoolean returns false when need_loading is absent, so the overlay then stays
        // hidden.
        if (getIntent().hasExtra("weburl")) {
            siteUrl = Objects.requireNonNull(WebViewActivity.this.getIntent().getExtras()).getString("weburl");
            want_loading = Objects.requireNonNull(WebViewActivity.this.getIntent().getExtras()).getBoolean("need_loading");
        }

        mWebView.loadUrl(Objects.requireNonNull(siteUrl));
        loading(want_loading);


        // Raised above the web view. The button starts hidden and only appears for a moment after
        // back is pressed.
        goBack.bringToFront();
        goBack.setOnClickListener(view -> WebViewActivity.this.finish());
        goBack.setVisibility(View.GONE);


        // The VPN check runs once per creation, and the notice does not stop the page from
        // loading.
        if (vpnActive(WebViewActivity.this)) {
            showVpnAlertDialog();
        }

        // Starts with the web view shown while a network is connected, and with the retry view
        // without one. A timeout or connect error later also shows the retry view.
        relativeNetwork(connection.isInternetConnected());

        // recreate rebuilds the activity from the same intent. The static siteUrl and want_loading
        // also survive the rebuild.
        retry.setOnClickListener(view -> WebViewActivity.this.recreate());

    }

    /**
     * Sends a fixed user agent string instead of the WebView default. An initial scale of 1,
     * together with the wide viewport and overview mode, starts the page zoomed out to its full
     * width. DOM storage is enabled for pages that use it.
     */
    private void initializeWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
        mWebView.setInitialScale(1);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
    }


    /**
     * true restarts the animation with 3000 repeats. false only hides the view and leaves the
     * animation state as it is.
     */
    private void loading(boolean loading) {
        if (loading) {
            loadinglo.setVisibility(View.VISIBLE);
            loadinglo.setAnimation(R.raw.loadinglo);
            loadinglo.setRepeatCount(3000);
            loadinglo.playAnimation();

        } else {
            loadinglo.setVisibility(View.GONE);


        }
    }

    /**
     * On API 23 and later only the active network is checked. Older releases scan every network,
     * and any VPN transport counts. Any exception is logged and treated as no VPN.
     */
    public static boolean vpnActive(Context con) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();

                NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(network);

                return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            } else {
                for (Network network : connectivityManager.getAllNetworks()) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("shams", "exception base=> " + e.getMessage());

            return false;
        }
    }

    /**
     * An inner class, so each instance keeps a reference to the activity. With no active network
     * it reports false, and a network that is still connecting counts as connected.
     */
    public class CheckInternetConnection {
        Context context;

        public CheckInternetConnection(Context context) {
            this.context = context;
        }

        public boolean isInternetConnected() {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        }
    }

    /**
     * Inflates a fresh view on each call. The notice closes on the button or after 5000 ms,
     * whichever comes first.
     */
    private void showVpnAlertDialog() {
        LayoutInflater inflater = LayoutInflater.from(WebViewActivity.this);
        View dailogView = inflater.inflate(R.layout.vpn_detect_layout, null, false);
        dialog.setView(dailogView);
        AppCompatButton getitBTN = dailogView.findViewById(R.id.getitBTN);
        new Handler().postDelayed(() -> dialog.dismiss(), 5000);
        getitBTN.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Each call posts its own 4000 ms hide. Example: back presses at 0 s and 3 s hide the button
     * at 4 s, only 1 s after the second press.
     */
    private void showGodashboardBTN() {
        goBack.setVisibility(View.VISIBLE);
        new Handler().postDelayed(() -> goBack.setVisibility(View.GONE), 4000);
    }

    @Override
    public void onBackPressed() {
        // Back keeps the screen open: it steps back in the page and shows the close button.
        showGodashboardBTN();
        // Without history, the start address is reloaded, so back never leaves the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            loading(want_loading);
        } else {
            loading(want_loading);
            mWebView.loadUrl(siteUrl);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            mFilePathCallback = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            Intent chooserIntent = Intent.createChooser(intent, "انتخاب عکس");
            startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE);
            return true;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            handleFileChooserResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only a single Uri from data.getData is passed on. A cancelled pick, or one without data,
     * sends null so the page sees that nothing was chosen.
     */
    private void handleFileChooserResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            Uri[] results = {data.getData()};
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
        } else {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(@NonNull WebView view, String url) {
            loading(true);
            new Handler().postDelayed(() -> loading(false), 3000);
            view.loadUrl(url);
            // Payment gateways and the app store are opened outside the web view
            if (url.contains("chr724") || url.contains("shaparak") || url.contains("zarinpal")) {
                loading(false);
                Toast.makeText(WebViewActivity.this, "شما به درگاه پرداخت وصل می‌شوید", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                mWebView.stopLoading();
                mWebView.goBack();
                mWebView.loadUrl(siteUrl);
            } else if (url.contains("cafebazaar.ir")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                mWebView.stopLoading();
                mWebView.goBack();
                mWebView.loadUrl(siteUrl);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only timeout and connect codes of the page itself, not of an image or other
            // sub-resource, switch to the retry view.
            if (request.isForMainFrame()) {
                handleError(error.getErrorCode(), view);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("salah", "onReceivedError Old = " + errorCode);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // HTTP status errors leave both the page and the retry layout as they are.
            super.onReceivedHttpError(view, request, errorResponse);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Left to the default handling and logged.
            super.onReceivedSslError(view, handler, error);
            Log.e("salah", "onReceivedSslError = " + error + " -- " + error.toString());

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favIcon) {
            loadFailed = false;

            if (want_loading) {
                loadinglo.setAnimation(R.raw.loadinglo);
                loadinglo.setRepeatCount(2000);
                loadinglo.playAnimation();

                new Handler().postDelayed(() -> {
                    loadinglo.setAnimation(R.raw.loadinglo);
                    loadinglo.setRepeatCount(0);
                    loadinglo.cancelAnimation();
                    loadinglo.setVisibility(View.GONE);
                }, 2000);

            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // A finished page shows the web view and hides the retry view, unless its load
            // failed.
            if (!loadFailed) {
                relativeNetwork(true);
            }
        }
    }

    /**
     * true shows the page and hides retry; false does the reverse.
     */
    private void relativeNetwork(boolean isInternet) {
        if (isInternet) {
            mWebView.setVisibility(View.VISIBLE);
            retry.setVisibility(View.GONE);
        } else {
            mWebView.setVisibility(View.GONE);
            retry.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a VPN notice that is still on screen together with the activity.
        dialog.dismiss();
    }

    // Timeouts and connection failures show the retry view
    private void handleError(int errorCode, WebView webView) {
        // Any other code, such as a failed host lookup, leaves the web view shown.
        if (errorCode == WebViewClient.ERROR_TIMEOUT || errorCode == WebViewClient.ERROR_CONNECT) {
            loadFailed = true;
            relativeNetwork(false);
        }
    }


}
