/*
 * Presents a contact screen whose views start a phone call, an email draft or a map at a fixed
 * location, all through implicit intents. Taps on the three call icons go through makePhoneCall.
 * It dials at once when CALL_PHONE is already held; otherwise it stores the number in
 * pendingPhoneNumber and asks for the permission, and the launcher's callback calls makePhoneCall
 * again with that stored number. The email view hands its address to sendEmail, while the office
 * address and both map buttons share openGeoPointInMaps.
 */
package ir.obmedex.Tutpos.Fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ir.obmedex.Tutpos.R;

public class ContactUsFragment extends Fragment {
    private static final int REQUEST_CALL_PHONE = 1;
    AppCompatTextView email,offic_address;
    AppCompatImageView call09219400248,call09125201799,call02122617696;
    AppCompatButton map,map1;
    // number to dial once the call permission has been granted
    private String pendingPhoneNumber = "02155550100";
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is started; registering later, for example from a click, throws an
     * IllegalStateException.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
                // On grant, the second makePhoneCall passes the permission check and dials the
                // stored number; on denial nothing is dialed and only a toast appears.
                if (granted) {
                    makePhoneCall(pendingPhoneNumber);
                } else {
                    Toast.makeText(requireContext(), "این برنامه دسترسی لازم برای تماس گرفتن را ندارد", Toast.LENGTH_SHORT).show();
                }
            });
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_contact_us, viewGroup, false);
        // Skipped when the fragment has no host activity or the activity has no window, so
        // inflation still succeeds and only the status bar tint is lost.
        if (getActivity() != null && getActivity().getWindow() != null) {
            Window window = getActivity().getWindow();
            int color = ContextCompat.getColor(requireContext(), R.color.col1);
            window.setStatusBarColor(color);
        }
        return inflate;

    }

    private void makePhoneCall(String phoneNumber) {
        // ACTION_CALL dials without asking the user to confirm, so it starts only once the runtime
        // permission is held; otherwise the number waits in pendingPhoneNumber for the permission
        // callback.
        if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)== PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }else{
            pendingPhoneNumber = phoneNumber;
            requestPermissionLauncher.launch(Manifest.permission.CALL_PHONE);
        }
    }
    private void sendEmail(String emailAddress) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email addresses;
        // the subject and body go out as empty strings.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", emailAddress, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(Intent.createChooser(emailIntent, "ارسال با اییمل "));
        } catch (ActivityNotFoundException e) {
            // اگر برنامه ای برای ارسال ایمیل نصب نشده بود
            Toast.makeText(requireContext(), "ایمیل نصب نشده است", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The views are looked up here, after onCreateView has returned the inflated layout; each
        // ID must exist in fragment_contact_us, or the matching setOnClickListener below throws a
        // NullPointerException.
        this.email = view.findViewById(R.id.email);
        this.offic_address=view.findViewById(R.id.offic_address);
        this.call09219400248=view.findViewById(R.id.call09219400248);
        this.call09125201799=view.findViewById(R.id.call09125201799);
        this.call02122617696=view.findViewById(R.id.call02122617696);
        this.map=view.findViewById(R.id.map);
        this.map1=view.findViewById(R.id.map1);
        email.setOnClickListener(v -> {sendEmail("info@shop.example");});
        map.setOnClickListener(v-> openGeoPointInMaps());
        map1.setOnClickListener(v-> openGeoPointInMaps());
        offic_address.setOnClickListener(v-> openGeoPointInMaps());
        call09219400248.setOnClickListener(v -> makePhoneCall("09125550101"));
        call09125201799.setOnClickListener(v -> makePhoneCall("09125550102"));
        call02122617696.setOnClickListener(v -> makePhoneCall("02155550100"));
    }
    private void openGeoPointInMaps() {
        Uri uri = Uri.parse("geo:35.700000,51.400000?z=20.0");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no installed app resolves the geo URI, the tap does nothing and shows no message.
        if (intent.resolveActivity(requireActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }
}
