package ir.obmedex.Tutpos;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int hide_to_bottom = 0x7f010023;
        public static int jump_from_down = 0x7f010024;
        public static int jump_to_down = 0x7f010025;
        public static int scale_down = 0x7f010035;
        public static int scale_up = 0x7f010036;
        public static int show_from_bottom = 0x7f010037;

        private anim() {
        }
    }

    public static final class color {
        public static int black = 0x7f050021;
        public static int blue = 0x7f050022;
        public static int col1 = 0x7f05002f;
        public static int col11 = 0x7f050030;
        public static int col2 = 0x7f050031;
        public static int col3 = 0x7f050032;
        public static int col3_tr = 0x7f050033;
        public static int col4 = 0x7f050034;
        public static int col5 = 0x7f050035;
        public static int col6 = 0x7f050036;
        public static int col7 = 0x7f050037;
        public static int col8 = 0x7f050038;
        public static int colorBadge = 0x7f050039;
        public static int gray = 0x7f050068;
        public static int holo_yellow_dark = 0x7f05006b;
        public static int purple_200 = 0x7f0502e6;
        public static int purple_500 = 0x7f0502e7;
        public static int purple_700 = 0x7f0502e8;
        public static int sp_color = 0x7f0502ef;
        public static int sp_txt = 0x7f0502f0;
        public static int teal_200 = 0x7f0502f7;
        public static int teal_700 = 0x7f0502f8;
        public static int white = 0x7f0502fb;

        private color() {
        }
    }

    public static final class drawable {
        public static int _5 = 0x7f070029;
        public static int _5__2_ = 0x7f07002a;
        public static int attari = 0x7f07007a;
        public static int baseline_add_shopping_cart_24 = 0x7f07007d;
        public static int baseline_attach_email_24 = 0x7f07007e;
        public static int baseline_call_24 = 0x7f07007f;
        public static int baseline_delete_24 = 0x7f070080;
        public static int baseline_edit_24 = 0x7f070081;
        public static int baseline_explicit_24 = 0x7f070082;
        public static int baseline_format_list_numbered_24 = 0x7f070083;
        public static int baseline_location_on_24 = 0x7f070084;
        public static int baseline_perm_contact_calendar_24 = 0x7f070085;
        public static int baseline_refresh_24 = 0x7f070086;
        public static int baseline_search_24 = 0x7f070087;
        public static int baseline_send_24 = 0x7f070088;
        public static int baseline_textsms_24 = 0x7f070089;
        public static int bg1 = 0x7f07008a;
        public static int bg_confirm_btn = 0x7f07008b;
        public static int bird = 0x7f07008c;
        public static int botton_sheet_bg = 0x7f07008d;
        public static int btn_bg = 0x7f07008e;
        public static int contacts = 0x7f070097;
        public static int ed_bg = 0x7f07009d;
        public static int eighta = 0x7f07009e;
        public static int eitaa_icon_black = 0x7f07009f;
        public static int fab_label_background = 0x7f0700a1;
        public static int fasl = 0x7f0700a2;
        public static int ghahveh = 0x7f0700a3;
        public static int ghale = 0x7f0700a4;
        public static int home = 0x7f0700a5;
        public static int ic_launcher_background = 0x7f0700aa;
        public static int ic_launcher_foreground = 0x7f0700ab;
        public static int khas = 0x7f0700b4;
        public static int khoshkbar = 0x7f0700b5;
        public static int miveh = 0x7f0700cd;
        public static int nabat = 0x7f0700f3;
        public static int price = 0x7f070101;
        public static int row_bg = 0x7f070103;
        public static int rules = 0x7f070104;
        public static int safron = 0x7f070105;
        public static int shop_row_bg = 0x7f070106;
        public static int snd_bg = 0x7f070107;
        public static int transp_bg = 0x7f07010b;
        public static int vpn_detect_bg = 0x7f07010c;
        public static int whatsapp = 0x7f07010d;

        private drawable() {
        }
    }

    public static final class id {
        public static int activity_material_design = 0x7f080046;
        public static int addcorp = 0x7f080048;
        public static int addcorptolist = 0x7f080049;
        public static int address = 0x7f08004a;
        public static int appCompatTextView = 0x7f080054;
        public static int appCompatTextView2 = 0x7f080055;
        public static int appCompatTextView3 = 0x7f080056;
        public static int appCompatTextView4 = 0x7f080057;
        public static int appCompatTextView5 = 0x7f080058;
        public static int appCompatTextView7 = 0x7f080059;
        public static int appCompatTextView8 = 0x7f08005a;
        public static int appCompatTextView9 = 0x7f08005b;
        public static int attari = 0x7f08005f;
        public static int attaris = 0x7f080060;
        public static int barbari = 0x7f080066;
        public static int call02122617696 = 0x7f080074;
        public static int call09125201799 = 0x7f080075;
        public static int call09219400248 = 0x7f080076;
        public static int close = 0x7f08008a;
        public static int cofishop = 0x7f08008c;
        public static int constraintLayout = 0x7f080091;
        public static int constraintLayout2 = 0x7f080092;
        public static int constraintLayout3 = 0x7f080093;
        public static int constraintLayout4 = 0x7f080094;
        public static int contacts = 0x7f080095;
        public static int corp_count = 0x7f08009c;
        public static int corp_ed = 0x7f08009d;
        public static int corp_recycler = 0x7f08009e;
        public static int corp_recycler_empty = 0x7f08009f;
        public static int corp_search = 0x7f0800a0;
        public static int corpcount_ed = 0x7f0800a1;
        public static int corpdelet = 0x7f0800a2;
        public static int corpedit = 0x7f0800a3;
        public static int corpname = 0x7f0800a4;
        public static int corpname_ed = 0x7f0800a5;
        public static int danparande = 0x7f0800ad;
        public static int delet = 0x7f0800b3;
        public static int eighta = 0x7f0800d3;
        public static int email = 0x7f0800d5;
        public static int emails = 0x7f0800d6;
        public static int fastbuy = 0x7f0800e1;
        public static int ff = 0x7f0800e2;
        public static int fragment_container = 0x7f0800f0;
        public static int getitBTN = 0x7f0800f4;
        public static int getter_name = 0x7f0800f5;
        public static int ghahves = 0x7f0800f6;
        public static int ghazayeparandes = 0x7f0800f7;
        public static int godashboard = 0x7f0800fa;
        public static int guideline = 0x7f080101;
        public static int guideline10 = 0x7f080102;
        public static int guideline11 = 0x7f080103;
        public static int guideline12 = 0x7f080104;
        public static int guideline129 = 0x7f080105;
        public static int guideline13 = 0x7f080106;
        public static int guideline133 = 0x7f080107;
        public static int guideline14 = 0x7f080108;
        public static int guideline15 = 0x7f080109;
        public static int guideline16 = 0x7f08010a;
        public static int guideline17 = 0x7f08010b;
        public static int guideline17a = 0x7f08010c;
        public static int guideline17b = 0x7f08010d;
        public static int guideline17bq = 0x7f08010e;
        public static int guideline18 = 0x7f08010f;
        public static int guideline19 = 0x7f080110;
        public static int guideline2 = 0x7f080111;
        public static int guideline20 = 0x7f080112;
        public static int guideline21 = 0x7f080113;
        public static int guideline22 = 0x7f080114;
        public static int guideline23 = 0x7f080115;
        public static int guideline24 = 0x7f080116;
        public static int guideline24a = 0x7f080117;
        public static int guideline25 = 0x7f080118;
        public static int guideline26 = 0x7f080119;
        public static int guideline27 = 0x7f08011a;
        public static int guideline28 = 0x7f08011b;
        public static int guideline29 = 0x7f08011c;
        public static int guideline2b1 = 0x7f08011d;
        public static int guideline3 = 0x7f08011e;
        public static int guideline30 = 0x7f08011f;
        public static int guideline31 = 0x7f080120;
        public static int guideline32 = 0x7f080121;
        public static int guideline33 = 0x7f080122;
        public static int guideline34 = 0x7f080123;
        public static int guideline35 = 0x7f080124;
        public static int guideline36 = 0x7f080125;
        public static int guideline37 = 0x7f080126;
        public static int guideline38 = 0x7f080127;
        public static int guideline38s = 0x7f080128;
        public static int guideline39 = 0x7f080129;
        public static int guideline4 = 0x7f08012a;
        public static int guideline40 = 0x7f08012b;
        public static int guideline41 = 0x7f08012c;
        public static int guideline42 = 0x7f08012d;
        public static int guideline43 = 0x7f08012e;
        public static int guideline44 = 0x7f08012f;
        public static int guideline45 = 0x7f080130;
        public static int guideline46 = 0x7f080131;
        public static int guideline5 = 0x7f080132;
        public static int guideline6 = 0x7f080133;
        public static int guideline6s = 0x7f080134;
        public static int guideline7 = 0x7f080135;
        public static int guideline8 = 0x7f080136;
        public static int guideline80 = 0x7f080137;
        public static int guideline9 = 0x7f080138;
        public static int hel_safrons = 0x7f08013b;
        public static int hoboobats = 0x7f08013d;
        public static int home = 0x7f08013e;
        public static int khanegi = 0x7f080152;
        public static int khoshkbar = 0x7f080153;
        public static int khoshkbars = 0x7f080154;
        public static int lastsave = 0x7f080157;
        public static int loadinglo = 0x7f080161;
        public static int lottieAnimationView = 0x7f080162;
        public static int map = 0x7f080165;
        public static int map1 = 0x7f080166;
        public static int mivehkhosks = 0x7f080184;
        public static int nabats = 0x7f0801a5;
        public static int offic_address = 0x7f0801b9;
        public static int peyk = 0x7f0801d9;
        public static int phone_number = 0x7f0801da;
        public static int post = 0x7f0801dd;
        public static int radioGroupDelivery = 0x7f0801e3;
        public static int retry = 0x7f0801e8;
        public static int ruls = 0x7f0801f1;
        public static int s = 0x7f0801f2;
        public static int sanayeghazaee = 0x7f0801f3;
        public static int scrollView2 = 0x7f0801fd;
        public static int scrollView3 = 0x7f0801fe;
        public static int sendreq = 0x7f08020d;
        public static int shirini = 0x7f080210;
        public static int showcorp = 0x7f080215;
        public static int showcorp_txt = 0x7f080216;
        public static int sms = 0x7f08021b;
        public static int tab = 0x7f080239;
        public static int textInputLayout = 0x7f08024b;
        public static int textInputLayout2 = 0x7f08024c;
        public static int tipax = 0x7f08025b;
        public static int version = 0x7f080270;
        public static int viewPager = 0x7f080272;
        public static int webview = 0x7f08027b;
        public static int whatsapp = 0x7f08027d;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 0x7f0b001c;
        public static int activity_splash = 0x7f0b001d;
        public static int activity_web_view = 0x7f0b001e;
        public static int corp_row = 0x7f0b001f;
        public static int edit_layout = 0x7f0b0030;
        public static int fragment_contact_us = 0x7f0b0031;
        public static int fragment_enter_list = 0x7f0b0032;
        public static int fragment_list_fragmen = 0x7f0b0033;
        public static int fragment_shop = 0x7f0b0034;
        public static int send = 0x7f0b0075;
        public static int show_corp_dialog = 0x7f0b0076;
        public static int test = 0x7f0b0078;
        public static int vpn_detect_layout = 0x7f0b0079;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_navigation_menu = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_background = 0x7f0e0001;
        public static int ic_launcher_foreground = 0x7f0e0002;
        public static int ic_launcher_round = 0x7f0e0003;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int edit1 = 0x7f100000;
        public static int edit2 = 0x7f100001;
        public static int list = 0x7f100002;
        public static int loadinglo = 0x7f100003;
        public static int strawberry = 0x7f100004;
        public static int vpn1 = 0x7f100005;

        private raw() {
        }
    }

    public static final class string {
        public static int _021_22617696 = 0x7f110000;
        public static int _0912_5201799 = 0x7f110001;
        public static int _0921_9400248 = 0x7f110002;
        public static int app_name = 0x7f11001f;
        public static int cal = 0x7f110027;
        public static int contactup = 0x7f11002c;
        public static int hello_blank_fragment = 0x7f110032;
        public static int home = 0x7f110034;
        public static int kala = 0x7f110037;
        public static int list = 0x7f110038;
        public static int ruls = 0x7f1100a2;
        public static int undresand_it = 0x7f1100aa;
        public static int vpn_n = 0x7f1100ab;

        private string() {
        }
    }

    public static final class style {
        public static int ActionBarStyle = 0x7f120000;
        public static int AppTheme = 0x7f12000c;
        public static int BaseTheme = 0x7f120121;
        public static int DrawerItemTextAppearance = 0x7f120125;
        public static int MenuButtonsSmall = 0x7f12013a;
        public static int MenuButtonsSmall_Green = 0x7f12013b;
        public static int MenuButtonsStyle = 0x7f12013c;
        public static int MenuLabelsStyle = 0x7f12013d;
        public static int RadioButtonStyle = 0x7f12014c;
        public static int Theme_PardisSazeh = 0x7f12027a;
        public static int shadow = 0x7f120465;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f140000;
        public static int data_extraction_rules = 0x7f140001;

        private xml() {
        }
    }

}
