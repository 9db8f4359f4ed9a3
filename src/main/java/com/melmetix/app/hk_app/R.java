package com.melmetix.app.hk_app;

public final class R {
  private R() {
  }

  public static final class anim {
    public static int pophidden_anim = 0x7f010010;

    public static int popshow_anim = 0x7f010011;

    private anim() {
    }
  }

  public static final class array {
    public static int spingarr = 0x7f030000;

    private array() {
    }
  }

  public static final class attr {
    public static int horizontalSpace = 0x7f040116;

    public static int vertivalSpace = 0x7f040256;

    private attr() {
    }
  }

  public static final class color {
    public static int colorAccent = 0x7f06002f;

    public static int colorPrimary = 0x7f060030;

    public static int colorPrimaryDark = 0x7f060031;

    public static int heise = 0x7f060069;

    public static int heised = 0x7f06006a;

    public static int login_color = 0x7f06006d;

    public static int luse = 0x7f06006e;

    public static int touming = 0x7f0600b0;

    public static int transparent = 0x7f0600b1;

    public static int transparentbg = 0x7f0600b2;

    public static int white = 0x7f0600c0;

    public static int ziliao = 0x7f0600c1;

    private color() {
    }
  }

  public static final class dimen {
    public static int activity_horizontal_margin = 0x7f07004b;

    public static int activity_vertical_margin = 0x7f07004d;

    public static int dp10 = 0x7f0700a7;

    public static int dp12 = 0x7f0700a8;

    public static int dp5 = 0x7f0700a9;

    public static int fab_margin = 0x7f0700aa;

    public static int x1 = 0x7f07010f;

    public static int x10 = 0x7f070110;

    public static int x100 = 0x7f070111;

    public static int x101 = 0x7f070112;

    public static int x102 = 0x7f070113;

    public static int x103 = 0x7f070114;

    public static int x104 = 0x7f070115;

    public static int x105 = 0x7f070116;

    public static int x106 = 0x7f070117;

    public static int x107 = 0x7f070118;

    public static int x108 = 0x7f070119;

    public static int x109 = 0x7f07011a;

    public static int x11 = 0x7f07011b;

    public static int x110 = 0x7f07011c;

    public static int x111 = 0x7f07011d;

    public static int x112 = 0x7f07011e;

    public static int x113 = 0x7f07011f;

    public static int x114 = 0x7f070120;

    public static int x115 = 0x7f070121;

    public static int x116 = 0x7f070122;

    public static int x117 = 0x7f070123;

    public static int x118 = 0x7f070124;

    public static int x119 = 0x7f070125;

    public static int x12 = 0x7f070126;

    public static int x120 = 0x7f070127;

    public static int x121 = 0x7f070128;

    public static int x122 = 0x7f070129;

    public static int x123 = 0x7f07012a;

    public static int x124 = 0x7f07012b;

    public static int x125 = 0x7f07012c;

    public static int x126 = 0x7f07012d;

    public static int x127 = 0x7f07012e;

    public static int x128 = 0x7f07012f;

    public static int x129 = 0x7f070130;

    public static int x13 = 0x7f070131;

    public static int x130 = 0x7f070132;

    public static int x131 = 0x7f070133;

    public static int x132 = 0x7f070134;

    public static int x133 = 0x7f070135;

    public static int x134 = 0x7f070136;

    public static int x135 = 0x7f070137;

    public static int x136 = 0x7f070138;

    public static int x137 = 0x7f070139;

    public static int x138 = 0x7f07013a;

    public static int x139 = 0x7f07013b;

    public static int x14 = 0x7f07013c;

    public static int x140 = 0x7f07013d;

    public static int x141 = 0x7f07013e;

    public static int x142 = 0x7f07013f;

    public static int x143 = 0x7f070140;

    public static int x144 = 0x7f070141;

    public static int x145 = 0x7f070142;

    public static int x146 = 0x7f070143;

    public static int x147 = 0x7f070144;

    public static int x148 = 0x7f070145;

    public static int x149 = 0x7f070146;

    public static int x15 = 0x7f070147;

    public static int x150 = 0x7f070148;

    public static int x151 = 0x7f070149;

    public static int x152 = 0x7f07014a;

    public static int x153 = 0x7f07014b;

    public static int x154 = 0x7f07014c;

    public static int x155 = 0x7f07014d;

    public static int x156 = 0x7f07014e;

    public static int x157 = 0x7f07014f;

    public static int x158 = 0x7f070150;

    public static int x159 = 0x7f070151;

    public static int x16 = 0x7f070152;

    public static int x160 = 0x7f070153;

    public static int x161 = 0x7f070154;

    public static int x162 = 0x7f070155;

    public static int x163 = 0x7f070156;

    public static int x164 = 0x7f070157;

    public static int x165 = 0x7f070158;

    public static int x166 = 0x7f070159;

    public static int x167 = 0x7f07015a;

    public static int x168 = 0x7f07015b;

    public static int x169 = 0x7f07015c;

    public static int x17 = 0x7f07015d;

    public static int x170 = 0x7f07015e;

    public static int x171 = 0x7f07015f;

    public static int x172 = 0x7f070160;

    public static int x173 = 0x7f070161;

    public static int x174 = 0x7f070162;

    public static int x175 = 0x7f070163;

    public static int x176 = 0x7f070164;

    public static int x177 = 0x7f070165;

    public static int x178 = 0x7f070166;

    public static int x179 = 0x7f070167;

    public static int x18 = 0x7f070168;

    public static int x180 = 0x7f070169;

    public static int x181 = 0x7f07016a;

    public static int x182 = 0x7f07016b;

    public static int x183 = 0x7f07016c;

    public static int x184 = 0x7f07016d;

    public static int x185 = 0x7f07016e;

    public static int x186 = 0x7f07016f;

    public static int x187 = 0x7f070170;

    public static int x188 = 0x7f070171;

    public static int x189 = 0x7f070172;

    public static int x19 = 0x7f070173;

    public static int x190 = 0x7f070174;

    public static int x191 = 0x7f070175;

    public static int x192 = 0x7f070176;

    public static int x193 = 0x7f070177;

    public static int x194 = 0x7f070178;

    public static int x195 = 0x7f070179;

    public static int x196 = 0x7f07017a;

    public static int x197 = 0x7f07017b;

    public static int x198 = 0x7f07017c;

    public static int x199 = 0x7f07017d;

    public static int x2 = 0x7f07017e;

    public static int x20 = 0x7f07017f;

    public static int x200 = 0x7f070180;

    public static int x201 = 0x7f070181;

    public static int x202 = 0x7f070182;

    public static int x203 = 0x7f070183;

    public static int x204 = 0x7f070184;

    public static int x205 = 0x7f070185;

    public static int x206 = 0x7f070186;

    public static int x207 = 0x7f070187;

    public static int x208 = 0x7f070188;

    public static int x209 = 0x7f070189;

    public static int x21 = 0x7f07018a;

    public static int x210 = 0x7f07018b;

    public static int x211 = 0x7f07018c;

    public static int x212 = 0x7f07018d;

    public static int x213 = 0x7f07018e;

    public static int x214 = 0x7f07018f;

    public static int x215 = 0x7f070190;

    public static int x216 = 0x7f070191;

    public static int x217 = 0x7f070192;

    public static int x218 = 0x7f070193;

    public static int x219 = 0x7f070194;

    public static int x22 = 0x7f070195;

    public static int x220 = 0x7f070196;

    public static int x221 = 0x7f070197;

    public static int x222 = 0x7f070198;

    public static int x223 = 0x7f070199;

    public static int x224 = 0x7f07019a;

    public static int x225 = 0x7f07019b;

    public static int x226 = 0x7f07019c;

    public static int x227 = 0x7f07019d;

    public static int x228 = 0x7f07019e;

    public static int x229 = 0x7f07019f;

    public static int x23 = 0x7f0701a0;

    public static int x230 = 0x7f0701a1;

    public static int x231 = 0x7f0701a2;

    public static int x232 = 0x7f0701a3;

    public static int x233 = 0x7f0701a4;

    public static int x234 = 0x7f0701a5;

    public static int x235 = 0x7f0701a6;

    public static int x236 = 0x7f0701a7;

    public static int x237 = 0x7f0701a8;

    public static int x238 = 0x7f0701a9;

    public static int x239 = 0x7f0701aa;

    public static int x24 = 0x7f0701ab;

    public static int x240 = 0x7f0701ac;

    public static int x241 = 0x7f0701ad;

    public static int x242 = 0x7f0701ae;

    public static int x243 = 0x7f0701af;

    public static int x244 = 0x7f0701b0;

    public static int x245 = 0x7f0701b1;

    public static int x246 = 0x7f0701b2;

    public static int x247 = 0x7f0701b3;

    public static int x248 = 0x7f0701b4;

    public static int x249 = 0x7f0701b5;

    public static int x25 = 0x7f0701b6;

    public static int x250 = 0x7f0701b7;

    public static int x251 = 0x7f0701b8;

    public static int x252 = 0x7f0701b9;

    public static int x253 = 0x7f0701ba;

    public static int x254 = 0x7f0701bb;

    public static int x255 = 0x7f0701bc;

    public static int x256 = 0x7f0701bd;

    public static int x257 = 0x7f0701be;

    public static int x258 = 0x7f0701bf;

    public static int x259 = 0x7f0701c0;

    public static int x26 = 0x7f0701c1;

    public static int x260 = 0x7f0701c2;

    public static int x261 = 0x7f0701c3;

    public static int x262 = 0x7f0701c4;

    public static int x263 = 0x7f0701c5;

    public static int x264 = 0x7f0701c6;

    public static int x265 = 0x7f0701c7;

    public static int x266 = 0x7f0701c8;

    public static int x267 = 0x7f0701c9;

    public static int x268 = 0x7f0701ca;

    public static int x269 = 0x7f0701cb;

    public static int x27 = 0x7f0701cc;

    public static int x270 = 0x7f0701cd;

    public static int x271 = 0x7f0701ce;

    public static int x272 = 0x7f0701cf;

    public static int x273 = 0x7f0701d0;

    public static int x274 = 0x7f0701d1;

    public static int x275 = 0x7f0701d2;

    public static int x276 = 0x7f0701d3;

    public static int x277 = 0x7f0701d4;

    public static int x278 = 0x7f0701d5;

    public static int x279 = 0x7f0701d6;

    public static int x28 = 0x7f0701d7;

    public static int x280 = 0x7f0701d8;

    public static int x281 = 0x7f0701d9;

    public static int x282 = 0x7f0701da;

    public static int x283 = 0x7f0701db;

    public static int x284 = 0x7f0701dc;

    public static int x285 = 0x7f0701dd;

    public static int x286 = 0x7f0701de;

    public static int x287 = 0x7f0701df;

    public static int x288 = 0x7f0701e0;

    public static int x289 = 0x7f0701e1;

    public static int x29 = 0x7f0701e2;

    public static int x290 = 0x7f0701e3;

    public static int x291 = 0x7f0701e4;

    public static int x292 = 0x7f0701e5;

    public static int x293 = 0x7f0701e6;

    public static int x294 = 0x7f0701e7;

    public static int x295 = 0x7f0701e8;

    public static int x296 = 0x7f0701e9;

    public static int x297 = 0x7f0701ea;

    public static int x298 = 0x7f0701eb;

    public static int x299 = 0x7f0701ec;

    public static int x3 = 0x7f0701ed;

    public static int x30 = 0x7f0701ee;

    public static int x300 = 0x7f0701ef;

    public static int x301 = 0x7f0701f0;

    public static int x302 = 0x7f0701f1;

    public static int x303 = 0x7f0701f2;

    public static int x304 = 0x7f0701f3;

    public static int x305 = 0x7f0701f4;

    public static int x306 = 0x7f0701f5;

    public static int x307 = 0x7f0701f6;

    public static int x308 = 0x7f0701f7;

    public static int x309 = 0x7f0701f8;

    public static int x31 = 0x7f0701f9;

    public static int x310 = 0x7f0701fa;

    public static int x311 = 0x7f0701fb;

    public static int x312 = 0x7f0701fc;

    public static int x313 = 0x7f0701fd;

    public static int x314 = 0x7f0701fe;

    public static int x315 = 0x7f0701ff;

    public static int x316 = 0x7f070200;

    public static int x317 = 0x7f070201;

    public static int x318 = 0x7f070202;

    public static int x319 = 0x7f070203;

    public static int x32 = 0x7f070204;

    public static int x320 = 0x7f070205;

    public static int x321 = 0x7f070206;

    public static int x322 = 0x7f070207;

    public static int x323 = 0x7f070208;

    public static int x324 = 0x7f070209;

    public static int x325 = 0x7f07020a;

    public static int x326 = 0x7f07020b;

    public static int x327 = 0x7f07020c;

    public static int x328 = 0x7f07020d;

    public static int x329 = 0x7f07020e;

    public static int x33 = 0x7f07020f;

    public static int x330 = 0x7f070210;

    public static int x331 = 0x7f070211;

    public static int x332 = 0x7f070212;

    public static int x333 = 0x7f070213;

    public static int x334 = 0x7f070214;

    public static int x335 = 0x7f070215;

    public static int x336 = 0x7f070216;

    public static int x337 = 0x7f070217;

    public static int x338 = 0x7f070218;

    public static int x339 = 0x7f070219;

    public static int x34 = 0x7f07021a;

    public static int x340 = 0x7f07021b;

    public static int x341 = 0x7f07021c;

    public static int x342 = 0x7f07021d;

    public static int x343 = 0x7f07021e;

    public static int x344 = 0x7f07021f;

    public static int x345 = 0x7f070220;

    public static int x346 = 0x7f070221;

    public static int x347 = 0x7f070222;

    public static int x348 = 0x7f070223;

    public static int x349 = 0x7f070224;

    public static int x35 = 0x7f070225;

    public static int x350 = 0x7f070226;

    public static int x351 = 0x7f070227;

    public static int x352 = 0x7f070228;

    public static int x353 = 0x7f070229;

    public static int x354 = 0x7f07022a;

    public static int x355 = 0x7f07022b;

    public static int x356 = 0x7f07022c;

    public static int x357 = 0x7f07022d;

    public static int x358 = 0x7f07022e;

    public static int x359 = 0x7f07022f;

    public static int x36 = 0x7f070230;

    public static int x360 = 0x7f070231;

    public static int x361 = 0x7f070232;

    public static int x362 = 0x7f070233;

    public static int x363 = 0x7f070234;

    public static int x364 = 0x7f070235;

    public static int x365 = 0x7f070236;

    public static int x366 = 0x7f070237;

    public static int x367 = 0x7f070238;

    public static int x368 = 0x7f070239;

    public static int x369 = 0x7f07023a;

    public static int x37 = 0x7f07023b;

    public static int x370 = 0x7f07023c;

    public static int x371 = 0x7f07023d;

    public static int x372 = 0x7f07023e;

    public static int x373 = 0x7f07023f;

    public static int x374 = 0x7f070240;

    public static int x375 = 0x7f070241;

    public static int x376 = 0x7f070242;

    public static int x377 = 0x7f070243;

    public static int x378 = 0x7f070244;

    public static int x379 = 0x7f070245;

    public static int x38 = 0x7f070246;

    public static int x380 = 0x7f070247;

    public static int x381 = 0x7f070248;

    public static int x382 = 0x7f070249;

    public static int x383 = 0x7f07024a;

    public static int x384 = 0x7f07024b;

    public static int x385 = 0x7f07024c;

    public static int x386 = 0x7f07024d;

    public static int x387 = 0x7f07024e;

    public static int x388 = 0x7f07024f;

    public static int x389 = 0x7f070250;

    public static int x39 = 0x7f070251;

    public static int x390 = 0x7f070252;

    public static int x391 = 0x7f070253;

    public static int x392 = 0x7f070254;

    public static int x393 = 0x7f070255;

    public static int x394 = 0x7f070256;

    public static int x395 = 0x7f070257;

    public static int x396 = 0x7f070258;

    public static int x397 = 0x7f070259;

    public static int x398 = 0x7f07025a;

    public static int x399 = 0x7f07025b;

    public static int x4 = 0x7f07025c;

    public static int x40 = 0x7f07025d;

    public static int x400 = 0x7f07025e;

    public static int x401 = 0x7f07025f;

    public static int x402 = 0x7f070260;

    public static int x403 = 0x7f070261;

    public static int x404 = 0x7f070262;

    public static int x405 = 0x7f070263;

    public static int x406 = 0x7f070264;

    public static int x407 = 0x7f070265;

    public static int x408 = 0x7f070266;

    public static int x409 = 0x7f070267;

    public static int x41 = 0x7f070268;

    public static int x410 = 0x7f070269;

    public static int x411 = 0x7f07026a;

    public static int x412 = 0x7f07026b;

    public static int x413 = 0x7f07026c;

    public static int x414 = 0x7f07026d;

    public static int x415 = 0x7f07026e;

    public static int x416 = 0x7f07026f;

    public static int x417 = 0x7f070270;

    public static int x418 = 0x7f070271;

    public static int x419 = 0x7f070272;

    public static int x42 = 0x7f070273;

    public static int x420 = 0x7f070274;

    public static int x421 = 0x7f070275;

    public static int x422 = 0x7f070276;

    public static int x423 = 0x7f070277;

    public static int x424 = 0x7f070278;

    public static int x425 = 0x7f070279;

    public static int x426 = 0x7f07027a;

    public static int x427 = 0x7f07027b;

    public static int x428 = 0x7f07027c;

    public static int x429 = 0x7f07027d;

    public static int x43 = 0x7f07027e;

    public static int x430 = 0x7f07027f;

    public static int x431 = 0x7f070280;

    public static int x432 = 0x7f070281;

    public static int x433 = 0x7f070282;

    public static int x434 = 0x7f070283;

    public static int x435 = 0x7f070284;

    public static int x436 = 0x7f070285;

    public static int x437 = 0x7f070286;

    public static int x438 = 0x7f070287;

    public static int x439 = 0x7f070288;

    public static int x44 = 0x7f070289;

    public static int x440 = 0x7f07028a;

    public static int x441 = 0x7f07028b;

    public static int x442 = 0x7f07028c;

    public static int x443 = 0x7f07028d;

    public static int x444 = 0x7f07028e;

    public static int x445 = 0x7f07028f;

    public static int x446 = 0x7f070290;

    public static int x447 = 0x7f070291;

    public static int x448 = 0x7f070292;

    public static int x449 = 0x7f070293;

    public static int x45 = 0x7f070294;

    public static int x450 = 0x7f070295;

    public static int x451 = 0x7f070296;

    public static int x452 = 0x7f070297;

    public static int x453 = 0x7f070298;

    public static int x454 = 0x7f070299;

