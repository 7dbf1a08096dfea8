/*
 * Defines colour values as public static final int fields and nothing else: the class has no
 * methods or instance fields, so callers read the constants directly. The fields fall into an
 * upper-case basic set, a numbered set C0 to C10, a long set of named web colours, and a tail of
 * project-specific values. Several names hold the same int; for example WHITE, White and C0 are
 * all 0xFFFFFFFF, so an int taken from a pixel or a view cannot be mapped back to a single name.
 * Names that differ only in case can still differ in value, as GRAY and Gray do.
 */
package com.quadevik.color;

/**
 * Each value is a packed ARGB int, 0xAARRGGBB, where alpha 0xFF is opaque and 0x00 is fully
 * transparent. QuanTouMing is 0, so it is fully transparent. BanTouMing is black with alpha 0xE0,
 * which is 224/255 or about 88% opaque. hui_se has alpha 0x00, so it draws fully
 * transparent unless a caller replaces the alpha byte. All fields are compile-time constants, so
 * the value is copied into the code that uses it, and that code must be recompiled after a change.
 */
public class MyColor {
	/** 全透明 */
	public static final int QuanTouMing = 0;
	/** 半透明 */
	public static final int BanTouMing = 0XE0000000;
	/** 白色 */
	public static final int WHITE = 0XFFFFFFFF;
	/** 黑色 */
	public static final int BLACK = 0XFF000000;
	/** 灰色--浅灰色 */
	public static final int LTGRAY = 0XFFCCCCCC;
	/** 灰色--浓灰色 */
	public static final int DKGRAY = 0XFF444444;
	/** 红色 */
	public static final int RED = 0XFFFF0000;
	/** 绿色 */
	public static final int GREEN = 0XFF00FF00;
	/** 蓝色 */
	public static final int BLUE = 0XFF0000FF;
	/** 灰色 */
	public static final int GRAY = 0XFF888888;
	/** 黄色 */
	public static final int YELLOW = 0XFFFFFF00;
	/** 青色 */
	public static final int CYAN = 0XFF00FFFF;
	/** 洋红 */
	public static final int MAGENTA = 0XFFFF00FF;
	
	/**
	 * C0 holds the same value as WHITE and C9 the same as BLACK, so changing one of them does not
	 * change the other; every value in this group has alpha 0xFF.
	 */
	public static final int C0 = 0XFFFFFFFF;
	public static final int C1 = 0XFF009DE8;
	public static final int C2 = 0XFFFF8430;
	public static final int C3 = 0XFFF6F6F6;
	public static final int C4 = 0XFFDDDDDD;
	public static final int C5 = 0XFFE3E2E2;
	/**
	 * C6 equals text_chang_yong and C8 equals zi_ti_jin_yong; both are greys with equal red, green
	 * and blue bytes: 0x66 is 102 and 0x99 is 153 out of 255.
	 */
	public static final int C6 = 0XFF666666;
	public static final int C7 = 0XFF414141;
	public static final int C8 = 0XFF999999;
	public static final int C9 = 0XFF000000;
	/**
	 * C10 is close to C2 but not equal to it: red is 0xFF in both, green is 0x74 (116) against
	 * 0x84 (132), and blue is 0x36 (54) against 0x30 (48).
	 */
	public static final int C10 = 0XFFFF7436;
	
