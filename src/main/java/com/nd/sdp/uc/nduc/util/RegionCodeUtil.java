package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 国际区域的工具类
 */
public final class RegionCodeUtil {
    /**
     * Filled lazily by getRegionCodeMap(). The null check and fill are not synchronized, so two
     * threads arriving together can each build a map; each build yields the same entries, and the
     * last assignment wins.
     */
    private static volatile Map<String, Integer> mRegionCodes;

    /**
     * label的显示名称与默认的不同的国际码--直接显示
     */
    private static volatile Map<String, String> mRegionDisplayNames;

    public RegionCodeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取国家区号
     *
     * @return 国家区号
     */
    public static Map<String, Integer> getRegionCodeMap() {
        // Callers get this same mutable map back. Anything they put or remove here changes every
        // later lookup, including getCountryCodeByCode.
        if (mRegionCodes == null) {
            // The field is assigned before any entries are put. A second thread can see a non-null
            // map that is still being filled, and its lookup may then return null or 0.
            mRegionCodes = new LinkedHashMap<String, Integer>();

            // A LinkedHashMap keeps insertion order. Reverse lookups in getCountryCodeByCode rely
            // on that order: when several keys share a calling code, the first one put here is the
            // one returned.
            mRegionCodes.put("AF", 93); // Afghanistan
            mRegionCodes.put("AL", 355); // Albania
            mRegionCodes.put("DZ", 213); // Algeria
            mRegionCodes.put("AS", 1684); // American Samoa
            mRegionCodes.put("AD", 376); // Andorra
            mRegionCodes.put("AO", 244); // Angola
            mRegionCodes.put("AI", 1264); // Anguilla
            mRegionCodes.put("AQ", 672); // Antarctica
            mRegionCodes.put("AG", 1268); // Antigua and Barbuda
            mRegionCodes.put("AR", 54); // Argentina
            mRegionCodes.put("AM", 374); // Armenia
            mRegionCodes.put("AW", 297); // Aruba
            mRegionCodes.put("AU", 61); // Australia
            mRegionCodes.put("AT", 43); // Austria
            mRegionCodes.put("AZ", 994); // Azerbaijan
            mRegionCodes.put("BS", 1242); // Bahamas
            mRegionCodes.put("BH", 973); // Bahrain
            mRegionCodes.put("BD", 880); // Bangladesh
            mRegionCodes.put("BB", 1246); // Barbados
            mRegionCodes.put("BY", 375); // Belarus
            mRegionCodes.put("BE", 32); // Belgium
            mRegionCodes.put("BZ", 501); // Belize
            mRegionCodes.put("BJ", 229); // Benin
            mRegionCodes.put("BM", 1441); // Bermuda
            mRegionCodes.put("BT", 975); // Bhutan
            mRegionCodes.put("BO", 591); // Bolivia
            mRegionCodes.put("BA", 387); // Bosnia and Herzegovina
            mRegionCodes.put("BW", 267); // Botswana
            mRegionCodes.put("BR", 55); // Brazil
            mRegionCodes.put("VG", 1284); // British Virgin Islands
            mRegionCodes.put("BN", 673); // Brunei
            mRegionCodes.put("BG", 359); // Bulgaria
            mRegionCodes.put("BF", 226); // Burkina Faso
            mRegionCodes.put("MM", 95); // Burma (Myanmar)
            mRegionCodes.put("BI", 257); // Burundi
            mRegionCodes.put("KH", 855); // Cambodia
            mRegionCodes.put("CM", 237); // Cameroon
            // Code 1 is shared by CA, PR and US. Because CA is inserted first, a reverse lookup of
            // +1 always resolves to CA.
            mRegionCodes.put("CA", 1); // Canada
            mRegionCodes.put("CV", 238); // Cape Verde
            mRegionCodes.put("KY", 1345); // Cayman Islands
            mRegionCodes.put("CF", 236); // Central African Republic
            mRegionCodes.put("TD", 235); // Chad
            mRegionCodes.put("CL", 56); // Chile
            mRegionCodes.put("CN", 86); // China
            // Code 61 is shared by AU, CX and CC. AU comes earlier, so +61 resolves to AU.
            mRegionCodes.put("CX", 61); // Christmas Island
            mRegionCodes.put("CC", 61); // Cocos (Keeling) Islands
            mRegionCodes.put("CO", 57); // Colombia
            mRegionCodes.put("KM", 269); // Comoros
            mRegionCodes.put("CK", 682); // Cook Islands
            mRegionCodes.put("CR", 506); // Costa Rica
            mRegionCodes.put("HR", 385); // Croatia
            mRegionCodes.put("CU", 53); // Cuba
            mRegionCodes.put("CY", 357); // Cyprus
            mRegionCodes.put("CZ", 420); // Czech Republic
            mRegionCodes.put("CD", 243); // Democratic Republic of the Congo
            mRegionCodes.put("DK", 45); // Denmark
            mRegionCodes.put("DJ", 253); // Djibouti
            mRegionCodes.put("DM", 1767); // Dominica
            mRegionCodes.put("DO", 1809); // Dominican Republic
            mRegionCodes.put("EC", 593); // Ecuador
            mRegionCodes.put("EG", 20); // Egypt
            mRegionCodes.put("SV", 503); // El Salvador
            mRegionCodes.put("GQ", 240); // Equatorial Guinea
            mRegionCodes.put("ER", 291); // Eritrea
            mRegionCodes.put("EE", 372); // Estonia
            mRegionCodes.put("ET", 251); // Ethiopia
            mRegionCodes.put("FK", 500); // Falkland Islands
            mRegionCodes.put("FO", 298); // Faroe Islands
            mRegionCodes.put("FJ", 679); // Fiji
            mRegionCodes.put("FI", 358); // Finland
            mRegionCodes.put("FR", 33); // France
            mRegionCodes.put("PF", 689); // French Polynesia
            mRegionCodes.put("GA", 241); // Gabon
            mRegionCodes.put("GM", 220); // Gambia
            mRegionCodes.put("GE", 995); // Georgia
            mRegionCodes.put("DE", 49); // Germany
            mRegionCodes.put("GH", 233); // Ghana
            mRegionCodes.put("GI", 350); // Gibraltar
            mRegionCodes.put("GR", 30); // Greece
            mRegionCodes.put("GL", 299); // Greenland
            mRegionCodes.put("GD", 1473); // Grenada
            mRegionCodes.put("GU", 1671); // Guam
            mRegionCodes.put("GT", 502); // Guatemala
            mRegionCodes.put("GN", 224); // Guinea
            mRegionCodes.put("GW", 245); // Guinea-Bissau
            mRegionCodes.put("GY", 592); // Guyana
            mRegionCodes.put("HT", 509); // Haiti
            // VA is put before IT. A reverse lookup of 39 therefore yields VA, not IT.
            mRegionCodes.put("VA", 39); // Vatican City
            mRegionCodes.put("HN", 504); // Honduras
            mRegionCodes.put("HK", 852); // 中国香港 Hong Kong SAR China
            mRegionCodes.put("HU", 36); // Hungary
            mRegionCodes.put("IS", 354); // Iceland
            mRegionCodes.put("IN", 91); // India
            mRegionCodes.put("ID", 62); // Indonesia
            mRegionCodes.put("IR", 98); // Iran
            mRegionCodes.put("IQ", 964); // Iraq
            mRegionCodes.put("IE", 353); // Ireland
            // Code 44 is shared by IM and GB. IM is inserted first, so +44 resolves to IM.
            mRegionCodes.put("IM", 44); // Isle of Man
            mRegionCodes.put("IL", 972); // Israel
            mRegionCodes.put("IT", 39); // Italy
            mRegionCodes.put("CI", 225); // Côte d'Ivoire
            mRegionCodes.put("JM", 1876); // Jamaica
            mRegionCodes.put("JP", 81); // Japan
            mRegionCodes.put("JO", 962); // Jordan
            // Code 7 is shared by KZ and RU. KZ comes first, so +7 resolves to KZ.
            mRegionCodes.put("KZ", 7); // Kazakhstan
            mRegionCodes.put("KE", 254); // Kenya
            mRegionCodes.put("KI", 686); // Kiribati
            mRegionCodes.put("KW", 965); // Kuwait
            mRegionCodes.put("KG", 996); // Kyrgyzstan
            mRegionCodes.put("LA", 856); // Laos
            mRegionCodes.put("LV", 371); // Latvia
            mRegionCodes.put("LB", 961); // Lebanon
            mRegionCodes.put("LS", 266); // Lesotho
            mRegionCodes.put("LR", 231); // Liberia
            mRegionCodes.put("LY", 218); // Libya
            mRegionCodes.put("LI", 423); // Liechtenstein
            mRegionCodes.put("LT", 370); // Lithuania
            mRegionCodes.put("LU", 352); // Luxembourg
            mRegionCodes.put("MO", 853); // Macau SAR China
            mRegionCodes.put("MK", 389); // Macedonia
            mRegionCodes.put("MG", 261); // Madagascar
            mRegionCodes.put("MW", 265); // Malawi
            mRegionCodes.put("MY", 60); // Malaysia
            mRegionCodes.put("MV", 960); // Maldives
            mRegionCodes.put("ML", 223); // Mali
            mRegionCodes.put("MT", 356); // Malta
            mRegionCodes.put("MH", 692); // Marshall Islands
            mRegionCodes.put("MR", 222); // Mauritania
            mRegionCodes.put("MU", 230); // Mauritius
            mRegionCodes.put("YT", 262); // Mayotte
            mRegionCodes.put("MX", 52); // Mexico
            mRegionCodes.put("FM", 691); // Micronesia
            mRegionCodes.put("MD", 373); // Moldova
            mRegionCodes.put("MC", 377); // Monaco
            mRegionCodes.put("MN", 976); // Mongolia
            mRegionCodes.put("ME", 382); // Montenegro
            mRegionCodes.put("MS", 1664); // Montserrat
            mRegionCodes.put("MA", 212); // Morocco
            mRegionCodes.put("MZ", 258); // Mozambique
            mRegionCodes.put("NA", 264); // Namibia
            mRegionCodes.put("NR", 674); // Nauru
            mRegionCodes.put("NP", 977); // Nepal
            mRegionCodes.put("NL", 31); // Netherlands
            mRegionCodes.put("AN", 599); // Netherlands Antilles
            mRegionCodes.put("NC", 687); // New Caledonia
            mRegionCodes.put("NZ", 64); // New Zealand
            mRegionCodes.put("NI", 505); // Nicaragua
            mRegionCodes.put("NE", 227); // Niger
            mRegionCodes.put("NG", 234); // Nigeria
            mRegionCodes.put("NU", 683); // Niue
            mRegionCodes.put("KP", 850); // North Korea
            mRegionCodes.put("MP", 1670); // Northern Mariana Islands
            mRegionCodes.put("NO", 47); // Norway
            mRegionCodes.put("OM", 968); // Oman
            mRegionCodes.put("PK", 92); // Pakistan
            mRegionCodes.put("PW", 680); // Palau
            mRegionCodes.put("PA", 507); // Panama
            mRegionCodes.put("PG", 675); // Papua New Guinea
            mRegionCodes.put("PY", 595); // Paraguay
            mRegionCodes.put("PE", 51); // Peru
            mRegionCodes.put("PH", 63); // Philippines
            mRegionCodes.put("PN", 870); // Pitcairn Islands
            mRegionCodes.put("PL", 48); // Poland
            mRegionCodes.put("PT", 351); // Portugal
            mRegionCodes.put("PR", 1); // Puerto Rico
            mRegionCodes.put("QA", 974); // Qatar
            mRegionCodes.put("CG", 242); // Republic of the Congo
            mRegionCodes.put("RO", 40); // Romania
            mRegionCodes.put("RU", 7); // Russia
            mRegionCodes.put("RW", 250); // Rwanda
            mRegionCodes.put("BL", 590); // Saint Barthélemy
            mRegionCodes.put("SH", 290); // Saint Helena
            mRegionCodes.put("KN", 1869); // Saint Kitts and Nevis
            mRegionCodes.put("LC", 1758); // Saint Lucia
            mRegionCodes.put("MF", 1599); // Saint Martin
            mRegionCodes.put("PM", 508); // Saint Pierre and Miquelon
            mRegionCodes.put("VC", 1784); // Saint Vincent and the Grenadines
            mRegionCodes.put("WS", 685); // Samoa
            mRegionCodes.put("SM", 378); // San Marino
            mRegionCodes.put("ST", 239); // São Tomé and Príncipe
            mRegionCodes.put("SA", 966); // Saudi Arabia
            mRegionCodes.put("SN", 221); // Senegal
            mRegionCodes.put("RS", 381); // Serbia
            mRegionCodes.put("SC", 248); // Seychelles
            mRegionCodes.put("SL", 232); // Sierra Leone
            mRegionCodes.put("SG", 65); // Singapore
            mRegionCodes.put("SK", 421); // Slovakia
            mRegionCodes.put("SI", 386); // Slovenia
            mRegionCodes.put("SB", 677); // Solomon Islands
            mRegionCodes.put("SO", 252); // Somalia
            mRegionCodes.put("ZA", 27); // South Africa
            mRegionCodes.put("KR", 82); // South Korea
            mRegionCodes.put("ES", 34); // Spain
            mRegionCodes.put("LK", 94); // Sri Lanka
            mRegionCodes.put("SD", 249); // Sudan
            mRegionCodes.put("SR", 597); // Suriname
            mRegionCodes.put("SZ", 268); // Swaziland
            mRegionCodes.put("SE", 46); // Sweden
            mRegionCodes.put("CH", 41); // Switzerland
            mRegionCodes.put("SY", 963); // Syria
            mRegionCodes.put("TW", 886); // 中国台湾 Taiwan
            mRegionCodes.put("TJ", 992); // Tajikistan
            mRegionCodes.put("TZ", 255); // Tanzania
            mRegionCodes.put("TH", 66); // Thailand
            mRegionCodes.put("TL", 670); // Timor-Leste (East Timor)
            mRegionCodes.put("TG", 228); // Togo
            mRegionCodes.put("TK", 690); // Tokelau
            mRegionCodes.put("TO", 676); // Tonga
            mRegionCodes.put("TT", 1868); // Trinidad and Tobago
            mRegionCodes.put("TN", 216); // Tunisia
            mRegionCodes.put("TR", 90); // Turkey
            mRegionCodes.put("TM", 993); // Turkmenistan
            mRegionCodes.put("TC", 1649); // Turks and Caicos Islands
            mRegionCodes.put("TV", 688); // Tuvalu
            mRegionCodes.put("UG", 256); // Uganda
            mRegionCodes.put("UA", 380); // Ukraine
            mRegionCodes.put("AE", 971); // United Arab Emirates
            mRegionCodes.put("GB", 44); // United Kingdom
            mRegionCodes.put("US", 1); // United States
            mRegionCodes.put("UY", 598); // Uruguay
            mRegionCodes.put("VI", 1340); // U.S. Virgin Islands
            mRegionCodes.put("UZ", 998); // Uzbekistan
            mRegionCodes.put("VU", 678); // Vanuatu
            mRegionCodes.put("VE", 58); // Venezuela
            mRegionCodes.put("VN", 84); // Vietnam
            mRegionCodes.put("WF", 681); // Wallis and Futuna
            mRegionCodes.put("YE", 967); // Yemen
            mRegionCodes.put("ZM", 260); // Zambia
            mRegionCodes.put("ZW", 263); // Zimbabwe
        }
        return mRegionCodes;
    }

