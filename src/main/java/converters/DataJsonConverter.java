package converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.handsomecall.bean.PlayPlayBean;

import java.util.List;

/** A clip's data list stored as one JSON text column, and read back. */
public class DataJsonConverter {

    private final Gson gson = new Gson();

    /** null for a null list. */
    public String toJson(List<PlayPlayBean.DataPlayPlay.DataData> data) {
        return data == null ? null : gson.toJson(data);
    }

    /** null for a null or empty column. */
    public List<PlayPlayBean.DataPlayPlay.DataData> fromJson(String json) {
        if (json == null || json.isEmpty()) return null;
        return gson.fromJson(json, new TypeToken<List<PlayPlayBean.DataPlayPlay.DataData>>() {
        }.getType());
    }
}
