/*
 * Tests the order form on tab 0: the field checks before sending, the send dialog's channels, the
 * saved-list dialog and the path to the item list. The saved list lives under the corpList key in
 * the app preferences, so tests write SAVED there before the form is created or shown again.
 * formFilled and sendDialogOpen build on each other to reach a form with all its fields, a
 * delivery method and an activity type set. send taps a button in the latest dialog and idles the
 * looper. Each channel is judged by the intent it starts, or by a toast when it starts nothing.
 */
package ir.obmedex.Tutpos;

import static ir.obmedex.Tutpos.Screens.answerPermissions;
import static ir.obmedex.Tutpos.Screens.chooseTab;
import static ir.obmedex.Tutpos.Screens.click;
import static ir.obmedex.Tutpos.Screens.nextStarted;
import static ir.obmedex.Tutpos.Screens.prefs;
import static ir.obmedex.Tutpos.Screens.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ir.obmedex.Tutpos.Activitys.MainActivity;
import ir.obmedex.Tutpos.Fragments.EnterListFragment;
import ir.obmedex.Tutpos.Fragments.ListFragmenFragment;

@RunWith(RobolectricTestRunner.class)
public class ListFragmenFragmentTest {
    /**
     * This is the exact text of one saved row, newline included, and assertCarriesOrder looks for
     * it whole in each outgoing message.
     */
    private static final String SAVED = "زعفران سرگل - 2 کیلو \n";
    private static final String EITAA = "ir.eitaa.messenger";

