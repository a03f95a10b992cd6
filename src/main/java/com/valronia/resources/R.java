package com.valronia.resources;

public final class R {
    public static final class anim {
        public static int activity_background=2130771980;

        public static int activity_bottom_in=2130771981;

        public static int activity_bottom_out=2130771982;

        public static int amin_input_shake=2130771983;

        public static int amin_slide_in_left=2130771984;

        public static int amin_slide_in_right=2130771985;

        public static int amin_slide_out_left=2130771986;

        public static int amin_slide_out_right=2130771987;

        public static int anim_in=2130771988;

        public static int anim_out=2130771989;

        public static int cycle_7=2130772002;

        public static int fade_in=2130772009;

        public static int fade_out=2130772010;
    }

    public static final class color {
        public static int ColorA9C4FF=2131099677;

        public static int ColorB6A9FE=2131099679;

        public static int ColorD197E4=2131099682;

        public static int ColorF296E6=2131099688;

        public static int ColorF5F5=2131099690;

        public static int ColorFF9E9E=2131099694;

        public static int ColorFF9F9F=2131099695;

        public static int black=2131099743;

        public static int black06=2131099745;

        public static int black08=2131099746;

        public static int black10=2131099747;

        public static int black20=2131099748;

        public static int black25=2131099749;

        public static int black30=2131099750;

        public static int black40=2131099751;

        public static int black50=2131099752;

        public static int black60=2131099753;

        public static int black70=2131099754;

        public static int black75=2131099755;

        public static int black80=2131099756;

        public static int black85=2131099757;

        public static int black90=2131099758;

        public static int btn_color=2131099774;

        public static int btn_press_color=2131099775;

        public static int color8637FA=2131099808;

        public static int colorAccent=2131099809;

        public static int colorFF5050=2131099812;

        public static int colorFF5050_deep=2131099813;

        public static int color_08ff9823=2131099817;

        public static int color_0EA9B0=2131099818;

        public static int color_0FA482=2131099819;

        public static int color_1A0EA9B0=2131099820;

        public static int color_1AA5CB=2131099821;

        public static int color_1AA5CB_10=2131099822;

        public static int color_262626=2131099823;

        public static int color_33EEEEEE=2131099825;

        public static int color_4a0e0e0e=2131099829;

        public static int color_5384FF=2131099830;

        public static int color_5384FF_5=2131099831;

        public static int color_59373133=2131099832;

        public static int color_6C81FF=2131099833;

        public static int color_7F7F7F=2131099834;

        public static int color_80_currency=2131099836;

        public static int color_979797=2131099838;

        public static int color_BFBFBF=2131099839;

        public static int color_C9BEFF=2131099840;

        public static int color_CD8D1F=2131099841;

        public static int color_CD8D1F_10=2131099842;

        public static int color_E1E1E1=2131099843;

        public static int color_F1F1F1=2131099844;

        public static int color_F5C045=2131099845;

        public static int color_F7F7F7=2131099846;

        public static int color_F9F9F9=2131099847;

        public static int color_FA8346=2131099848;

        public static int color_FF5050=2131099849;

        public static int color_FF5A5F=2131099850;

        public static int color_FF5A5F_03=2131099851;

        public static int color_FFB212=2131099852;

        public static int color_black_04=2131099853;

        public static int color_black_cc=2131099855;

        public static int color_cfeeef=2131099858;

        public static int color_currency=2131099859;

        public static int color_currency_10=2131099860;

        public static int color_currency_3=2131099861;

        public static int color_currency_contrast=2131099862;

        public static int color_currency_deep=2131099863;

        public static int color_currency_error=2131099864;

        public static int color_currency_line=2131099865;

        public static int color_dis_enable=2131099866;

        public static int color_f54545=2131099867;

        public static int color_fa=2131099868;

        public static int color_ff9823=2131099869;

        public static int color_line_f3=2131099870;

        public static int color_red_10=2131099871;

        public static int dark=2131099875;

        public static int dialogxColorBlue=2131099918;

