package app.util;

import java.util.HashMap;

/** The request builders of RequestParams under the names some screens use. */
public class ParamUtils {

    public static HashMap<String, String> getParams() { return RequestParams.create(); }

    public static HashMap<String, String> baseParams() { return RequestParams.create(); }

    public static HashMap<String, String> commonParams() { return RequestParams.create(); }

    public static String encodeQuery(String query) { return RequestParams.encode(query); }
}