    /**
     * 获取与默认的不同的国际码--直接显示 的map
     *
     * @return 国家简称到显示名的映射
     */
    private static Map<String, String> getRegionDisplayNameMap() {
        // Built lazily without a lock, the same way as mRegionCodes. Only the three keys below are
        // overridden; every other region falls back to the Locale display name.
        if (mRegionDisplayNames == null) {
            mRegionDisplayNames = new LinkedHashMap<String, String>();
            // 个别地区使用特定的显示名称
            mRegionDisplayNames.put("TW", "中國台灣");
            mRegionDisplayNames.put("HK", "中國香港");
            mRegionDisplayNames.put("MO", "中國澳門");
        }
        return mRegionDisplayNames;
    }

    /**
     * 根据国家简称获取国际区号
     *
     * @param countryCode ISO 3166-1 alpha-2 国家代码，不区分大小写
     * @return 如该国家有效则返回大于0的值，否则返回<code>0</code>
     * @see #getRegionCodeMap()
     */
    public static int getRegionCode(String countryCode) {
        // A return of 0 means "unknown". This covers null or empty input and any code missing from
        // the map, so callers must test for > 0.
        int result = 0;
        if (!TextUtils.isEmpty(countryCode)) {
            // The input is upper-cased, which makes "cn" and "CN" both give 86. Upper-casing
            // follows the default locale, so a locale such as Turkish may map "i" to a different
            // character.
            Integer regionCode = RegionCodeUtil.getRegionCodeMap().get(countryCode.toUpperCase());
            if (regionCode != null) {
                result = regionCode;
            }
        }
        return result;
    }