    public static int x455 = 0x7f07029a;

    public static int x456 = 0x7f07029b;

    public static int x457 = 0x7f07029c;

    public static int x458 = 0x7f07029d;

    public static int x459 = 0x7f07029e;

    public static int x46 = 0x7f07029f;

    public static int x460 = 0x7f0702a0;

    public static int x461 = 0x7f0702a1;

    public static int x462 = 0x7f0702a2;

    public static int x463 = 0x7f0702a3;

    public static int x464 = 0x7f0702a4;

    public static int x465 = 0x7f0702a5;

    public static int x466 = 0x7f0702a6;

    public static int x467 = 0x7f0702a7;

    public static int x468 = 0x7f0702a8;

    public static int x469 = 0x7f0702a9;

    public static int x47 = 0x7f0702aa;

    public static int x470 = 0x7f0702ab;

    public static int x471 = 0x7f0702ac;

    public static int x472 = 0x7f0702ad;

    public static int x473 = 0x7f0702ae;

    public static int x474 = 0x7f0702af;

    public static int x475 = 0x7f0702b0;

    public static int x476 = 0x7f0702b1;

    public static int x477 = 0x7f0702b2;

    public static int x478 = 0x7f0702b3;

    public static int x479 = 0x7f0702b4;

    public static int x48 = 0x7f0702b5;

    public static int x480 = 0x7f0702b6;

    public static int x481 = 0x7f0702b7;

    public static int x482 = 0x7f0702b8;

    public static int x483 = 0x7f0702b9;

    public static int x484 = 0x7f0702ba;

    public static int x485 = 0x7f0702bb;

    public static int x486 = 0x7f0702bc;

    public static int x487 = 0x7f0702bd;

    public static int x488 = 0x7f0702be;

    public static int x489 = 0x7f0702bf;

    public static int x49 = 0x7f0702c0;

    public static int x490 = 0x7f0702c1;

    public static int x491 = 0x7f0702c2;

    public static int x492 = 0x7f0702c3;

    public static int x493 = 0x7f0702c4;

    public static int x494 = 0x7f0702c5;

    public static int x495 = 0x7f0702c6;

    public static int x496 = 0x7f0702c7;

    public static int x497 = 0x7f0702c8;

    public static int x498 = 0x7f0702c9;

    public static int x499 = 0x7f0702ca;

    public static int x5 = 0x7f0702cb;

    public static int x50 = 0x7f0702cc;

    public static int x500 = 0x7f0702cd;

    public static int x501 = 0x7f0702ce;

    public static int x502 = 0x7f0702cf;

    public static int x503 = 0x7f0702d0;

    public static int x504 = 0x7f0702d1;

    public static int x505 = 0x7f0702d2;

    public static int x506 = 0x7f0702d3;

    public static int x507 = 0x7f0702d4;

    public static int x508 = 0x7f0702d5;

    public static int x509 = 0x7f0702d6;

    public static int x51 = 0x7f0702d7;

    public static int x510 = 0x7f0702d8;

    public static int x511 = 0x7f0702d9;

    public static int x512 = 0x7f0702da;

    public static int x513 = 0x7f0702db;

    public static int x514 = 0x7f0702dc;

    public static int x515 = 0x7f0702dd;

    public static int x516 = 0x7f0702de;

    public static int x517 = 0x7f0702df;

    public static int x518 = 0x7f0702e0;

    public static int x519 = 0x7f0702e1;

    public static int x52 = 0x7f0702e2;

    public static int x520 = 0x7f0702e3;

    public static int x521 = 0x7f0702e4;

    public static int x522 = 0x7f0702e5;

    public static int x523 = 0x7f0702e6;

    public static int x524 = 0x7f0702e7;

    public static int x525 = 0x7f0702e8;

    public static int x526 = 0x7f0702e9;

    public static int x527 = 0x7f0702ea;

    public static int x528 = 0x7f0702eb;

    public static int x529 = 0x7f0702ec;

    public static int x53 = 0x7f0702ed;

    public static int x530 = 0x7f0702ee;

    public static int x531 = 0x7f0702ef;

    public static int x532 = 0x7f0702f0;

    public static int x533 = 0x7f0702f1;

    public static int x534 = 0x7f0702f2;

    public static int x535 = 0x7f0702f3;

    public static int x536 = 0x7f0702f4;

    public static int x537 = 0x7f0702f5;

    public static int x538 = 0x7f0702f6;

    public static int x539 = 0x7f0702f7;

    public static int x54 = 0x7f0702f8;

    public static int x540 = 0x7f0702f9;

    public static int x541 = 0x7f0702fa;

    public static int x542 = 0x7f0702fb;

    public static int x543 = 0x7f0702fc;

    public static int x544 = 0x7f0702fd;

    public static int x545 = 0x7f0702fe;

    public static int x546 = 0x7f0702ff;

    public static int x547 = 0x7f070300;

    public static int x548 = 0x7f070301;

    public static int x549 = 0x7f070302;

    public static int x55 = 0x7f070303;

    public static int x550 = 0x7f070304;

    public static int x551 = 0x7f070305;

    public static int x552 = 0x7f070306;

    public static int x553 = 0x7f070307;

    public static int x554 = 0x7f070308;

    public static int x555 = 0x7f070309;

    public static int x556 = 0x7f07030a;

    public static int x557 = 0x7f07030b;

    public static int x558 = 0x7f07030c;

    public static int x559 = 0x7f07030d;

    public static int x56 = 0x7f07030e;

    public static int x560 = 0x7f07030f;

    public static int x561 = 0x7f070310;

    public static int x562 = 0x7f070311;

    public static int x563 = 0x7f070312;

    public static int x564 = 0x7f070313;

    public static int x565 = 0x7f070314;

    public static int x566 = 0x7f070315;

    public static int x567 = 0x7f070316;

    public static int x568 = 0x7f070317;

    public static int x569 = 0x7f070318;

    public static int x57 = 0x7f070319;

    public static int x570 = 0x7f07031a;

    public static int x571 = 0x7f07031b;

    public static int x572 = 0x7f07031c;

    public static int x573 = 0x7f07031d;

    public static int x574 = 0x7f07031e;

    public static int x575 = 0x7f07031f;

    public static int x576 = 0x7f070320;

    public static int x577 = 0x7f070321;

    public static int x578 = 0x7f070322;

    public static int x579 = 0x7f070323;

    public static int x58 = 0x7f070324;

    public static int x580 = 0x7f070325;

    public static int x581 = 0x7f070326;

    public static int x582 = 0x7f070327;

    public static int x583 = 0x7f070328;

    public static int x584 = 0x7f070329;

    public static int x585 = 0x7f07032a;

    public static int x586 = 0x7f07032b;

    public static int x587 = 0x7f07032c;

    public static int x588 = 0x7f07032d;

    public static int x589 = 0x7f07032e;

    public static int x59 = 0x7f07032f;

    public static int x590 = 0x7f070330;

    public static int x591 = 0x7f070331;

    public static int x592 = 0x7f070332;

    public static int x593 = 0x7f070333;

    public static int x594 = 0x7f070334;

    public static int x595 = 0x7f070335;

    public static int x596 = 0x7f070336;

    public static int x597 = 0x7f070337;

    public static int x598 = 0x7f070338;

    public static int x599 = 0x7f070339;

    public static int x6 = 0x7f07033a;

    public static int x60 = 0x7f07033b;

    public static int x600 = 0x7f07033c;

    public static int x601 = 0x7f07033d;

    public static int x602 = 0x7f07033e;

    public static int x603 = 0x7f07033f;

    public static int x604 = 0x7f070340;

    public static int x605 = 0x7f070341;

    public static int x606 = 0x7f070342;

    public static int x607 = 0x7f070343;

    public static int x608 = 0x7f070344;

    public static int x609 = 0x7f070345;

    public static int x61 = 0x7f070346;

    public static int x610 = 0x7f070347;

    public static int x611 = 0x7f070348;

    public static int x612 = 0x7f070349;

    public static int x613 = 0x7f07034a;

    public static int x614 = 0x7f07034b;

    public static int x615 = 0x7f07034c;

    public static int x616 = 0x7f07034d;

    public static int x617 = 0x7f07034e;

    public static int x618 = 0x7f07034f;

    public static int x619 = 0x7f070350;

    public static int x62 = 0x7f070351;

    public static int x620 = 0x7f070352;

    public static int x621 = 0x7f070353;

    public static int x622 = 0x7f070354;

    public static int x623 = 0x7f070355;

    public static int x624 = 0x7f070356;

    public static int x625 = 0x7f070357;

    public static int x626 = 0x7f070358;

    public static int x627 = 0x7f070359;

    public static int x628 = 0x7f07035a;

    public static int x629 = 0x7f07035b;

    public static int x63 = 0x7f07035c;

    public static int x630 = 0x7f07035d;

    public static int x631 = 0x7f07035e;

    public static int x632 = 0x7f07035f;

    public static int x633 = 0x7f070360;

    public static int x634 = 0x7f070361;

    public static int x635 = 0x7f070362;

    public static int x636 = 0x7f070363;

    public static int x637 = 0x7f070364;

    public static int x638 = 0x7f070365;

    public static int x639 = 0x7f070366;

    public static int x64 = 0x7f070367;

    public static int x640 = 0x7f070368;

    public static int x641 = 0x7f070369;

    public static int x642 = 0x7f07036a;

    public static int x643 = 0x7f07036b;

    public static int x644 = 0x7f07036c;

    public static int x645 = 0x7f07036d;

    public static int x646 = 0x7f07036e;

    public static int x647 = 0x7f07036f;

    public static int x648 = 0x7f070370;

    public static int x649 = 0x7f070371;

    public static int x65 = 0x7f070372;

    public static int x650 = 0x7f070373;

    public static int x651 = 0x7f070374;

    public static int x652 = 0x7f070375;

    public static int x653 = 0x7f070376;

    public static int x654 = 0x7f070377;

    public static int x655 = 0x7f070378;

    public static int x656 = 0x7f070379;

    public static int x657 = 0x7f07037a;

    public static int x658 = 0x7f07037b;

    public static int x659 = 0x7f07037c;

    public static int x66 = 0x7f07037d;

    public static int x660 = 0x7f07037e;

    public static int x661 = 0x7f07037f;

    public static int x662 = 0x7f070380;

    public static int x663 = 0x7f070381;

    public static int x664 = 0x7f070382;

    public static int x665 = 0x7f070383;

    public static int x666 = 0x7f070384;

    public static int x667 = 0x7f070385;

    public static int x668 = 0x7f070386;

    public static int x669 = 0x7f070387;

    public static int x67 = 0x7f070388;

    public static int x670 = 0x7f070389;

    public static int x671 = 0x7f07038a;

    public static int x672 = 0x7f07038b;

    public static int x673 = 0x7f07038c;

    public static int x674 = 0x7f07038d;

    public static int x675 = 0x7f07038e;

    public static int x676 = 0x7f07038f;

    public static int x677 = 0x7f070390;

    public static int x678 = 0x7f070391;

    public static int x679 = 0x7f070392;

    public static int x68 = 0x7f070393;

    public static int x680 = 0x7f070394;

    public static int x681 = 0x7f070395;

    public static int x682 = 0x7f070396;

    public static int x683 = 0x7f070397;

    public static int x684 = 0x7f070398;

    public static int x685 = 0x7f070399;

    public static int x686 = 0x7f07039a;

    public static int x687 = 0x7f07039b;

    public static int x688 = 0x7f07039c;

    public static int x689 = 0x7f07039d;

    public static int x69 = 0x7f07039e;

    public static int x690 = 0x7f07039f;

    public static int x691 = 0x7f0703a0;

    public static int x692 = 0x7f0703a1;

    public static int x693 = 0x7f0703a2;

    public static int x694 = 0x7f0703a3;

    public static int x695 = 0x7f0703a4;

    public static int x696 = 0x7f0703a5;

    public static int x697 = 0x7f0703a6;

    public static int x698 = 0x7f0703a7;

    public static int x699 = 0x7f0703a8;

    public static int x7 = 0x7f0703a9;

    public static int x70 = 0x7f0703aa;

    public static int x700 = 0x7f0703ab;

    public static int x701 = 0x7f0703ac;

    public static int x702 = 0x7f0703ad;

    public static int x703 = 0x7f0703ae;

    public static int x704 = 0x7f0703af;

    public static int x705 = 0x7f0703b0;

    public static int x706 = 0x7f0703b1;

    public static int x707 = 0x7f0703b2;

    public static int x708 = 0x7f0703b3;

    public static int x709 = 0x7f0703b4;

    public static int x71 = 0x7f0703b5;

    public static int x710 = 0x7f0703b6;

    public static int x711 = 0x7f0703b7;

    public static int x712 = 0x7f0703b8;

    public static int x713 = 0x7f0703b9;

    public static int x714 = 0x7f0703ba;

    public static int x715 = 0x7f0703bb;

    public static int x716 = 0x7f0703bc;

    public static int x717 = 0x7f0703bd;

    public static int x718 = 0x7f0703be;

    public static int x719 = 0x7f0703bf;

    public static int x72 = 0x7f0703c0;

    public static int x720 = 0x7f0703c1;

    public static int x721 = 0x7f0703c2;

    public static int x722 = 0x7f0703c3;

    public static int x723 = 0x7f0703c4;

    public static int x724 = 0x7f0703c5;

    public static int x725 = 0x7f0703c6;

    public static int x726 = 0x7f0703c7;

    public static int x727 = 0x7f0703c8;

    public static int x728 = 0x7f0703c9;

    public static int x729 = 0x7f0703ca;

    public static int x73 = 0x7f0703cb;

    public static int x730 = 0x7f0703cc;

    public static int x731 = 0x7f0703cd;

    public static int x732 = 0x7f0703ce;

    public static int x733 = 0x7f0703cf;

    public static int x734 = 0x7f0703d0;

    public static int x735 = 0x7f0703d1;

    public static int x736 = 0x7f0703d2;

    public static int x737 = 0x7f0703d3;

    public static int x738 = 0x7f0703d4;

    public static int x739 = 0x7f0703d5;

    public static int x74 = 0x7f0703d6;

    public static int x740 = 0x7f0703d7;

    public static int x741 = 0x7f0703d8;

    public static int x742 = 0x7f0703d9;

    public static int x743 = 0x7f0703da;

    public static int x744 = 0x7f0703db;

    public static int x745 = 0x7f0703dc;

    public static int x746 = 0x7f0703dd;

    public static int x747 = 0x7f0703de;

    public static int x748 = 0x7f0703df;

    public static int x749 = 0x7f0703e0;

    public static int x75 = 0x7f0703e1;

    public static int x750 = 0x7f0703e2;

    public static int x76 = 0x7f0703e3;

    public static int x77 = 0x7f0703e4;

    public static int x78 = 0x7f0703e5;

    public static int x79 = 0x7f0703e6;

    public static int x8 = 0x7f0703e7;

    public static int x80 = 0x7f0703e8;

    public static int x81 = 0x7f0703e9;

    public static int x82 = 0x7f0703ea;

    public static int x83 = 0x7f0703eb;

    public static int x84 = 0x7f0703ec;

    public static int x85 = 0x7f0703ed;

    public static int x86 = 0x7f0703ee;

    public static int x87 = 0x7f0703ef;

    public static int x88 = 0x7f0703f0;

    public static int x89 = 0x7f0703f1;

    public static int x9 = 0x7f0703f2;

    public static int x90 = 0x7f0703f3;

    public static int x91 = 0x7f0703f4;

    public static int x92 = 0x7f0703f5;

    public static int x93 = 0x7f0703f6;

    public static int x94 = 0x7f0703f7;

    public static int x95 = 0x7f0703f8;

    public static int x96 = 0x7f0703f9;

    public static int x97 = 0x7f0703fa;

    public static int x98 = 0x7f0703fb;

    public static int x99 = 0x7f0703fc;

    public static int y1 = 0x7f0703fd;

    public static int y10 = 0x7f0703fe;

    public static int y100 = 0x7f0703ff;

    public static int y1000 = 0x7f070400;

    public static int y1001 = 0x7f070401;

    public static int y1002 = 0x7f070402;

    public static int y1003 = 0x7f070403;

    public static int y1004 = 0x7f070404;

    public static int y1005 = 0x7f070405;

    public static int y1006 = 0x7f070406;

    public static int y1007 = 0x7f070407;

    public static int y1008 = 0x7f070408;

    public static int y1009 = 0x7f070409;

    public static int y101 = 0x7f07040a;

    public static int y1010 = 0x7f07040b;

    public static int y1011 = 0x7f07040c;

    public static int y1012 = 0x7f07040d;

    public static int y1013 = 0x7f07040e;

    public static int y1014 = 0x7f07040f;

    public static int y1015 = 0x7f070410;

    public static int y1016 = 0x7f070411;

    public static int y1017 = 0x7f070412;

    public static int y1018 = 0x7f070413;

    public static int y1019 = 0x7f070414;

    public static int y102 = 0x7f070415;

    public static int y1020 = 0x7f070416;

    public static int y1021 = 0x7f070417;

    public static int y1022 = 0x7f070418;

    public static int y1023 = 0x7f070419;

    public static int y1024 = 0x7f07041a;

    public static int y1025 = 0x7f07041b;

    public static int y1026 = 0x7f07041c;

    public static int y1027 = 0x7f07041d;

    public static int y1028 = 0x7f07041e;

    public static int y1029 = 0x7f07041f;

    public static int y103 = 0x7f070420;

    public static int y1030 = 0x7f070421;

    public static int y1031 = 0x7f070422;

    public static int y1032 = 0x7f070423;

    public static int y1033 = 0x7f070424;

    public static int y1034 = 0x7f070425;

    public static int y1035 = 0x7f070426;

    public static int y1036 = 0x7f070427;

    public static int y1037 = 0x7f070428;

    public static int y1038 = 0x7f070429;

    public static int y1039 = 0x7f07042a;

    public static int y104 = 0x7f07042b;

    public static int y1040 = 0x7f07042c;

    public static int y1041 = 0x7f07042d;

    public static int y1042 = 0x7f07042e;

    public static int y1043 = 0x7f07042f;

    public static int y1044 = 0x7f070430;

    public static int y1045 = 0x7f070431;

    public static int y1046 = 0x7f070432;

    public static int y1047 = 0x7f070433;

    public static int y1048 = 0x7f070434;

    public static int y1049 = 0x7f070435;

    public static int y105 = 0x7f070436;

    public static int y1050 = 0x7f070437;

    public static int y1051 = 0x7f070438;

    public static int y1052 = 0x7f070439;

    public static int y1053 = 0x7f07043a;

    public static int y1054 = 0x7f07043b;

