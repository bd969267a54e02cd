/*
 * Drives the contact tab (tab index 1) through Robolectric and checks what each contact button
 * starts: a mail chooser, a map view or a phone call. Each test starts MainActivity fresh and taps
 * a view by id through Screens.click. It then reads the next started intent from the application
 * shadow, so a null from nextStarted means nothing was launched. The call tests also answer the
 * runtime permission request through Screens.answerPermissions before any call intent can appear.
 */
package ir.obmedex.Tutpos;

import static ir.obmedex.Tutpos.Screens.answerPermissions;
import static ir.obmedex.Tutpos.Screens.click;
import static ir.obmedex.Tutpos.Screens.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ir.obmedex.Tutpos.Activitys.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ContactUsFragmentTest {

    @Test
    public void emailOpensChooserForShopAddress() {
        MainActivity activity = Screens.startOnTab(1);
        click(activity, R.id.email);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser as EXTRA_INTENT, and its mailto address is
        // the scheme-specific part of its data.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getScheme());
        assertEquals("info@shop.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void mapOpensLocationOnlyWhenAnAppHandlesIt() {
        MainActivity activity = Screens.startOnTab(1);
        // No resolver is registered yet for the geo URI, so this tap starts nothing, as the null
        // below checks.
        click(activity, R.id.map);
        assertNull(nextStarted());

        Uri geo = Uri.parse("geo:35.700000,51.400000?z=20.0");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps.app";
        maps.activityInfo.name = "maps.app.Map";
        // Registering a resolve entry for exactly this ACTION_VIEW intent makes the package
        // manager report a handler, and the map1 tap then starts the view.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, geo), maps);
        click(activity, R.id.map1);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(geo, view.getData());
    }

    @Test
    public void callAsksPermissionThenDialsTappedNumber() {
        MainActivity activity = Screens.startOnTab(1);
        click(activity, R.id.call09125201799);
        // The grant is replayed as the system's permission result, and the call intent only shows
        // up after that answer.
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, answerPermissions(activity, true));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:09125550102", call.getDataString());

        // No second permission answer is given here, yet the second number still dials.
        click(activity, R.id.call02122617696);
        assertEquals("tel:02155550100", nextStarted().getDataString());
    }

    @Test
    public void deniedCallPermissionShowsToast() {
        MainActivity activity = Screens.startOnTab(1);
        click(activity, R.id.call09219400248);
        // A denied result starts no call and leaves the denial toast as the latest toast.
        answerPermissions(activity, false);
        assertNull(nextStarted());
        assertEquals("این برنامه دسترسی لازم برای تماس گرفتن را ندارد", ShadowToast.getTextOfLatestToast());
    }
}
