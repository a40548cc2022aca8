package net.brasaro.travellerid.provider.googleplus;

public final class R {
   public static final class attr {
      public static final int buttonSize = 2130772484;
      public static final int circleCrop = 2130772394;
      public static final int colorScheme = 2130772485;
      public static final int imageAspectRatio = 2130772393;
      public static final int imageAspectRatioAdjust = 2130772392;
      public static final int scopeUris = 2130772486;
   }

   public static final class color {
      public static final int common_action_bar_splitter = 2131755084;
      public static final int common_google_signin_btn_text_dark = 2131755334;
      public static final int common_google_signin_btn_text_dark_default = 2131755085;
      public static final int common_google_signin_btn_text_dark_disabled = 2131755086;
      public static final int common_google_signin_btn_text_dark_focused = 2131755087;
      public static final int common_google_signin_btn_text_dark_pressed = 2131755088;
      public static final int common_google_signin_btn_text_light = 2131755335;
      public static final int common_google_signin_btn_text_light_default = 2131755089;
      public static final int common_google_signin_btn_text_light_disabled = 2131755090;
      public static final int common_google_signin_btn_text_light_focused = 2131755091;
      public static final int common_google_signin_btn_text_light_pressed = 2131755092;
      public static final int common_plus_signin_btn_text_dark = 2131755336;
      public static final int common_plus_signin_btn_text_dark_default = 2131755093;
      public static final int common_plus_signin_btn_text_dark_disabled = 2131755094;
      public static final int common_plus_signin_btn_text_dark_focused = 2131755095;
      public static final int common_plus_signin_btn_text_dark_pressed = 2131755096;
      public static final int common_plus_signin_btn_text_light = 2131755337;
      public static final int common_plus_signin_btn_text_light_default = 2131755097;
      public static final int common_plus_signin_btn_text_light_disabled = 2131755098;
      public static final int common_plus_signin_btn_text_light_focused = 2131755099;
      public static final int common_plus_signin_btn_text_light_pressed = 2131755100;
      public static final int recent_search_item_cars_bg = 2131755276;
      public static final int recent_search_item_flights_bg = 2131755277;
      public static final int recent_search_item_hotels_bg = 2131755278;
   }

   public static final class drawable {
      public static final int common_full_open_on_phone = 2130837746;
      public static final int common_google_signin_btn_icon_dark = 2130837747;
      public static final int common_google_signin_btn_icon_dark_disabled = 2130837748;
      public static final int common_google_signin_btn_icon_dark_focused = 2130837749;
      public static final int common_google_signin_btn_icon_dark_normal = 2130837750;
      public static final int common_google_signin_btn_icon_dark_pressed = 2130837751;
      public static final int common_google_signin_btn_icon_light = 2130837752;
      public static final int common_google_signin_btn_icon_light_disabled = 2130837753;
      public static final int common_google_signin_btn_icon_light_focused = 2130837754;
      public static final int common_google_signin_btn_icon_light_normal = 2130837755;
      public static final int common_google_signin_btn_icon_light_pressed = 2130837756;
      public static final int common_google_signin_btn_text_dark = 2130837757;
      public static final int common_google_signin_btn_text_dark_disabled = 2130837758;
      public static final int common_google_signin_btn_text_dark_focused = 2130837759;
      public static final int common_google_signin_btn_text_dark_normal = 2130837760;
      public static final int common_google_signin_btn_text_dark_pressed = 2130837761;
      public static final int common_google_signin_btn_text_light = 2130837762;
      public static final int common_google_signin_btn_text_light_disabled = 2130837763;
      public static final int common_google_signin_btn_text_light_focused = 2130837764;
      public static final int common_google_signin_btn_text_light_normal = 2130837765;
      public static final int common_google_signin_btn_text_light_pressed = 2130837766;
      public static final int common_ic_googleplayservices = 2130837767;
      public static final int common_plus_signin_btn_icon_dark = 2130837769;
      public static final int common_plus_signin_btn_icon_dark_disabled = 2130837770;
      public static final int common_plus_signin_btn_icon_dark_focused = 2130837771;
      public static final int common_plus_signin_btn_icon_dark_normal = 2130837772;
      public static final int common_plus_signin_btn_icon_dark_pressed = 2130837773;
      public static final int common_plus_signin_btn_icon_light = 2130837774;
      public static final int common_plus_signin_btn_icon_light_disabled = 2130837775;
      public static final int common_plus_signin_btn_icon_light_focused = 2130837776;
      public static final int common_plus_signin_btn_icon_light_normal = 2130837777;
      public static final int common_plus_signin_btn_icon_light_pressed = 2130837778;
      public static final int common_plus_signin_btn_text_dark = 2130837779;
      public static final int common_plus_signin_btn_text_dark_disabled = 2130837780;
      public static final int common_plus_signin_btn_text_dark_focused = 2130837781;
      public static final int common_plus_signin_btn_text_dark_normal = 2130837782;
      public static final int common_plus_signin_btn_text_dark_pressed = 2130837783;
      public static final int common_plus_signin_btn_text_light = 2130837784;
      public static final int common_plus_signin_btn_text_light_disabled = 2130837785;
      public static final int common_plus_signin_btn_text_light_focused = 2130837786;
      public static final int common_plus_signin_btn_text_light_normal = 2130837787;
      public static final int common_plus_signin_btn_text_light_pressed = 2130837788;
      public static final int ic_plusone_medium_off_client = 2130837965;
      public static final int ic_plusone_small_off_client = 2130837966;
      public static final int ic_plusone_standard_off_client = 2130837967;
      public static final int ic_plusone_tall_off_client = 2130837968;
   }