    public static int y1055 = 0x7f07043c;

    public static int y1056 = 0x7f07043d;

    public static int y1057 = 0x7f07043e;

    public static int y1058 = 0x7f07043f;

    public static int y1059 = 0x7f070440;

    public static int y106 = 0x7f070441;

    public static int y1060 = 0x7f070442;

    public static int y1061 = 0x7f070443;

    public static int y1062 = 0x7f070444;

    public static int y1063 = 0x7f070445;

    public static int y1064 = 0x7f070446;

    public static int y1065 = 0x7f070447;

    public static int y1066 = 0x7f070448;

    public static int y1067 = 0x7f070449;

    public static int y1068 = 0x7f07044a;

    public static int y1069 = 0x7f07044b;

    public static int y107 = 0x7f07044c;

    public static int y1070 = 0x7f07044d;

    public static int y1071 = 0x7f07044e;

    public static int y1072 = 0x7f07044f;

    public static int y1073 = 0x7f070450;

    public static int y1074 = 0x7f070451;

    public static int y1075 = 0x7f070452;

    public static int y1076 = 0x7f070453;

    public static int y1077 = 0x7f070454;

    public static int y1078 = 0x7f070455;

    public static int y1079 = 0x7f070456;

    public static int y108 = 0x7f070457;

    public static int y1080 = 0x7f070458;

    public static int y1081 = 0x7f070459;

    public static int y1082 = 0x7f07045a;

    public static int y1083 = 0x7f07045b;

    public static int y1084 = 0x7f07045c;

    public static int y1085 = 0x7f07045d;

    public static int y1086 = 0x7f07045e;

    public static int y1087 = 0x7f07045f;

    public static int y1088 = 0x7f070460;

    public static int y1089 = 0x7f070461;

    public static int y109 = 0x7f070462;

    public static int y1090 = 0x7f070463;

    public static int y1091 = 0x7f070464;

    public static int y1092 = 0x7f070465;

    public static int y1093 = 0x7f070466;

    public static int y1094 = 0x7f070467;

    public static int y1095 = 0x7f070468;

    public static int y1096 = 0x7f070469;

    public static int y1097 = 0x7f07046a;

    public static int y1098 = 0x7f07046b;

    public static int y1099 = 0x7f07046c;

    public static int y11 = 0x7f07046d;

    public static int y110 = 0x7f07046e;

    public static int y1100 = 0x7f07046f;

    public static int y1101 = 0x7f070470;

    public static int y1102 = 0x7f070471;

    public static int y1103 = 0x7f070472;

    public static int y1104 = 0x7f070473;

    public static int y1105 = 0x7f070474;

    public static int y1106 = 0x7f070475;

    public static int y1107 = 0x7f070476;

    public static int y1108 = 0x7f070477;

    public static int y1109 = 0x7f070478;

    public static int y111 = 0x7f070479;

    public static int y1110 = 0x7f07047a;

    public static int y1111 = 0x7f07047b;

    public static int y1112 = 0x7f07047c;

    public static int y1113 = 0x7f07047d;

    public static int y1114 = 0x7f07047e;

    public static int y1115 = 0x7f07047f;

    public static int y1116 = 0x7f070480;

    public static int y1117 = 0x7f070481;

    public static int y1118 = 0x7f070482;

    public static int y1119 = 0x7f070483;

    public static int y112 = 0x7f070484;

    public static int y1120 = 0x7f070485;

    public static int y1121 = 0x7f070486;

    public static int y1122 = 0x7f070487;

    public static int y1123 = 0x7f070488;

    public static int y1124 = 0x7f070489;

    public static int y1125 = 0x7f07048a;

    public static int y1126 = 0x7f07048b;

    public static int y1127 = 0x7f07048c;

    public static int y1128 = 0x7f07048d;

    public static int y1129 = 0x7f07048e;

    public static int y113 = 0x7f07048f;

    public static int y1130 = 0x7f070490;

    public static int y1131 = 0x7f070491;

    public static int y1132 = 0x7f070492;

    public static int y1133 = 0x7f070493;

    public static int y1134 = 0x7f070494;

    public static int y1135 = 0x7f070495;

    public static int y1136 = 0x7f070496;

    public static int y1137 = 0x7f070497;

    public static int y1138 = 0x7f070498;

    public static int y1139 = 0x7f070499;

    public static int y114 = 0x7f07049a;

    public static int y1140 = 0x7f07049b;

    public static int y1141 = 0x7f07049c;

    public static int y1142 = 0x7f07049d;

    public static int y1143 = 0x7f07049e;

    public static int y1144 = 0x7f07049f;

    public static int y1145 = 0x7f0704a0;

    public static int y1146 = 0x7f0704a1;

    public static int y1147 = 0x7f0704a2;

    public static int y1148 = 0x7f0704a3;

    public static int y1149 = 0x7f0704a4;

    public static int y115 = 0x7f0704a5;

    public static int y1150 = 0x7f0704a6;

    public static int y1151 = 0x7f0704a7;

    public static int y1152 = 0x7f0704a8;

    public static int y1153 = 0x7f0704a9;

    public static int y1154 = 0x7f0704aa;

    public static int y1155 = 0x7f0704ab;

    public static int y1156 = 0x7f0704ac;

    public static int y1157 = 0x7f0704ad;

    public static int y1158 = 0x7f0704ae;

    public static int y1159 = 0x7f0704af;

    public static int y116 = 0x7f0704b0;

    public static int y1160 = 0x7f0704b1;

    public static int y1161 = 0x7f0704b2;

    public static int y1162 = 0x7f0704b3;

    public static int y1163 = 0x7f0704b4;

    public static int y1164 = 0x7f0704b5;

    public static int y1165 = 0x7f0704b6;

    public static int y1166 = 0x7f0704b7;

    public static int y1167 = 0x7f0704b8;

    public static int y1168 = 0x7f0704b9;

    public static int y1169 = 0x7f0704ba;

    public static int y117 = 0x7f0704bb;

    public static int y1170 = 0x7f0704bc;

    public static int y1171 = 0x7f0704bd;

    public static int y1172 = 0x7f0704be;

    public static int y1173 = 0x7f0704bf;

    public static int y1174 = 0x7f0704c0;

    public static int y1175 = 0x7f0704c1;

    public static int y1176 = 0x7f0704c2;

    public static int y1177 = 0x7f0704c3;

    public static int y1178 = 0x7f0704c4;

    public static int y1179 = 0x7f0704c5;

    public static int y118 = 0x7f0704c6;

    public static int y1180 = 0x7f0704c7;

    public static int y1181 = 0x7f0704c8;

    public static int y1182 = 0x7f0704c9;

    public static int y1183 = 0x7f0704ca;

    public static int y1184 = 0x7f0704cb;

    public static int y1185 = 0x7f0704cc;

    public static int y1186 = 0x7f0704cd;

    public static int y1187 = 0x7f0704ce;

    public static int y1188 = 0x7f0704cf;

    public static int y1189 = 0x7f0704d0;

    public static int y119 = 0x7f0704d1;

    public static int y1190 = 0x7f0704d2;

    public static int y1191 = 0x7f0704d3;

    public static int y1192 = 0x7f0704d4;

    public static int y1193 = 0x7f0704d5;

    public static int y1194 = 0x7f0704d6;

    public static int y1195 = 0x7f0704d7;

    public static int y1196 = 0x7f0704d8;

    public static int y1197 = 0x7f0704d9;

    public static int y1198 = 0x7f0704da;

    public static int y1199 = 0x7f0704db;

    public static int y12 = 0x7f0704dc;

    public static int y120 = 0x7f0704dd;

    public static int y1200 = 0x7f0704de;

    public static int y1201 = 0x7f0704df;

    public static int y1202 = 0x7f0704e0;

    public static int y1203 = 0x7f0704e1;

    public static int y1204 = 0x7f0704e2;

    public static int y1205 = 0x7f0704e3;

    public static int y1206 = 0x7f0704e4;

    public static int y1207 = 0x7f0704e5;

    public static int y1208 = 0x7f0704e6;

    public static int y1209 = 0x7f0704e7;

    public static int y121 = 0x7f0704e8;

    public static int y1210 = 0x7f0704e9;

    public static int y1211 = 0x7f0704ea;

    public static int y1212 = 0x7f0704eb;

    public static int y1213 = 0x7f0704ec;

    public static int y1214 = 0x7f0704ed;

    public static int y1215 = 0x7f0704ee;

    public static int y1216 = 0x7f0704ef;

    public static int y1217 = 0x7f0704f0;

    public static int y1218 = 0x7f0704f1;

    public static int y1219 = 0x7f0704f2;

    public static int y122 = 0x7f0704f3;

    public static int y1220 = 0x7f0704f4;

    public static int y1221 = 0x7f0704f5;

    public static int y1222 = 0x7f0704f6;

    public static int y1223 = 0x7f0704f7;

    public static int y1224 = 0x7f0704f8;

    public static int y1225 = 0x7f0704f9;

    public static int y1226 = 0x7f0704fa;

    public static int y1227 = 0x7f0704fb;

    public static int y1228 = 0x7f0704fc;

    public static int y1229 = 0x7f0704fd;

    public static int y123 = 0x7f0704fe;

    public static int y1230 = 0x7f0704ff;

    public static int y1231 = 0x7f070500;

    public static int y1232 = 0x7f070501;

    public static int y1233 = 0x7f070502;

    public static int y1234 = 0x7f070503;

    public static int y1235 = 0x7f070504;

    public static int y1236 = 0x7f070505;

    public static int y1237 = 0x7f070506;

    public static int y1238 = 0x7f070507;

    public static int y1239 = 0x7f070508;

    public static int y124 = 0x7f070509;

    public static int y1240 = 0x7f07050a;

    public static int y1241 = 0x7f07050b;

    public static int y1242 = 0x7f07050c;

    public static int y1243 = 0x7f07050d;

    public static int y1244 = 0x7f07050e;

    public static int y1245 = 0x7f07050f;

    public static int y1246 = 0x7f070510;

    public static int y1247 = 0x7f070511;

    public static int y1248 = 0x7f070512;

    public static int y1249 = 0x7f070513;

    public static int y125 = 0x7f070514;

    public static int y1250 = 0x7f070515;

    public static int y1251 = 0x7f070516;

    public static int y1252 = 0x7f070517;

    public static int y1253 = 0x7f070518;

    public static int y1254 = 0x7f070519;

    public static int y1255 = 0x7f07051a;

    public static int y1256 = 0x7f07051b;

    public static int y1257 = 0x7f07051c;

    public static int y1258 = 0x7f07051d;

    public static int y1259 = 0x7f07051e;

    public static int y126 = 0x7f07051f;

    public static int y1260 = 0x7f070520;

    public static int y1261 = 0x7f070521;

    public static int y1262 = 0x7f070522;

    public static int y1263 = 0x7f070523;

    public static int y1264 = 0x7f070524;

    public static int y1265 = 0x7f070525;

    public static int y1266 = 0x7f070526;

    public static int y1267 = 0x7f070527;

    public static int y1268 = 0x7f070528;

    public static int y1269 = 0x7f070529;

    public static int y127 = 0x7f07052a;

    public static int y1270 = 0x7f07052b;

    public static int y1271 = 0x7f07052c;

    public static int y1272 = 0x7f07052d;

    public static int y1273 = 0x7f07052e;

    public static int y1274 = 0x7f07052f;

    public static int y1275 = 0x7f070530;

    public static int y1276 = 0x7f070531;

    public static int y1277 = 0x7f070532;

    public static int y1278 = 0x7f070533;

    public static int y1279 = 0x7f070534;

    public static int y128 = 0x7f070535;

    public static int y1280 = 0x7f070536;

    public static int y1281 = 0x7f070537;

    public static int y1282 = 0x7f070538;

    public static int y1283 = 0x7f070539;

    public static int y1284 = 0x7f07053a;

    public static int y1285 = 0x7f07053b;

    public static int y1286 = 0x7f07053c;

    public static int y1287 = 0x7f07053d;

    public static int y1288 = 0x7f07053e;

    public static int y1289 = 0x7f07053f;

    public static int y129 = 0x7f070540;

    public static int y1290 = 0x7f070541;

    public static int y1291 = 0x7f070542;

    public static int y1292 = 0x7f070543;

    public static int y1293 = 0x7f070544;

    public static int y1294 = 0x7f070545;

    public static int y1295 = 0x7f070546;

    public static int y1296 = 0x7f070547;

    public static int y1297 = 0x7f070548;

    public static int y1298 = 0x7f070549;

    public static int y1299 = 0x7f07054a;

    public static int y13 = 0x7f07054b;

    public static int y130 = 0x7f07054c;

    public static int y1300 = 0x7f07054d;

    public static int y1301 = 0x7f07054e;

    public static int y1302 = 0x7f07054f;

    public static int y1303 = 0x7f070550;

    public static int y1304 = 0x7f070551;

    public static int y1305 = 0x7f070552;

    public static int y1306 = 0x7f070553;

    public static int y1307 = 0x7f070554;

    public static int y1308 = 0x7f070555;

    public static int y1309 = 0x7f070556;

    public static int y131 = 0x7f070557;

    public static int y1310 = 0x7f070558;

    public static int y1311 = 0x7f070559;

    public static int y1312 = 0x7f07055a;

    public static int y1313 = 0x7f07055b;

    public static int y1314 = 0x7f07055c;

    public static int y1315 = 0x7f07055d;

    public static int y1316 = 0x7f07055e;

    public static int y1317 = 0x7f07055f;

    public static int y1318 = 0x7f070560;

    public static int y1319 = 0x7f070561;

    public static int y132 = 0x7f070562;

    public static int y1320 = 0x7f070563;

    public static int y1321 = 0x7f070564;

    public static int y1322 = 0x7f070565;

    public static int y1323 = 0x7f070566;

    public static int y1324 = 0x7f070567;

    public static int y1325 = 0x7f070568;

    public static int y1326 = 0x7f070569;

    public static int y1327 = 0x7f07056a;

    public static int y1328 = 0x7f07056b;

    public static int y1329 = 0x7f07056c;

    public static int y133 = 0x7f07056d;

    public static int y1330 = 0x7f07056e;

    public static int y1331 = 0x7f07056f;

    public static int y1332 = 0x7f070570;

    public static int y1333 = 0x7f070571;

    public static int y1334 = 0x7f070572;

    public static int y134 = 0x7f070573;

    public static int y135 = 0x7f070574;

    public static int y136 = 0x7f070575;

    public static int y137 = 0x7f070576;

    public static int y138 = 0x7f070577;

    public static int y139 = 0x7f070578;

    public static int y14 = 0x7f070579;

    public static int y140 = 0x7f07057a;

    public static int y141 = 0x7f07057b;

    public static int y142 = 0x7f07057c;

    public static int y143 = 0x7f07057d;

    public static int y144 = 0x7f07057e;

    public static int y145 = 0x7f07057f;

    public static int y146 = 0x7f070580;

    public static int y147 = 0x7f070581;

    public static int y148 = 0x7f070582;

    public static int y149 = 0x7f070583;

    public static int y15 = 0x7f070584;

    public static int y150 = 0x7f070585;

    public static int y151 = 0x7f070586;

    public static int y152 = 0x7f070587;

    public static int y153 = 0x7f070588;

    public static int y154 = 0x7f070589;

    public static int y155 = 0x7f07058a;

    public static int y156 = 0x7f07058b;

    public static int y157 = 0x7f07058c;

    public static int y158 = 0x7f07058d;

    public static int y159 = 0x7f07058e;

    public static int y16 = 0x7f07058f;

    public static int y160 = 0x7f070590;

    public static int y161 = 0x7f070591;

    public static int y162 = 0x7f070592;

    public static int y163 = 0x7f070593;

    public static int y164 = 0x7f070594;

    public static int y165 = 0x7f070595;

    public static int y166 = 0x7f070596;

    public static int y167 = 0x7f070597;

    public static int y168 = 0x7f070598;

    public static int y169 = 0x7f070599;

    public static int y17 = 0x7f07059a;

    public static int y170 = 0x7f07059b;

    public static int y171 = 0x7f07059c;

    public static int y172 = 0x7f07059d;

    public static int y173 = 0x7f07059e;

    public static int y174 = 0x7f07059f;

    public static int y175 = 0x7f0705a0;

    public static int y176 = 0x7f0705a1;

    public static int y177 = 0x7f0705a2;

    public static int y178 = 0x7f0705a3;

    public static int y179 = 0x7f0705a4;

    public static int y18 = 0x7f0705a5;

    public static int y180 = 0x7f0705a6;

    public static int y181 = 0x7f0705a7;

    public static int y182 = 0x7f0705a8;

    public static int y183 = 0x7f0705a9;

    public static int y184 = 0x7f0705aa;

    public static int y185 = 0x7f0705ab;

    public static int y186 = 0x7f0705ac;

    public static int y187 = 0x7f0705ad;

    public static int y188 = 0x7f0705ae;

    public static int y189 = 0x7f0705af;

    public static int y19 = 0x7f0705b0;

    public static int y190 = 0x7f0705b1;

    public static int y191 = 0x7f0705b2;

    public static int y192 = 0x7f0705b3;

    public static int y193 = 0x7f0705b4;

    public static int y194 = 0x7f0705b5;

    public static int y195 = 0x7f0705b6;

    public static int y196 = 0x7f0705b7;

    public static int y197 = 0x7f0705b8;

    public static int y198 = 0x7f0705b9;

    public static int y199 = 0x7f0705ba;

    public static int y2 = 0x7f0705bb;

    public static int y20 = 0x7f0705bc;

    public static int y200 = 0x7f0705bd;

    public static int y201 = 0x7f0705be;

    public static int y202 = 0x7f0705bf;

    public static int y203 = 0x7f0705c0;

    public static int y204 = 0x7f0705c1;

    public static int y205 = 0x7f0705c2;

    public static int y206 = 0x7f0705c3;

    public static int y207 = 0x7f0705c4;

    public static int y208 = 0x7f0705c5;

    public static int y209 = 0x7f0705c6;

    public static int y21 = 0x7f0705c7;

    public static int y210 = 0x7f0705c8;

    public static int y211 = 0x7f0705c9;

    public static int y212 = 0x7f0705ca;

    public static int y213 = 0x7f0705cb;

    public static int y214 = 0x7f0705cc;

    public static int y215 = 0x7f0705cd;

    public static int y216 = 0x7f0705ce;

    public static int y217 = 0x7f0705cf;

    public static int y218 = 0x7f0705d0;

    public static int y219 = 0x7f0705d1;

    public static int y22 = 0x7f0705d2;

    public static int y220 = 0x7f0705d3;

    public static int y221 = 0x7f0705d4;