    /**
     * 根据国家码获取国家显示名
     *
     * @param code like "+86"
     * @return 国家显示名，找不到时返回空字符串
     */
    public static String getRegionNameByCode(String code) {
        // Expects a leading character, such as '+', which is always dropped. The rest must be a
        // plain integer: "+86" gives 86, and then "CN".
        if (TextUtils.isEmpty(code)) return "";
        String newCode = code.substring(1, code.length());
        // A non-numeric remainder throws NumberFormatException. A lone "+" leaves an empty string
        // and throws too.
        int codeValue = Integer.parseInt(newCode);
        // Shared calling codes resolve to the first key in insertion order. For example, "+1"
        // gives CA, which is then displayed using the default locale's language.
        String countryCode = getCountryCodeByCode(codeValue);
        String result = "";
        if (!TextUtils.isEmpty(countryCode)) {
            String displaySpecCountV = RegionCodeUtil.getRegionDisplayNameMap().get(countryCode.toUpperCase());
            // Region names come from new Locale("", countryCode), so they are displayed in the
            // default locale's language unless one of the overrides applies.
            result = TextUtils.isEmpty(displaySpecCountV) ? (new Locale("", countryCode)).getDisplayCountry() : displaySpecCountV;
        }
        return result;
    }

    /**
     * Linear scan over the ordered map. Returns the first ISO code whose calling code equals code,
     * or "" when no entry matches.
     */
    private static String getCountryCodeByCode(int code) {
        Map<String, Integer> regionCodes = getRegionCodeMap();
        for (String key : regionCodes.keySet()) {
            int codeValue = regionCodes.get(key);
            if (codeValue == code) return key;
        }
        return "";
    }

