package net.brasaro.travellerid.provider.facebook;

public final class R {
    public R() {
    }

    public static final class styleable {
        public static final int[] CardView = new int[]{16843071, 16843072, 2130772163, 2130772164, 2130772165, 2130772166, 2130772167, 2130772168, 2130772169, 2130772170, 2130772171, 2130772172, 2130772173};
        public static final int CardView_android_minWidth = 0;
        public static final int CardView_android_minHeight = 1;
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius = 3;
        public static final int CardView_cardElevation = 4;
        public static final int CardView_cardMaxElevation = 5;
        public static final int CardView_cardUseCompatPadding = 6;
        public static final int CardView_cardPreventCornerOverlap = 7;
        public static final int CardView_contentPadding = 8;
        public static final int CardView_contentPaddingLeft = 9;
        public static final int CardView_contentPaddingRight = 10;
        public static final int CardView_contentPaddingTop = 11;
        public static final int CardView_contentPaddingBottom = 12;
        public static final int[] com_facebook_like_view = new int[]{2130772603, 2130772604, 2130772605, 2130772606, 2130772607, 2130772608};
        public static final int com_facebook_like_view_com_facebook_foreground_color = 0;
        public static final int com_facebook_like_view_com_facebook_object_id = 1;
        public static final int com_facebook_like_view_com_facebook_object_type = 2;
        public static final int com_facebook_like_view_com_facebook_style = 3;
        public static final int com_facebook_like_view_com_facebook_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_com_facebook_horizontal_alignment = 5;
        public static final int[] com_facebook_login_view = new int[]{2130772609, 2130772610, 2130772611, 2130772612};
        public static final int com_facebook_login_view_com_facebook_confirm_logout = 0;
        public static final int com_facebook_login_view_com_facebook_login_text = 1;
        public static final int com_facebook_login_view_com_facebook_logout_text = 2;
        public static final int com_facebook_login_view_com_facebook_tooltip_mode = 3;
        public static final int[] com_facebook_profile_picture_view = new int[]{2130772613, 2130772614};
        public static final int com_facebook_profile_picture_view_com_facebook_preset_size = 0;
        public static final int com_facebook_profile_picture_view_com_facebook_is_cropped = 1;
    }

    public static final class style {
        public static final int CardView = 2131624098;
        public static final int Base_CardView = 2131624143;
        public static final int CardView_Light = 2131624207;
        public static final int CardView_Dark = 2131624206;
        public static final int MessengerButton = 2131624304;
        public static final int MessengerButton_Blue = 2131624305;
        public static final int MessengerButton_Blue_Large = 2131624306;
        public static final int MessengerButton_Blue_Small = 2131624307;
        public static final int MessengerButton_White = 2131624308;
        public static final int MessengerButton_White_Large = 2131624309;
        public static final int MessengerButton_White_Small = 2131624310;
        public static final int MessengerButtonText = 2131624311;
        public static final int MessengerButtonText_Blue = 2131624312;
        public static final int MessengerButtonText_Blue_Large = 2131624313;
        public static final int MessengerButtonText_Blue_Small = 2131624314;
        public static final int MessengerButtonText_White = 2131624315;
        public static final int MessengerButtonText_White_Large = 2131624316;
        public static final int MessengerButtonText_White_Small = 2131624317;
        public static final int com_facebook_auth_dialog = 2131624706;
        public static final int com_facebook_button = 2131624707;
        public static final int com_facebook_button_like = 2131624708;
        public static final int com_facebook_button_send = 2131624709;
        public static final int com_facebook_button_share = 2131624710;
        public static final int com_facebook_loginview_default_style = 2131624711;
        public static final int com_facebook_loginview_silver_style = 2131624712;
        public static final int tooltip_bubble_text = 2131624718;
    }

    public static final class string {
        public static final int com_facebook_device_auth_instructions = 2131427389;
        public static final int com_facebook_image_download_unknown_error = 2131427390;
        public static final int com_facebook_internet_permission_error_message = 2131427391;
        public static final int com_facebook_internet_permission_error_title = 2131427392;
        public static final int com_facebook_like_button_liked = 2131427393;
        public static final int com_facebook_like_button_not_liked = 2131427394;
        public static final int com_facebook_loading = 2131427395;
        public static final int com_facebook_loginview_cancel_action = 2131427396;
        public static final int com_facebook_loginview_log_in_button = 2131427397;
        public static final int com_facebook_loginview_log_in_button_long = 2131427398;
        public static final int com_facebook_loginview_log_out_action = 2131427399;
        public static final int com_facebook_loginview_log_out_button = 2131427400;
        public static final int com_facebook_loginview_logged_in_as = 2131427401;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131427402;
        public static final int com_facebook_send_button_text = 2131427403;
        public static final int com_facebook_share_button_text = 2131427404;
        public static final int com_facebook_tooltip_default = 2131427405;
        public static final int messenger_send_button_text = 2131427471;
    }

