/*
 * Collects a product list from a name field with suggestions and a count field, shows it in a
 * scrolling list, and stores it as text in shared preferences. onCreateView caches the views;
 * onViewCreated, which the fragment lifecycle runs after it, opens the preferences and attaches
 * the suggestion adapter and both click handlers. The add handler checks the input, appends to
 * myList, then refreshes the list adapter or creates it on first use. The save handler turns
 * myList into lines through getItemsAsText and writes them before leaving the screen, so myList is
 * the only source of what gets saved.
 */
package ir.obmedex.Tutpos.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import ir.obmedex.Tutpos.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screen for building a list of products with weights in kilos. Each save of a list with items
 * prepends it as text under the "corpList" key in "appData" preferences; every save goes back.
 */
public class EnterListFragment extends Fragment {

    private AutoCompleteTextView corp_search;
    private RecyclerView corp_recycler;
    private AppCompatButton addcorptolist,lastsave;

    /**
     * Items added since the view was created. onViewCreated replaces it with a new empty list, so
     * items are not carried over when the view is rebuilt.
     */
    private ArrayList<CorpModel> myList;

    /**
     * Stays null until the first item is added; the add handler uses that null to decide whether
     * to build the adapter.
     */
    private EnterCorpAdapter corpAdapter;

    /**
     * Opened in onViewCreated. The single editor is reused for every save, and each put is
     * followed by apply, which writes asynchronously.
     */
    private SharedPreferences spreff;
    private SharedPreferences.Editor editor;