    public static int y222 = 0x7f0705d5;

    public static int y223 = 0x7f0705d6;

    public static int y224 = 0x7f0705d7;

    public static int y225 = 0x7f0705d8;

    public static int y226 = 0x7f0705d9;

    public static int y227 = 0x7f0705da;

    public static int y228 = 0x7f0705db;

    public static int y229 = 0x7f0705dc;

    public static int y23 = 0x7f0705dd;

    public static int y230 = 0x7f0705de;

    public static int y231 = 0x7f0705df;

    public static int y232 = 0x7f0705e0;

    public static int y233 = 0x7f0705e1;

    public static int y234 = 0x7f0705e2;

    public static int y235 = 0x7f0705e3;

    public static int y236 = 0x7f0705e4;

    public static int y237 = 0x7f0705e5;

    public static int y238 = 0x7f0705e6;

    public static int y239 = 0x7f0705e7;

    public static int y24 = 0x7f0705e8;

    public static int y240 = 0x7f0705e9;

    public static int y241 = 0x7f0705ea;

    public static int y242 = 0x7f0705eb;

    public static int y243 = 0x7f0705ec;

    public static int y244 = 0x7f0705ed;

    public static int y245 = 0x7f0705ee;

    public static int y246 = 0x7f0705ef;

    public static int y247 = 0x7f0705f0;

    public static int y248 = 0x7f0705f1;

    public static int y249 = 0x7f0705f2;

    public static int y25 = 0x7f0705f3;

    public static int y250 = 0x7f0705f4;

    public static int y251 = 0x7f0705f5;

    public static int y252 = 0x7f0705f6;

    public static int y253 = 0x7f0705f7;

    public static int y254 = 0x7f0705f8;

    public static int y255 = 0x7f0705f9;

    public static int y256 = 0x7f0705fa;

    public static int y257 = 0x7f0705fb;

    public static int y258 = 0x7f0705fc;

    public static int y259 = 0x7f0705fd;

    public static int y26 = 0x7f0705fe;

    public static int y260 = 0x7f0705ff;

    public static int y261 = 0x7f070600;

    public static int y262 = 0x7f070601;

    public static int y263 = 0x7f070602;

    public static int y264 = 0x7f070603;

    public static int y265 = 0x7f070604;

    public static int y266 = 0x7f070605;

    public static int y267 = 0x7f070606;

    public static int y268 = 0x7f070607;

    public static int y269 = 0x7f070608;

    public static int y27 = 0x7f070609;

    public static int y270 = 0x7f07060a;

    public static int y271 = 0x7f07060b;

    public static int y272 = 0x7f07060c;

    public static int y273 = 0x7f07060d;

    public static int y274 = 0x7f07060e;

    public static int y275 = 0x7f07060f;

    public static int y276 = 0x7f070610;

    public static int y277 = 0x7f070611;

    public static int y278 = 0x7f070612;

    public static int y279 = 0x7f070613;

    public static int y28 = 0x7f070614;

    public static int y280 = 0x7f070615;

    public static int y281 = 0x7f070616;

    public static int y282 = 0x7f070617;

    public static int y283 = 0x7f070618;

    public static int y284 = 0x7f070619;

    public static int y285 = 0x7f07061a;

    public static int y286 = 0x7f07061b;

    public static int y287 = 0x7f07061c;

    public static int y288 = 0x7f07061d;

    public static int y289 = 0x7f07061e;

    public static int y29 = 0x7f07061f;

    public static int y290 = 0x7f070620;

    public static int y291 = 0x7f070621;

    public static int y292 = 0x7f070622;

    public static int y293 = 0x7f070623;

    public static int y294 = 0x7f070624;

    public static int y295 = 0x7f070625;

    public static int y296 = 0x7f070626;

    public static int y297 = 0x7f070627;

    public static int y298 = 0x7f070628;

    public static int y299 = 0x7f070629;

    public static int y3 = 0x7f07062a;

    public static int y30 = 0x7f07062b;

    public static int y300 = 0x7f07062c;

    public static int y301 = 0x7f07062d;

    public static int y302 = 0x7f07062e;

    public static int y303 = 0x7f07062f;

    public static int y304 = 0x7f070630;

    public static int y305 = 0x7f070631;

    public static int y306 = 0x7f070632;

    public static int y307 = 0x7f070633;

    public static int y308 = 0x7f070634;

    public static int y309 = 0x7f070635;

    public static int y31 = 0x7f070636;

    public static int y310 = 0x7f070637;

    public static int y311 = 0x7f070638;

    public static int y312 = 0x7f070639;

    public static int y313 = 0x7f07063a;

    public static int y314 = 0x7f07063b;

    public static int y315 = 0x7f07063c;

    public static int y316 = 0x7f07063d;

    public static int y317 = 0x7f07063e;

    public static int y318 = 0x7f07063f;

    public static int y319 = 0x7f070640;

    public static int y32 = 0x7f070641;

    public static int y320 = 0x7f070642;

    public static int y321 = 0x7f070643;

    public static int y322 = 0x7f070644;

    public static int y323 = 0x7f070645;

    public static int y324 = 0x7f070646;

    public static int y325 = 0x7f070647;

    public static int y326 = 0x7f070648;

    public static int y327 = 0x7f070649;

    public static int y328 = 0x7f07064a;

    public static int y329 = 0x7f07064b;

    public static int y33 = 0x7f07064c;

    public static int y330 = 0x7f07064d;

    public static int y331 = 0x7f07064e;

    public static int y332 = 0x7f07064f;

    public static int y333 = 0x7f070650;

    public static int y334 = 0x7f070651;

    public static int y335 = 0x7f070652;

    public static int y336 = 0x7f070653;

    public static int y337 = 0x7f070654;

    public static int y338 = 0x7f070655;

    public static int y339 = 0x7f070656;

    public static int y34 = 0x7f070657;

    public static int y340 = 0x7f070658;

    public static int y341 = 0x7f070659;

    public static int y342 = 0x7f07065a;

    public static int y343 = 0x7f07065b;

    public static int y344 = 0x7f07065c;

    public static int y345 = 0x7f07065d;

    public static int y346 = 0x7f07065e;

    public static int y347 = 0x7f07065f;

    public static int y348 = 0x7f070660;

    public static int y349 = 0x7f070661;

    public static int y35 = 0x7f070662;

    public static int y350 = 0x7f070663;

    public static int y351 = 0x7f070664;

    public static int y352 = 0x7f070665;

    public static int y353 = 0x7f070666;

    public static int y354 = 0x7f070667;

    public static int y355 = 0x7f070668;

    public static int y356 = 0x7f070669;

    public static int y357 = 0x7f07066a;

    public static int y358 = 0x7f07066b;

    public static int y359 = 0x7f07066c;

    public static int y36 = 0x7f07066d;

    public static int y360 = 0x7f07066e;

    public static int y361 = 0x7f07066f;

    public static int y362 = 0x7f070670;

    public static int y363 = 0x7f070671;

    public static int y364 = 0x7f070672;

    public static int y365 = 0x7f070673;

    public static int y366 = 0x7f070674;

    public static int y367 = 0x7f070675;

    public static int y368 = 0x7f070676;

    public static int y369 = 0x7f070677;

    public static int y37 = 0x7f070678;

    public static int y370 = 0x7f070679;

    public static int y371 = 0x7f07067a;

    public static int y372 = 0x7f07067b;

    public static int y373 = 0x7f07067c;

    public static int y374 = 0x7f07067d;

    public static int y375 = 0x7f07067e;

    public static int y376 = 0x7f07067f;

    public static int y377 = 0x7f070680;

    public static int y378 = 0x7f070681;

    public static int y379 = 0x7f070682;

    public static int y38 = 0x7f070683;

    public static int y380 = 0x7f070684;

    public static int y381 = 0x7f070685;

    public static int y382 = 0x7f070686;

    public static int y383 = 0x7f070687;

    public static int y384 = 0x7f070688;

    public static int y385 = 0x7f070689;

    public static int y386 = 0x7f07068a;

    public static int y387 = 0x7f07068b;

    public static int y388 = 0x7f07068c;

    public static int y389 = 0x7f07068d;

    public static int y39 = 0x7f07068e;

    public static int y390 = 0x7f07068f;

    public static int y391 = 0x7f070690;

    public static int y392 = 0x7f070691;

    public static int y393 = 0x7f070692;

    public static int y394 = 0x7f070693;

    public static int y395 = 0x7f070694;

    public static int y396 = 0x7f070695;

    public static int y397 = 0x7f070696;

    public static int y398 = 0x7f070697;

    public static int y399 = 0x7f070698;

    public static int y4 = 0x7f070699;

    public static int y40 = 0x7f07069a;

    public static int y400 = 0x7f07069b;

    public static int y401 = 0x7f07069c;

    public static int y402 = 0x7f07069d;

    public static int y403 = 0x7f07069e;

    public static int y404 = 0x7f07069f;

    public static int y405 = 0x7f0706a0;

    public static int y406 = 0x7f0706a1;

    public static int y407 = 0x7f0706a2;

    public static int y408 = 0x7f0706a3;

    public static int y409 = 0x7f0706a4;

    public static int y41 = 0x7f0706a5;

    public static int y410 = 0x7f0706a6;

    public static int y411 = 0x7f0706a7;

    public static int y412 = 0x7f0706a8;

    public static int y413 = 0x7f0706a9;

    public static int y414 = 0x7f0706aa;

    public static int y415 = 0x7f0706ab;

    public static int y416 = 0x7f0706ac;

    public static int y417 = 0x7f0706ad;

    public static int y418 = 0x7f0706ae;

    public static int y419 = 0x7f0706af;

    public static int y42 = 0x7f0706b0;

    public static int y420 = 0x7f0706b1;

    public static int y421 = 0x7f0706b2;

    public static int y422 = 0x7f0706b3;

    public static int y423 = 0x7f0706b4;

    public static int y424 = 0x7f0706b5;

    public static int y425 = 0x7f0706b6;

    public static int y426 = 0x7f0706b7;

    public static int y427 = 0x7f0706b8;

    public static int y428 = 0x7f0706b9;

    public static int y429 = 0x7f0706ba;

    public static int y43 = 0x7f0706bb;

    public static int y430 = 0x7f0706bc;

    public static int y431 = 0x7f0706bd;

    public static int y432 = 0x7f0706be;

    public static int y433 = 0x7f0706bf;

    public static int y434 = 0x7f0706c0;

    public static int y435 = 0x7f0706c1;

    public static int y436 = 0x7f0706c2;

    public static int y437 = 0x7f0706c3;

    public static int y438 = 0x7f0706c4;

    public static int y439 = 0x7f0706c5;

    public static int y44 = 0x7f0706c6;

    public static int y440 = 0x7f0706c7;

    public static int y441 = 0x7f0706c8;

    public static int y442 = 0x7f0706c9;

    public static int y443 = 0x7f0706ca;

    public static int y444 = 0x7f0706cb;

    public static int y445 = 0x7f0706cc;

    public static int y446 = 0x7f0706cd;

    public static int y447 = 0x7f0706ce;

    public static int y448 = 0x7f0706cf;

    public static int y449 = 0x7f0706d0;

    public static int y45 = 0x7f0706d1;

    public static int y450 = 0x7f0706d2;

    public static int y451 = 0x7f0706d3;

    public static int y452 = 0x7f0706d4;

    public static int y453 = 0x7f0706d5;

    public static int y454 = 0x7f0706d6;

    public static int y455 = 0x7f0706d7;

    public static int y456 = 0x7f0706d8;

    public static int y457 = 0x7f0706d9;

    public static int y458 = 0x7f0706da;

    public static int y459 = 0x7f0706db;

    public static int y46 = 0x7f0706dc;

    public static int y460 = 0x7f0706dd;

    public static int y461 = 0x7f0706de;

    public static int y462 = 0x7f0706df;

    public static int y463 = 0x7f0706e0;

    public static int y464 = 0x7f0706e1;

    public static int y465 = 0x7f0706e2;

    public static int y466 = 0x7f0706e3;

    public static int y467 = 0x7f0706e4;

    public static int y468 = 0x7f0706e5;

    public static int y469 = 0x7f0706e6;

    public static int y47 = 0x7f0706e7;

    public static int y470 = 0x7f0706e8;

    public static int y471 = 0x7f0706e9;

    public static int y472 = 0x7f0706ea;

    public static int y473 = 0x7f0706eb;

    public static int y474 = 0x7f0706ec;

    public static int y475 = 0x7f0706ed;

    public static int y476 = 0x7f0706ee;

    public static int y477 = 0x7f0706ef;

    public static int y478 = 0x7f0706f0;

    public static int y479 = 0x7f0706f1;

    public static int y48 = 0x7f0706f2;

    public static int y480 = 0x7f0706f3;

    public static int y481 = 0x7f0706f4;

    public static int y482 = 0x7f0706f5;

    public static int y483 = 0x7f0706f6;

    public static int y484 = 0x7f0706f7;

    public static int y485 = 0x7f0706f8;

    public static int y486 = 0x7f0706f9;

    public static int y487 = 0x7f0706fa;

    public static int y488 = 0x7f0706fb;

    public static int y489 = 0x7f0706fc;

    public static int y49 = 0x7f0706fd;

    public static int y490 = 0x7f0706fe;

    public static int y491 = 0x7f0706ff;

    public static int y492 = 0x7f070700;

    public static int y493 = 0x7f070701;

    public static int y494 = 0x7f070702;

    public static int y495 = 0x7f070703;

    public static int y496 = 0x7f070704;

    public static int y497 = 0x7f070705;

    public static int y498 = 0x7f070706;

    public static int y499 = 0x7f070707;

    public static int y5 = 0x7f070708;

    public static int y50 = 0x7f070709;

    public static int y500 = 0x7f07070a;

    public static int y501 = 0x7f07070b;

    public static int y502 = 0x7f07070c;

    public static int y503 = 0x7f07070d;

    public static int y504 = 0x7f07070e;

    public static int y505 = 0x7f07070f;

    public static int y506 = 0x7f070710;

    public static int y507 = 0x7f070711;

    public static int y508 = 0x7f070712;

    public static int y509 = 0x7f070713;

    public static int y51 = 0x7f070714;

    public static int y510 = 0x7f070715;

    public static int y511 = 0x7f070716;

    public static int y512 = 0x7f070717;

    public static int y513 = 0x7f070718;

    public static int y514 = 0x7f070719;

    public static int y515 = 0x7f07071a;

    public static int y516 = 0x7f07071b;

    public static int y517 = 0x7f07071c;

    public static int y518 = 0x7f07071d;

    public static int y519 = 0x7f07071e;

    public static int y52 = 0x7f07071f;

    public static int y520 = 0x7f070720;

    public static int y521 = 0x7f070721;

    public static int y522 = 0x7f070722;

    public static int y523 = 0x7f070723;

    public static int y524 = 0x7f070724;

    public static int y525 = 0x7f070725;

    public static int y526 = 0x7f070726;

    public static int y527 = 0x7f070727;

    public static int y528 = 0x7f070728;

    public static int y529 = 0x7f070729;

    public static int y53 = 0x7f07072a;

    public static int y530 = 0x7f07072b;

    public static int y531 = 0x7f07072c;

    public static int y532 = 0x7f07072d;

    public static int y533 = 0x7f07072e;

    public static int y534 = 0x7f07072f;

    public static int y535 = 0x7f070730;

    public static int y536 = 0x7f070731;

    public static int y537 = 0x7f070732;

    public static int y538 = 0x7f070733;

    public static int y539 = 0x7f070734;

    public static int y54 = 0x7f070735;

    public static int y540 = 0x7f070736;

    public static int y541 = 0x7f070737;

    public static int y542 = 0x7f070738;

    public static int y543 = 0x7f070739;

    public static int y544 = 0x7f07073a;

    public static int y545 = 0x7f07073b;

    public static int y546 = 0x7f07073c;

    public static int y547 = 0x7f07073d;

    public static int y548 = 0x7f07073e;

    public static int y549 = 0x7f07073f;

    public static int y55 = 0x7f070740;

    public static int y550 = 0x7f070741;

    public static int y551 = 0x7f070742;

    public static int y552 = 0x7f070743;

    public static int y553 = 0x7f070744;

    public static int y554 = 0x7f070745;

    public static int y555 = 0x7f070746;

    public static int y556 = 0x7f070747;

    public static int y557 = 0x7f070748;

    public static int y558 = 0x7f070749;

    public static int y559 = 0x7f07074a;

    public static int y56 = 0x7f07074b;

    public static int y560 = 0x7f07074c;

    public static int y561 = 0x7f07074d;

    public static int y562 = 0x7f07074e;

    public static int y563 = 0x7f07074f;

    public static int y564 = 0x7f070750;

    public static int y565 = 0x7f070751;

    public static int y566 = 0x7f070752;

    public static int y567 = 0x7f070753;

    public static int y568 = 0x7f070754;

    public static int y569 = 0x7f070755;

    public static int y57 = 0x7f070756;

    public static int y570 = 0x7f070757;

    public static int y571 = 0x7f070758;

    public static int y572 = 0x7f070759;

    public static int y573 = 0x7f07075a;

    public static int y574 = 0x7f07075b;

    public static int y575 = 0x7f07075c;

    public static int y576 = 0x7f07075d;

    public static int y577 = 0x7f07075e;

    public static int y578 = 0x7f07075f;

    public static int y579 = 0x7f070760;

    public static int y58 = 0x7f070761;

    public static int y580 = 0x7f070762;

    public static int y581 = 0x7f070763;

    public static int y582 = 0x7f070764;

    public static int y583 = 0x7f070765;

    public static int y584 = 0x7f070766;

    public static int y585 = 0x7f070767;

    public static int y586 = 0x7f070768;

    public static int y587 = 0x7f070769;

    public static int y588 = 0x7f07076a;

    public static int y589 = 0x7f07076b;

    public static int y59 = 0x7f07076c;

    public static int y590 = 0x7f07076d;

    public static int y591 = 0x7f07076e;

    public static int y592 = 0x7f07076f;

    public static int y593 = 0x7f070770;

    public static int y594 = 0x7f070771;

    public static int y595 = 0x7f070772;

    public static int y596 = 0x7f070773;

    public static int y597 = 0x7f070774;

    public static int y598 = 0x7f070775;

    public static int y599 = 0x7f070776;

    public static int y6 = 0x7f070777;

    public static int y60 = 0x7f070778;

    public static int y600 = 0x7f070779;

    public static int y601 = 0x7f07077a;

    public static int y602 = 0x7f07077b;

    public static int y603 = 0x7f07077c;

    public static int y604 = 0x7f07077d;

    public static int y605 = 0x7f07077e;

    public static int y606 = 0x7f07077f;