        public static int dialogxMaterialDarkDialogBkgColor=2131099919;

        public static int dialogxPopButtonBlueDark=2131099920;

        public static int dialogxWaitBkgDark=2131099921;

        public static int dialogxWaitBkgLight=2131099922;

        public static int empty=2131099931;

        public static int gay_color_line=2131099951;

        public static int picture_color_0ea9b0=2131100627;

        public static int picture_color_26=2131100628;

        public static int picture_color_400ea9b0=2131100629;

        public static int picture_color_e5=2131100631;

        public static int pink=2131100632;

        public static int privacy_color=2131100647;

        public static int purple_200=2131100692;

        public static int purple_500=2131100693;

        public static int purple_700=2131100694;

        public static int teal_200=2131100737;

        public static int teal_700=2131100738;

        public static int text_26_color=2131100745;

        public static int text_4d_color=2131100746;

        public static int text_59_color=2131100747;

        public static int text_80_color=2131100748;

        public static int text_99_color=2131100749;

        public static int text_color=2131100750;

        public static int trans_33_white=2131100754;

        public static int transparent=2131100755;

        public static int white=2131100789;

        public static int white10=2131100790;

        public static int white20=2131100791;

        public static int white25=2131100792;

        public static int white30=2131100793;

        public static int white40=2131100794;

        public static int white50=2131100795;

        public static int white60=2131100796;

        public static int white65=2131100797;

        public static int white70=2131100798;

        public static int white75=2131100799;

        public static int white80=2131100800;

        public static int white90=2131100801;

        public static int white_color_line=2131100804;
    }

    public static final class drawable {
        public static int action_bar_bg=2131230840;

        public static int album_directory_checked_icon=2131230843;

        public static int album_origin_picture_checked_icon=2131230844;

        public static int album_origin_picture_normal_icon=2131230845;

        public static int answer_order_bg=2131230846;

        public static int answer_order_choice_bg=2131230847;

        public static int arrow_right=2131230848;

        public static int article_detail_down_icon=2131230849;

        public static int button_8dp_corners_shape=2131230863;

        public static int checkbox_style=2131230865;

        public static int color_cursor=2131230877;

        public static int currency_btn_raduis_8_bg=2131230888;

        public static int currency_deep_btn_raduis_8_bg=2131230889;

        public static int custom_num_key_bg=2131230891;

        public static int dialog_shape_bg_right_bottom=2131230901;

        public static int divider_bg=2131230902;

        public static int gray_corner_bg_shape=2131231024;

        public static int ic_go_forward=2131231034;

        public static int icon_app_message=2131231044;

        public static int icon_back_black=2131231045;

        public static int icon_back_white=2131231046;

        public static int icon_circle_placeholder=2131231047;

        public static int icon_default_login_avatar=2131231048;

        public static int icon_edit_clean=2131231051;

        public static int icon_emjoil_abash=2131231052;

        public static int icon_emjoil_affect=2131231053;

        public static int icon_emjoil_also_is_you=2131231054;

        public static int icon_emjoil_amaz=2131231055;

        public static int icon_emjoil_anger=2131231056;

        public static int icon_emjoil_applause=2131231057;

        public static int icon_emjoil_arrogance=2131231058;

        public static int icon_emjoil_awesome=2131231059;

        public static int icon_emjoil_bad_smile=2131231060;

        public static int icon_emjoil_bitter=2131231061;

        public static int icon_emjoil_black_face=2131231062;

        public static int icon_emjoil_bless=2131231063;

        public static int icon_emjoil_crack=2131231064;

        public static int icon_emjoil_crazy=2131231065;

        public static int icon_emjoil_cry=2131231066;

        public static int icon_emjoil_cut=2131231067;

        public static int icon_emjoil_despise=2131231068;

        public static int icon_emjoil_disappoint=2131231069;

        public static int icon_emjoil_dog_head=2131231070;

        public static int icon_emjoil_doubt=2131231071;

