/*
 * Builds the JSON request bodies for password login, social login, OTP request, registration and
 * email registration. Each builder lowercases the account name and adds the caller's device and
 * account fields plus fixed platform and phonenumber values. It then passes the partly built
 * object to buildValidateKey, which concatenates every value present so far in key order. Only
 * after that are tssid, validatekey_v2 and, except for OTP, country added, so those fields never
 * feed the concatenation. Each builder logs the object and returns its string form, or "" if any
 * step throws.
 */
package accountauth;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class AuthJsonBuilder {
    public static final AuthJsonBuilder instance = new AuthJsonBuilder();

    private AuthJsonBuilder() {
    }

    /**
     * Returns the login body; strResult stays "" when a put or the MD5 call throws, so an empty
     * string is the failure signal for callers.
     */
    public final String buildLoginJson(String strAccountName, String strPassword, String strImei, String strModel, String strClientIp, String strOsVersion, String strAccountType, String strCountry) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strPassword, "strPassword");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strClientIp, "strClientIp");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        String strResult = "";
        try {
            // toLowerCase() uses the default locale; the same lowercased name goes into both
            // acc_name and the validatekey_v2 concatenation.
            String lowerCase = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerCase);
            // The password is stored as the 32-character lowercase hex MD5 digest from Md5Util
            // rather than as the text passed in.
            json.put("password", Md5Util.md5(strPassword));
            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("clientip", strClientIp);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            // tssid is fetched here but put only after the key is computed, so it is not part of
            // validatekey_v2.
            String tssid = LoginUtils.getTimestampGmt7();
            // With the nine fields above, values join in key order acc_name, account_type,
            // clientip, imei, model, os, password, phonenumber, platform; '_' (95) sorts before
            // 'o' (111), so acc_name precedes account_type.
            String validateKeyV2 = buildValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKeyV2);
            // country is added after the key, so changing it leaves validatekey_v2 unchanged.
            json.put("country", strCountry);
            LoginUtils.logDebug("genJsonLogin " + json);
            String string = json.toString();
            Intrinsics.checkNotNullExpressionValue(string, "json.toString()");
            strResult = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Follows the same pattern as buildLoginJson but carries the token and profile fields and the
     * caller's ts value instead of a password. Because ts is put before buildValidateKey runs,
     * strTimeStamp is part of the concatenation.
     */
    public final String buildSocialLoginJson(String strAccountName, String strToken, String strProfileName, String strImageProfile, String strEmailProfile, String strImei, String strModel, String strClientIp, String strOsVersion, String strAccountType, String strCheckSum, String strTimeStamp, String strCountry) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strToken, "strToken");
        Intrinsics.checkNotNullParameter(strProfileName, "strProfileName");
        Intrinsics.checkNotNullParameter(strImageProfile, "strImageProfile");
        Intrinsics.checkNotNullParameter(strEmailProfile, "strEmailProfile");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strClientIp, "strClientIp");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strCheckSum, "strCheckSum");
        Intrinsics.checkNotNullParameter(strTimeStamp, "strTimeStamp");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        String strResult = "";
        try {
            String lowerCase = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerCase);
            json.put("token", strToken);
            json.put("name", strProfileName);
            json.put("image", strImageProfile);
            json.put("email", strEmailProfile);
            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("clientip", strClientIp);
            json.put("account_type", strAccountType);
            json.put("ts", strTimeStamp);
            String tssid = LoginUtils.getTimestampGmt7();
            // Here values join in key order acc_name, account_type, clientip, email, image, imei,
            // model, name, os, phonenumber, platform, token, ts; "image" precedes "imei" because
            // 'a' sorts before 'e'.
            String validateKeyV2 = buildValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKeyV2);
            json.put("country", strCountry);
            LoginUtils.logDebug("genJsonLoginSocial " + json);
            String string = json.toString();
            Intrinsics.checkNotNullExpressionValue(string, "json.toString()");
            strResult = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Builds the OTP request body, which has no password and no country, and normalizes acc_name
     * more strictly than the other builders.
     */
    public final String buildOtpJson(String strAccountName, String strImei, String strModel, String strOsVersion, String strAccountType) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        JSONObject json = new JSONObject();
        String strResult = "";
        try {
            String lowerCase = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            // After lowercasing, the name is trimmed and every '-' and space is removed; for
            // example " Ab-C d " becomes "ab-c d", then "abc d", then "abcd".
            json.put("acc_name", StringsKt.replace(StringsKt.replace(StringsKt.trim(lowerCase).toString(), "-", "", false), " ", "", false));
            // "Key" starts with an uppercase letter, which sorts before every lowercase key in the
            // TreeMap, so its value is the first part of validatekey_v2.
            json.put("Key", LoginUtils.instance.getApiSecret());
            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            String tssid = LoginUtils.getTimestampGmt7();
            String validateKeyV2 = buildValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKeyV2);
            LoginUtils.logDebug("OTPParams " + json);
            String string = json.toString();
            Intrinsics.checkNotNullExpressionValue(string, "json.toString()");
            strResult = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Password and confirmation are hashed separately and sent as two fields. The OTP is put
     * before buildValidateKey, so it is included in the concatenation.
     */
    public final String buildRegisterJson(String strAccountName, String strPassword, String strPassConfirm, String strImei, String strModel, String strOsVersion, String strAccountType, String strOTP, String strCountry) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strPassword, "strPassword");
        Intrinsics.checkNotNullParameter(strPassConfirm, "strPassConfirm");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strOTP, "strOTP");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        String strResult = "";
        try {
            String lowerCase = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerCase);
            json.put("password", Md5Util.md5(strPassword));
            json.put("confirmpassword", Md5Util.md5(strPassConfirm));
            // "Key" sorts first again, so the concatenation here runs Key, acc_name, account_type,
            // confirmpassword, imei, model, os, otp, password, phonenumber, platform; "os"
            // precedes "otp" because 's' sorts before 't'.
            json.put("Key", LoginUtils.instance.getApiSecret());
            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            json.put("otp", strOTP);
            String tssid = LoginUtils.getTimestampGmt7();
            String validateKeyV2 = buildValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKeyV2);
            json.put("country", strCountry);
            LoginUtils.logDebug("RegisParams " + json);
            String string = json.toString();
            Intrinsics.checkNotNullExpressionValue(string, "json.toString()");
            strResult = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Produces the same body as buildRegisterJson with an email field in place of otp, so the
     * order becomes Key, acc_name, account_type, confirmpassword, email, imei, model, os,
     * password, phonenumber, platform. It also logs under the same "RegisParams" prefix, so log
     * lines alone do not show which of the two built the body.
     */
    public final String buildRegisterEmailJson(String strAccountName, String strPassword, String strPassConfirm, String strImei, String strModel, String strOsVersion, String strAccountType, String strEmail, String strCountry) {
        Intrinsics.checkNotNullParameter(strAccountName, "strAccountName");
        Intrinsics.checkNotNullParameter(strPassword, "strPassword");
        Intrinsics.checkNotNullParameter(strPassConfirm, "strPassConfirm");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(strOsVersion, "strOsVersion");
        Intrinsics.checkNotNullParameter(strAccountType, "strAccountType");
        Intrinsics.checkNotNullParameter(strEmail, "strEmail");
        Intrinsics.checkNotNullParameter(strCountry, "strCountry");
        JSONObject json = new JSONObject();
        String strResult = "";
        try {
            String lowerCase = strAccountName.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            json.put("acc_name", lowerCase);
            json.put("password", Md5Util.md5(strPassword));
            json.put("confirmpassword", Md5Util.md5(strPassConfirm));
            json.put("Key", LoginUtils.instance.getApiSecret());
            json.put("imei", strImei);
            json.put("platform", "Android");
            json.put("phonenumber", "none");
            json.put("model", strModel);
            json.put("os", strOsVersion);
            json.put("account_type", strAccountType);
            json.put("email", strEmail);
            String tssid = LoginUtils.getTimestampGmt7();
            String validateKeyV2 = buildValidateKey(json);
            json.put("tssid", tssid);
            json.put("validatekey_v2", validateKeyV2);
            json.put("country", strCountry);
            LoginUtils.logDebug("RegisParams " + json);
            String string = json.toString();
            Intrinsics.checkNotNullExpressionValue(string, "json.toString()");
            strResult = string;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }

    /**
     * Copies each key and its string value into a map, then returns the values joined in ascending
     * key order with no separator; {"b":"2","a":"1"} gives "12". It is public and declares
     * JSONException, which the builders catch.
     */
    public final String buildValidateKey(JSONObject jsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        HashMap map = new HashMap();
        Iterator keys = jsonObject.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "jsonObject.keys()");
        while (keys.hasNext()) {
            String it = (String) keys.next();
            Intrinsics.checkNotNullExpressionValue(it, "it");
            // getString yields a string form for non-string values; every value the builders in
            // this class put is already a String.
            String string = jsonObject.getString(it);
            Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(it)");
            // HashMap drops the JSON insertion order; only the TreeMap below decides the order of
            // the joined values.
            map.put(it, string);
        }
        return sortAndConcatValues(map);
    }

    // Joins the values in ascending key order.
    private final String sortAndConcatValues(HashMap<String, String> map) {
        StringBuilder strSum = new StringBuilder();
        // TreeMap orders keys by String.compareTo, that is by UTF-16 code units, so uppercase
        // letters and '_' come before lowercase letters.
        Map sorted = new TreeMap(map);
        Set<Map.Entry<?, ?>> entrySet = sorted.entrySet();
        Intrinsics.checkNotNullExpressionValue(entrySet, "sorted.entries");
        for (Map.Entry entry : entrySet) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Logs each key name at error level, once per field on every build.
            Log.e("TEST JSON KEY ", key);
            strSum.append(value);
        }
        String string = strSum.toString();
        Intrinsics.checkNotNullExpressionValue(string, "strSum.toString()");
        return string;
    }
}