    /**
     * 获取当前国际码
     */
    public static int getRegionCode() {
        // Uses the default locale's country. A locale without a country gives "", and then the
        // result is 0.
        return getRegionCode(Locale.getDefault().getCountry());
    }

    /**
     * 获取国际码，格式为“+xx”
     */
    public static String getRegionCodeStr(int regionCode) {
        // Non-positive codes give "". This lets an unknown region from getRegionCode() produce an
        // empty string rather than "+0".
        return regionCode > 0 ? ("+" + regionCode) : "";
    }

    /**
     * 获取当前默认地区的国际码，格式为“+xx”
     */
    public static String getRegionCodeStr() {
        return RegionCodeUtil.getRegionCodeStr(getRegionCode(Locale.getDefault().getCountry()));
    }

    /**
     * 获取当前默认地区的显示名
     */
    public static String getDefaultRegionDisplayName() {
        // An empty country skips the override map. The display name is then taken from
        // Locale.getDefault(), which may itself be "".
        String countryCode = Locale.getDefault().getCountry();
        String result = "";
        if (!TextUtils.isEmpty(countryCode)) {
            String displaySpecCountV = RegionCodeUtil.getRegionDisplayNameMap().get(countryCode.toUpperCase());
            if (displaySpecCountV != null) result = displaySpecCountV;
        }
        if (TextUtils.isEmpty(result)) result = Locale.getDefault().getDisplayCountry();
        return result;
    }
}