        public static int icon_emjoil_eat_melons=2131231072;

        public static int icon_emjoil_embarrass=2131231073;

        public static int icon_emjoil_emmm=2131231074;

        public static int icon_emjoil_envy=2131231075;

        public static int icon_emjoil_face=2131231076;

        public static int icon_emjoil_facepalm=2131231077;

        public static int icon_emjoil_fast_cry=2131231078;

        public static int icon_emjoil_fear=2131231079;

        public static int icon_emjoil_fireworks=2131231080;

        public static int icon_emjoil_found_target=2131231081;

        public static int icon_emjoil_gelasmus=2131231082;

        public static int icon_emjoil_good_morn=2131231083;

        public static int icon_emjoil_good_night=2131231084;

        public static int icon_emjoil_goodbye=2131231085;

        public static int icon_emjoil_grievance=2131231086;

        public static int icon_emjoil_halo=2131231087;

        public static int icon_emjoil_handshake=2131231088;

        public static int icon_emjoil_heartbreak=2131231089;

        public static int icon_emjoil_hey=2131231090;

        public static int icon_emjoil_hit_face=2131231091;

        public static int icon_emjoil_hug=2131231092;

        public static int icon_emjoil_hum=2131231093;

        public static int icon_emjoil_insidious=2131231094;

        public static int icon_emjoil_insomnia=2131231095;

        public static int icon_emjoil_is_it=2131231096;

        public static int icon_emjoil_khan=2131231097;

        public static int icon_emjoil_kiss=2131231098;

        public static int icon_emjoil_laugh=2131231099;

        public static int icon_emjoil_laugh_cry=2131231100;

        public static int icon_emjoil_laugh_through_tears=2131231101;

        public static int icon_emjoil_let_me_see=2131231102;

        public static int icon_emjoil_love=2131231103;

        public static int icon_emjoil_make_fist=2131231104;

        public static int icon_emjoil_naughty=2131231105;

        public static int icon_emjoil_no_problem=2131231106;

        public static int icon_emjoil_nose_picking=2131231107;

        public static int icon_emjoil_ok=2131231108;

        public static int icon_emjoil_panic=2131231109;

        public static int icon_emjoil_petrifaction=2131231110;

        public static int icon_emjoil_pleasure=2131231111;

        public static int icon_emjoil_porn=2131231112;

        public static int icon_emjoil_red_lip=2131231113;

        public static int icon_emjoil_risby=2131231114;

        public static int icon_emjoil_rose=2131231115;

        public static int icon_emjoil_rub_fingers=2131231116;

        public static int icon_emjoil_sad=2131231117;

        public static int icon_emjoil_serious=2131231118;

        public static int icon_emjoil_shh=2131231119;

        public static int icon_emjoil_shut_up=2131231120;

        public static int icon_emjoil_shy=2131231121;

        public static int icon_emjoil_sick=2131231122;

        public static int icon_emjoil_sigh=2131231123;

        public static int icon_emjoil_silent=2131231124;

        public static int icon_emjoil_sleep=2131231125;

        public static int icon_emjoil_snicker=2131231126;

        public static int icon_emjoil_snide=2131231127;

        public static int icon_emjoil_sorry=2131231128;

        public static int icon_emjoil_strive=2131231129;

        public static int icon_emjoil_strong=2131231130;

        public static int icon_emjoil_stuck=2131231131;

        public static int icon_emjoil_sunglasses=2131231132;

        public static int icon_emjoil_surpris=2131231133;

        public static int icon_emjoil_suspect=2131231134;

        public static int icon_emjoil_swear=2131231135;

        public static int icon_emjoil_uneasy=2131231136;

        public static int icon_emjoil_victory=2131231137;

        public static int icon_emjoil_vomit=2131231138;

        public static int icon_emjoil_weak=2131231139;

        public static int icon_emjoil_wu_mouth_to_cry=2131231140;

        public static int icon_emjoil_yeah=2131231141;

        public static int icon_empty_comment=2131231142;