   public static final class id {
      public static final int adjust_height = 2131886186;
      public static final int adjust_width = 2131886187;
      public static final int auto = 2131886165;
      public static final int dark = 2131886179;
      public static final int icon_only = 2131886211;
      public static final int light = 2131886180;
      public static final int none = 2131886121;
      public static final int standard = 2131886212;
      public static final int wide = 2131886213;
   }

   public static final class integer {
      public static final int google_play_services_version = 2131689490;
   }

   public static final class string {
      public static final int common_google_play_services_api_unavailable_text = 2131427406;
      public static final int common_google_play_services_enable_button = 2131427407;
      public static final int common_google_play_services_enable_text = 2131427408;
      public static final int common_google_play_services_enable_title = 2131427409;
      public static final int common_google_play_services_install_button = 2131427410;
      public static final int common_google_play_services_install_text_phone = 2131427411;
      public static final int common_google_play_services_install_text_tablet = 2131427412;
      public static final int common_google_play_services_install_title = 2131427413;
      public static final int common_google_play_services_invalid_account_text = 2131427414;
      public static final int common_google_play_services_invalid_account_title = 2131427415;
      public static final int common_google_play_services_network_error_text = 2131427416;
      public static final int common_google_play_services_network_error_title = 2131427417;
      public static final int common_google_play_services_notification_ticker = 2131427418;
      public static final int common_google_play_services_resolution_required_text = 2131427419;
      public static final int common_google_play_services_resolution_required_title = 2131427420;
      public static final int common_google_play_services_restricted_profile_text = 2131427421;
      public static final int common_google_play_services_restricted_profile_title = 2131427422;
      public static final int common_google_play_services_sign_in_failed_text = 2131427423;
      public static final int common_google_play_services_sign_in_failed_title = 2131427424;
      public static final int common_google_play_services_unknown_issue = 2131427425;
      public static final int common_google_play_services_unsupported_text = 2131427426;
      public static final int common_google_play_services_unsupported_title = 2131427427;
      public static final int common_google_play_services_update_button = 2131427428;
      public static final int common_google_play_services_update_text = 2131427429;
      public static final int common_google_play_services_update_title = 2131427430;
      public static final int common_google_play_services_updating_text = 2131427431;
      public static final int common_google_play_services_updating_title = 2131427432;
      public static final int common_google_play_services_wear_update_text = 2131427433;
      public static final int common_open_on_phone = 2131427434;
      public static final int common_signin_button_text = 2131427435;
      public static final int common_signin_button_text_long = 2131427436;
   }

   public static final class styleable {
      public static final int[] LoadingImageView;
      public static final int LoadingImageView_circleCrop = 2;
      public static final int LoadingImageView_imageAspectRatio = 1;
      public static final int LoadingImageView_imageAspectRatioAdjust = 0;
      public static final int[] SignInButton;
      public static final int SignInButton_buttonSize = 0;
      public static final int SignInButton_colorScheme = 1;
      public static final int SignInButton_scopeUris = 2;

      static {
         LoadingImageView = new int[]{2130772392, 2130772393, 2130772394};
         SignInButton = new int[]{2130772484, 2130772485, 2130772486};
      }
   }
}
