package ir.obmedex.Tutpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import ir.obmedex.Tutpos.Activitys.MainActivity;

/** Test helpers: start the app at its launcher and move through it as a person would. */
final class Screens {

    private Screens() {
    }

    /** The app class and then MainActivity, as Android starts them. */
    static MainActivity start() {
        return Robolectric.setupActivity(MainActivity.class);
    }

    static MainActivity startOnTab(int index) {
        MainActivity activity = start();
        chooseTab(activity, index);
        return activity;
    }

    static void chooseTab(MainActivity activity, int index) {
        ViewGroup tab = activity.findViewById(R.id.tab);
        tab.getChildAt(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    static Fragment shown(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The preferences file that the app keeps its flags and saved order list in. */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("appData", 0);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Answers the permission request that the activity made last, through the request screen's
     * result as the system does; returns the permissions that were asked for.
     */
    static String[] answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        Intent requestScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(requestScreen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        ShadowLooper.idleMainLooper();
        return request.requestedPermissions;
    }
}