    private TextInputEditText corp_count;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_enter_list, container, false);

        corp_search=view.findViewById(R.id.corp_search);
        corp_recycler=view.findViewById(R.id.corp_recycler);
        addcorptolist=view.findViewById(R.id.addcorptolist);
        lastsave=view.findViewById(R.id.lastsave);
        corp_count=view.findViewById(R.id.corp_count);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses requireContext, which is available here because the fragment is already attached
        // when its view is created.
        spreff=requireContext().getSharedPreferences("appData", Context.MODE_PRIVATE);
        editor=spreff.edit();

        String[] allProductCategoriesarray = getListOfProducts();
        myList = new ArrayList<>();

        // Suggestions come from the fixed product array as the user types. Any typed name is still
        // accepted, because the add handler checks only for emptiness.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),android.R.layout.simple_dropdown_item_1line, allProductCategoriesarray);
        corp_search.setAdapter(adapter);


        addcorptolist.setOnClickListener(v->{
           // Trimming makes whitespace-only input count as empty. It also strips the leading or
           // trailing spaces that some suggestion entries carry before the name is stored.
           String itemcount = corp_count.getText().toString().trim();
           String itemname = corp_search.getText().toString().trim();

           //check if input is not empty
            if(!itemcount.isEmpty()&&!itemname.isEmpty()){
                int count;
                try {
                    // For example "12" gives 12. Values such as "0" or "-3" also parse and are
                    // added, since no range is checked.
                    count = Integer.parseInt(itemcount);
                } catch (NumberFormatException e) {
                    // A fraction or a number beyond int range is rejected, and no item is added.
                    Toast.makeText(requireContext(), "مقدار نامعتبر است", Toast.LENGTH_SHORT).show();
                    return;
                }
                CorpModel item = new CorpModel(count,itemname);
                //add the item to the arraylist
                myList.add(item);

                // The adapter and its layout manager are set up only on the first add. Later adds
                // just notify the existing adapter that the data changed.
                if (corpAdapter != null) {
                    corpAdapter.notifyDataSetChanged();
                } else {
                    corpAdapter = new EnterCorpAdapter(myList, requireContext());
                    corp_recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
                    corp_recycler.setAdapter(corpAdapter);
                }
                // Scrolls to the item just appended. The list holds at least one item here, so the
                // index is never negative.
                corp_recycler.scrollToPosition(myList.size()-1);

                // Clearing both fields and focusing the name field readies the form for the next
                // item.
                corp_count.getText().clear();
                corp_search.getText().clear();
                corp_search.requestFocus();

            }else{
                Toast.makeText(requireContext(), "مقدار یا نام محصول نباید خالی باشد", Toast.LENGTH_SHORT).show();
            }
        });

        lastsave.setOnClickListener(v->{
            // Two items, for example a name with count 2 and another with count 5, give two lines,
            // each ending in a newline; an empty list gives "".
            String txt = getItemsAsText(myList);
            if(txt.isEmpty()){
                // No item was added: the stored list stays as it is, so an empty list is never
                // stored where the order form would send it as an order.
            }else if(spreff.getString("corpList","").equals("")){
                editor.putString("corpList",txt).apply();
            }else{
                // The newest list goes first. Because txt already ends in a newline, the added
                // "\n" leaves a blank line between lists: "A - 2 کیلو \n" saved over "B - 1 کیلو
                // \n" becomes "A - 2 کیلو \n\nB - 1 کیلو \n".
                editor.putString("corpList",txt+"\n"+spreff.getString("corpList",""))
                        .apply();
            }

            //going back to previous page
            getParentFragmentManager().popBackStack();

        });


        // Debug logging only; it does not affect the adapter or the list.
        Log.d("AutoComplete", "Adapter set for AutoCompleteTextView");

        Log.d("AutoComplete", "Product List: " + Arrays.toString(allProductCategoriesarray));
    }

    /**
     * Public so the same line format can be produced from any item list. Each line is name, " - ",
     * the count and a kilo label, followed by a newline, and items appear in list order. The save
     * handler relies on an empty input giving an empty string to skip saving.
     */
    public String getItemsAsText(ArrayList<CorpModel> items){
        //build one line per item with its name and count in kilos
        StringBuilder builder = new StringBuilder();
        for(CorpModel item : items){
            builder.append(item.getName()+" - "+item.getCount()+" کیلو "+"\n");
        }
        return builder.toString();
    }



    // receiving string for products
    private String[] getListOfProducts() {
        return new String[]{
                "سنجد درشت","سنجد آسیابی","پودر سنجد با هسته ", "مغز بادام زمینی آستانه","مغز بادام زمینی خارجی","مغز بادام زمینی کره گیری",
                "مغز تخمه آفتابگردان درشت","مغز تخمه آفتابگردان متوسط","مغز تخمه آفتابگردان روغن گیری","مغز تخمه کدو","مغز پسته درجه یک","مغز پسته شکسته","مغز پسته درجه دو",
                "مغز بادام درختی خارجی درشت","مغز بادام درختی خارجی متوسط ","مغز بادام تلخ","بادام هندی سایز ۳۲۰ هندی","بادام هندی سایز ۳۲۰ ویتنام","بادام هندی معمولی","مغز گردو سفید ایرانی","مغز گردو قهوه ای ایرانی",
                "مغز گردو سفید خارجی","مغز گردو قهوه ای خارجی","مغز گردو خورشتی سفید","مغز گردو خورشتی قهوه ای","مغز ارزن",
                "مغز هسته زردآلو","پسته بادامی خام","پسته اکبری خام","پسته احمد آقایی خام","پسته فندقی خام","پسته کله قوچی خام ",
                "پسته بادامی بوداده","پسته اکبری بوداده","پسته احمد آقایی بوداده","پسته فندقی بوداده","پسته کله قوچی بوداده","آجیل چهار مغز خام","آجیل چهار مغز بوداده",
                "آجیل شیرین","گندمک","سویا آجیلی","شاهدانه بوداده","شاهدانه خام","شاهدانه ریز","شاهدانه درشت ",
                "آلو بخارا","آلو حاج حسنی","آلو شوقان","آلو رسمی","آلو سایه خشک اعلا","کشمش قلمی سبز","کشمش قلمی زرد","کشمش پلویی طلایی",
                "کشمش پلویی خرمایی","برگه زردآلو","قیصی","وانیل خرسی","پودر نارگیل خشک","پودر نارگیل چرب","پودر کاکائو","پودر قهوه ترک",
                "پودر قهوه اسپرسو ","قهوه فول کافئین غلیظ","قهوه عربیکا کلمبیا","قهوه عربیکا برزیل ","قهوه عربیکا کنیا ","قهوه روبوستا جاوا",
                "قهوه روبوستا ویتنام","قهوه روبوستا چری","قهوه روبوستا پی بی","قهوه عربیکا کلمبیا مدیوم","قهوه عربیکا برزیل دارک",
                "قهوه عربیکا کنیا مدیوم ","قهوه روبوستا جاوا مدیوم ","قهوه روبوستا ویتنام دارک","قهوه روبوستا چری مدیوم","قهوه روبوستا پی بی مدیوم ",
                "زردچوبه قلم هندی","زردچوبه قلم پاکستان","پودر زردچوبه اعلا","پودر زردچوبه معمولی","زنجبیل قلم","زنجبیل پودر","دارچین گلسرخی","دارچین سیگاری ",
                "پودر دارچین","ادویه کاری","ادویه مرغ","ادویه ماهی","ادویه فلافل","دان فلفل سیاه ۵ میل","دان فلفل سیاه ۴ میل","پودر فلفل سیاه",
                "پودر فلفل قرمز","فلفل قرمز شاخ بزی","پاپریکا","پودر انبه ","پول بیبر",
                "زعفران سرگل","زعفران نگین","زعفران پوشال","زعفران دسته","پودر زعفران","زعفران سفید","هل بنفش اکبر",
                "هل درشت فله","هل متوسط ","هل آسیابی","هل احمد",
                "پودر سیر","نمک صورتی پودر","نمک صورتی دانه شکری","نمک صورتی درشت","نمک دریا",
                "نمک درشت کویر","ارزن درشت ایرانی","ارزن درشت خارجی","ارزن بیرجندی","ارزن ریز","ارزن پوست گرفته","مخلوط عروس هلندی",
                "مخلوط قناری","مخلوط سهره","مخلوط کبوتری بدون گندم","مخلوط کبوتری با گندم","ذرت شکسته","بلوک کلسیم عروس هلندی",
                "مخلوط تقویتی عروس هلندی","مخلوط تقویتی قناری","مخلوط مرغ عشق","غذای مرغ مینا","تخم شلغم ","تخم تره",
                "تخم کتان خارجی","تخم کتان ایرانی","کتان سیاه نیجر","تخم کرفس ","گندم مرغی","گندم کبوتر","گندم درجه دو",
                "تخمه قرمز ","تخمه طوطی","مخلوط طوطی","تخمه دورسفید ۱۹۰","تخمه خربزه درشت","تخمه خربزه معمولی","تخمه خربزه بوداده",
                "تخمه طالبی درشت","تخمه طالبی بوداده","تخمه کدو خام","تخمه کدو دو آتیشه","آویشن برگ پهن","آویشن برگ باریک","کاکوتی",
                "بابونه شیرازی","بابونه معمولی","ختمی سفید","ختمی بنفش",
                    "غنچه گل محمدی","گل محمدی خشک","پر گل محمدی","گل زعفران", "زیره سبز","زیره سیاه",
                "تخم خشخاش سیاه","تخم خشخاش سفید","توت خشک نقلی","توت خشک اعلا","توت خشک معمولی","توت خشک آجیلی",
                "حبه میوه ۸ قلم","میوه خشک مخلوط","جو پرک","گندم پرک","جو دوسر پرک","جو دوسر ","دانه چیا","خرفه",
                    "چهار تخم ","تخم شربتی درشت","تخم شربتی ریز","تخم کلم قمری","تخم گشنیز","تخمه ریز","تخمه سفید","ترنجبین درشت","ترنجبین ریز",
                "ترخون خشک","ریحون خشک","جعفری خشک","نعنا خشک","جینسینگ قرمز","جینسینگ سفید","پلت میوه","خار شتر","خارخاسک",
                    "خاکشیر محلی","خاکشیر زرین","خاکشیر سوپر","خلال بادام زمینی","خلال بادام درختی","خلال پسته اعلا",
                "خوشه ارزن","سماق قرمز دان","سماق قرمز پودر","سماق قهوه ای دان","سماق قهوه ای پودر","دال عدس",
                "نخود درشت","لوبیا قرمز","لوبیا سفید","لوبیا چیتی","ماش سبز","عدس درشت",
                "عدس ریز","عدس محلی","باقلا","لیمو عمانی","اسلایس لیمو درشت","اسلایس لیمو ریز","گوجه خشک","گلبرگ زعفران خشک",
                " دمنوش سرماخوردگی","ذرت توپی","ذرت پروانه ای","رازیانه","رزماری","رشته آش محلی","روغن بادام تلخ",
                "روغن بادام شیرین","روغن سیاهدانه","روغن نارگیل","روغن کوهان شتر","زنیان","سیاهدانه هندی","سیاهدانه ایرانی",
                "","شوید خشک","شنبلیله خشک","سبزی خشک قرمه سبزی","عرق نعنا","عرق بیدمشک","عرق کاسنی","گلاب دو آتیشه",
                "گلاب معمولی","عرق خارشتر","عرق خارخاسک","عرق هل","عنبرنسا بسته ای","قره ماش اردبیلی","قره ماش نهاوند ","کافشه ","کتان قهوه ای",
                "کندر خوراکی","کندر دودی","کینوا","گاورس","گزنه","گشنیز خشک","گلپر ایرانی",
                "گلپر افغانی","گندم سمنو ","گندم محلی آردی","لپه","مرزه خشک","مرزن جوش","منداب ","میخک",
                "نبات چوبی سفید","نبات چوبی زرد","نبات چوبی زعفرانی","نبات چوبی زعفرانی صادراتی","نبات شاخه ای سفید",
                "نبات شاخه ای زرد","نبات چوبی قهوه ای","نبات قهوه ای شاخه ای","نشاسته گندم","هسته زردآلو","هل ۱۰ گرمی",
                "برنج عنبر بو","برنج هاشمی","عناب درشت","عناب متوسط","عناب جگری متوسط","عناب جگری درشت","عناب ریز",
                "زرشک پفکی","زرشک اناری"
        };


    }


}
