/*
 * Collects a customer's order details on one screen and hands them to another app for delivery.
 * onCreateView inflates the layout and binds the widgets, and onViewCreated opens the "appData"
 * preferences and wires the buttons. The stored "corpList" string is the order list: the show
 * dialog displays or deletes it, and the send flow refuses to go on while it is absent. The send
 * button checks every input, then opens a dialog whose four channel buttons each build one message
 * from the text fields, getOcop, getSendMethod and corpList. Each sender runs only while its own
 * "module" integer in the same preferences equals 1.
 */
package ir.obmedex.Tutpos.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ir.obmedex.Tutpos.R;

import java.util.Objects;
import java.util.Random;

/**
 * All view fields stay null until onCreateView runs, and every listener and helper below reads
 * them, so they may only be used after the view exists.
 */
public class ListFragmenFragment extends Fragment {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult uses it to pick out
     * the SMS answer from any other request.
     */
    private static final int MY_PERMISSIONS_REQUEST_SEND_SMS = 1;
    /**
     * Activity-type checkboxes; getOcop reads them in its own fixed priority order, not in the
     * order listed here.
     */
    AppCompatCheckBox attari, khoshkbar, danparande, shirini, cofishop, khanegi, sanayeghazaee;
    /**
     * Shipping options read by getSendMethod; tipax is tested first, then post, peyk and barbari.
     */
    RadioButton post, barbari, peyk, tipax;
    /**
     * Customer name, address and phone; the send button rejects the order while any of them is
     * empty.
     */
    AppCompatEditText getter_name, address, phone_number;
    /**
     * Editor taken once from spreff in onViewCreated and reused by the delete button to remove
     * "corpList".
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences spreff;
    /**
     * sms, email, whatsapp and eighta are rebound from a freshly inflated dialog view on every
     * send click.
     */
    AppCompatButton showcorp, addcorp, sendreq, sms, email, whatsapp, eighta;
    /**
     * Last message built by a channel button; kept as a field so onRequestPermissionsResult can
     * send it after the permission prompt returns.
     */
    String text;

