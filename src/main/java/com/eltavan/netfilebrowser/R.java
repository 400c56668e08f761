package com.eltavan.netfilebrowser;

public final class R {
    public static final class array {
        public static final int Audio=0x7f040001;
        public static final int Package=0x7f040003;
        public static final int Picture=0x7f040000;
        public static final int Text=0x7f040005;
        public static final int Video=0x7f040002;
        public static final int WebText=0x7f040004;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int alert_dialog_icon=0x7f020000;
        public static final int bg_help=0x7f020001;
        public static final int btn_arrow_down_sel=0x7f020002;
        public static final int btn_arrow_up_sel=0x7f020003;
        public static final int btn_f=0x7f020004;
        public static final int btncancel=0x7f020005;
        public static final int btnconfirm=0x7f020006;
        public static final int computer=0x7f020007;
        public static final int computerbak=0x7f020008;
        public static final int down_arrow=0x7f020009;
        public static final int filebrowserbg=0x7f02000a;
        public static final int help=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int inputbg=0x7f02000d;
        public static final int movie=0x7f02000e;
        public static final int music=0x7f02000f;
        public static final int picture=0x7f020010;
        public static final int select=0x7f020011;
        public static final int text=0x7f020012;
        public static final int textbg=0x7f020013;
        public static final int textsel=0x7f020014;
        public static final int textunsel=0x7f020015;
        public static final int top=0x7f020016;
        public static final int up_arrow=0x7f020017;
    }
    public static final class id {
        public static final int cancelbtn=0x7f060008;
        public static final int computer_dir=0x7f060002;
        public static final int computer_id=0x7f060001;
        public static final int computerdir=0x7f060014;
        public static final int computerip=0x7f060013;
        public static final int confirmbtn=0x7f060007;
        public static final int deviceArea=0x7f06000e;
        public static final int deviceGrid=0x7f06000f;
        public static final int deviceicon=0x7f060009;
        public static final int deviceitem=0x7f06000a;
        public static final int devicename=0x7f06000d;
        public static final int downArrow=0x7f060011;
        public static final int fileArea=0x7f060017;
        public static final int fileGrid=0x7f060018;
        public static final int filename=0x7f060015;
        public static final int filesicon=0x7f06000b;
        public static final int filesitem=0x7f06000c;
        public static final int filetype=0x7f060016;
        public static final int inputArea=0x7f060004;
        public static final int inputbyhand=0x7f060012;
        public static final int password_view=0x7f060003;
        public static final int upArrow=0x7f060010;
        public static final int userid=0x7f060005;
        public static final int userpwd=0x7f060006;
        public static final int username_view=0x7f060000;
    }
    public static final class layout {
        public static final int alert_dialog_text_entry=0x7f030000;
        public static final int idcheck=0x7f030001;
        public static final int itemdevice=0x7f030002;
        public static final int itemfile=0x7f030003;
        public static final int netdevicebrowser=0x7f030004;
        public static final int netfilebrowser=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int backkey=0x7f05000d;
        public static final int cancel=0x7f050007;
        public static final int computerdir=0x7f050016;
        public static final int computerip=0x7f050015;
        public static final int confirm=0x7f050006;
        public static final int error_ip=0x7f050019;
        public static final int error_msg1=0x7f05001a;
        public static final int error_msg2=0x7f05001b;
        public static final int hello=0x7f050000;
        public static final int inputbyhand=0x7f050017;
        public static final int network_not_ready=0x7f050018;
        public static final int neterror=0x7f05000e;
        public static final int nocomputer=0x7f050014;
        public static final int nofiles=0x7f05000c;
        public static final int notice=0x7f05000b;
        public static final int parentdirectory=0x7f050008;
        public static final int password=0x7f050005;
        public static final int pleasewait=0x7f05000a;
        public static final int searching=0x7f050009;
        public static final int typeall=0x7f05000f;
        public static final int typemovie=0x7f050010;
        public static final int typemusic=0x7f050011;
        public static final int typepicture=0x7f050012;
        public static final int typetext=0x7f050013;
        public static final int user_info=0x7f050003;
        public static final int user_name=0x7f050004;
        public static final int visit_path=0x7f050002;
    }
}