    public static int y607 = 0x7f070780;

    public static int y608 = 0x7f070781;

    public static int y609 = 0x7f070782;

    public static int y61 = 0x7f070783;

    public static int y610 = 0x7f070784;

    public static int y611 = 0x7f070785;

    public static int y612 = 0x7f070786;

    public static int y613 = 0x7f070787;

    public static int y614 = 0x7f070788;

    public static int y615 = 0x7f070789;

    public static int y616 = 0x7f07078a;

    public static int y617 = 0x7f07078b;

    public static int y618 = 0x7f07078c;

    public static int y619 = 0x7f07078d;

    public static int y62 = 0x7f07078e;

    public static int y620 = 0x7f07078f;

    public static int y621 = 0x7f070790;

    public static int y622 = 0x7f070791;

    public static int y623 = 0x7f070792;

    public static int y624 = 0x7f070793;

    public static int y625 = 0x7f070794;

    public static int y626 = 0x7f070795;

    public static int y627 = 0x7f070796;

    public static int y628 = 0x7f070797;

    public static int y629 = 0x7f070798;

    public static int y63 = 0x7f070799;

    public static int y630 = 0x7f07079a;

    public static int y631 = 0x7f07079b;

    public static int y632 = 0x7f07079c;

    public static int y633 = 0x7f07079d;

    public static int y634 = 0x7f07079e;

    public static int y635 = 0x7f07079f;

    public static int y636 = 0x7f0707a0;

    public static int y637 = 0x7f0707a1;

    public static int y638 = 0x7f0707a2;

    public static int y639 = 0x7f0707a3;

    public static int y64 = 0x7f0707a4;

    public static int y640 = 0x7f0707a5;

    public static int y641 = 0x7f0707a6;

    public static int y642 = 0x7f0707a7;

    public static int y643 = 0x7f0707a8;

    public static int y644 = 0x7f0707a9;

    public static int y645 = 0x7f0707aa;

    public static int y646 = 0x7f0707ab;

    public static int y647 = 0x7f0707ac;

    public static int y648 = 0x7f0707ad;

    public static int y649 = 0x7f0707ae;

    public static int y65 = 0x7f0707af;

    public static int y650 = 0x7f0707b0;

    public static int y651 = 0x7f0707b1;

    public static int y652 = 0x7f0707b2;

    public static int y653 = 0x7f0707b3;

    public static int y654 = 0x7f0707b4;

    public static int y655 = 0x7f0707b5;

    public static int y656 = 0x7f0707b6;

    public static int y657 = 0x7f0707b7;

    public static int y658 = 0x7f0707b8;

    public static int y659 = 0x7f0707b9;

    public static int y66 = 0x7f0707ba;

    public static int y660 = 0x7f0707bb;

    public static int y661 = 0x7f0707bc;

    public static int y662 = 0x7f0707bd;

    public static int y663 = 0x7f0707be;

    public static int y664 = 0x7f0707bf;

    public static int y665 = 0x7f0707c0;

    public static int y666 = 0x7f0707c1;

    public static int y667 = 0x7f0707c2;

    public static int y668 = 0x7f0707c3;

    public static int y669 = 0x7f0707c4;

    public static int y67 = 0x7f0707c5;

    public static int y670 = 0x7f0707c6;

    public static int y671 = 0x7f0707c7;

    public static int y672 = 0x7f0707c8;

    public static int y673 = 0x7f0707c9;

    public static int y674 = 0x7f0707ca;

    public static int y675 = 0x7f0707cb;

    public static int y676 = 0x7f0707cc;

    public static int y677 = 0x7f0707cd;

    public static int y678 = 0x7f0707ce;

    public static int y679 = 0x7f0707cf;

    public static int y68 = 0x7f0707d0;

    public static int y680 = 0x7f0707d1;

    public static int y681 = 0x7f0707d2;

    public static int y682 = 0x7f0707d3;

    public static int y683 = 0x7f0707d4;

    public static int y684 = 0x7f0707d5;

    public static int y685 = 0x7f0707d6;

    public static int y686 = 0x7f0707d7;

    public static int y687 = 0x7f0707d8;

    public static int y688 = 0x7f0707d9;

    public static int y689 = 0x7f0707da;

    public static int y69 = 0x7f0707db;

    public static int y690 = 0x7f0707dc;

    public static int y691 = 0x7f0707dd;

    public static int y692 = 0x7f0707de;

    public static int y693 = 0x7f0707df;

    public static int y694 = 0x7f0707e0;

    public static int y695 = 0x7f0707e1;

    public static int y696 = 0x7f0707e2;

    public static int y697 = 0x7f0707e3;

    public static int y698 = 0x7f0707e4;

    public static int y699 = 0x7f0707e5;

    public static int y7 = 0x7f0707e6;

    public static int y70 = 0x7f0707e7;

    public static int y700 = 0x7f0707e8;

    public static int y701 = 0x7f0707e9;

    public static int y702 = 0x7f0707ea;

    public static int y703 = 0x7f0707eb;

    public static int y704 = 0x7f0707ec;

    public static int y705 = 0x7f0707ed;

    public static int y706 = 0x7f0707ee;

    public static int y707 = 0x7f0707ef;

    public static int y708 = 0x7f0707f0;

    public static int y709 = 0x7f0707f1;

    public static int y71 = 0x7f0707f2;

    public static int y710 = 0x7f0707f3;

    public static int y711 = 0x7f0707f4;

    public static int y712 = 0x7f0707f5;

    public static int y713 = 0x7f0707f6;

    public static int y714 = 0x7f0707f7;

    public static int y715 = 0x7f0707f8;

    public static int y716 = 0x7f0707f9;

    public static int y717 = 0x7f0707fa;

    public static int y718 = 0x7f0707fb;

    public static int y719 = 0x7f0707fc;

    public static int y72 = 0x7f0707fd;

    public static int y720 = 0x7f0707fe;

    public static int y721 = 0x7f0707ff;

    public static int y722 = 0x7f070800;

    public static int y723 = 0x7f070801;

    public static int y724 = 0x7f070802;

    public static int y725 = 0x7f070803;

    public static int y726 = 0x7f070804;

    public static int y727 = 0x7f070805;

    public static int y728 = 0x7f070806;

    public static int y729 = 0x7f070807;

    public static int y73 = 0x7f070808;

    public static int y730 = 0x7f070809;

    public static int y731 = 0x7f07080a;

    public static int y732 = 0x7f07080b;

    public static int y733 = 0x7f07080c;

    public static int y734 = 0x7f07080d;

    public static int y735 = 0x7f07080e;

    public static int y736 = 0x7f07080f;

    public static int y737 = 0x7f070810;

    public static int y738 = 0x7f070811;

    public static int y739 = 0x7f070812;

    public static int y74 = 0x7f070813;

    public static int y740 = 0x7f070814;

    public static int y741 = 0x7f070815;

    public static int y742 = 0x7f070816;

    public static int y743 = 0x7f070817;

    public static int y744 = 0x7f070818;

    public static int y745 = 0x7f070819;

    public static int y746 = 0x7f07081a;

    public static int y747 = 0x7f07081b;

    public static int y748 = 0x7f07081c;

    public static int y749 = 0x7f07081d;

    public static int y75 = 0x7f07081e;

    public static int y750 = 0x7f07081f;

    public static int y751 = 0x7f070820;

    public static int y752 = 0x7f070821;

    public static int y753 = 0x7f070822;

    public static int y754 = 0x7f070823;

    public static int y755 = 0x7f070824;

    public static int y756 = 0x7f070825;

    public static int y757 = 0x7f070826;

    public static int y758 = 0x7f070827;

    public static int y759 = 0x7f070828;

    public static int y76 = 0x7f070829;

    public static int y760 = 0x7f07082a;

    public static int y761 = 0x7f07082b;

    public static int y762 = 0x7f07082c;

    public static int y763 = 0x7f07082d;

    public static int y764 = 0x7f07082e;

    public static int y765 = 0x7f07082f;

    public static int y766 = 0x7f070830;

    public static int y767 = 0x7f070831;

    public static int y768 = 0x7f070832;

    public static int y769 = 0x7f070833;

    public static int y77 = 0x7f070834;

    public static int y770 = 0x7f070835;

    public static int y771 = 0x7f070836;

    public static int y772 = 0x7f070837;

    public static int y773 = 0x7f070838;

    public static int y774 = 0x7f070839;

    public static int y775 = 0x7f07083a;

    public static int y776 = 0x7f07083b;

    public static int y777 = 0x7f07083c;

    public static int y778 = 0x7f07083d;

    public static int y779 = 0x7f07083e;

    public static int y78 = 0x7f07083f;

    public static int y780 = 0x7f070840;

    public static int y781 = 0x7f070841;

    public static int y782 = 0x7f070842;

    public static int y783 = 0x7f070843;

    public static int y784 = 0x7f070844;

    public static int y785 = 0x7f070845;

    public static int y786 = 0x7f070846;

    public static int y787 = 0x7f070847;

    public static int y788 = 0x7f070848;

    public static int y789 = 0x7f070849;

    public static int y79 = 0x7f07084a;

    public static int y790 = 0x7f07084b;

    public static int y791 = 0x7f07084c;

    public static int y792 = 0x7f07084d;

    public static int y793 = 0x7f07084e;

    public static int y794 = 0x7f07084f;

    public static int y795 = 0x7f070850;

    public static int y796 = 0x7f070851;

    public static int y797 = 0x7f070852;

    public static int y798 = 0x7f070853;

    public static int y799 = 0x7f070854;

    public static int y8 = 0x7f070855;

    public static int y80 = 0x7f070856;

    public static int y800 = 0x7f070857;

    public static int y801 = 0x7f070858;

    public static int y802 = 0x7f070859;

    public static int y803 = 0x7f07085a;

    public static int y804 = 0x7f07085b;

    public static int y805 = 0x7f07085c;

    public static int y806 = 0x7f07085d;

    public static int y807 = 0x7f07085e;

    public static int y808 = 0x7f07085f;

    public static int y809 = 0x7f070860;

    public static int y81 = 0x7f070861;

    public static int y810 = 0x7f070862;

    public static int y811 = 0x7f070863;

    public static int y812 = 0x7f070864;

    public static int y813 = 0x7f070865;

    public static int y814 = 0x7f070866;

    public static int y815 = 0x7f070867;

    public static int y816 = 0x7f070868;

    public static int y817 = 0x7f070869;

    public static int y818 = 0x7f07086a;

    public static int y819 = 0x7f07086b;

    public static int y82 = 0x7f07086c;

    public static int y820 = 0x7f07086d;

    public static int y821 = 0x7f07086e;

    public static int y822 = 0x7f07086f;

    public static int y823 = 0x7f070870;

    public static int y824 = 0x7f070871;

    public static int y825 = 0x7f070872;

    public static int y826 = 0x7f070873;

    public static int y827 = 0x7f070874;

    public static int y828 = 0x7f070875;

    public static int y829 = 0x7f070876;

    public static int y83 = 0x7f070877;

    public static int y830 = 0x7f070878;

    public static int y831 = 0x7f070879;

    public static int y832 = 0x7f07087a;

    public static int y833 = 0x7f07087b;

    public static int y834 = 0x7f07087c;

    public static int y835 = 0x7f07087d;

    public static int y836 = 0x7f07087e;

    public static int y837 = 0x7f07087f;

    public static int y838 = 0x7f070880;

    public static int y839 = 0x7f070881;

    public static int y84 = 0x7f070882;

    public static int y840 = 0x7f070883;

    public static int y841 = 0x7f070884;

    public static int y842 = 0x7f070885;

    public static int y843 = 0x7f070886;

    public static int y844 = 0x7f070887;

    public static int y845 = 0x7f070888;

    public static int y846 = 0x7f070889;

    public static int y847 = 0x7f07088a;

    public static int y848 = 0x7f07088b;

    public static int y849 = 0x7f07088c;

    public static int y85 = 0x7f07088d;

    public static int y850 = 0x7f07088e;

    public static int y851 = 0x7f07088f;

    public static int y852 = 0x7f070890;

    public static int y853 = 0x7f070891;

    public static int y854 = 0x7f070892;

    public static int y855 = 0x7f070893;

    public static int y856 = 0x7f070894;

    public static int y857 = 0x7f070895;

    public static int y858 = 0x7f070896;

    public static int y859 = 0x7f070897;

    public static int y86 = 0x7f070898;

    public static int y860 = 0x7f070899;

    public static int y861 = 0x7f07089a;

    public static int y862 = 0x7f07089b;

    public static int y863 = 0x7f07089c;

    public static int y864 = 0x7f07089d;

    public static int y865 = 0x7f07089e;

    public static int y866 = 0x7f07089f;

    public static int y867 = 0x7f0708a0;

    public static int y868 = 0x7f0708a1;

    public static int y869 = 0x7f0708a2;

    public static int y87 = 0x7f0708a3;

    public static int y870 = 0x7f0708a4;

    public static int y871 = 0x7f0708a5;

    public static int y872 = 0x7f0708a6;

    public static int y873 = 0x7f0708a7;

    public static int y874 = 0x7f0708a8;

    public static int y875 = 0x7f0708a9;

    public static int y876 = 0x7f0708aa;

    public static int y877 = 0x7f0708ab;

    public static int y878 = 0x7f0708ac;

    public static int y879 = 0x7f0708ad;

    public static int y88 = 0x7f0708ae;

    public static int y880 = 0x7f0708af;

    public static int y881 = 0x7f0708b0;

    public static int y882 = 0x7f0708b1;

    public static int y883 = 0x7f0708b2;

    public static int y884 = 0x7f0708b3;

    public static int y885 = 0x7f0708b4;

    public static int y886 = 0x7f0708b5;

    public static int y887 = 0x7f0708b6;

    public static int y888 = 0x7f0708b7;

    public static int y889 = 0x7f0708b8;

    public static int y89 = 0x7f0708b9;

    public static int y890 = 0x7f0708ba;

    public static int y891 = 0x7f0708bb;

    public static int y892 = 0x7f0708bc;

    public static int y893 = 0x7f0708bd;

    public static int y894 = 0x7f0708be;

    public static int y895 = 0x7f0708bf;

    public static int y896 = 0x7f0708c0;

    public static int y897 = 0x7f0708c1;

    public static int y898 = 0x7f0708c2;

    public static int y899 = 0x7f0708c3;

    public static int y9 = 0x7f0708c4;

    public static int y90 = 0x7f0708c5;

    public static int y900 = 0x7f0708c6;

    public static int y901 = 0x7f0708c7;

    public static int y902 = 0x7f0708c8;

    public static int y903 = 0x7f0708c9;

    public static int y904 = 0x7f0708ca;

    public static int y905 = 0x7f0708cb;

    public static int y906 = 0x7f0708cc;

    public static int y907 = 0x7f0708cd;

    public static int y908 = 0x7f0708ce;

    public static int y909 = 0x7f0708cf;

    public static int y91 = 0x7f0708d0;

    public static int y910 = 0x7f0708d1;

    public static int y911 = 0x7f0708d2;

    public static int y912 = 0x7f0708d3;

    public static int y913 = 0x7f0708d4;

    public static int y914 = 0x7f0708d5;

    public static int y915 = 0x7f0708d6;

    public static int y916 = 0x7f0708d7;

    public static int y917 = 0x7f0708d8;

    public static int y918 = 0x7f0708d9;

    public static int y919 = 0x7f0708da;

    public static int y92 = 0x7f0708db;

    public static int y920 = 0x7f0708dc;

    public static int y921 = 0x7f0708dd;

    public static int y922 = 0x7f0708de;

    public static int y923 = 0x7f0708df;

    public static int y924 = 0x7f0708e0;

    public static int y925 = 0x7f0708e1;

    public static int y926 = 0x7f0708e2;

    public static int y927 = 0x7f0708e3;

    public static int y928 = 0x7f0708e4;

    public static int y929 = 0x7f0708e5;

    public static int y93 = 0x7f0708e6;

    public static int y930 = 0x7f0708e7;

    public static int y931 = 0x7f0708e8;

    public static int y932 = 0x7f0708e9;

    public static int y933 = 0x7f0708ea;

    public static int y934 = 0x7f0708eb;

    public static int y935 = 0x7f0708ec;

    public static int y936 = 0x7f0708ed;

    public static int y937 = 0x7f0708ee;

    public static int y938 = 0x7f0708ef;

    public static int y939 = 0x7f0708f0;

    public static int y94 = 0x7f0708f1;

    public static int y940 = 0x7f0708f2;

    public static int y941 = 0x7f0708f3;

    public static int y942 = 0x7f0708f4;

    public static int y943 = 0x7f0708f5;

    public static int y944 = 0x7f0708f6;

    public static int y945 = 0x7f0708f7;

    public static int y946 = 0x7f0708f8;

    public static int y947 = 0x7f0708f9;

    public static int y948 = 0x7f0708fa;

    public static int y949 = 0x7f0708fb;

    public static int y95 = 0x7f0708fc;

    public static int y950 = 0x7f0708fd;

    public static int y951 = 0x7f0708fe;

    public static int y952 = 0x7f0708ff;

    public static int y953 = 0x7f070900;

    public static int y954 = 0x7f070901;

    public static int y955 = 0x7f070902;

    public static int y956 = 0x7f070903;

    public static int y957 = 0x7f070904;

    public static int y958 = 0x7f070905;

    public static int y959 = 0x7f070906;

    public static int y96 = 0x7f070907;

    public static int y960 = 0x7f070908;

    public static int y961 = 0x7f070909;

    public static int y962 = 0x7f07090a;

    public static int y963 = 0x7f07090b;

    public static int y964 = 0x7f07090c;

    public static int y965 = 0x7f07090d;

    public static int y966 = 0x7f07090e;

    public static int y967 = 0x7f07090f;

    public static int y968 = 0x7f070910;

    public static int y969 = 0x7f070911;

    public static int y97 = 0x7f070912;

    public static int y970 = 0x7f070913;

    public static int y971 = 0x7f070914;

    public static int y972 = 0x7f070915;

    public static int y973 = 0x7f070916;

    public static int y974 = 0x7f070917;

    public static int y975 = 0x7f070918;

    public static int y976 = 0x7f070919;

    public static int y977 = 0x7f07091a;

    public static int y978 = 0x7f07091b;

    public static int y979 = 0x7f07091c;

    public static int y98 = 0x7f07091d;

    public static int y980 = 0x7f07091e;

    public static int y981 = 0x7f07091f;

    public static int y982 = 0x7f070920;

    public static int y983 = 0x7f070921;

    public static int y984 = 0x7f070922;

    public static int y985 = 0x7f070923;

    public static int y986 = 0x7f070924;

    public static int y987 = 0x7f070925;