    /**
     * Makes the order number shown at the head of each message; a new number is drawn on every
     * channel click, so the same order sent twice gets two numbers.
     */
    public static String generateRandomNumber() {
        Random random = new Random();
        int min = 100000;
        int max = 900000;
        // nextInt(900000) yields 0 to 899999, so adding 100000 gives a six-digit value from 100000
        // to 999999; for example 23456 becomes "xx-123456".
        int randomNumber = random.nextInt(max) + min;
        return "xx-" + randomNumber;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_list_fragmen, container, false);
        // Both the activity and its window are checked first, since the status-bar color can only
        // be set on a window that exists.
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.col3));
        }

        // Binding happens here so the fields are ready before onViewCreated attaches listeners
        // that read them.
        attari = view.findViewById(R.id.attari);
        khoshkbar = view.findViewById(R.id.khoshkbar);
        danparande = view.findViewById(R.id.danparande);
        shirini = view.findViewById(R.id.shirini);
        cofishop = view.findViewById(R.id.cofishop);
        khanegi = view.findViewById(R.id.khanegi);
        sanayeghazaee = view.findViewById(R.id.sanayeghazaee);
        post = view.findViewById(R.id.post);
        barbari = view.findViewById(R.id.barbari);
        peyk = view.findViewById(R.id.peyk);
        tipax = view.findViewById(R.id.tipax);
        getter_name = view.findViewById(R.id.getter_name);
        address = view.findViewById(R.id.address);
        phone_number = view.findViewById(R.id.phone_number);
        showcorp = view.findViewById(R.id.showcorp);
        addcorp = view.findViewById(R.id.addcorp);
        sendreq = view.findViewById(R.id.sendreq);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Private "appData" preferences: they hold the order list under "corpList" and the module1
        // to module4 switches that the send helpers check.
        spreff = requireContext().getSharedPreferences("appData", Context.MODE_PRIVATE);
        editor = spreff.edit();
        // Swaps EnterListFragment into the activity's fragment_container; addToBackStack(null)
        // lets the back button return to this screen.
        addcorp.setOnClickListener(v -> {
            Fragment fragment = new EnterListFragment();
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();

        });

        // Read once when the view is created, so this value reflects the list as stored then; each
        // channel button below re-reads "corpList" when it is clicked.
        String savedCorpList = spreff.getString("corpList", " سفارش خالی است ");
        sendreq.setOnClickListener(v -> {
            // Checks run in a fixed order: name, address, phone, stored list, shipping method,
            // activity type. Only the first failing one shows a toast, and the dialog opens only
            // when all pass.
            if (!getter_name.getText().toString().isEmpty()) {
                if (!address.getText().toString().isEmpty()) {
                    if (!phone_number.getText().toString().isEmpty()) {
                        if (!savedCorpList.equals(" سفارش خالی است ")) {
                            // getSendMethod and getOcop return the same text when nothing is
                            // selected, so comparing against it tells an empty choice from a real
                            // one.
                            if (!getSendMethod().equals(" چیزی انتخاب نشده است ")) {
                                if (!getOcop().equals(" چیزی انتخاب نشده است ")) {
                                    // A new dialog and view are built on every click, which also
                                    // rebinds the four channel buttons to fresh widgets.
                                    AlertDialog sendDialog = new AlertDialog.Builder(requireContext()).create();
                                    @SuppressLint("InflateParams") View sendView = LayoutInflater.from(requireContext()).inflate(R.layout.send, null, false);
                                    sms = sendView.findViewById(R.id.sms);
                                    whatsapp = sendView.findViewById(R.id.whatsapp);
                                    eighta = sendView.findViewById(R.id.eighta);
                                    email = sendView.findViewById(R.id.emails);
                                    email.setOnClickListener(button -> {

                                        // Re-read at click time: if the list was deleted after the
                                        // send dialog opened, the stored value is gone, the
                                        // default is returned and the message is not built.
                                        if (spreff.getString("corpList", " سفارش خالی است ").equals(" سفارش خالی است ")) {
                                            Toast.makeText(requireContext(), "لیست سفارش خالی است", Toast.LENGTH_SHORT).show();

                                        } else {

                                            // Message layout: order number and name, then address,
                                            // phone, activity type and shipping method on separate
                                            // lines, then the stored list. requireNonNull throws
                                            // if an edit field's text is null.
                                            text = " سفارش شماره " + generateRandomNumber() +
                                                    " آقا/خانم " + Objects.requireNonNull(getter_name.getText()) + "\n"

                                                    +
                                                    " آدرس : " + Objects.requireNonNull(address.getText()) + "\n" +
                                                    " شماره تماس : " + Objects.requireNonNull(phone_number.getText()) + "\n" +
                                                    " نوع فعالیت : " + getOcop() + "\n" +
                                                    " نوع ارسال : " + getSendMethod() + "\n" + spreff.getString("corpList", " سفارش خالی است ");

                                            // The subject carries a label and the customer name,
                                            // and the body carries the full message.
                                            sendEmail(" لیست مشتری " + getter_name.getText().toString(), text);
                                        }
                                    });
                                    whatsapp.setOnClickListener(button -> {

                                        if (spreff.getString("corpList", " سفارش خالی است ").equals(" سفارش خالی است ")) {
                                            Toast.makeText(requireContext(), "لیست سفارش خالی است", Toast.LENGTH_SHORT).show();

                                        } else {

                                            text = " سفارش شماره " + generateRandomNumber() +
                                                    " آقا/خانم " + Objects.requireNonNull(getter_name.getText()) + "\n"

                                                    +
                                                    " آدرس : " + Objects.requireNonNull(address.getText()) + "\n" +
                                                    " شماره تماس : " + Objects.requireNonNull(phone_number.getText()) + "\n" +
                                                    " نوع فعالیت : " + getOcop() + "\n" +
                                                    " نوع ارسال : " + getSendMethod() + "\n" + spreff.getString("corpList", " سفارش خالی است ");

                                            // Label, name and message are concatenated with no
                                            // separator, so the name runs straight into the
                                            // order-number line.
                                            sendWhatsAppMessage(" لیست مشتری : " + getter_name.getText().toString() + text);

                                        }
                                    });
                                    sms.setOnClickListener(button -> {

                                        if (spreff.getString("corpList", " سفارش خالی است ").equals(" سفارش خالی است ")) {
                                            Toast.makeText(requireContext(), "لیست سفارش خالی است", Toast.LENGTH_SHORT).show();

                                        } else {

                                            text = " سفارش شماره " + generateRandomNumber() + " آقا/خانم " + Objects.requireNonNull(getter_name.getText()) + "\n"
                                                    +
                                                    " آدرس : " + Objects.requireNonNull(address.getText()) + "\n" +
                                                    " شماره تماس : " + Objects.requireNonNull(phone_number.getText()) + "\n" +
                                                    " نوع فعالیت : " + getOcop() + "\n" +
                                                    " نوع ارسال : " + getSendMethod() + "\n" + spreff.getString("corpList", " سفارش خالی است ");

                                            // text is stored in a field before permission is
                                            // requested because onRequestPermissionsResult sends
                                            // that same field once the user answers. Reordering
                                            // these steps would send an older or null text. The
                                            // fragment asks itself, so that its own callback gets
                                            // the answer.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Marshmallow
                                                // Asks for SEND_SMS only when it is not yet granted;
                                                // otherwise the message goes out at once through
                                                // sendSMS.
                                                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                                                    requestPermissions(new String[]{Manifest.permission.SEND_SMS}, MY_PERMISSIONS_REQUEST_SEND_SMS);
                                                } else {
                                                    sendSMS("لیست مشتری : " + getter_name.getText().toString() + text);
                                                }
                                            } else { // Pre-Marshmallow
                                                sendSMS("لیست مشتری : " + getter_name.getText().toString() + text);
                                            }
                                        }
                                    });

                                    // Sends only if the target messenger package is installed;
                                    // otherwise a toast appears and its store page is opened.
                                    eighta.setOnClickListener(button -> {

                                        if (spreff.getString("corpList", " سفارش خالی است ").equals(" سفارش خالی است ")) {
                                            Toast.makeText(requireContext(), "لیست سفارش خالی است", Toast.LENGTH_SHORT).show();

                                        } else {

                                            text = " سفارش شماره " + generateRandomNumber() +
                                                    " آقا/خانم " + Objects.requireNonNull(getter_name.getText()) + "\n" +
                                                    " آدرس : " + Objects.requireNonNull(address.getText()) + "\n" +
                                                    " شماره تماس : " + Objects.requireNonNull(phone_number.getText()) + "\n" +
                                                    " نوع فعالیت : " + getOcop() + "\n" +
                                                    " نوع ارسال : " + getSendMethod() + "\n" + spreff.getString("corpList", " سفارش خالی است ");
                                            // isAppInstalled looks the package up by name;
                                            // sendToAita then restricts its share intent to that
                                            // same package.
                                            if (isAppInstalled("ir.eitaa.messenger")) {
                                                sendToAita(text);

                                            } else {
                                                Toast.makeText(requireContext(), "اپلیکیشن ایتا بر روی دستگاه شما نصب نیست.", Toast.LENGTH_SHORT).show();
                                                redirectToAitaInMarket();
                                            }
                                        }
                                    });
                                    sendDialog.setView(sendView);
                                    // Removes the title bar and makes the window background
                                    // transparent, so only the inflated layout is visible.
                                    sendDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    sendDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    sendDialog.show();


                                } else {
                                    Toast.makeText(requireContext(), "نوع فعالیت انتخاب نشده است", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(requireContext(), "روشی برای ارسال انتخاب نشده است", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(requireContext(), "لیست سفارش خالی است", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(requireContext(), "شماره تماس خالی است", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), "آدرس خالی است", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(requireContext(), "نام خالی است", Toast.LENGTH_SHORT).show();
            }

        });


        // Opens a dialog that shows the stored order list with close and delete buttons; it is
        // rebuilt on every click.
        showcorp.setOnClickListener(v -> {
            AlertDialog dialog = new AlertDialog.Builder(requireContext()).create();
            @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.show_corp_dialog, null, false);
            AppCompatTextView corpListText = dialogView.findViewById(R.id.showcorp_txt);
            AppCompatButton close = dialogView.findViewById(R.id.close);
            AppCompatButton delete = dialogView.findViewById(R.id.delet);
            close.setOnClickListener(button -> dialog.dismiss());
            delete.setOnClickListener(button -> {
                // Deleting removes the key, so every later read gets its default: the sentinel
                // that the send checks compare against. apply() writes in the background, so the
                // dialog can close without waiting.
                editor.remove("corpList");
                editor.apply();
                dialog.dismiss();
            });
            // This default is shown when the key was never written or was deleted.
            corpListText.setText(spreff.getString("corpList", "چیزی برای نمایش وجود ندارد"));


            dialog.setView(dialogView);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        });
    }

    /**
     * Returns the first checked option in the order tipax, post, peyk, barbari; if none is checked
     * it returns the text the send button treats as no choice.
     */
    private String getSendMethod() {
        if (tipax.isChecked()) {
            return " تیپاکس ";
        } else if (post.isChecked()) {
            return " پست ";
        } else if (peyk.isChecked()) {
            return " پیک ";
        } else if (barbari.isChecked()) {
            return " باربری ";
        } else {
            return " چیزی انتخاب نشده است ";
        }
    }

    /**
     * Checkboxes allow several ticks at once, but only one label is returned: the first checked in
     * the order tested here. If both attari and shirini are ticked, the attari label wins because
     * attari is tested earlier.
     */
    private String getOcop() {

        if (khoshkbar.isChecked()) {
            return " خشکبار ";
        } else if (attari.isChecked()) {
            return " عطاری ";
        } else if (sanayeghazaee.isChecked()) {
            return " صنایع غذایی ";

        } else if (danparande.isChecked()) {
            return " دان پرنده ";

        } else if (cofishop.isChecked()) {
            return " کافی شاپ ";

        } else if (shirini.isChecked()) {
            return " شیرینی پزی ";

        } else if (khanegi.isChecked()) {
            return " مصارف خانگی ";

        } else {
            return " چیزی انتخاب نشده است ";
        }
    }

    /**
     * Runs only while "module3" is 1 (the default when unset); any other stored value shows error
     * toast 13 instead.
     */
    private void sendEmail(String subject, String text) {
        if (spreff.getInt("module3", 1) == 1) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle mail, and EXTRA_EMAIL
            // fixes the single recipient.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@store.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, text);

            try {
                // The chooser asks the user each time; if no activity can handle the intent,
                // ActivityNotFoundException is caught and a toast is shown.
                startActivity(Intent.createChooser(emailIntent, "Send Email"));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(requireContext(), "No email client installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), "خطایی پیش آمده است کد خطا : 13", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendWhatsAppMessage(String message) {
        // Gated by "module2", defaulting to 1 when unset; any other value shows error toast 13.
        if (spreff.getInt("module2", 1) == 1) {
            try {
                // The message is URL-encoded so that line breaks and non-Latin text survive as the
                // text query parameter of the link opened with ACTION_VIEW.
                String url = "https://api.whatsapp.com/send?phone=+989000000000&text=" + Uri.encode(message);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(requireContext(), "واتساپ نصب نشده است", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            Toast.makeText(requireContext(), "خطایی پیش آمده است کد خطا : 13", Toast.LENGTH_SHORT).show();
        }
    }

    private void sendSMS(String message) {
        // Gated by "module1" in the same way as the other senders.
        if (spreff.getInt("module1", 1) == 1) {

            try {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with an smsto: URI opens a messaging app with the number filled
                // in; sms_body carries the message, and the user still sends it there.
                intent.setData(Uri.parse("smsto:" + Uri.encode("09000000000")));
                intent.putExtra("sms_body", message);
                // Any failure, such as no app handling the intent, is logged and reported with a
                // toast rather than crashing.
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("ListFragmenFragment", "sendSMS Exception ==> " + e.getMessage());
                Toast.makeText(requireContext(), "هیچ برنامه‌ای برای ارسال پیدا نشد.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), "خطایی پیش آمده است کد خطا : 13", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Receives the answer to the SEND_SMS request started by the sms button and sends the stored
     * text field if it was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_PERMISSIONS_REQUEST_SEND_SMS) {
            // An empty grantResults array counts as a denial, so the SMS is sent only on an
            // explicit grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, proceed to send SMS
                sendSMS("لیست مشتری : " + getter_name.getText().toString() + text);
            } else {
                Toast.makeText(requireContext(), "دسترسی داده نشده از تنظیمات اقدام کنید", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void sendToAita(String message) {
        // Gated by "module4"; when allowed, the text is shared through ACTION_SEND to one package
        // only.
        if (spreff.getInt("module4", 1) == 1) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            shareIntent.setPackage("ir.eitaa.messenger"); // Package name of Eitaa

            // resolveActivity returns null when that package has no activity for a text/plain
            // share, so the toast is shown instead of calling startActivity.
            if (shareIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                startActivity(shareIntent);
            } else {
                Toast.makeText(requireContext(), "هیچ برنامه‌ای برای ارسال پیدا نشد.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(requireContext(), "خطایی پیش آمده است کد خطا : 13", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Tries the market: URI first and falls back to a web page only when no app handles it.
     */
    private void redirectToAitaInMarket() {
        try {
            // Try to open the app's page in an installed app store
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "ir.eitaa.messenger"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app store installed, open the app's page in a web browser
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/" + "ir.eitaa.messenger"));
            startActivity(intent);
        }
    }

    /**
     * Reports installation by whether getPackageInfo finds the package: NameNotFoundException
     * means false, any successful lookup means true.
     */
    private boolean isAppInstalled(String packageName) {
        PackageManager pm = requireActivity().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
