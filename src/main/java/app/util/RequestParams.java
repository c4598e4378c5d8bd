package app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.config.UserSession;

/**
 * Builds the form fields of a backend request. Every map starts with the fields the server needs
 * to know the caller (user_id, user_uid, session_id from UserSession); callers put their own
 * fields on top. prepare adds the common fields that a map still lacks, once every field is in it
 * (BasePresenter calls it before each request). The same builders appear under many names in the
 * callers; each alias below is one of create / create(id) / prepare / encode.
 */
public class RequestParams {

    /** The fields of the signed-in caller, in the order they are sent. */
    private static Map<String, String> commonFields() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("user_id", UserSession.getUserId());
        m.put("user_uid", UserSession.getUserUid());
        m.put("session_id", UserSession.getSessionId());
        return m;
    }

    /** A fresh map holding the common fields. */
    public static HashMap<String, String> create() {
        return new HashMap<>(commonFields());
    }

    /** The common fields plus another user the request is about (other_user_id). */
    public static HashMap<String, String> create(String otherUserId) {
        HashMap<String, String> map = create();
        map.put("other_user_id", otherUserId == null ? "" : otherUserId);
        return map;
    }

    /** Adds each common field the map does not hold yet; fields set by the caller stay. */
    public static HashMap<String, String> prepare(HashMap<String, String> map) {
        for (Map.Entry<String, String> e : commonFields().entrySet()) {
            if (!map.containsKey(e.getKey())) {
                map.put(e.getKey(), e.getValue());
            }
        }
        return map;
    }

    /**
     * The query a web page URL gets: the given query ("?user_id=42&...") followed by the common
     * fields it lacks, values URL-encoded.
     */
    public static String encode(String query) {
        StringBuilder sb = new StringBuilder(query == null ? "" : query);
        for (Map.Entry<String, String> e : commonFields().entrySet()) {
            if (sb.indexOf("?" + e.getKey() + "=") >= 0 || sb.indexOf("&" + e.getKey() + "=") >= 0) {
                continue;
            }
            if (TextUtils.isEmpty(e.getValue())) {
                continue;
            }
            sb.append(sb.indexOf("?") >= 0 ? '&' : '?').append(e.getKey()).append('=');
            try {
                sb.append(URLEncoder.encode(e.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                sb.append(e.getValue());
            }
        }
        return sb.toString();
    }

    // ── aliases used by the callers ─────────────────────────────────────
    public static HashMap<String, String> createParams() { return create(); }
    public static HashMap<String, String> newParams() { return create(); }
    public static HashMap<String, String> getParams() { return create(); }
    public static HashMap<String, String> getBaseParams() { return create(); }
    public static HashMap<String, String> baseParams() { return create(); }
    public static HashMap<String, String> commonParams() { return create(); }
    public static HashMap<String, String> buildParams() { return create(); }
    public static HashMap<String, String> build() { return create(); }
    public static HashMap<String, String> params() { return create(); }
    public static HashMap<String, String> defaultParams() { return create(); }
    public static HashMap<String, String> createBaseParams() { return create(); }
    public static HashMap<String, String> buildCommonParams() { return create(); }
    public static HashMap<String, String> getParamsPK() { return create(); }

    public static HashMap<String, String> createParams(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> createFor(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> createForUser(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> forUser(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> userParams(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> getUserParams(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> followParams(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> createWithUid(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> createWithUser(String otherUserId) { return create(otherUserId); }
    public static HashMap<String, String> buildUserParams(String otherUserId) { return create(otherUserId); }

    public static HashMap<String, String> sign(HashMap<String, String> map) { return prepare(map); }
    public static HashMap<String, String> addCommon(HashMap<String, String> map) { return prepare(map); }
    public static HashMap<String, String> addCommonParams(HashMap<String, String> map) { return prepare(map); }

    public static String build(String query) { return encode(query); }
    public static String buildParams(String query) { return encode(query); }
    public static String appendQuery(String query) { return encode(query); }
}
