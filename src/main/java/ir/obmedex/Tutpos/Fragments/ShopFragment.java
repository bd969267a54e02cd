/*
 * Shows nine shop category tiles and opens each tile's web page by passing true and a fixed URL to
 * app.startWebview. onCreateView inflates the layout and sets the status bar color. onViewCreated
 * then finds each tile and attaches its click listener, so the lookups run only after the view
 * exists. The only thing that differs between the listeners is the URL each one captures.
 */
package ir.obmedex.Tutpos.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ir.obmedex.Tutpos.Activitys.app;
import ir.obmedex.Tutpos.R;

public class ShopFragment extends Fragment {
    ConstraintLayout khoshkbars,attaris,hoboobats,fastbuy,
            ghahves,mivehkhosks,ghazayeparandes,hel_safrons,nabats;
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, @Nullable Bundle saveInstance) {
        View inflate=layoutInflater.inflate(R.layout.fragment_shop,viewGroup,false);
        // Guards against a fragment without a host activity or an activity without a window; the
        // color is set again each time this view is created, replacing whatever the previous
        // screen set.
        if (getActivity() != null && getActivity().getWindow() != null) {
            Window window = getActivity().getWindow();
            int color = ContextCompat.getColor(requireContext(), R.color.col4);
            window.setStatusBarColor(color);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each findViewById must match an ID in fragment_shop, or the setOnClickListener that
        // follows throws a NullPointerException.
        this.khoshkbars=view.findViewById(R.id.khoshkbars);
        khoshkbars.setOnClickListener(v->app.startWebview(true,"https://shop.example"));
        this.attaris=view.findViewById(R.id.attaris);
        // The URLs are written percent-encoded, the form a URL needs for non-ASCII path segments,
        // and are passed on exactly as written.
        attaris.setOnClickListener(v->app.startWebview(true,"https://shop.example/%D8%B9%D9%85%D8%AF%D9%87-%D9%81%D8%B1%D9%88%D8%B4%DB%8C-%D8%B9%D8%B7%D8%A7%D8%B1%DB%8C-%D9%82%DB%8C%D9%85%D8%AA-%DB%B1%DB%B3-%D9%85%D8%B1%D8%AF%D8%A7%D8%AF-%DB%B1%DB%B4%DB%B0%DB%B0/"));
        this.hoboobats=view.findViewById(R.id.hoboobats);
        hoboobats.setOnClickListener(v->app.startWebview(true,"https://shop.example/%D9%BE%D8%B1%DA%A9-%D9%88-%D8%A8%D9%84%D8%BA%D9%88%D8%B1-%D9%82%DB%8C%D9%85%D8%AA-%D9%BE%D8%B1%DA%A9-%D8%AC%D9%88-%D9%88-%D9%BE%D8%B1%DA%A9-%DA%AF%D9%86%D8%AF%D9%85/"));
        this.ghahves=view.findViewById(R.id.ghahves);
        ghahves.setOnClickListener(v->app.startWebview(true,"https://shop.example/%D9%82%D9%87%D9%88%D9%87-%D8%B9%D9%85%D8%AF%D9%87/"));
        this.mivehkhosks=view.findViewById(R.id.mivehkhosks);
        mivehkhosks.setOnClickListener(v->app.startWebview(true,"https://shop.example/%D9%85%DB%8C%D9%88%D9%87-%D8%AE%D8%B4%DA%A9/"));
        this.ghazayeparandes=view.findViewById(R.id.ghazayeparandes);
        ghazayeparandes.setOnClickListener(v->app.startWebview(true,"https://shop.example/product-category/%D8%AE%D9%88%D8%B1%D8%A7%DA%A9-%D9%BE%D8%B1%D9%86%D8%AF%DA%AF%D8%A7%D9%86/"));
        this.hel_safrons=view.findViewById(R.id.hel_safrons);
        hel_safrons.setOnClickListener(v->app.startWebview(true,"https://shop.example/%D9%87%D9%84-%DA%A9%DB%8C%D9%84%D9%88%DB%8C%DB%8C-%D8%B9%D9%85%D8%AF%D9%87-%D9%82%DB%8C%D9%85%D8%AA-%D9%87%D9%84-%D8%B9%D9%85%D8%AF%D9%87-%DB%B1%DB%B2-%D8%A7%D8%B1%D8%AF%DB%8C%D8%A8%D9%87%D8%B4/"));
        this.nabats=view.findViewById(R.id.nabats);
        // Upper- and lower-case hex digits in percent-encoding denote the same bytes, so this
        // link's lower-case form is handled like the others.
        nabats.setOnClickListener(v->app.startWebview(true,"https://shop.example/%d9%86%d8%a8%d8%a7%d8%aa-%d8%b9%d9%85%d8%af%d9%87/"));
        this.fastbuy=view.findViewById(R.id.fastbuy);
        // fastbuy is bound last but behaves like every other tile; its listener opens the /shop
        // path of the same site.
        fastbuy.setOnClickListener(v->app.startWebview(true,"https://shop.example/shop"));
    }
}