        public static int icon_empty_message=2131231143;

        public static int icon_login_privacy_tips_bg=2131231144;

        public static int icon_logo=2131231145;

        public static int icon_no_data=2131231146;

        public static int icon_popwindow=2131231147;

        public static int icon_privacy_agreement_normal=2131231148;

        public static int icon_privacy_agreement_pressed=2131231149;

        public static int icon_push_up=2131231150;

        public static int icon_right=2131231151;

        public static int icon_rocket=2131231152;

        public static int icon_search=2131231153;

        public static int icon_search_black=2131231154;

        public static int icon_send_message_fail=2131231155;

        public static int icon_small_logo=2131231156;

        public static int icon_soft_key_delete=2131231157;

        public static int icon_topic_placeholder=2131231158;

        public static int icon_tube_placeholder=2131231159;

        public static int icon_white_search=2131231160;

        public static int img_no_network=2131231161;

        public static int picture_checkbox_selector=2131231235;

        public static int picture_icon_check=2131231240;

        public static int picture_icon_checked=2131231241;

        public static int search_edit_bg=2131231310;

        public static int shape_input_login_radius_8=2131231313;

        public static int toast_background=2131231316;

        public static int webview_progress_bar=2131231341;
    }

    public static final class font {
        public static int din_alternate_bold=2131296256;

        public static int ping_fang_thin=2131296257;
    }

    public static final class mipmap {
        public static int icon_back=2131755010;

        public static int icon_close=2131755011;

        public static int icon_equity_normal=2131755012;

        public static int icon_equity_selected=2131755013;

        public static int icon_follow_empty=2131755015;

        public static int icon_home_normal=2131755016;

        public static int icon_home_selected=2131755017;

        public static int icon_logo=2131755019;

        public static int icon_logo2=2131755020;

        public static int launcher=2131755027;
    }

    public static final class raw {
        public static int youyou2_loading=2131886082;

        public static int youyou_notification_sound=2131886083;
    }

    public static final class string {
        public static int about_privacy_policy=2131951643;

        public static int about_terms_service=2131951644;

        public static int agree_and_continue_user=2131951710;

        public static int complete=2131951809;

        public static int contact_email=2131951811;

        public static int currency_cancle=2131951812;

        public static int exit=2131951831;

        public static int exit_giveup_data=2131951832;

        public static int picture_widget_camera_roll_num=2131952102;

        public static int picture_widget_completed=2131952103;

        public static int picture_widget_confirm=2131952104;

        public static int picture_widget_done=2131952105;

        public static int picture_widget_done_front_num=2131952106;

        public static int picture_widget_long_chart=2131952107;

        public static int picture_widget_photograph=2131952108;

        public static int picture_widget_please=2131952109;

        public static int picture_widget_please_select=2131952110;

        public static int picture_widget_preview=2131952111;

        public static int picture_widget_preview_image_num=2131952112;

        public static int picture_widget_preview_num=2131952113;

        public static int picture_widget_select=2131952114;

        public static int picture_widget_send=2131952115;

        public static int picture_widget_send_num=2131952116;

        public static int reset=2131952204;

        public static int save=2131952205;

        public static int search=2131952206;

        public static int search_key_empty=2131952207;

        public static int share=2131952213;

        public static int sure_confirm=2131952239;

        public static int time=2131952244;

        public static int wechat=2131952264;
    }

    public static final class style {
        public static int AppGlobalAnimation=2132017164;

        public static int AppGlobalTheme1=2132017169;

        public static int AppGlobalTheme_NoActionBar=2132017165;

        public static int AppGlobalTheme_NoActionBar_NoAnimation=2132017166;

        public static int AppGlobalTheme_SplashNoAnimation=2132017168;

        public static int CommonGrayNoTitleTheme=2132017454;

        public static int CommonGrayTheme=2132017455;

        public static int CommonWhiteNoTitleTheme=2132017456;

        public static int CommonWhiteTheme=2132017457;

        public static int No_Animation=2132017521;
    }
}