    public static final class layout {
        public static final int com_facebook_activity_layout = 2130968756;
        public static final int com_facebook_device_auth_dialog_fragment = 2130968757;
        public static final int com_facebook_login_fragment = 2130968758;
        public static final int com_facebook_tooltip_bubble = 2130968759;
        public static final int messenger_button_send_blue_large = 2130968958;
        public static final int messenger_button_send_blue_round = 2130968959;
        public static final int messenger_button_send_blue_small = 2130968960;
        public static final int messenger_button_send_white_large = 2130968961;
        public static final int messenger_button_send_white_round = 2130968962;
        public static final int messenger_button_send_white_small = 2130968963;
    }

    public static final class id {
        public static final int automatic = 2131886226;
        public static final int bottom = 2131886134;
        public static final int box_count = 2131886223;
        public static final int button = 2131886224;
        public static final int cancel_button = 2131886706;
        public static final int center = 2131886113;
        public static final int com_facebook_body_frame = 2131886708;
        public static final int com_facebook_button_xout = 2131886710;
        public static final int com_facebook_device_auth_instructions = 2131886703;
        public static final int com_facebook_fragment_container = 2131886702;
        public static final int com_facebook_login_activity_progress_bar = 2131886707;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131886712;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131886711;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131886709;
        public static final int confirmation_code = 2131886704;
        public static final int display_always = 2131886227;
        public static final int inline = 2131886225;
        public static final int large = 2131886229;
        public static final int left = 2131886138;
        public static final int messenger_send_button = 2131887369;
        public static final int never_display = 2131886228;
        public static final int normal = 2131886117;
        public static final int open_graph = 2131886220;
        public static final int page = 2131886221;
        public static final int progress_bar = 2131886705;
        public static final int right = 2131886139;
        public static final int small = 2131886230;
        public static final int standard = 2131886212;
        public static final int textView = 2131886307;
        public static final int top = 2131886140;
        public static final int unknown = 2131886222;
    }

    public static final class drawable {
        public static final int com_facebook_auth_dialog_background = 2130837679;
        public static final int com_facebook_auth_dialog_cancel_background = 2130837680;
        public static final int com_facebook_auth_dialog_header_background = 2130837681;
        public static final int com_facebook_button_background = 2130837682;
        public static final int com_facebook_button_icon = 2130837683;
        public static final int com_facebook_button_icon_blue = 2130837684;
        public static final int com_facebook_button_icon_white = 2130837685;
        public static final int com_facebook_button_like_background = 2130837686;
        public static final int com_facebook_button_like_icon_selected = 2130837687;
        public static final int com_facebook_button_login_silver_background = 2130837688;
        public static final int com_facebook_button_send_background = 2130837689;
        public static final int com_facebook_button_send_icon_blue = 2130837690;
        public static final int com_facebook_button_send_icon_white = 2130837691;
        public static final int com_facebook_close = 2130837692;
        public static final int com_facebook_favicon_white = 2130837693;
        public static final int com_facebook_profile_picture_blank_portrait = 2130837694;
        public static final int com_facebook_profile_picture_blank_square = 2130837695;
        public static final int com_facebook_send_button_icon = 2130837696;
        public static final int com_facebook_tooltip_black_background = 2130837697;
        public static final int com_facebook_tooltip_black_bottomnub = 2130837698;
        public static final int com_facebook_tooltip_black_topnub = 2130837699;
        public static final int com_facebook_tooltip_black_xout = 2130837700;
        public static final int com_facebook_tooltip_blue_background = 2130837701;
        public static final int com_facebook_tooltip_blue_bottomnub = 2130837702;
        public static final int com_facebook_tooltip_blue_topnub = 2130837703;
        public static final int com_facebook_tooltip_blue_xout = 2130837704;
        public static final int messenger_bubble_large_blue = 2130838092;
        public static final int messenger_bubble_large_white = 2130838093;
        public static final int messenger_bubble_small_blue = 2130838094;
        public static final int messenger_bubble_small_white = 2130838095;
        public static final int messenger_button_blue_bg_round = 2130838096;
        public static final int messenger_button_blue_bg_selector = 2130838097;
        public static final int messenger_button_send_round_shadow = 2130838098;
        public static final int messenger_button_white_bg_round = 2130838099;
        public static final int messenger_button_white_bg_selector = 2130838100;
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131558630;
        public static final int cardview_default_elevation = 2131558631;
        public static final int cardview_default_radius = 2131558634;
        public static final int com_facebook_auth_dialog_corner_radius = 2131558667;
        public static final int com_facebook_auth_dialog_corner_radius_oversized = 2131558668;
        public static final int com_facebook_button_corner_radius = 2131558669;
        public static final int com_facebook_likeboxcountview_border_radius = 2131558670;
        public static final int com_facebook_likeboxcountview_border_width = 2131558671;
        public static final int com_facebook_likeboxcountview_caret_height = 2131558672;
        public static final int com_facebook_likeboxcountview_caret_width = 2131558673;
        public static final int com_facebook_likeboxcountview_text_padding = 2131558674;
        public static final int com_facebook_likeboxcountview_text_size = 2131558675;
        public static final int com_facebook_likeview_edge_padding = 2131558676;
        public static final int com_facebook_likeview_internal_padding = 2131558677;
        public static final int com_facebook_likeview_text_size = 2131558678;
        public static final int com_facebook_profilepictureview_preset_size_large = 2131558679;
        public static final int com_facebook_profilepictureview_preset_size_normal = 2131558680;
        public static final int com_facebook_profilepictureview_preset_size_small = 2131558681;
        public static final int com_facebook_share_button_compound_drawable_padding = 2131558682;
        public static final int com_facebook_share_button_padding_bottom = 2131558683;
        public static final int com_facebook_share_button_padding_left = 2131558684;
        public static final int com_facebook_share_button_padding_right = 2131558685;
        public static final int com_facebook_share_button_padding_top = 2131558686;
        public static final int com_facebook_share_button_text_size = 2131558687;
        public static final int com_facebook_tooltip_horizontal_padding = 2131558688;
    }