    public static int y988 = 0x7f070926;

    public static int y989 = 0x7f070927;

    public static int y99 = 0x7f070928;

    public static int y990 = 0x7f070929;

    public static int y991 = 0x7f07092a;

    public static int y992 = 0x7f07092b;

    public static int y993 = 0x7f07092c;

    public static int y994 = 0x7f07092d;

    public static int y995 = 0x7f07092e;

    public static int y996 = 0x7f07092f;

    public static int y997 = 0x7f070930;

    public static int y998 = 0x7f070931;

    public static int y999 = 0x7f070932;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int add = 0x7f08005b;

    public static int addd = 0x7f08005c;

    public static int adddd = 0x7f08005d;

    public static int alll = 0x7f08005e;

    public static int back_login = 0x7f080061;

    public static int break1 = 0x7f080063;

    public static int btn_end_call = 0x7f080064;

    public static int btn_mute = 0x7f080065;

    public static int btn_speaker = 0x7f080066;

    public static int btn_switch_camera = 0x7f080067;

    public static int btn_video = 0x7f080068;

    public static int btn_voice = 0x7f080069;

    public static int buy_with_googlepay_button_content = 0x7f08006a;

    public static int carousel_dot_selected = 0x7f08006b;

    public static int carousel_dot_selector = 0x7f08006c;

    public static int carousel_dot_unselect = 0x7f08006d;

    public static int chacha = 0x7f08006e;

    public static int chat = 0x7f08006f;

    public static int chat_white = 0x7f080070;

    public static int current_location = 0x7f08009b;

    public static int dagou = 0x7f08009c;

    public static int di = 0x7f0800a3;

    public static int didian = 0x7f0800a5;

    public static int dizhi = 0x7f0800a6;

    public static int editttttt = 0x7f0800a7;

    public static int f_on = 0x7f0800a8;

    public static int fanshi = 0x7f0800a9;

    public static int fb_logo = 0x7f0800aa;

    public static int forum = 0x7f0801aa;

    public static int forum1 = 0x7f0801ab;

    public static int forum3 = 0x7f0801ac;

    public static int gongren = 0x7f0801ad;

    public static int gongzuo = 0x7f0801ae;

    public static int google_logo = 0x7f0801af;

    public static int googlepay_button_background = 0x7f0801b2;

    public static int googlepay_button_background_image = 0x7f0801b3;

    public static int googlepay_button_content = 0x7f0801b4;

    public static int googlepay_button_no_shadow_background = 0x7f0801b5;

    public static int googlepay_button_no_shadow_background_image = 0x7f0801b6;

    public static int googlepay_button_overlay = 0x7f0801b7;

    public static int gth = 0x7f0801b9;

    public static int guoji = 0x7f0801ba;

    public static int haizi = 0x7f0801bb;

    public static int height = 0x7f0801bc;

    public static int hired = 0x7f0801bd;

    public static int hired_white = 0x7f0801be;

    public static int home = 0x7f0801bf;

    public static int home3 = 0x7f0801c0;

    public static int hunyin = 0x7f0801c1;

    public static int ic_dashboard_black_24dp = 0x7f0801c9;

    public static int ic_emojis_delete = 0x7f0801ce;

    public static int ic_home_black_24dp = 0x7f0801d1;

    public static int ic_launcher = 0x7f0801d4;

    public static int ic_launcher_background = 0x7f0801d5;

    public static int ic_launcher_foreground = 0x7f0801d6;

    public static int ic_notifications_black_24dp = 0x7f0801dc;

    public static int ic_pulltorefresh_arrow = 0x7f0801dd;

    public static int ic_pulltorefresh_arrow_up = 0x7f0801de;

    public static int interview = 0x7f0801e4;

    public static int interview_white = 0x7f0801e5;

    public static int jiantou = 0x7f0801e6;

    public static int language = 0x7f0801e7;

    public static int laoban = 0x7f0801e8;

    public static int like = 0x7f0801e9;

    public static int like1 = 0x7f0801ea;

    public static int line_r = 0x7f0801eb;

    public static int login_back = 0x7f0801ed;

    public static int logo = 0x7f0801ee;

    public static int logo22 = 0x7f0801ef;

    public static int message = 0x7f0801f0;

    public static int message3 = 0x7f0801f1;

    public static int mianji = 0x7f0801fb;

    public static int my = 0x7f0801fe;

    public static int my3 = 0x7f0801ff;

    public static int n_on = 0x7f080200;

    public static int navigation_menu_item_color = 0x7f080202;

    public static int nianling = 0x7f080203;

    public static int nianling1 = 0x7f080204;

    public static int or = 0x7f080211;

    public static int payment = 0x7f080212;

    public static int peiouxingming = 0x7f080213;

    public static int religion = 0x7f080216;

    public static int riqi = 0x7f080217;

    public static int rounded_beijin = 0x7f080218;

    public static int rounded_beijin2 = 0x7f080219;

    public static int rounded_beijin333 = 0x7f08021a;

    public static int rounded_button = 0x7f08021b;

    public static int rounded_button1 = 0x7f08021c;

    public static int rounded_button2 = 0x7f08021d;

    public static int rounded_button3 = 0x7f08021e;

    public static int rounded_edittext = 0x7f08021f;

    public static int rounded_edittext2 = 0x7f080220;

    public static int rounded_xuanxiangka = 0x7f080221;

    public static int rounded_xuanxiangka_c = 0x7f080222;

    public static int roundedview_blue = 0x7f080223;

    public static int roundedview_shadow = 0x7f080224;

    public static int roundedview_white = 0x7f080225;

    public static int search = 0x7f080226;

    public static int search1 = 0x7f080227;

    public static int shake = 0x7f080228;

    public static int shake3 = 0x7f080229;

    public static int shake_v2 = 0x7f08022a;

    public static int shape_vp_dot_selected = 0x7f08022b;

    public static int shape_vp_dot_unselected = 0x7f08022c;

    public static int shengri = 0x7f08022d;

    public static int shouping = 0x7f08022e;

    public static int time = 0x7f080230;

    public static int underline = 0x7f080233;

    public static int weight = 0x7f080234;

    public static int wish = 0x7f080236;

    public static int wish_before = 0x7f080237;

    public static int work_location = 0x7f080238;

    public static int wx_logo = 0x7f080239;

    public static int xiahuaxian = 0x7f08023a;

    public static int xianzhudi = 0x7f08023b;

    public static int xiaoliang = 0x7f08023c;

    public static int xingbie = 0x7f08023d;

    public static int xinjin = 0x7f08023e;

    public static int xiuxiri = 0x7f08023f;

    public static int xueli = 0x7f080240;

    public static int yzm_border = 0x7f080241;

    public static int zhiye = 0x7f080242;

    public static int zhonglei = 0x7f080243;

    public static int zhu_logo12 = 0x7f080244;

    public static int zhuanfa = 0x7f080245;

    public static int zhusu = 0x7f080246;

    public static int zongjiao = 0x7f080247;

    private drawable() {
    }
  }

  public static final class id {
    public static int Accommodation_arrangement = 0x7f090001;

    public static int Accommodation_arrangement_L = 0x7f090002;

    public static int Address = 0x7f090003;

    public static int Ask_for_an_interview = 0x7f090004;

    public static int Birth = 0x7f090005;

    public static int BirthAddress = 0x7f090006;

    public static int Complaint = 0x7f090008;

    public static int Content = 0x7f090009;

    public static int Country = 0x7f09000a;

    public static int Degree_of_Education = 0x7f09000b;

    public static int Details = 0x7f09000c;

    public static int Edow = 0x7f09000d;

    public static int Eeoc = 0x7f09000e;

    public static int Faith = 0x7f090010;

    public static int First_choice = 0x7f090011;

    public static int ForgotPassword = 0x7f090012;

    public static int Form_of_employment = 0x7f090013;

    public static int HKD = 0x7f090014;

    public static int HKD_Input = 0x7f090015;

    public static int Height = 0x7f090016;

    public static int Help = 0x7f090017;

    public static int Hy_type = 0x7f090018;

    public static int Job = 0x7f090019;

    public static int Job_title = 0x7f09001a;

    public static int LinearLayout = 0x7f09001b;

    public static int LinearLayout_sousuo = 0x7f09001c;

    public static int Maid = 0x7f09001e;

    public static int Marriage = 0x7f09001f;

    public static int Mode_of_employment = 0x7f090020;

    public static int Mode_of_employment_L = 0x7f090021;

    public static int More_job_descriptions = 0x7f090022;

    public static int More_job_ziwojieshao = 0x7f090023;

    public static int Name = 0x7f090024;

    public static int Nationality = 0x7f090025;

    public static int Online = 0x7f090026;

    public static int Other_time = 0x7f090027;

    public static int Pay = 0x7f090028;

    public static int Place_of_recruitment = 0x7f090029;

    public static int Publish = 0x7f09002a;

    public static int Publish_text = 0x7f09002b;

    public static int Register = 0x7f09002c;

    public static int Requirements_for_foreign_domestic_helpers = 0x7f09002d;

    public static int Requirements_for_foreign_domestic_helpers_L = 0x7f09002e;

    public static int Reset = 0x7f09002f;

    public static int Rest_Day = 0x7f090030;

    public static int Rest_Day_L = 0x7f090031;

    public static int Save = 0x7f090034;

    public static int Save_add = 0x7f090035;

    public static int Send = 0x7f090036;

    public static int Share = 0x7f090037;

    public static int Skill = 0x7f090038;

    public static int SkillQua = 0x7f090039;

    public static int Start_date_of_work = 0x7f09003a;

    public static int Start_date_of_work_L = 0x7f09003b;

    public static int Start_date_of_work_text = 0x7f09003c;

    public static int Submission = 0x7f09003d;

    public static int Switch = 0x7f09003e;

    public static int Tiwen = 0x7f09003f;

    public static int Type_of_work = 0x7f090040;

    public static int Type_of_work_L = 0x7f090041;

    public static int Unit_area = 0x7f090042;

    public static int Unit_area_L = 0x7f090043;

    public static int Vdop = 0x7f090044;

    public static int Vdowv = 0x7f090045;

    public static int Verified = 0x7f090046;

    public static int Weight = 0x7f090047;

    public static int Working_place = 0x7f090048;

    public static int Working_place_L = 0x7f090049;

    public static int Year = 0x7f09004a;

    public static int activity_video_chat_view = 0x7f090060;

    public static int activity_voice_chat_view = 0x7f090061;

    public static int add = 0x7f090062;

    public static int age = 0x7f090067;

    public static int alias = 0x7f090069;

    public static int alll = 0x7f09006b;

    public static int amount = 0x7f09006d;

    public static int asdasdasdas = 0x7f090072;

    public static int banben = 0x7f090077;

    public static int bottem = 0x7f09007f;

    public static int button_searchd = 0x7f090089;

    public static int call = 0x7f09008e;

    public static int call_li = 0x7f09008f;

    public static int cancel = 0x7f090090;

    public static int caozuo1 = 0x7f090093;

    public static int caozuo2 = 0x7f090094;

    public static int card_multiline_widget = 0x7f090095;

    public static int cause = 0x7f090097;

    public static int certificates = 0x7f09009d;

    public static int chakan = 0x7f09009f;

    public static int checkBox = 0x7f0900a0;

    public static int child_num = 0x7f0900a2;

    public static int children = 0x7f0900a3;

    public static int chongzhi_state = 0x7f0900a4;

    public static int code = 0x7f0900aa;

    public static int code_count = 0x7f0900ab;

    public static int code_id = 0x7f0900ac;

    public static int code_t = 0x7f0900ad;

    public static int comment = 0x7f0900b9;

    public static int complaints = 0x7f0900ba;

    public static int confirm = 0x7f0900bb;

    public static int constraintLayout = 0x7f0900bd;

    public static int constraintLayout2 = 0x7f0900be;

    public static int container = 0x7f0900bf;

    public static int content = 0x7f0900c0;

    public static int count = 0x7f0900c3;

    public static int country_list = 0x7f0900c5;

    public static int country_text = 0x7f0900c6;

    public static int datatime = 0x7f0900ca;

    public static int date1 = 0x7f0900cb;

    public static int date2 = 0x7f0900cc;

    public static int date3 = 0x7f0900cd;

    public static int datepicker = 0x7f0900ce;

    public static int day_off = 0x7f0900cf;

    public static int day_off_text = 0x7f0900d0;

    public static int degree_of_education = 0x7f0900d3;

    public static int degree_of_education_text = 0x7f0900d4;

    public static int del = 0x7f0900d5;

    public static int details = 0x7f0900db;

    public static int didian = 0x7f0900dd;

    public static int district = 0x7f0900e2;

    public static int district_text = 0x7f0900e3;

    public static int dongtai = 0x7f0900e6;

    public static int dot_layout = 0x7f0900e7;

    public static int edow = 0x7f0900e9;

    public static int education = 0x7f0900ea;

    public static int eeoc = 0x7f0900eb;

    public static int elder = 0x7f0900ec;

    public static int email = 0x7f0900ed;

    public static int email_login = 0x7f0900ee;

    public static int email_status = 0x7f0900ef;

    public static int email_status_L = 0x7f0900f0;

    public static int email_yz = 0x7f0900f1;

    public static int end_time = 0x7f0900f4;

    public static int engageUser = 0x7f0900f5;

    public static int experience = 0x7f09010a;

    public static int fab = 0x7f09010c;

    public static int faith = 0x7f09010d;

    public static int faith_text = 0x7f09010e;

    public static int family_size = 0x7f09010f;

    public static int fanhui = 0x7f090110;

    public static int fb_in_button = 0x7f090111;

    public static int fenxian = 0x7f090112;

    public static int first_name = 0x7f090117;

    public static int fl_emoji = 0x7f09011d;

    public static int fragment_container = 0x7f09011f;

    public static int girl_age = 0x7f090122;

    public static int girl_count = 0x7f090123;

    public static int girl_num = 0x7f090124;

    public static int gongzuo_type = 0x7f090126;

    public static int gridView = 0x7f09012c;

    public static int guanbi = 0x7f09012f;

    public static int guoji = 0x7f090130;

    public static int handicapped = 0x7f090131;

    public static int header = 0x7f090132;

    public static int heyue_type = 0x7f090133;

    public static int heyue_type_text = 0x7f090134;

    public static int homeplace = 0x7f090139;

    public static int huanying = 0x7f09013a;

    public static int hy_type = 0x7f09013b;

    public static int icon = 0x7f09013d;

    public static int icon_5 = 0x7f09013e;

    public static int image = 0x7f090142;

    public static int img_floatwindow = 0x7f090143;

    public static int item_checkbox = 0x7f090149;

    public static int item_text = 0x7f09014a;

    public static int jiage = 0x7f09014f;

    public static int jiatingbeijin = 0x7f090150;

    public static int jihua = 0x7f090151;

    public static int jineng = 0x7f090152;

    public static int jinyang = 0x7f090153;

    public static int jinyang_list = 0x7f090154;

    public static int jujue = 0x7f090155;

    public static int l_date_1 = 0x7f090156;

    public static int l_date_2 = 0x7f090157;

    public static int l_date_3 = 0x7f090158;

    public static int language = 0x7f09015a;

    public static int language_jineng = 0x7f09015b;

    public static int language_jineng_AutoNewLineLayout = 0x7f09015c;

    public static int language_text = 0x7f09015d;

    public static int last_name = 0x7f090160;

    public static int layout_floatwindow = 0x7f090161;

    public static int liebiao = 0x7f090163;

    public static int like = 0x7f090165;

    public static int linearLayout = 0x7f090168;

    public static int listView = 0x7f09016a;

    public static int listview = 0x7f09016c;

    public static int ll_point = 0x7f09016d;

    public static int local_video_view_container = 0x7f09016e;

    public static int login_button = 0x7f09016f;

    public static int mTabLayout = 0x7f090171;

    public static int main_pull_refresh_view = 0x7f090172;

    public static int marriage = 0x7f090173;

    public static int marriage_text = 0x7f090174;

    public static int master_country = 0x7f09017a;

    public static int master_country_d = 0x7f09017b;

    public static int message = 0x7f090180;

    public static int messagess = 0x7f090181;

    public static int mian_img = 0x7f090183;

    public static int multi_lv_listview = 0x7f090189;

    public static int my_bianma = 0x7f09018b;

    public static int my_xueli = 0x7f09018c;

    public static int myinfo = 0x7f09018d;

    public static int mytuijian = 0x7f09018e;

    public static int name = 0x7f09018f;

    public static int nationality = 0x7f090190;

    public static int nationality_text = 0x7f090191;

    public static int navigation = 0x7f090192;

    public static int navigation_Forum = 0x7f090193;

    public static int navigation_Message = 0x7f090194;

    public static int navigation_My = 0x7f090195;

    public static int navigation_Shake_n_Talk = 0x7f090196;

    public static int navigation_home = 0x7f090198;

    public static int need_time = 0x7f090199;

    public static int neiorong = 0x7f09019a;

    public static int neirong = 0x7f09019b;

    public static int neirongyemian = 0x7f09019c;

    public static int new_country_list = 0x7f09019f;

    public static int new_country_text = 0x7f0901a0;

    public static int new_passWord = 0x7f0901a1;

    public static int new_passWord2 = 0x7f0901a2;

    public static int new_region_list = 0x7f0901a3;

    public static int new_region_text = 0x7f0901a4;

    public static int nnname = 0x7f0901a5;

    public static int old_passWord = 0x7f0901ad;

    public static int onSwitchSpeakerphoneClicked = 0x7f0901ae;

    public static int pass = 0x7f0901b7;

    public static int passwd = 0x7f0901b8;

    public static int password = 0x7f0901b9;

    public static int phone = 0x7f0901bf;

    public static int phone_status = 0x7f0901c0;

    public static int phone_status_L = 0x7f0901c1;

    public static int phone_yz = 0x7f0901c2;

    public static int pinglun_list = 0x7f0901c4;

    public static int pinqing = 0x7f0901c5;

    public static int pop_icon = 0x7f0901c7;

    public static int pop_text = 0x7f0901c8;

    public static int pull_to_load_image = 0x7f0901cf;

    public static int pull_to_load_progress = 0x7f0901d0;

    public static int pull_to_load_text = 0x7f0901d1;

    public static int pull_to_refresh_header = 0x7f0901d2;

    public static int pull_to_refresh_image = 0x7f0901d3;

    public static int pull_to_refresh_progress = 0x7f0901d4;

    public static int pull_to_refresh_text = 0x7f0901d5;

    public static int pull_to_refresh_updated_at = 0x7f0901d6;

    public static int qitashijian = 0x7f0901d7;

    public static int quick_tips_when_use_agora_sdk = 0x7f0901d8;

