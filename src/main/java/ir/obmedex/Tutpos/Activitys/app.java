/*
 * Keeps the shared preferences and the application context in static fields, so startWebview can
 * open WebViewActivity without a Context argument. onCreate must have run before startWebview is
 * called, because that method reads the static preferences.
 */
package ir.obmedex.Tutpos.Activitys;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

public class app extends Application {

    private static SharedPreferences preferences;
    private static Context appContext;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate() {
        preferences = getApplicationContext().getSharedPreferences("appData", Context.MODE_PRIVATE);
        editor = preferences.edit();

        super.onCreate();
        appContext = getApplicationContext();
    }


    public static Context getAppContext() {
        return appContext;
    }



    /**
     * The extra keys match those that WebViewActivity reads. FLAG_ACTIVITY_NEW_TASK is needed
     * because the activity is started from the application context and not from an activity. A
     * missing module5 key counts as 1, and any other stored value shows the error toast.
     */
    public static void startWebview(boolean is_loading, String siteUrl) {
        // The web view opens only while the "module5" flag is enabled
        if (preferences.getInt("module5", 1)==1) {
            Intent i = new Intent(getAppContext(), WebViewActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("weburl", siteUrl);
            i.putExtra("need_loading", is_loading);
            getAppContext().startActivity(i);
        } else {
            Toast.makeText(getAppContext(), "خطایی پیش آمده است کد خطا : 13", Toast.LENGTH_SHORT).show();
        }
    }
}