    public static final class color {
        public static final int cardview_dark_background = 2131755056;
        public static final int cardview_light_background = 2131755057;
        public static final int cardview_shadow_end_color = 2131755058;
        public static final int cardview_shadow_start_color = 2131755059;
        public static final int com_facebook_blue = 2131755065;
        public static final int com_facebook_button_background_color = 2131755066;
        public static final int com_facebook_button_background_color_disabled = 2131755067;
        public static final int com_facebook_button_background_color_focused = 2131755068;
        public static final int com_facebook_button_background_color_focused_disabled = 2131755069;
        public static final int com_facebook_button_background_color_pressed = 2131755070;
        public static final int com_facebook_button_background_color_selected = 2131755071;
        public static final int com_facebook_button_border_color_focused = 2131755072;
        public static final int com_facebook_button_login_silver_background_color = 2131755073;
        public static final int com_facebook_button_login_silver_background_color_pressed = 2131755074;
        public static final int com_facebook_button_send_background_color = 2131755075;
        public static final int com_facebook_button_send_background_color_pressed = 2131755076;
        public static final int com_facebook_button_text_color = 2131755332;
        public static final int com_facebook_device_auth_text = 2131755077;
        public static final int com_facebook_likeboxcountview_border_color = 2131755078;
        public static final int com_facebook_likeboxcountview_text_color = 2131755079;
        public static final int com_facebook_likeview_text_color = 2131755080;
        public static final int com_facebook_messenger_blue = 2131755081;
        public static final int com_facebook_send_button_text_color = 2131755333;
        public static final int com_facebook_share_button_text_color = 2131755082;
        public static final int recent_search_item_cars_bg = 2131755276;
        public static final int recent_search_item_flights_bg = 2131755277;
        public static final int recent_search_item_hotels_bg = 2131755278;
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130772163;
        public static final int cardCornerRadius = 2130772164;
        public static final int cardElevation = 2130772165;
        public static final int cardMaxElevation = 2130772166;
        public static final int cardPreventCornerOverlap = 2130772168;
        public static final int cardUseCompatPadding = 2130772167;
        public static final int contentPadding = 2130772169;
        public static final int contentPaddingBottom = 2130772173;
        public static final int contentPaddingLeft = 2130772170;
        public static final int contentPaddingRight = 2130772171;
        public static final int contentPaddingTop = 2130772172;
        public static final int com_facebook_foreground_color = 2130772603;
        public static final int com_facebook_object_id = 2130772604;
        public static final int com_facebook_object_type = 2130772605;
        public static final int com_facebook_style = 2130772606;
        public static final int com_facebook_auxiliary_view_position = 2130772607;
        public static final int com_facebook_horizontal_alignment = 2130772608;
        public static final int com_facebook_confirm_logout = 2130772609;
        public static final int com_facebook_login_text = 2130772610;
        public static final int com_facebook_logout_text = 2130772611;
        public static final int com_facebook_tooltip_mode = 2130772612;
        public static final int com_facebook_preset_size = 2130772613;
        public static final int com_facebook_is_cropped = 2130772614;
    }
}