	/**
	 * Every value from here to YellowGreen has alpha 0xFF, so all are opaque, and they are listed
	 * in alphabetical order of name. Aqua equals Cyan and Fuchsia equals Magenta, and several
	 * match the upper-case set above, such as Red and RED.
	 */
	public static final int AliceBlue = 0XFFF0F8FF;
	public static final int AntiqueWhite = 0XFFFAEBD7;
	public static final int Aqua = 0XFF00FFFF;
	public static final int Aquamarine = 0XFF7FFFD4;
	public static final int Azure = 0XFFF0FFFF;
	public static final int Beige = 0XFFF5F5DC;
	public static final int Bisque = 0XFFFFE4C4;
	public static final int Black = 0XFF000000;
	public static final int BlanchedAlmond = 0XFFFFEBCD;
	public static final int Blue = 0XFF0000FF;
	public static final int BlueViolet = 0XFF8A2BE2;
	public static final int Brown = 0XFFA52A2A;
	public static final int BurlyWood = 0XFFDEB887;
	public static final int CadetBlue = 0XFF5F9EA0;
	public static final int Chartreuse = 0XFF7FFF00;
	public static final int Chocolate = 0XFFD2691E;
	public static final int Coral = 0XFFFF7F50;
	public static final int CornflowerBlue = 0XFF6495ED;
	public static final int Cornsilk = 0XFFFFF8DC;
	public static final int Crimson = 0XFFDC143C;
	public static final int Cyan = 0XFF00FFFF;
	public static final int DarkBlue = 0XFF00008B;
	public static final int DarkCyan = 0XFF008B8B;
	public static final int DarkGoldenrod = 0XFFB8860B;
	/**
	 * DarkGray, at 0xA9 (169) per channel, is lighter than Gray at 0x80 (128), and both differ
	 * from DKGRAY at 0x44 (68), so choose by value, not by name.
	 */
	public static final int DarkGray = 0XFFA9A9A9;
	public static final int DarkGreen = 0XFF006400;
	public static final int DarkKhaki = 0XFFBDB76B;
	public static final int DarkMagenta = 0XFF8B008B;
	public static final int DarkOliveGreen = 0XFF556B2F;
	public static final int DarkOrange = 0XFFFF8C00;
	public static final int DarkOrchid = 0XFF9932CC;
	public static final int DarkRed = 0XFF8B0000;
	public static final int DarkSalmon = 0XFFE9967A;
	public static final int DarkSeaGreen = 0XFF8FBC8F;
	public static final int DarkSlateBlue = 0XFF483D8B;
	public static final int DarkSlateGray = 0XFF2F4F4F;
	public static final int DarkTurquoise = 0XFF00CED1;
	public static final int DarkViolet = 0XFF9400D3;
	public static final int DeepPink = 0XFFFF1493;
	public static final int DeepSkyBlue = 0XFF00BFFF;
	public static final int DimGray = 0XFF696969;
	public static final int DodgerBlue = 0XFF1E90FF;
	public static final int FireBrick = 0XFFB22222;
	public static final int FloralWhite = 0XFFFFFAF0;
	public static final int ForestGreen = 0XFF228B22;
	public static final int Fuchsia = 0XFFFF00FF;
	public static final int Gainsboro = 0XFFDCDCDC;
	public static final int GhostWhite = 0XFFF8F8FF;
	public static final int Gold = 0XFFFFD700;
	public static final int Goldenrod = 0XFFDAA520;
	/**
	 * Gray is 0x80 (128) per channel, while GRAY above is 0x88 (136), so swapping the two names
	 * shifts the shade.
	 */
	public static final int Gray = 0XFF808080;
	/**
	 * Green has a green byte of 0x80 (128); the full-intensity 0xFF00FF00 is Lime here and GREEN
	 * above.
	 */
	public static final int Green = 0XFF008000;
	public static final int GreenYellow = 0XFFADFF2F;
	public static final int Honeydew = 0XFFF0FFF0;
	public static final int HotPink = 0XFFFF69B4;
	public static final int IndianRed = 0XFFCD5C5C;
	public static final int Indigo = 0XFF4B0082;
	public static final int Ivory = 0XFFFFFFF0;
	public static final int Khaki = 0XFFF0E68C;
	public static final int Lavender = 0XFFE6E6FA;
	public static final int LavenderBlush = 0XFFFFF0F5;
	public static final int LawnGreen = 0XFF7CFC00;
	public static final int LemonChiffon = 0XFFFFFACD;
	public static final int LightBlue = 0XFFADD8E6;
	public static final int LightCoral = 0XFFF08080;
	public static final int LightCyan = 0XFFE0FFFF;
	public static final int LightGoldenrodYellow = 0XFFFAFAD2;
	public static final int LightGreen = 0XFF90EE90;
	/**
	 * LightGrey, at 0xD3 (211) per channel, is lighter than LTGRAY at 0xCC (204).
	 */
	public static final int LightGrey = 0XFFD3D3D3;
	public static final int LightPink = 0XFFFFB6C1;
	public static final int LightSalmon = 0XFFFFA07A;
	public static final int LightSeaGreen = 0XFF20B2AA;
	public static final int LightSkyBlue = 0XFF87CEFA;
	public static final int LightSlateGray = 0XFF778899;
	public static final int LightSteelBlue = 0XFFB0C4DE;
	public static final int LightYellow = 0XFFFFFFE0;
	public static final int Lime = 0XFF00FF00;
	public static final int LimeGreen = 0XFF32CD32;
	public static final int Linen = 0XFFFAF0E6;
	public static final int Magenta = 0XFFFF00FF;
	public static final int Maroon = 0XFF800000;
	public static final int MediumAquamarine = 0XFF66CDAA;
	public static final int MediumBlue = 0XFF0000CD;
	public static final int MediumOrchid = 0XFFBA55D3;
	public static final int MediumPurple = 0XFF9370DB;
	public static final int MediumSeaGreen = 0XFF3CB371;
	public static final int MediumSlateBlue = 0XFF7B68EE;
	public static final int MediumSpringGreen = 0XFF00FA9A;
	public static final int MediumTurquoise = 0XFF48D1CC;
	public static final int MediumVioletRed = 0XFFC71585;
	public static final int MidnightBlue = 0XFF191970;
	public static final int MintCream = 0XFFF5FFFA;
	public static final int MistyRose = 0XFFFFE4E1;
	public static final int Moccasin = 0XFFFFE4B5;
	public static final int NavajoWhite = 0XFFFFDEAD;
	public static final int Navy = 0XFF000080;
	public static final int OldLace = 0XFFFDF5E6;
	public static final int Olive = 0XFF808000;
	public static final int OliveDrab = 0XFF6B8E23;
	public static final int Orange = 0XFFFFA500;
	public static final int OrangeRed = 0XFFFF4500;
	public static final int Orchid = 0XFFDA70D6;
	public static final int PaleGoldenrod = 0XFFEEE8AA;
	public static final int PaleGreen = 0XFF98FB98;
	public static final int PaleTurquoise = 0XFFAFEEEE;
	public static final int PaleVioletRed = 0XFFDB7093;
	public static final int PapayaWhip = 0XFFFFEFD5;
	public static final int PeachPuff = 0XFFFFDAB9;
	public static final int Peru = 0XFFCD853F;
	public static final int Pink = 0XFFFFC0CB;
	public static final int Plum = 0XFFDDA0DD;
	public static final int PowderBlue = 0XFFB0E0E6;
	public static final int Purple = 0XFF800080;
	public static final int Red = 0XFFFF0000;
	public static final int RosyBrown = 0XFFBC8F8F;
	public static final int RoyalBlue = 0XFF4169E1;
	public static final int SaddleBrown = 0XFF8B4513;
	public static final int Salmon = 0XFFFA8072;
	public static final int SandyBrown = 0XFFF4A460;
	public static final int SeaGreen = 0XFF2E8B57;
	public static final int Seashell = 0XFFFFF5EE;
	public static final int Sienna = 0XFFA0522D;
	public static final int Silver = 0XFFC0C0C0;
	public static final int SkyBlue = 0XFF87CEEB;
	public static final int SlateBlue = 0XFF6A5ACD;
	public static final int SlateGray = 0XFF708090;
	public static final int Snow = 0XFFFFFAFA;
	public static final int SpringGreen = 0XFF00FF7F;
	public static final int SteelBlue = 0XFF4682B4;
	public static final int Tan = 0XFFD2B48C;
	public static final int Teal = 0XFF008080;
	public static final int Thistle = 0XFFD8BFD8;
	public static final int Tomato = 0XFFFF6347;
	public static final int Turquoise = 0XFF40E0D0;
	public static final int Violet = 0XFFEE82EE;
	public static final int Wheat = 0XFFF5DEB3;
	public static final int White = 0XFFFFFFFF;
	public static final int WhiteSmoke = 0XFFF5F5F5;
	public static final int Yellow = 0XFFFFFF00;
	public static final int YellowGreen = 0XFF9ACD32;
	