    private static void type(MainActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void check(MainActivity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    private static void fillDetails(MainActivity activity) {
        type(activity, R.id.getter_name, "علی");
        type(activity, R.id.address, "تهران، خیابان یک");
        type(activity, R.id.phone_number, "09120000000");
    }

    /** The order form with a saved list, all filled in. */
    private static MainActivity formFilled() {
        // commit writes synchronously, so the list is already stored when the activity starts.
        prefs().edit().putString("corpList", SAVED).commit();
        MainActivity activity = Screens.startOnTab(0);
        fillDetails(activity);
        check(activity, R.id.post);
        check(activity, R.id.khoshkbar);
        return activity;
    }

    /** The order form with a saved list, all filled in, and its send dialog open. */
    private static MainActivity sendDialogOpen() {
        MainActivity activity = formFilled();
        click(activity, R.id.sendreq);
        return activity;
    }

    private static void send(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void assertCarriesOrder(String text) {
        // The message has to hold the name, the address, the phone, both checked option labels
        // with their surrounding spaces, and the saved list.
        for (String part : new String[]{"علی", "تهران، خیابان یک", "09120000000", " خشکبار ", " پست ", SAVED}) {
            assertTrue(text, text.contains(part));
        }
    }

    @Test
    public void sendChecksEachFieldInOrder() {
        MainActivity activity = Screens.startOnTab(0);
        // The toasts come in a fixed order. After each missing-field toast the loop fills that
        // field with "x", so the next tap reaches the next check. The fourth toast is the one for
        // the empty order list.
        String[] toasts = {"نام خالی است", "آدرس خالی است", "شماره تماس خالی است", "لیست سفارش خالی است"};
        int[] fields = {R.id.getter_name, R.id.address, R.id.phone_number};
        for (int i = 0; i < toasts.length; i++) {
            click(activity, R.id.sendreq);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fields.length) {
                type(activity, fields[i], "x");
            }
        }

        // The list is written while the form is already showing, so leaving for tab 1 and coming
        // back is what makes the form load it.
        prefs().edit().putString("corpList", SAVED).commit();
        chooseTab(activity, 1);
        chooseTab(activity, 0);
        fillDetails(activity);
        click(activity, R.id.sendreq);
        // With the details and the list present, the next checks are the delivery method and then
        // the activity type, each reported by its own toast.
        assertEquals("روشی برای ارسال انتخاب نشده است", ShadowToast.getTextOfLatestToast());
        check(activity, R.id.tipax);
        click(activity, R.id.sendreq);
        assertEquals("نوع فعالیت انتخاب نشده است", ShadowToast.getTextOfLatestToast());
        check(activity, R.id.khanegi);
        click(activity, R.id.sendreq);
        // Only when all checks pass does the send dialog open, and its messenger button is in it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.eighta));
    }

    @Test
    public void emailAndWhatsAppCarryTheOrder() {
        sendDialogOpen();
        send(R.id.emails);
        // The email intent comes wrapped in a chooser and is read back from EXTRA_INTENT.
        Intent email = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"info@store.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertCarriesOrder(email.getStringExtra(Intent.EXTRA_TEXT));

        send(R.id.whatsapp);
        // The WhatsApp link carries the order as its text query parameter.
        Uri link = nextStarted().getData();
        assertEquals("api.whatsapp.com", link.getHost());
        assertCarriesOrder(link.getQueryParameter("text"));
    }

    @Test
    public void smsAsksPermissionThenSends() {
        MainActivity activity = sendDialogOpen();
        send(R.id.sms);
        // The SMS channel asks for SEND_SMS first. A denial starts nothing and shows the settings
        // toast.
        assertArrayEquals(new String[]{Manifest.permission.SEND_SMS}, answerPermissions(activity, false));
        assertNull(nextStarted());
        assertEquals("دسترسی داده نشده از تنظیمات اقدام کنید", ShadowToast.getTextOfLatestToast());

        // A second tap asks again, and a grant sends to the fixed smsto number with the order in
        // sms_body.
        send(R.id.sms);
        answerPermissions(activity, true);
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:09000000000", sms.getDataString());
        assertCarriesOrder(sms.getStringExtra("sms_body"));
    }

    @Test
    public void eitaaSharesWhenInstalledElseOpensItsStorePage() {
        MainActivity activity = sendDialogOpen();
        // While the EITAA package is not installed, the button shows the not-installed toast and
        // opens a market URI for that package.
        send(R.id.eighta);
        assertEquals("اپلیکیشن ایتا بر روی دستگاه شما نصب نیست.", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=" + EITAA, nextStarted().getDataString());

        // Installing the package and registering a plain-text ACTION_SEND handler inside it makes
        // the second tap share straight to that package.
        PackageInfo eitaa = new PackageInfo();
        eitaa.packageName = EITAA;
        shadowOf(activity.getPackageManager()).installPackage(eitaa);
        ResolveInfo share = new ResolveInfo();
        share.activityInfo = new ActivityInfo();
        share.activityInfo.packageName = EITAA;
        share.activityInfo.name = EITAA + ".Share";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(EITAA), share);
        send(R.id.eighta);
        Intent sent = nextStarted();
        assertEquals(EITAA, sent.getPackage());
        assertCarriesOrder(sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void switchedOffChannelGivesErrorToast() {
        // With module2 set to 0, the WhatsApp button starts nothing and shows the error toast.
        prefs().edit().putInt("module2", 0).commit();
        sendDialogOpen();
        send(R.id.whatsapp);
        assertNull(nextStarted());
        assertEquals("خطایی پیش آمده است کد خطا : 13", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedListDialogShowsAndDeletesTheList() {
        MainActivity activity = Screens.startOnTab(0);
        click(activity, R.id.showcorp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no saved list, the dialog shows the nothing-to-show text, and close dismisses it.
        assertEquals("چیزی برای نمایش وجود ندارد", ((TextView) dialog.findViewById(R.id.showcorp_txt)).getText().toString());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());

        prefs().edit().putString("corpList", SAVED).commit();
        click(activity, R.id.showcorp);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(SAVED, ((TextView) dialog.findViewById(R.id.showcorp_txt)).getText().toString());
        // delet closes the dialog and also clears the saved list, which the third open shows.
        dialog.findViewById(R.id.delet).performClick();
        assertFalse(dialog.isShowing());
        click(activity, R.id.showcorp);
        assertEquals("چیزی برای نمایش وجود ندارد",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.showcorp_txt)).getText().toString());
    }

    @Test
    public void deletedListIsNotSent() {
        MainActivity activity = formFilled();
        click(activity, R.id.showcorp);
        // The send dialog still opens after this, but the email button finds the list gone, so it
        // starts nothing and shows the empty-list toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.delet).performClick();
        click(activity, R.id.sendreq);
        send(R.id.emails);
        assertNull(nextStarted());
        assertEquals("لیست سفارش خالی است", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addItemsOpensItemListAndBackReturns() {
        MainActivity activity = Screens.startOnTab(0);
        click(activity, R.id.addcorp);
        assertTrue(shown(activity) instanceof EnterListFragment);
        // Back from the item list returns to the form and does not finish the activity.
        activity.onBackPressed();
        assertTrue(shown(activity) instanceof ListFragmenFragment);
        assertFalse(activity.isFinishing());
    }
}