    public static int radio = 0x7f0901d9;

    public static int recommendations = 0x7f0901da;

    public static int recommendations_list = 0x7f0901db;

    public static int region = 0x7f0901dc;

    public static int remote_video_view_container = 0x7f0901dd;

    public static int resume_num = 0x7f0901de;

    public static int save = 0x7f0901e6;

    public static int scrollview = 0x7f0901f0;

    public static int search = 0x7f0901f1;

    public static int search_type = 0x7f0901fb;

    public static int select = 0x7f0901fe;

    public static int self_introduce = 0x7f090203;

    public static int send = 0x7f090204;

    public static int serve = 0x7f090205;

    public static int sex = 0x7f090206;

    public static int shanchu = 0x7f090207;

    public static int shengmmm = 0x7f090208;

    public static int shengri = 0x7f090209;

    public static int shezhiname = 0x7f09020a;

    public static int shuoming = 0x7f090211;

    public static int sign_in_button = 0x7f090212;

    public static int son_age = 0x7f09021a;

    public static int son_count = 0x7f09021b;

    public static int son_num = 0x7f09021c;

    public static int spinner2 = 0x7f09021e;

    public static int spinner_2 = 0x7f09021f;

    public static int spinner_a = 0x7f090220;

    public static int spouse_name = 0x7f090222;

    public static int spouse_profession = 0x7f090223;

    public static int springview = 0x7f090226;

    public static int start_at = 0x7f09022c;

    public static int start_time = 0x7f09022d;

    public static int status = 0x7f09022e;

    public static int stay_list = 0x7f090230;

    public static int stay_text = 0x7f090231;

    public static int surname = 0x7f090237;

    public static int t_content = 0x7f090238;

    public static int tedian = 0x7f09023d;

    public static int text = 0x7f090240;

    public static int textView = 0x7f090245;

    public static int textView2 = 0x7f090246;

    public static int textView3 = 0x7f090247;

    public static int text_Published = 0x7f090248;

    public static int text_title = 0x7f09024a;

    public static int textview = 0x7f09024e;

    public static int tijiao = 0x7f09024f;

    public static int time = 0x7f090250;

    public static int time1 = 0x7f090251;

    public static int time1_click = 0x7f090252;

    public static int time2 = 0x7f090253;

    public static int time2_click = 0x7f090254;

    public static int time3 = 0x7f090255;

    public static int time3_click = 0x7f090256;

    public static int tititil = 0x7f090258;

    public static int title = 0x7f090259;

    public static int tongyi = 0x7f090269;

    public static int tuichudenglu = 0x7f090273;

    public static int tuijianma = 0x7f090274;

    public static int tupian = 0x7f090275;

    public static int tv1 = 0x7f090276;

    public static int tv2 = 0x7f090277;

    public static int tv_5_e = 0x7f090278;

    public static int tv_5_s = 0x7f090279;

    public static int tv_emoji = 0x7f09027e;

    public static int tv_title = 0x7f090281;

    public static int type = 0x7f090282;

    public static int use_status = 0x7f090288;

    public static int user_alias = 0x7f090289;

    public static int user_head_add = 0x7f09028a;

    public static int vdop = 0x7f09028b;

    public static int vdowv = 0x7f09028c;

    public static int video_time = 0x7f09028d;

    public static int viewPager = 0x7f09028e;

    public static int viewpager = 0x7f090290;

    public static int vp_emoji = 0x7f090292;

    public static int webbbb = 0x7f090293;

    public static int wish = 0x7f090296;

    public static int word_type = 0x7f090298;

    public static int work_look = 0x7f090299;

    public static int work_name = 0x7f09029a;

    public static int work_place = 0x7f09029b;

    public static int work_type = 0x7f09029c;

    public static int work_type_text = 0x7f09029d;

    public static int working = 0x7f09029e;

    public static int workplace = 0x7f09029f;

    public static int wrod_type = 0x7f0902a2;

    public static int wrod_type_l = 0x7f0902a3;

    public static int wx_in_button = 0x7f0902a4;

    public static int xiaoliang = 0x7f0902a5;

    public static int xingbie = 0x7f0902a6;

    public static int xinhuan = 0x7f0902a7;

    public static int xuannzzzz = 0x7f0902a8;

    public static int xuanzhe1 = 0x7f0902a9;

    public static int xuanzhe2 = 0x7f0902aa;

    public static int xuanzhe3 = 0x7f0902ab;

    public static int xuanzhe4 = 0x7f0902ac;

    public static int y_title = 0x7f0902ad;

    public static int yanzhenxinxi = 0x7f0902ae;

    public static int yaoqing = 0x7f0902af;

    public static int yzm_code = 0x7f0902b0;

    public static int z_time = 0x7f0902b1;

    public static int z_title = 0x7f0902b2;

    public static int zanlike = 0x7f0902b3;

    public static int zhezhizhi = 0x7f0902b4;

    public static int zhongjie = 0x7f0902b5;

    public static int zhongjie_qian = 0x7f0902b6;

    public static int zhuangtai = 0x7f0902b7;

    public static int ziliao = 0x7f0902b8;

    public static int ziliaoliebiao = 0x7f0902b9;

    public static int ziwojieshao = 0x7f0902ba;

    public static int zongjiao = 0x7f0902bb;

    private id() {
    }
  }

  public static final class layout {
    public static int activity_add_jiao_yu = 0x7f0c001c;

    public static int activity_add_my_recruitment = 0x7f0c001d;

    public static int activity_boss__info = 0x7f0c001f;

    public static int activity_boss_search = 0x7f0c0020;

    public static int activity_cha_kan = 0x7f0c0021;

    public static int activity_country = 0x7f0c0022;

    public static int activity_coupon_list = 0x7f0c0023;

    public static int activity_email__login = 0x7f0c0024;

    public static int activity_email_login = 0x7f0c0025;

    public static int activity_email_yz = 0x7f0c0026;

    public static int activity_fang_da = 0x7f0c0028;

    public static int activity_forgot_password = 0x7f0c0029;

    public static int activity_forum_add = 0x7f0c002a;

    public static int activity_forum_contenr = 0x7f0c002b;

    public static int activity_forum_search_list = 0x7f0c002c;

    public static int activity_forunm_zpinglun = 0x7f0c002d;

    public static int activity_google_pay = 0x7f0c002e;

    public static int activity_guan_gao_index = 0x7f0c002f;

    public static int activity_help_web = 0x7f0c0030;

    public static int activity_home = 0x7f0c0031;

    public static int activity_interview_content = 0x7f0c0032;

    public static int activity_interview_content_find = 0x7f0c0033;

    public static int activity_introduce_oneself_to = 0x7f0c0034;

    public static int activity_jiaocheng = 0x7f0c0035;

    public static int activity_jiaoyu_zhengshu = 0x7f0c0036;

    public static int activity_jiatingbeijin = 0x7f0c0037;

    public static int activity_jineng = 0x7f0c0038;

    public static int activity_jingyang = 0x7f0c0039;

    public static int activity_jinyang = 0x7f0c003a;

    public static int activity_job__info = 0x7f0c003b;

    public static int activity_job__interview = 0x7f0c003c;

    public static int activity_job__register = 0x7f0c003d;

    public static int activity_language = 0x7f0c003e;

    public static int activity_like__boos = 0x7f0c003f;

    public static int activity_like__job = 0x7f0c0040;

    public static int activity_maid__register = 0x7f0c0041;

    public static int activity_main = 0x7f0c0042;

    public static int activity_message_all = 0x7f0c0043;

    public static int activity_mianzhe = 0x7f0c0044;

    public static int activity_my_info = 0x7f0c0045;

    public static int activity_my_recruitment = 0x7f0c0046;

    public static int activity_my_system = 0x7f0c0047;

    public static int activity_myjob__info = 0x7f0c0048;

    public static int activity_pass_word = 0x7f0c0049;

    public static int activity_pay_success = 0x7f0c004a;

    public static int activity_phone_yz = 0x7f0c004c;

    public static int activity_pin_gqing_pay = 0x7f0c004d;

    public static int activity_pricing = 0x7f0c004e;

    public static int activity_qitashijian = 0x7f0c004f;

    public static int activity_register = 0x7f0c0050;

    public static int activity_requirements_for_foreign_domestic_helpers = 0x7f0c0051;

    public static int activity_requirements_for_foreign_domestic_helpers2 = 0x7f0c0052;

    public static int activity_searc__boss__home = 0x7f0c0053;

    public static int activity_searc__home = 0x7f0c0054;

    public static int activity_search = 0x7f0c0055;

    public static int activity_search2 = 0x7f0c0056;

    public static int activity_shake__boss__home = 0x7f0c0058;

    public static int activity_shake__home = 0x7f0c0059;

    public static int activity_shi_ping = 0x7f0c005a;

    public static int activity_skill_zhengshu = 0x7f0c005c;

    public static int activity_splash = 0x7f0c005d;

    public static int activity_tiwen = 0x7f0c005f;

    public static int activity_toast_lai_dian = 0x7f0c0060;

    public static int activity_toast_shi_ping = 0x7f0c0061;

    public static int activity_tuijian = 0x7f0c0062;

    public static int activity_update_name = 0x7f0c0063;

    public static int activity_work_experience = 0x7f0c0064;

    public static int activity_work_experience_data = 0x7f0c0065;

    public static int activity_yanzhenxinxi_to = 0x7f0c0066;

    public static int activity_yaoqing = 0x7f0c0067;

    public static int activity_yuyin = 0x7f0c0068;

    public static int activity_zhao_pin_list = 0x7f0c0069;

    public static int activity_zhao_ping_yao_qing = 0x7f0c006a;

    public static int activity_zhi_fu_pay = 0x7f0c006b;

    public static int activity_zhi_fu_pay2 = 0x7f0c006c;

    public static int activity_zhi_fu_pay3 = 0x7f0c006d;

    public static int activity_ziliaoto = 0x7f0c006e;

    public static int buy_with_googlepay_button = 0x7f0c0073;

    public static int content_forum_contenr = 0x7f0c007b;

    public static int couponlist = 0x7f0c007d;

    public static int customer_notitfication_layout = 0x7f0c007e;

    public static int datepicker = 0x7f0c007f;

    public static int fetchpaymenu = 0x7f0c0090;

    public static int float_tips_layout = 0x7f0c0091;

    public static int float_window_widget = 0x7f0c0092;

    public static int forum_job_like_list = 0x7f0c0093;

    public static int forum_list = 0x7f0c0094;

    public static int forum_pinlun_list = 0x7f0c0095;

    public static int fragment_interview = 0x7f0c0096;

    public static int fragment_job_info = 0x7f0c0097;

    public static int fragment_l__boos_home = 0x7f0c0098;

    public static int fragment_lforum = 0x7f0c0099;

    public static int fragment_lhome = 0x7f0c009a;

    public static int fragment_lmessage = 0x7f0c009b;

    public static int fragment_lmy = 0x7f0c009c;

    public static int fragment_lshake = 0x7f0c009d;

    public static int fragment_message = 0x7f0c009e;

    public static int fragment_my_recruitment_list = 0x7f0c009f;

    public static int googlepay_button = 0x7f0c00a0;

    public static int home_boss_list = 0x7f0c00a1;

    public static int home_c_list = 0x7f0c00a2;

    public static int home_list = 0x7f0c00a3;

    public static int info_skill = 0x7f0c00a5;

    public static int info_work = 0x7f0c00a6;

    public static int interviewlist = 0x7f0c00a7;

    public static int item_emoji = 0x7f0c00a9;

    public static int item_myteamplayer = 0x7f0c00aa;

    public static int jingyan_list = 0x7f0c00ab;

    public static int layout_carousel = 0x7f0c00ac;

    public static int layout_notificaiton = 0x7f0c00ad;

    public static int list = 0x7f0c00ae;

    public static int luobotu = 0x7f0c00af;

    public static int message_left = 0x7f0c00b3;

    public static int message_right = 0x7f0c00b4;

    public static int pop = 0x7f0c00ce;

    public static int pop2 = 0x7f0c00cf;

    public static int pop_goongzuo_type = 0x7f0c00d0;

    public static int pop_pinglun_type = 0x7f0c00d1;

    public static int refresh_footer = 0x7f0c00d2;

    public static int refresh_header = 0x7f0c00d3;

    public static int relevant_working_experience_list = 0x7f0c00d4;

    public static int snaker_pop_view = 0x7f0c00da;

    public static int test_scrollview = 0x7f0c00dc;

    public static int tiwen_lin = 0x7f0c00dd;

    public static int tonghua = 0x7f0c00de;

    public static int zhaoping_list = 0x7f0c00e0;

    public static int zhaopingpaylist = 0x7f0c00e1;

    public static int zhaopingyaoqing = 0x7f0c00e2;

    public static int zhengshu_a = 0x7f0c00e3;

    public static int ziliaotiwenliebiao = 0x7f0c00e4;

    private layout() {
    }
  }

  public static final class menu {
    public static int navigation = 0x7f0d0001;

    private menu() {
    }
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0001;

    public static int ic_launcher_foreground = 0x7f0e0002;

    public static int ic_launcher_round = 0x7f0e0003;

    public static int ic_zlogo_launcher = 0x7f0e0004;

    public static int ic_zlogo_launcher_round = 0x7f0e0005;

    public static int logo_ic_launcher_foreground = 0x7f0e0006;

    public static int logo_launcher = 0x7f0e0007;

    public static int logo_launcher_round = 0x7f0e0008;

    private mipmap() {
    }
  }

  public static final class raw {
    public static int sendmsg = 0x7f0f0000;

    public static int shake = 0x7f0f0001;

    public static int shakeresult = 0x7f0f0002;

    public static int videovoicecall = 0x7f0f0003;

    public static int videovoiceend = 0x7f0f0004;

    private raw() {
    }
  }

  public static final class string {
    public static int About_Us = 0x7f100000;

    public static int About_to_Finished = 0x7f100001;

    public static int Academic_Cert = 0x7f100002;

    public static int Academic_Cert2 = 0x7f100003;

    public static int Academic_Cert3 = 0x7f100004;

    public static int Accept_Button = 0x7f100005;

    public static int Accepted1 = 0x7f100006;

    public static int Accepted2 = 0x7f100007;

    public static int Accepted4 = 0x7f100008;

    public static int Accepted5 = 0x7f100009;

    public static int Accommodation = 0x7f10000a;

    public static int Accommodation2 = 0x7f10000b;

    public static int Add_To_Wist_List = 0x7f10000c;

    public static int Additional_Services = 0x7f10000d;

    public static int Address = 0x7f10000e;

    public static int Age = 0x7f10000f;

    public static int Age_of_Children = 0x7f100010;

    public static int Age_of_Daughter = 0x7f100011;

    public static int Age_of_Son = 0x7f100012;

    public static int Already_used = 0x7f100013;

    public static int Answer = 0x7f100014;

    public static int Answer_Video_Call = 0x7f100015;

    public static int Answer_Voice_Call = 0x7f100016;

    public static int Basic_Info = 0x7f100017;

    public static int Beizhu_Maid_Accept_TnC = 0x7f100018;

    public static int Beizhu_tt = 0x7f100019;

    public static int Beizhu_tttt = 0x7f10001a;

    public static int Beizhu_txt = 0x7f10001b;

    public static int Boss_Click_Personal_Skills = 0x7f10001c;

    public static int Boss_Shake_Content = 0x7f10001d;

    public static int Call = 0x7f10001e;

    public static int Cancel = 0x7f10001f;

    public static int Change_Avatar = 0x7f100020;

    public static int Change_Job = 0x7f100021;

    public static int Change_Password = 0x7f100022;

    public static int Chat = 0x7f100023;

    public static int Child_Hints = 0x7f100024;

    public static int Click_Date_Time = 0x7f100025;

    public static int Click_date = 0x7f100026;

    public static int Click_time = 0x7f100027;

    public static int College = 0x7f100028;

    public static int Comment = 0x7f100029;

    public static int Complaint = 0x7f10002a;

    public static int Complaints = 0x7f10002b;

    public static int Confirm = 0x7f10002c;

    public static int Connect = 0x7f10002d;

    public static int Contact = 0x7f10002e;

    public static int Contact_Us = 0x7f10002f;

    public static int Contract_Type1 = 0x7f100030;

    public static int Contract_Type2 = 0x7f100031;

    public static int Contract_Type3 = 0x7f100032;

    public static int Contract_Type4 = 0x7f100033;

    public static int Country_of_Employment = 0x7f100034;

    public static int Create = 0x7f100035;

    public static int Create_Account = 0x7f100036;

    public static int Current_Location = 0x7f100037;

    public static int Current_Password = 0x7f100038;

    public static int Date_of_Birth = 0x7f100039;

    public static int Daughter = 0x7f10003a;

    public static int Decline = 0x7f10003b;

    public static int Delete = 0x7f10003c;

    public static int Delete_Confirmation = 0x7f10003d;

    public static int Delete_Interview = 0x7f10003e;

    public static int Delete_Msg = 0x7f10003f;

    public static int Divorced = 0x7f100040;

    public static int Doctor = 0x7f100041;

    public static int Edit_Photo = 0x7f100042;

    public static int Edit_Profile = 0x7f100043;

    public static int Education = 0x7f100044;

    public static int Email_Optional = 0x7f100045;

    public static int Email_Verification = 0x7f100046;

    public static int Email_addr = 0x7f100047;

    public static int Email_addr2 = 0x7f100048;

    public static int Email_login = 0x7f100049;

    public static int Email_status_obj0 = 0x7f10004a;

    public static int Email_status_obj1 = 0x7f10004b;

    public static int End_Call = 0x7f10004c;

    public static int End_Date = 0x7f10004d;

    public static int Estimated_Available_Date = 0x7f10004e;

    public static int Estimated_Contract_End_Date = 0x7f10004f;

    public static int Ex_HK = 0x7f100050;

    public static int Exit = 0x7f100051;

    public static int Expired = 0x7f100052;

    public static int FAQ_Tutorials = 0x7f100053;

    public static int Family_Background = 0x7f100054;

    public static int Female = 0x7f100055;

    public static int Final_Time = 0x7f100056;

    public static int Find_a_Job = 0x7f100057;

    public static int Find_a_Maid = 0x7f100058;

    public static int First_Name_Hint = 0x7f100059;

    public static int First_Time_Overseas = 0x7f10005a;

    public static int First_name = 0x7f10005b;

    public static int First_name2 = 0x7f10005c;

    public static int Forgot_Password = 0x7f10005d;

    public static int Forum = 0x7f10005e;

    public static int Full_Time = 0x7f10005f;

    public static int Get_Code = 0x7f100060;

    public static int Get_Code2 = 0x7f100061;