	/**
	 * lan_di_bai_se - 淡蓝色背景,深灰色标题
	 */
	public static final int lan_di_bai_se = 0XFFDECFFF;
	
	/**
	 * Opaque, with red 0x00, green 0x85 (133) and blue 0xFF (255), so blue dominates; LanSe and
	 * TextLan below are also blue-dominant but have red above zero.
	 */
	public static final int bai_di_lan_se = 0XFF0085FF;
	
	/**
	 * lv_se - 绿色背景,深灰色标题
	 */
	public static final int lv_se = 0XFFA7E173;
	
	/**
	 * Text_hui_1 and MoRenZiTi each have equal red, green and blue bytes, so they are neutral
	 * greys; 0x82 is 130 and 0x55 is 85, which makes MoRenZiTi the darker.
	 */
	public static final int Text_hui_1 = 0XFF828282;
	public static final int LanSe = 0XFF3398FF;
	public static final int MoRenZiTi = 0XFF555555;
	
	/**
	 * 普通文字
	 */
	public static final int text_chang_yong = 0XFF666666;
	
	
	/**钱灰色*/
	public static final int QianHuiSe = 0XFFF7F7F7;//F7F7F7
	/**深灰色*/
	public static final int ShenHuiSe = 0XFFEFEFEF;
	
	/**
	 * Opaque, with green 0xA1 (161) above red 0x53 (83) and blue 0x28 (40).
	 */
	public static final int TiXing = 0XFF53A128;
	
	/**
	 * TextHuang has full red, green 0x6C (108) and blue 0; TextLan has red 0x1F (31), green 0x92
	 * (146) and blue 0xFE (254).
	 */
	public static final int TextHuang=0XFFFF6C00;
	public static final int TextLan=0XFF1F92FE;
	/** 金额色 */
	public static final int zi_ti_jin_e = 0XFFFF5561;
	/**
	 * Same value as C8, 0xFF999999; a change to one does not carry over to the other.
	 */
	public static final int zi_ti_jin_yong = 0XFF999999;
	/** 标题字体 */
	public static final int zi_ti_1 = 0XFF5CA4CA;
	/** 标题字体 */
	public static final int zi_ti_2 = 0XFFB7B9BC;
	
	/** 背景色 */
	public static final int hui_bg = 0XFFEDF0F5;
	/** 灰色 */
	public static final int hui = 0XFFD8D8D8;
	/** 灰白色 */
	public static final int hui_se = 0X00D8D8D8;
	
}
