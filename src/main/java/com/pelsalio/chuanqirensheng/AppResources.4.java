package com.pelsalio.chuanqirensheng;

/*
 * Resource ids of the skill drawables.
 */
public final class AppResources {

    /**
     * The fields are static but not final, so none of them is a compile-time constant. That has
     * three effects: they cannot appear as case labels in a switch, they cannot be annotation
     * values, and every other class reads the current field value at runtime instead of having the
     * number copied in. Adding final would change all three. The lowercase nested class name
     * follows the platform's R-class convention, so callers write
     * AppResources.drawable.skill_2044.
     */
    public static final class drawable {
        /**
         * 2131233042 is 0x7F080912 in hex. In the platform's resource id layout, the top byte
         * (0x7F) is the package and the next byte (0x08) is the type. The low 16 bits (0x0912) are
         * the entry index. Every field in this class shares the 0x7F08 prefix. Each value is
         * exactly one above the field before it, ending at 0x7F080AF2 for skill_5031. That gives
         * 481 ids with no holes. The fields appear in ascending skill-number order and the ids
         * ascend with them, so comparing two ids orders them the same way as their skill numbers.
         */
        public static int skill_2044 = 2131233042;
        public static int skill_2045 = 2131233043;
        /**
         * There is no field for skill_2046, yet this id is only one above skill_2045's. A missing
         * skill number leaves no gap in the ids, so from here on you cannot get an id by adding a
         * fixed offset to the skill number. Look the id up through its field instead.
         */
        public static int skill_2047 = 2131233044;
        public static int skill_2048 = 2131233045;
        public static int skill_2049 = 2131233046;
        public static int skill_2050 = 2131233047;
        public static int skill_2052 = 2131233048;
        public static int skill_2053 = 2131233049;
        public static int skill_2054 = 2131233050;
        public static int skill_2055 = 2131233051;
        public static int skill_2056 = 2131233052;
        public static int skill_2057 = 2131233053;
        public static int skill_2058 = 2131233054;
        public static int skill_2060 = 2131233055;
        public static int skill_2061 = 2131233056;
        public static int skill_2062 = 2131233057;
        public static int skill_2064 = 2131233058;
        public static int skill_2065 = 2131233059;
        public static int skill_2066 = 2131233060;
        public static int skill_2067 = 2131233061;
        public static int skill_2068 = 2131233062;
        public static int skill_2069 = 2131233063;
        public static int skill_2070 = 2131233064;
        public static int skill_2071 = 2131233065;
        public static int skill_2073 = 2131233066;
        public static int skill_2074 = 2131233067;
        public static int skill_2075 = 2131233068;
        public static int skill_2076 = 2131233069;
        public static int skill_2077 = 2131233070;
        public static int skill_2078 = 2131233071;
        public static int skill_2079 = 2131233072;
        public static int skill_2080 = 2131233073;
        public static int skill_2081 = 2131233074;
        public static int skill_2083 = 2131233075;
        public static int skill_2084 = 2131233076;
        public static int skill_2085 = 2131233077;
        public static int skill_2087 = 2131233078;
        public static int skill_2088 = 2131233079;
        public static int skill_2089 = 2131233080;
        public static int skill_2091 = 2131233081;
        public static int skill_2092 = 2131233082;
        public static int skill_2094 = 2131233083;
        public static int skill_2095 = 2131233084;
        public static int skill_2096 = 2131233085;
        public static int skill_2097 = 2131233086;
        public static int skill_2098 = 2131233087;
        public static int skill_2100 = 2131233088;
        public static int skill_2101 = 2131233089;
        public static int skill_2103 = 2131233090;
        public static int skill_2104 = 2131233091;
        public static int skill_2106 = 2131233092;
        public static int skill_2107 = 2131233093;
        public static int skill_2108 = 2131233094;
        public static int skill_2110 = 2131233095;
        public static int skill_2111 = 2131233096;
        public static int skill_2112 = 2131233097;
        public static int skill_2114 = 2131233098;
        public static int skill_2115 = 2131233099;
        public static int skill_2117 = 2131233100;
        public static int skill_2118 = 2131233101;
        public static int skill_2120 = 2131233102;
        public static int skill_2121 = 2131233103;
        public static int skill_2123 = 2131233104;
        public static int skill_2124 = 2131233105;
        public static int skill_2125 = 2131233106;
        public static int skill_2127 = 2131233107;
        public static int skill_2128 = 2131233108;
        public static int skill_2129 = 2131233109;
        public static int skill_2131 = 2131233110;
        public static int skill_2132 = 2131233111;
        public static int skill_2134 = 2131233112;
        public static int skill_2135 = 2131233113;
        public static int skill_2136 = 2131233114;
        public static int skill_2138 = 2131233115;
        public static int skill_2139 = 2131233116;
        public static int skill_2140 = 2131233117;
        public static int skill_2141 = 2131233118;
        public static int skill_2143 = 2131233119;
        public static int skill_2144 = 2131233120;
        public static int skill_2146 = 2131233121;
        public static int skill_2147 = 2131233122;
        public static int skill_2149 = 2131233123;
        public static int skill_2150 = 2131233124;
        public static int skill_2152 = 2131233125;
        public static int skill_2153 = 2131233126;
        public static int skill_2155 = 2131233127;
        public static int skill_2156 = 2131233128;
        public static int skill_2158 = 2131233129;
        public static int skill_2159 = 2131233130;
        public static int skill_2161 = 2131233131;
        public static int skill_2162 = 2131233132;
        public static int skill_2163 = 2131233133;
        public static int skill_2164 = 2131233134;
        public static int skill_2165 = 2131233135;
        public static int skill_2167 = 2131233136;
        public static int skill_2168 = 2131233137;
        /**
         * The names skip 2169 and 2170, but the id moves from 2131233137 to 2131233138, again a
         * step of one.
         */
        public static int skill_2171 = 2131233138;
        public static int skill_2172 = 2131233139;
        public static int skill_2174 = 2131233140;
        public static int skill_2175 = 2131233141;
        public static int skill_2177 = 2131233142;
        public static int skill_2178 = 2131233143;
        public static int skill_2179 = 2131233144;
        public static int skill_2180 = 2131233145;
        public static int skill_2181 = 2131233146;
        public static int skill_2182 = 2131233147;
        public static int skill_2183 = 2131233148;
        public static int skill_2184 = 2131233149;
        public static int skill_2185 = 2131233150;
        public static int skill_2187 = 2131233151;
        public static int skill_2188 = 2131233152;
        public static int skill_2189 = 2131233153;
        public static int skill_2191 = 2131233154;
        public static int skill_2192 = 2131233155;
        public static int skill_2193 = 2131233156;
        public static int skill_2195 = 2131233157;
        public static int skill_2196 = 2131233158;
        public static int skill_2197 = 2131233159;
        public static int skill_2199 = 2131233160;
        public static int skill_2200 = 2131233161;
        public static int skill_2202 = 2131233162;
        public static int skill_2203 = 2131233163;
        /**
         * skill_2205 to skill_2245 form an unbroken run of 41 names. Within it, id = 2131230959 +
         * skill number. For example, skill_2220 is 2131230959 + 2220 = 2131233179. The run ends at
         * skill_2245 with 2131233204, because there is no skill_2246.
         */
        public static int skill_2205 = 2131233164;
        public static int skill_2206 = 2131233165;
        public static int skill_2207 = 2131233166;
        public static int skill_2208 = 2131233167;
        public static int skill_2209 = 2131233168;
        public static int skill_2210 = 2131233169;
        public static int skill_2211 = 2131233170;
        public static int skill_2212 = 2131233171;
        public static int skill_2213 = 2131233172;
        public static int skill_2214 = 2131233173;
        public static int skill_2215 = 2131233174;
        public static int skill_2216 = 2131233175;
        public static int skill_2217 = 2131233176;
        public static int skill_2218 = 2131233177;
        public static int skill_2219 = 2131233178;
        public static int skill_2220 = 2131233179;
        public static int skill_2221 = 2131233180;
        public static int skill_2222 = 2131233181;
        public static int skill_2223 = 2131233182;
        public static int skill_2224 = 2131233183;
        public static int skill_2225 = 2131233184;
        public static int skill_2226 = 2131233185;
        public static int skill_2227 = 2131233186;
        public static int skill_2228 = 2131233187;
        public static int skill_2229 = 2131233188;
        public static int skill_2230 = 2131233189;
        public static int skill_2231 = 2131233190;
        public static int skill_2232 = 2131233191;
        public static int skill_2233 = 2131233192;
        public static int skill_2234 = 2131233193;
        public static int skill_2235 = 2131233194;
        public static int skill_2236 = 2131233195;
        public static int skill_2237 = 2131233196;
        public static int skill_2238 = 2131233197;
        public static int skill_2239 = 2131233198;
        public static int skill_2240 = 2131233199;
        public static int skill_2241 = 2131233200;
        public static int skill_2242 = 2131233201;
        public static int skill_2243 = 2131233202;
        public static int skill_2244 = 2131233203;
        public static int skill_2245 = 2131233204;
        public static int skill_2247 = 2131233205;
        public static int skill_2248 = 2131233206;
        public static int skill_2250 = 2131233207;
        public static int skill_2251 = 2131233208;
        public static int skill_2253 = 2131233209;
        /**
         * skill_2253 is followed by skill_2255 with no skill_2254, and skill_2257 follows with no
         * skill_2256. Both still sit one id apart, at 2131233209, 2131233210 and 2131233211.
         */
        public static int skill_2255 = 2131233210;
        public static int skill_2257 = 2131233211;
        public static int skill_2258 = 2131233212;
        public static int skill_2259 = 2131233213;
        public static int skill_2261 = 2131233214;
        public static int skill_2262 = 2131233215;
        public static int skill_2263 = 2131233216;
        public static int skill_2265 = 2131233217;
        public static int skill_2267 = 2131233218;
        public static int skill_2268 = 2131233219;
        public static int skill_2270 = 2131233220;
        public static int skill_2271 = 2131233221;
        public static int skill_2273 = 2131233222;
        public static int skill_2274 = 2131233223;
        public static int skill_2276 = 2131233224;
        public static int skill_2277 = 2131233225;
        public static int skill_2279 = 2131233226;
        public static int skill_2280 = 2131233227;
        public static int skill_2281 = 2131233228;
        public static int skill_2283 = 2131233229;
        public static int skill_2284 = 2131233230;
        public static int skill_2285 = 2131233231;
        public static int skill_2287 = 2131233232;
        /**
         * No fields exist for skill_2288 to skill_2290, so the id steps by one from skill_2287
         * even though the name steps by four. From here through skill_2355 the numbers are
         * unbroken, so within this run id = 2131230942 + skill number. For example, skill_2300 is
         * 2131230942 + 2300 = 2131233242. The formula holds only for this run.
         */
        public static int skill_2291 = 2131233233;
        public static int skill_2292 = 2131233234;
        public static int skill_2293 = 2131233235;
        public static int skill_2294 = 2131233236;
        public static int skill_2295 = 2131233237;
        public static int skill_2296 = 2131233238;
        public static int skill_2297 = 2131233239;
        public static int skill_2298 = 2131233240;
        public static int skill_2299 = 2131233241;
        public static int skill_2300 = 2131233242;
        public static int skill_2301 = 2131233243;
        public static int skill_2302 = 2131233244;
        public static int skill_2303 = 2131233245;
        public static int skill_2304 = 2131233246;
        public static int skill_2305 = 2131233247;
        public static int skill_2306 = 2131233248;
        public static int skill_2307 = 2131233249;
        public static int skill_2308 = 2131233250;
        public static int skill_2309 = 2131233251;
        public static int skill_2310 = 2131233252;
        public static int skill_2311 = 2131233253;
        public static int skill_2312 = 2131233254;
        public static int skill_2313 = 2131233255;
        public static int skill_2314 = 2131233256;
        public static int skill_2315 = 2131233257;
        public static int skill_2316 = 2131233258;
        public static int skill_2317 = 2131233259;
        public static int skill_2318 = 2131233260;
        public static int skill_2319 = 2131233261;
        public static int skill_2320 = 2131233262;
        public static int skill_2321 = 2131233263;
        public static int skill_2322 = 2131233264;
        public static int skill_2323 = 2131233265;
        public static int skill_2324 = 2131233266;
        public static int skill_2325 = 2131233267;
        public static int skill_2326 = 2131233268;
        public static int skill_2327 = 2131233269;
        public static int skill_2328 = 2131233270;
        public static int skill_2329 = 2131233271;
        public static int skill_2330 = 2131233272;
        public static int skill_2331 = 2131233273;
        public static int skill_2332 = 2131233274;
        public static int skill_2333 = 2131233275;
        public static int skill_2334 = 2131233276;
        public static int skill_2335 = 2131233277;
        public static int skill_2336 = 2131233278;
        public static int skill_2337 = 2131233279;
        public static int skill_2338 = 2131233280;
        public static int skill_2339 = 2131233281;
        public static int skill_2340 = 2131233282;
        public static int skill_2341 = 2131233283;
        public static int skill_2342 = 2131233284;
        public static int skill_2343 = 2131233285;
        public static int skill_2344 = 2131233286;
        public static int skill_2345 = 2131233287;
        public static int skill_2346 = 2131233288;
        public static int skill_2347 = 2131233289;
        public static int skill_2348 = 2131233290;
        public static int skill_2349 = 2131233291;
        public static int skill_2350 = 2131233292;
        public static int skill_2351 = 2131233293;
        public static int skill_2352 = 2131233294;
        public static int skill_2353 = 2131233295;
        public static int skill_2354 = 2131233296;
        public static int skill_2355 = 2131233297;
        /**
         * The 3000 series starts one above skill_2355's 2131233297, so there is no gap between
         * series either. It runs from 3001 to 3085 without holes, so here id = 2131233297 + (skill
         * number - 3000). For example, skill_3050 is 2131233297 + 50 = 2131233347. That is 85 ids,
         * ending at 2131233382.
         */
        public static int skill_3001 = 2131233298;
        public static int skill_3002 = 2131233299;
        public static int skill_3003 = 2131233300;
        public static int skill_3004 = 2131233301;
        public static int skill_3005 = 2131233302;
        public static int skill_3006 = 2131233303;
        public static int skill_3007 = 2131233304;
        public static int skill_3008 = 2131233305;
        public static int skill_3009 = 2131233306;
        public static int skill_3010 = 2131233307;
        public static int skill_3011 = 2131233308;
        public static int skill_3012 = 2131233309;
        public static int skill_3013 = 2131233310;
        public static int skill_3014 = 2131233311;
        public static int skill_3015 = 2131233312;
        public static int skill_3016 = 2131233313;
        public static int skill_3017 = 2131233314;
        public static int skill_3018 = 2131233315;
        public static int skill_3019 = 2131233316;
        public static int skill_3020 = 2131233317;
        public static int skill_3021 = 2131233318;
        public static int skill_3022 = 2131233319;
        public static int skill_3023 = 2131233320;
        public static int skill_3024 = 2131233321;
        public static int skill_3025 = 2131233322;
        public static int skill_3026 = 2131233323;
        public static int skill_3027 = 2131233324;
        public static int skill_3028 = 2131233325;
        public static int skill_3029 = 2131233326;
        public static int skill_3030 = 2131233327;
        public static int skill_3031 = 2131233328;
        public static int skill_3032 = 2131233329;
        public static int skill_3033 = 2131233330;
        public static int skill_3034 = 2131233331;
        public static int skill_3035 = 2131233332;
        public static int skill_3036 = 2131233333;
        public static int skill_3037 = 2131233334;
        public static int skill_3038 = 2131233335;
        public static int skill_3039 = 2131233336;
        public static int skill_3040 = 2131233337;
        public static int skill_3041 = 2131233338;
        public static int skill_3042 = 2131233339;
        public static int skill_3043 = 2131233340;
        public static int skill_3044 = 2131233341;
        public static int skill_3045 = 2131233342;
        public static int skill_3046 = 2131233343;
        public static int skill_3047 = 2131233344;
        public static int skill_3048 = 2131233345;
        public static int skill_3049 = 2131233346;
        public static int skill_3050 = 2131233347;
        public static int skill_3051 = 2131233348;
        public static int skill_3052 = 2131233349;
        public static int skill_3053 = 2131233350;
        public static int skill_3054 = 2131233351;
        public static int skill_3055 = 2131233352;
        public static int skill_3056 = 2131233353;
        public static int skill_3057 = 2131233354;
        public static int skill_3058 = 2131233355;
        public static int skill_3059 = 2131233356;
        public static int skill_3060 = 2131233357;
        public static int skill_3061 = 2131233358;
        public static int skill_3062 = 2131233359;
        public static int skill_3063 = 2131233360;
        public static int skill_3064 = 2131233361;
        public static int skill_3065 = 2131233362;
        public static int skill_3066 = 2131233363;
        public static int skill_3067 = 2131233364;
        public static int skill_3068 = 2131233365;
        public static int skill_3069 = 2131233366;
        public static int skill_3070 = 2131233367;
        public static int skill_3071 = 2131233368;
        public static int skill_3072 = 2131233369;
        public static int skill_3073 = 2131233370;
        public static int skill_3074 = 2131233371;
        public static int skill_3075 = 2131233372;
        public static int skill_3076 = 2131233373;
        public static int skill_3077 = 2131233374;
        public static int skill_3078 = 2131233375;
        public static int skill_3079 = 2131233376;
        public static int skill_3080 = 2131233377;
        public static int skill_3081 = 2131233378;
        public static int skill_3082 = 2131233379;
        public static int skill_3083 = 2131233380;
        public static int skill_3084 = 2131233381;
        public static int skill_3085 = 2131233382;
        /**
         * The 4000 series continues the same count. skill_4001 to skill_4017 take the 17 ids from
         * 2131233383 to 2131233399.
         */
        public static int skill_4001 = 2131233383;
        public static int skill_4002 = 2131233384;
        public static int skill_4003 = 2131233385;
        public static int skill_4004 = 2131233386;
        public static int skill_4005 = 2131233387;
        public static int skill_4006 = 2131233388;
        public static int skill_4007 = 2131233389;
        public static int skill_4008 = 2131233390;
        public static int skill_4009 = 2131233391;
        public static int skill_4010 = 2131233392;
        public static int skill_4011 = 2131233393;
        public static int skill_4012 = 2131233394;
        public static int skill_4013 = 2131233395;
        public static int skill_4014 = 2131233396;
        public static int skill_4015 = 2131233397;
        public static int skill_4016 = 2131233398;
        public static int skill_4017 = 2131233399;
        /**
         * The names jump from 4017 to 4101, but the id only moves from 2131233399 to 2131233400.
         * The same happens at 4201, 4301, 4401 and 5001: each series begins one above where the
         * previous series ended. The hundreds digit of a name therefore says nothing about the
         * size of the id jump. skill_4101 to skill_4105 take 5 ids, ending at 2131233404.
         */
        public static int skill_4101 = 2131233400;
        public static int skill_4102 = 2131233401;
        public static int skill_4103 = 2131233402;
        public static int skill_4104 = 2131233403;
        public static int skill_4105 = 2131233404;
        /**
         * skill_4201 to skill_4211 take the 11 ids from 2131233405 to 2131233415.
         */
        public static int skill_4201 = 2131233405;
        public static int skill_4202 = 2131233406;
        public static int skill_4203 = 2131233407;
        public static int skill_4204 = 2131233408;
        public static int skill_4205 = 2131233409;
        public static int skill_4206 = 2131233410;
        public static int skill_4207 = 2131233411;
        public static int skill_4208 = 2131233412;
        public static int skill_4209 = 2131233413;
        public static int skill_4210 = 2131233414;
        public static int skill_4211 = 2131233415;
        /**
         * skill_4301 to skill_4322 take the 22 ids from 2131233416 to 2131233437.
         */
        public static int skill_4301 = 2131233416;
        public static int skill_4302 = 2131233417;
        public static int skill_4303 = 2131233418;
        public static int skill_4304 = 2131233419;
        public static int skill_4305 = 2131233420;
        public static int skill_4306 = 2131233421;
        public static int skill_4307 = 2131233422;
        public static int skill_4308 = 2131233423;
        public static int skill_4309 = 2131233424;
        public static int skill_4310 = 2131233425;
        public static int skill_4311 = 2131233426;
        public static int skill_4312 = 2131233427;
        public static int skill_4313 = 2131233428;
        public static int skill_4314 = 2131233429;
        public static int skill_4315 = 2131233430;
        public static int skill_4316 = 2131233431;
        public static int skill_4317 = 2131233432;
        public static int skill_4318 = 2131233433;
        public static int skill_4319 = 2131233434;
        public static int skill_4320 = 2131233435;
        public static int skill_4321 = 2131233436;
        public static int skill_4322 = 2131233437;
        /**
         * skill_4401 to skill_4454 take the 54 ids from 2131233438 to 2131233491. This is the
         * longest unbroken run in the 4000 series.
         */
        public static int skill_4401 = 2131233438;
        public static int skill_4402 = 2131233439;
        public static int skill_4403 = 2131233440;
        public static int skill_4404 = 2131233441;
        public static int skill_4405 = 2131233442;
        public static int skill_4406 = 2131233443;
        public static int skill_4407 = 2131233444;
        public static int skill_4408 = 2131233445;
        public static int skill_4409 = 2131233446;
        public static int skill_4410 = 2131233447;
        public static int skill_4411 = 2131233448;
        public static int skill_4412 = 2131233449;
        public static int skill_4413 = 2131233450;
        public static int skill_4414 = 2131233451;
        public static int skill_4415 = 2131233452;
        public static int skill_4416 = 2131233453;
        public static int skill_4417 = 2131233454;
        public static int skill_4418 = 2131233455;
        public static int skill_4419 = 2131233456;
        public static int skill_4420 = 2131233457;
        public static int skill_4421 = 2131233458;
        public static int skill_4422 = 2131233459;
        public static int skill_4423 = 2131233460;
        public static int skill_4424 = 2131233461;
        public static int skill_4425 = 2131233462;
        public static int skill_4426 = 2131233463;
        public static int skill_4427 = 2131233464;
        public static int skill_4428 = 2131233465;
        public static int skill_4429 = 2131233466;
        public static int skill_4430 = 2131233467;
        public static int skill_4431 = 2131233468;
        public static int skill_4432 = 2131233469;
        public static int skill_4433 = 2131233470;
        public static int skill_4434 = 2131233471;
        public static int skill_4435 = 2131233472;
        public static int skill_4436 = 2131233473;
        public static int skill_4437 = 2131233474;
        public static int skill_4438 = 2131233475;
        public static int skill_4439 = 2131233476;
        public static int skill_4440 = 2131233477;
        public static int skill_4441 = 2131233478;
        public static int skill_4442 = 2131233479;
        public static int skill_4443 = 2131233480;
        public static int skill_4444 = 2131233481;
        public static int skill_4445 = 2131233482;
        public static int skill_4446 = 2131233483;
        public static int skill_4447 = 2131233484;
        public static int skill_4448 = 2131233485;
        public static int skill_4449 = 2131233486;
        public static int skill_4450 = 2131233487;
        public static int skill_4451 = 2131233488;
        public static int skill_4452 = 2131233489;
        public static int skill_4453 = 2131233490;
        public static int skill_4454 = 2131233491;
        /**
         * The 5000 series starts at 2131233492, one above skill_4454. skill_5001 to skill_5031
         * take 31 ids, so id = 2131233491 + (skill number - 5000). For example, skill_5010 is
         * 2131233491 + 10 = 2131233501.
         */
        public static int skill_5001 = 2131233492;
        public static int skill_5002 = 2131233493;
        public static int skill_5003 = 2131233494;
        public static int skill_5004 = 2131233495;
        public static int skill_5005 = 2131233496;
        public static int skill_5006 = 2131233497;
        public static int skill_5007 = 2131233498;
        public static int skill_5008 = 2131233499;
        public static int skill_5009 = 2131233500;
        public static int skill_5010 = 2131233501;
        public static int skill_5011 = 2131233502;
        public static int skill_5012 = 2131233503;
        public static int skill_5013 = 2131233504;
        public static int skill_5014 = 2131233505;
        public static int skill_5015 = 2131233506;
        public static int skill_5016 = 2131233507;
        public static int skill_5017 = 2131233508;
        public static int skill_5018 = 2131233509;
        public static int skill_5019 = 2131233510;
        public static int skill_5020 = 2131233511;
        public static int skill_5021 = 2131233512;
        public static int skill_5022 = 2131233513;
        public static int skill_5023 = 2131233514;
        public static int skill_5024 = 2131233515;
        public static int skill_5025 = 2131233516;
        public static int skill_5026 = 2131233517;
        public static int skill_5027 = 2131233518;
        public static int skill_5028 = 2131233519;
        public static int skill_5029 = 2131233520;
        public static int skill_5030 = 2131233521;
        /**
         * This is the last entry. 2131233522 - 2131233042 = 480, so the class holds 481 ids in
         * all, from 2131233042 to 2131233522, with exactly one field for each value in that range.
         */
        public static int skill_5031 = 2131233522;
    }
}
