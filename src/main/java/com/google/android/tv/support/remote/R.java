package com.google.android.tv.support.remote;

public final class R {
    public static final class color {
        public static final int blue_grey_800 = 0x7f0f0026;
        public static final int hublist_button_text_color = 0x7f0f0078;
        public static final int hublist_error_message_text_color = 0x7f0f0079;
        public static final int hublist_text_color = 0x7f0f007a;
        public static final int list_item_hub_separator_color = 0x7f0f007d;
        public static final int pairing_label_text_color = 0x7f0f008f;
        public static final int primary_remote_color = 0x7f0f009d;
        public static final int ripple_color = 0x7f0f00a3;
    }

    public static final class dimen {
        public static final int hublist_button_text_size = 0x7f0b00e9;
        public static final int hublist_center_icon_dim = 0x7f0b00ea;
        public static final int hublist_description_text_size = 0x7f0b00eb;
        public static final int hublist_error_center_padding = 0x7f0b00ec;
        public static final int hublist_error_text_width = 0x7f0b00ed;
        public static final int hublist_item_height = 0x7f0b00ee;
        public static final int hublist_item_icon_height = 0x7f0b00ef;
        public static final int hublist_item_icon_margin_end = 0x7f0b00f0;
        public static final int hublist_item_icon_width = 0x7f0b00f1;
        public static final int hublist_item_text_padding = 0x7f0b00f2;
        public static final int hublist_line_spacing_multiplier = 0x7f0b00f3;
        public static final int hublist_no_devices_error_message_bottom_margin = 0x7f0b00f4;
        public static final int hublist_no_devices_error_progress_size = 0x7f0b00f5;
        public static final int hublist_no_devices_error_status_bottom_margin = 0x7f0b00f6;
        public static final int hublist_no_devices_error_status_top_margin = 0x7f0b00f7;
        public static final int hublist_no_wifi_error_button_bottom_margin = 0x7f0b00f8;
        public static final int hublist_no_wifi_error_button_top_margin = 0x7f0b00f9;
        public static final int hublist_no_wifi_error_icon_size = 0x7f0b00fa;
        public static final int hublist_no_wifi_error_message_bottom_margin = 0x7f0b00fb;
        public static final int hublist_padding_on_top = 0x7f0b00fc;
        public static final int hublist_separator_height = 0x7f0b00fd;
        public static final int pairing_button_spacing = 0x7f0b011a;
        public static final int pairing_edit_text_size = 0x7f0b011b;
        public static final int pairing_pin_underline_height = 0x7f0b011c;
        public static final int pairing_pin_underline_width = 0x7f0b011d;
        public static final int pairing_vertical_margin = 0x7f0b011e;
        public static final int remote_button_height = 0x7f0b0139;
        public static final int remote_button_horizontal_padding = 0x7f0b013a;
    }

    public static final class drawable {
        public static final int button_background = 0x7f02007f;
        public static final int ic_bg_not_connected = 0x7f0201b6;
        public static final int ic_item_tv = 0x7f020222;
        public static final int ic_launcher = 0x7f020223;
        public static final int inverted_button_background = 0x7f020375;
    }

    public static final class id {
        public static final int edit_line = 0x7f11021d;
        public static final int hubs = 0x7f110214;
        public static final int list_item_hub = 0x7f1102f4;
        public static final int no_devices_error_hint = 0x7f110211;
        public static final int no_devices_error_overlay = 0x7f110210;
        public static final int no_devices_error_status = 0x7f110212;
        public static final int no_devices_progress = 0x7f110213;
        public static final int no_wifi_error_button = 0x7f11020e;
        public static final int no_wifi_error_hint = 0x7f11020d;
        public static final int no_wifi_error_icon = 0x7f11020f;
        public static final int no_wifi_error_overlay = 0x7f11020c;
        public static final int pairing = 0x7f11021a;
        public static final int pairing_cancel = 0x7f11021e;
        public static final int pairing_ok = 0x7f11021f;
        public static final int pairing_pin = 0x7f11021c;
        public static final int pairing_text = 0x7f11021b;
        public static final int separator = 0x7f1102f5;
    }

    public static final class layout {
        public static final int fragment_hub_list = 0x7f040060;
        public static final int fragment_pairing = 0x7f040064;
        public static final int list_item_hub = 0x7f04008f;
    }

    public static final class string {
        public static final int action_connect_wifi = 0x7f0a007b;
        public static final int action_enable_wifi = 0x7f0a007c;
        public static final int app_name = 0x7f0a008b;
        public static final int content_desc_wifi_not_connected = 0x7f0a00f9;
        public static final int pairing_cancel = 0x7f0a01a9;
        public static final int pairing_explanation = 0x7f0a01aa;
        public static final int pairing_pair = 0x7f0a01ab;
        public static final int pairing_pin_hint = 0x7f0a01ac;
        public static final int pairing_preparing = 0x7f0a01ad;
        public static final int searching_for_devices_bluetooth_off_hint = 0x7f0a01f1;
        public static final int searching_for_devices_ethernet = 0x7f0a01f2;
        public static final int searching_for_devices_hint = 0x7f0a01f3;
        public static final int searching_for_devices_on_bluetooth = 0x7f0a01f4;
        public static final int searching_for_devices_on_network = 0x7f0a01f5;
        public static final int searching_for_devices_on_network_and_bluetooth = 0x7f0a01f6;
        public static final int searching_for_devices_unknown_wifi = 0x7f0a01f7;
        public static final int searching_for_devices_wifi_off_hint = 0x7f0a01f8;
    }

    public static final class style {
        public static final int HubListButtonTextAppearance = 0x7f0c0188;
        public static final int HubListMessageTextAppearance = 0x7f0c0189;
        public static final int HubListMessageTextAppearance_Dim = 0x7f0c018a;
        public static final int HubTextAppearance = 0x7f0c018b;
        public static final int OverlayText = 0x7f0c018c;
        public static final int PairingEditTextAppearance = 0x7f0c018d;
        public static final int TextAppearance = 0x7f0c018f;
        public static final int TextAppearance_Default = 0x7f0c01cc;
        public static final int TextAppearance_Huge = 0x7f0c01d4;
        public static final int TextAppearance_Large = 0x7f0c01d5;
        public static final int TextAppearance_Medium = 0x7f0c01d9;
        public static final int TextAppearance_Small = 0x7f0c01da;
        public static final int TextAppearance_Tiny = 0x7f0c01db;
        public static final int TextAppearance_VeryTiny = 0x7f0c01dc;
    }

}