    public static int Height = 0x7f100062;

    public static int Height_for_Input = 0x7f100063;

    public static int Help = 0x7f100064;

    public static int Help2 = 0x7f100065;

    public static int High_School = 0x7f100066;

    public static int Hire_Confirmation = 0x7f100067;

    public static int Hire_Now = 0x7f100068;

    public static int Hire_Service = 0x7f100069;

    public static int Home = 0x7f10006a;

    public static int I_am_interested_in_this_helper_profile = 0x7f10006b;

    public static int I_am_interested_in_this_job_post = 0x7f10006c;

    public static int Idliketoknowmoreaboutthishelper = 0x7f10006d;

    public static int Ineedhelpfromyou = 0x7f10006e;

    public static int Input_Email_Addr = 0x7f10006f;

    public static int Input_validation_code = 0x7f100070;

    public static int Interview_Confirmation = 0x7f100071;

    public static int Interview_Method = 0x7f100072;

    public static int Interview_Method2 = 0x7f100073;

    public static int Interview_Request = 0x7f100074;

    public static int Interview_Request2 = 0x7f100075;

    public static int Interview_Time = 0x7f100076;

    public static int Invalid = 0x7f100077;

    public static int Invalid_Card_Data = 0x7f100078;

    public static int Invalid_Mobile_Number_format = 0x7f100079;

    public static int Invalid_email_format = 0x7f10007a;

    public static int Job = 0x7f10007b;

    public static int Job_Desc = 0x7f10007c;

    public static int Job_Desc2 = 0x7f10007d;

    public static int Job_Description_Details = 0x7f10007e;

    public static int Job_Duties = 0x7f10007f;

    public static int Job_Offering_Location = 0x7f100080;

    public static int Job_Offers_Boss = 0x7f100081;

    public static int Job_Offers_Maid = 0x7f100082;

    public static int Job_Short_Desc = 0x7f100083;

    public static int Job_Short_Desc2 = 0x7f100084;

    public static int Job_Type = 0x7f100085;

    public static int Lang_skills = 0x7f100086;

    public static int Language = 0x7f100087;

    public static int Language2 = 0x7f100088;

    public static int Language3 = 0x7f100089;

    public static int Last_Name_Hint = 0x7f10008a;

    public static int Last_name = 0x7f10008b;

    public static int Last_name2 = 0x7f10008c;

    public static int Like_Boss = 0x7f10008d;

    public static int Log_In = 0x7f10008e;

    public static int Login_button = 0x7f10008f;

    public static int Logout = 0x7f100090;

    public static int MaghanapNgTrabaho = 0x7f100091;

    public static int Maid_Click_Personal_Skills = 0x7f100092;

    public static int Maid_Shake_Content = 0x7f100093;

    public static int Male = 0x7f100094;

    public static int Marital_Status = 0x7f100095;

    public static int Married = 0x7f100096;

    public static int Master = 0x7f100097;

    public static int Messenger_Send = 0x7f100098;

    public static int Messenger_Send_Hint = 0x7f100099;

    public static int Middle_school = 0x7f10009a;

    public static int Mobile_Number = 0x7f10009b;

    public static int Mobile_Number2 = 0x7f10009c;

    public static int Mobile_Number3 = 0x7f10009d;

    public static int Mode_of_employment = 0x7f10009e;

    public static int Modify_Name = 0x7f10009f;

    public static int More_Job_Desc = 0x7f1000a0;

    public static int More_Job_Desc2 = 0x7f1000a1;

    public static int More_Job_Desc3 = 0x7f1000a2;

    public static int More_information = 0x7f1000a3;

    public static int My = 0x7f1000a4;

    public static int MyUserIDis = 0x7f1000a5;

    public static int My_Job_Posts = 0x7f1000a6;

    public static int My_voucher = 0x7f1000a7;

    public static int Name = 0x7f1000a8;

    public static int Name_of_Cert = 0x7f1000a9;

    public static int Name_of_Spouse = 0x7f1000aa;

    public static int Name_of_Spouse2 = 0x7f1000ab;

    public static int Nationality = 0x7f1000ac;

    public static int Nationality2 = 0x7f1000ad;

    public static int Nationality_of_Employer = 0x7f1000ae;

    public static int New_Password = 0x7f1000af;

    public static int Next = 0x7f1000b0;

    public static int No = 0x7f1000b1;

    public static int No_Information = 0x7f1000b2;

    public static int No_Interview_Request = 0x7f1000b3;

    public static int No_Msg = 0x7f1000b4;

    public static int No_of_Daughter = 0x7f1000b5;

    public static int No_of_Disabled = 0x7f1000b6;

    public static int No_of_Elderly = 0x7f1000b7;

    public static int No_of_Family_Members = 0x7f1000b8;

    public static int No_of_Helpers = 0x7f1000b9;

    public static int No_of_Son = 0x7f1000ba;

    public static int Not_Applicable = 0x7f1000bb;

    public static int Not_Available = 0x7f1000bc;

    public static int Not_Provided = 0x7f1000bd;

    public static int Not_set_up = 0x7f1000be;

    public static int Notifications = 0x7f1000bf;

    public static int Notifications2 = 0x7f1000c0;

    public static int Number = 0x7f1000c1;

    public static int Number_of_Children = 0x7f1000c2;

    public static int Occupation_of_Spouse = 0x7f1000c3;

    public static int Occupation_of_Spouse2 = 0x7f1000c4;

    public static int Online_Status = 0x7f1000c5;

    public static int Online_Support = 0x7f1000c6;

    public static int Open_Topic = 0x7f1000c7;

    public static int Order_Payment = 0x7f1000c8;

    public static int Other = 0x7f1000c9;

    public static int Other_Cert = 0x7f1000ca;

    public static int Other_Cert2 = 0x7f1000cb;

    public static int Other_Cert3 = 0x7f1000cc;

    public static int Other_time = 0x7f1000cd;

    public static int Overseas = 0x7f1000ce;

    public static int Part_Time = 0x7f1000cf;

    public static int Passport_Expiry_Date = 0x7f1000d0;

    public static int Passport_Visa_Info = 0x7f1000d1;

    public static int Password = 0x7f1000d2;

    public static int Password2 = 0x7f1000d3;

    public static int Pay = 0x7f1000d4;

    public static int Pay2 = 0x7f1000d5;

    public static int Pay_Now = 0x7f1000d6;

    public static int PaymentMethod1 = 0x7f1000d7;

    public static int PaymentMethod2 = 0x7f1000d8;

    public static int PaymentNotice1 = 0x7f1000d9;

    public static int PaymentNotice2 = 0x7f1000da;

    public static int PaymentNotice3 = 0x7f1000db;

    public static int PaymentNotice4 = 0x7f1000dc;

    public static int PaymentNotice5 = 0x7f1000dd;

    public static int PaymentNotice6 = 0x7f1000de;

    public static int Payment_Complete_Msg = 0x7f1000df;

    public static int Payment_Complete_Msg2 = 0x7f1000e0;

    public static int Payment_Failed = 0x7f1000e1;

    public static int Payment_In_Progress = 0x7f1000e2;

    public static int Payment_Successful = 0x7f1000e3;

    public static int Payment_System = 0x7f1000e4;

    public static int Personal_Center = 0x7f1000e5;

    public static int Phone = 0x7f1000e6;

    public static int Phone_Verification = 0x7f1000e7;

    public static int Phone_Verified = 0x7f1000e8;

    public static int Phone_status_obj0 = 0x7f1000e9;

    public static int Phone_status_obj1 = 0x7f1000ea;

    public static int Place_of_Birth = 0x7f1000eb;

    public static int Please_click_here_to_add_the_personal_skills_required = 0x7f1000ec;

    public static int Please_input_work_title = 0x7f1000ed;

    public static int Pleasec = 0x7f1000ee;

    public static int Post = 0x7f1000ef;

    public static int Post_Job = 0x7f1000f0;

    public static int Preferred_Work_Location3 = 0x7f1000f1;

    public static int Preferred_work_location = 0x7f1000f2;

    public static int Preferred_work_location2 = 0x7f1000f3;

    public static int Prev_Work_Location = 0x7f1000f4;

    public static int Pricing = 0x7f1000f5;

    public static int Primary_school = 0x7f1000f6;

    public static int Processing_Time = 0x7f1000f7;

    public static int Publish = 0x7f1000f8;

    public static int Publish_Resume = 0x7f1000f9;

    public static int Publish_my_job = 0x7f1000fa;

    public static int Publish_my_resume = 0x7f1000fb;

    public static int Published1 = 0x7f1000fc;

    public static int Published2 = 0x7f1000fd;

    public static int Published3 = 0x7f1000fe;

    public static int Reason_of_Leaving = 0x7f1000ff;

    public static int Receive_Interview_Request = 0x7f100100;

    public static int Reenter_Password = 0x7f100101;

    public static int Reference_Letter = 0x7f100102;

    public static int Reference_Letter2 = 0x7f100103;

    public static int Referral_Code_Hint = 0x7f100104;

    public static int Referral_Program = 0x7f100105;

    public static int Referral_code = 0x7f100106;

    public static int Referred_Users = 0x7f100107;

    public static int Region = 0x7f100108;

    public static int Register = 0x7f100109;

    public static int Register2 = 0x7f10010a;

    public static int RegisterNow = 0x7f10010b;

    public static int Reject = 0x7f10010c;

    public static int Reject_Button = 0x7f10010d;

    public static int Rejected = 0x7f10010e;

    public static int Rejected2 = 0x7f10010f;

    public static int Relevant_working_experience = 0x7f100110;

    public static int Religion = 0x7f100111;

    public static int Remark1 = 0x7f100112;

    public static int Remove_From_Wist_List = 0x7f100113;

    public static int Reply_Topic = 0x7f100114;

    public static int Requirements_for_foreign_domestic_helpers = 0x7f100115;

    public static int Reset = 0x7f100116;

    public static int Rest_Day = 0x7f100117;

    public static int Rest_Day2 = 0x7f100118;

    public static int Salary = 0x7f100119;

    public static int Salary2 = 0x7f10011a;

    public static int Salary_hk = 0x7f10011b;

    public static int Salary_my = 0x7f10011c;

    public static int Salary_sg = 0x7f10011d;

    public static int Save = 0x7f10011e;

    public static int Search_Content = 0x7f10011f;

    public static int Search_Topic_Hint = 0x7f100120;

    public static int Search_User = 0x7f100121;

    public static int Seek = 0x7f100122;

    public static int Select_Profile = 0x7f100123;

    public static int Select_The_Plan = 0x7f100124;

    public static int Select_Time1 = 0x7f100125;

    public static int Select_Time2 = 0x7f100126;

    public static int Self_Intro = 0x7f100127;

    public static int Self_Intro2 = 0x7f100128;

    public static int Self_Intro_Hint = 0x7f100129;

    public static int Send_success = 0x7f10012a;

    public static int Separate_bedroom = 0x7f10012b;

    public static int Service_Content = 0x7f10012c;

    public static int Service_Fee = 0x7f10012d;

    public static int Settings = 0x7f10012e;

    public static int Sex = 0x7f10012f;

    public static int Shake_it = 0x7f100130;

    public static int Share = 0x7f100131;

    public static int Share_Thoughts = 0x7f100132;

    public static int Shared_bedroom = 0x7f100133;

    public static int Shortlisted_Applicants = 0x7f100134;

    public static int Single = 0x7f100135;

    public static int Skill_Requirement = 0x7f100136;

    public static int Skills = 0x7f100137;

    public static int Skills2 = 0x7f100138;

    public static int Solo = 0x7f100139;

    public static int Son = 0x7f10013a;

    public static int Spouse_Hint = 0x7f10013b;

    public static int Start_Date = 0x7f10013c;

    public static int Start_date_of_work = 0x7f10013d;

    public static int Start_date_of_work2 = 0x7f10013e;

    public static int Status = 0x7f10013f;

    public static int Status2 = 0x7f100140;

    public static int Submission = 0x7f100141;

    public static int Support = 0x7f100142;

    public static int T_C = 0x7f100143;

    public static int Terminated_Contract = 0x7f100144;

    public static int Terms_of_Use = 0x7f100145;

    public static int The_Plan = 0x7f100146;

    public static int Tiaokuan = 0x7f100147;

    public static int Time = 0x7f100148;

    public static int Time1_1 = 0x7f100149;

    public static int Time1_2 = 0x7f10014a;

    public static int Time1_3 = 0x7f10014b;

    public static int Time2_1 = 0x7f10014c;

    public static int Time2_2 = 0x7f10014d;

    public static int Time2_3 = 0x7f10014e;

    public static int Title_home = 0x7f10014f;

    public static int Tiwen = 0x7f100150;

    public static int TopUp_Service = 0x7f100151;

    public static int Topic = 0x7f100152;

    public static int Topic_Search = 0x7f100153;

    public static int Total_Amount = 0x7f100154;

    public static int Total_Amount2 = 0x7f100155;

    public static int Transaction_Status = 0x7f100156;

    public static int Transaction_Time = 0x7f100157;

    public static int Type_of_Cert = 0x7f100158;

    public static int Type_of_work = 0x7f100159;

    public static int Type_of_work2 = 0x7f10015a;

    public static int URL_Link = 0x7f10015b;

    public static int URL_Link2 = 0x7f10015c;

    public static int URL_Link3 = 0x7f10015d;

    public static int URL_Link4 = 0x7f10015e;

    public static int URL_Link5 = 0x7f10015f;

    public static int Unit_area = 0x7f100160;

    public static int Unit_area2 = 0x7f100161;

    public static int University = 0x7f100162;

    public static int Unknown = 0x7f100163;

    public static int Unpublished = 0x7f100164;

    public static int Unpublished2 = 0x7f100165;

    public static int Unselected = 0x7f100166;

    public static int Unwilling_to_disclose = 0x7f100167;

    public static int UserID = 0x7f100168;

    public static int VC_Waiting_Text = 0x7f100169;

    public static int Validation_code = 0x7f10016a;

    public static int Validation_code2 = 0x7f10016b;

    public static int Verify = 0x7f10016c;

    public static int Verify2 = 0x7f10016d;

    public static int Video_Call = 0x7f10016e;

    public static int View = 0x7f10016f;

    public static int Visa_Expiry_Date = 0x7f100170;

    public static int VoiceVideoCallTimeTopupService = 0x7f100171;

    public static int Voice_Call = 0x7f100172;

    public static int Waiting = 0x7f100173;

    public static int Waiting2 = 0x7f100174;

    public static int Weight = 0x7f100175;

    public static int Weight_for_Input = 0x7f100176;

    public static int Widowed = 0x7f100177;

    public static int Wist_List = 0x7f100178;

    public static int Work_Experience = 0x7f100179;

    public static int Work_Experience1 = 0x7f10017a;

    public static int Work_Experience2 = 0x7f10017b;

    public static int Work_Period = 0x7f10017c;

    public static int Work_Status = 0x7f10017d;

    public static int Working_place = 0x7f10017e;

    public static int Year_of_Completion = 0x7f10017f;

    public static int Yes = 0x7f100180;

    public static int Your_Referral_Code = 0x7f100181;

    public static int Your_have_Referred = 0x7f100182;

    public static int agora_app_id = 0x7f1001db;

    public static int app_name = 0x7f1001dd;

    public static int banbenhao = 0x7f1001df;

    public static int buy_with_googlepay_button_content_description = 0x7f1001e1;

    public static int comment = 0x7f100204;

    public static int default_web_client_id = 0x7f10021b;

    public static int district = 0x7f10021c;

    public static int facebook_app_id = 0x7f100222;

    public static int fb_login_protocol_scheme = 0x7f100223;

    public static int firebase_database_url = 0x7f100225;

    public static int gcm_defaultSenderId = 0x7f100226;

    public static int get_message = 0x7f100227;

    public static int gongzuojinyang = 0x7f100228;

    public static int google_api_key = 0x7f100229;

    public static int google_app_id = 0x7f10022a;

    public static int google_crash_reporting_api_key = 0x7f10022b;

    public static int google_storage_bucket = 0x7f10022c;

    public static int googlepay_button_content_description = 0x7f10022d;

    public static int hello_blank_fragment = 0x7f10022e;

    public static int hy_type = 0x7f100230;

    public static int hy_type_1 = 0x7f100231;

    public static int hy_type_2 = 0x7f100232;

    public static int hy_type_3 = 0x7f100233;

    public static int hy_type_4 = 0x7f100234;

    public static int hy_type_5 = 0x7f100235;

    public static int hy_type_6 = 0x7f100236;

    public static int ifwanttouse = 0x7f100237;

    public static int is_delete = 0x7f10023e;

    public static int isused = 0x7f10023f;

    public static int jibenziliao = 0x7f100240;

    public static int month = 0x7f100242;

    public static int monthnn = 0x7f100243;

    public static int not_used = 0x7f100246;

    public static int pingqing_success = 0x7f10024d;

    public static int ppottfti = 0x7f10024e;

    public static int project_id = 0x7f100250;

    public static int pull_to_refresh_footer_pull_label = 0x7f100251;

    public static int pull_to_refresh_footer_refreshing_label = 0x7f100252;

    public static int pull_to_refresh_footer_release_label = 0x7f100253;

    public static int pull_to_refresh_pull_label = 0x7f100254;

    public static int pull_to_refresh_pull_update = 0x7f100255;

    public static int pull_to_refresh_refreshing_label = 0x7f100256;

    public static int pull_to_refresh_release_label = 0x7f100257;

    public static int server_client_id = 0x7f10025a;

    public static int shifou = 0x7f10025b;

    public static int text = 0x7f10025d;

    public static int title_activity_forum_content = 0x7f10025e;

    public static int title_activity_home = 0x7f10025f;

    public static int title_dashboard = 0x7f100262;

    public static int title_notifications = 0x7f100263;

    public static int work_time = 0x7f100268;

    public static int zhzhzhzhzss = 0x7f100269;

    private string() {
    }
  }

  public static final class style {
    public static int AppTheme = 0x7f110006;

    public static int AppTheme_AppBarOverlay = 0x7f110007;

    public static int AppTheme_PopupOverlay = 0x7f110008;

    public static int NoTitleTranslucentTheme = 0x7f1100d7;

    public static int mypopwindow_anim_style = 0x7f110216;

    private style() {
    }
  }

  public static final class styleable {
    public static int AutoNewLineLayout_horizontalSpace = 0x00000000;

    public static int AutoNewLineLayout_vertivalSpace = 0x00000001;

    public static int[] AutoNewLineLayout = { 0x7f040116, 0x7f040256 };

    private styleable() {
    }
  }

  public static final class xml {
    public static int network_security_config = 0x7f130000;

    private xml() {
    }
  }
}
