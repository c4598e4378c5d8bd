/*
 * Builds string-keyed parameter maps for two payment requests: a per-purchase user map and a
 * top-up map that nests a JSON "data" payload beside an MD5 checksum. The class holds no state and
 * is reached through the shared instance. Both methods lowercase the user id with Locale.ROOT and
 * tag os as "android". Any exception inside either try block is printed and swallowed, so the
 * caller gets the map filled up to the failing step rather than an exception.
 */
package app.payment;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

import accountauth.LoginUtils;
import accountauth.Md5Util;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentRequestBuilder {
    /**
     * The only instance, since the constructor is private.
     */
    public static final PaymentRequestBuilder instance = new PaymentRequestBuilder();

    private PaymentRequestBuilder() {
    }

    /**
     * All nine arguments must be non-null. The chksum is derived from a fresh GMT+7 timestamp on
     * each call, so two calls can carry different values.
     */
    public final HashMap<String, String> buildUserParams(String strUserID, String strUser_ID, String strUser_UID, String price, String point, String client_ip, String strImei, String strModel, String product_id) {
        Intrinsics.checkNotNullParameter(strUserID, "strUserID");
        Intrinsics.checkNotNullParameter(strUser_ID, "strUser_ID");
        Intrinsics.checkNotNullParameter(strUser_UID, "strUser_UID");
        Intrinsics.checkNotNullParameter(price, "price");
        Intrinsics.checkNotNullParameter(point, "point");
        Intrinsics.checkNotNullParameter(client_ip, "client_ip");
        Intrinsics.checkNotNullParameter(strImei, "strImei");
        Intrinsics.checkNotNullParameter(strModel, "strModel");
        Intrinsics.checkNotNullParameter(product_id, "product_id");
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            // Locale.ROOT keeps the result independent of the device locale. For example, a
            // Turkish default locale would map "I" to a dotless i.
            String lowerCase = strUserID.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            hashMap.put("userid", lowerCase);
            hashMap.put("user_id", strUser_ID);
            hashMap.put("user_uid", strUser_UID);
            hashMap.put("product_id", product_id);
            hashMap.put("price", price);
            hashMap.put("point", point);
            hashMap.put("client_ip", client_ip);
            hashMap.put("imei", strImei);
            hashMap.put("model", strModel);
            hashMap.put("os", "android");
            // Put last, so if LoginUtils throws here, every other key is already in the map.
            hashMap.put("chksum", LoginUtils.getHashedTssid(LoginUtils.getTimestampGmt7()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }

    /**
     * The chksum argument is only copied into the JSON payload. The top-level checksum_topup is
     * computed here, and order_no is sent both at top level and inside data.
     */
    public final HashMap<String, String> buildTopupParams(String user_uid, String order_no, String strUserID, String user_id, String clientIP, String inappData, String dataSignature, String chksum) {
        Intrinsics.checkNotNullParameter(user_uid, "user_uid");
        Intrinsics.checkNotNullParameter(order_no, "order_no");
        Intrinsics.checkNotNullParameter(strUserID, "strUserID");
        Intrinsics.checkNotNullParameter(user_id, "user_id");
        Intrinsics.checkNotNullParameter(clientIP, "clientIP");
        Intrinsics.checkNotNullParameter(inappData, "inappData");
        Intrinsics.checkNotNullParameter(dataSignature, "dataSignature");
        Intrinsics.checkNotNullParameter(chksum, "chksum");
        HashMap<String, String> hashMap = new HashMap<>();
        new JSONObject();
        try {
            // This same timestamp string is sent as tssid.
            String timestampGmt7 = LoginUtils.getTimestampGmt7();
            LoginUtils.getHashedTssid(timestampGmt7);
            JSONObject user = new JSONObject();
            String lowerCase = strUserID.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
            user.put("userid", lowerCase);
            user.put("user_id", user_id);
            user.put("clientIP", clientIP);
            user.put("inapp_data", inappData);
            user.put("order_no", order_no);
            user.put("inapp_data_signature", dataSignature);
            user.put("chksum", chksum);
            hashMap.put("user_uid", user_uid);
            hashMap.put("order_no", order_no);
            hashMap.put("os", "android");
            hashMap.put("tssid", timestampGmt7);
            // MD5 over the user uid, the in-app data and the signing key
            hashMap.put("checksum_topup", "" + Md5Util.md5(user_uid + inappData + LoginUtils.instance.getSignKey()));
            // Added last, so a failure while building the JSON leaves data absent.
            String userJson = user.toString();
            Intrinsics.checkNotNullExpressionValue(userJson, "user.toString()");
            hashMap.put("data", userJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashMap;
    }
}
