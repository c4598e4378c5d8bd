package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.ProfileSelectBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The choices of the filter dialog and of the profile editor's option lists, each marked selected
 * when its id is the given value. Ids are what the server stores: type 0 all / 1 hosts / 2 users,
 * sex 1 male / 2 female (0 any), country codes ("" any), language codes, yes "1" / no "0", and
 * numbered shapes, statuses, interests and orientations. Lists of several choices take their
 * value as ids joined by "|" and start with the "0" (none) choice.
 */
public class FilterDataProvider {

    private static final String[] COUNTRIES = {"TH", "JP", "VN", "ID", "PH", "MY", "KR", "CN", "US"};
    private static final String[] LANGUAGES = {"en", "th", "ja", "zh", "ko", "vi", "id"};

    private final Context context;

    public FilterDataProvider(Context context) {
        this.context = context;
    }

    public List<ProfileSelectBean> getTypeList(String selected) {
        return numbered(context.getResources().getStringArray(R.array.filter_types), 0, selected);
    }

    public List<ProfileSelectBean> getGenderList(String selected) {
        List<ProfileSelectBean> list = new ArrayList<>();
        list.add(item("0", context.getString(R.string.text_all), selected));
        list.addAll(genderOptions(selected));
        return list;
    }

    public List<ProfileSelectBean> getCountryList(String selected) {
        List<ProfileSelectBean> list = new ArrayList<>();
        list.add(item("", context.getString(R.string.text_all), selected == null ? "" : selected));
        for (String code : COUNTRIES) {
            list.add(new ProfileSelectBean(code, new Locale("", code).getDisplayCountry(Locale.ENGLISH), code.equalsIgnoreCase(selected)));
        }
        return list;
    }

    public List<ProfileSelectBean> genderOptions(String selected) {
        List<ProfileSelectBean> list = new ArrayList<>();
        list.add(item("1", context.getString(R.string.text_male), selected));
        list.add(item("2", context.getString(R.string.text_female), selected));
        return list;
    }

    public List<ProfileSelectBean> shapeOptions(String selected) {
        return numbered(context.getResources().getStringArray(R.array.profile_shapes), 1, selected);
    }

    public List<ProfileSelectBean> statusOptions(String selected) {
        return numbered(context.getResources().getStringArray(R.array.profile_statuses), 1, selected);
    }

    public List<ProfileSelectBean> yesNoOptions(String selected) {
        List<ProfileSelectBean> list = new ArrayList<>();
        list.add(item("1", context.getString(R.string.text_yes), selected));
        list.add(item("0", context.getString(R.string.text_no), selected));
        return list;
    }

    public List<ProfileSelectBean> sexualOptions(String selected) {
        return several(context.getResources().getStringArray(R.array.profile_sexual), null, selected);
    }

    public List<ProfileSelectBean> interestOptions(String selected) {
        return several(context.getResources().getStringArray(R.array.profile_interests), null, selected);
    }

    public List<ProfileSelectBean> languageOptions(String selected) {
        String[] names = new String[LANGUAGES.length];
        for (int i = 0; i < LANGUAGES.length; i++) {
            names[i] = new Locale(LANGUAGES[i]).getDisplayLanguage(Locale.ENGLISH);
        }
        return several(names, LANGUAGES, selected);
    }

    private static ProfileSelectBean item(String id, String name, String selected) {
        return new ProfileSelectBean(id, name, TextUtils.equals(id, selected));
    }

    /** names[i] gets id first + i. */
    private static List<ProfileSelectBean> numbered(String[] names, int first, String selected) {
        List<ProfileSelectBean> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            list.add(item(String.valueOf(first + i), names[i], selected));
        }
        return list;
    }

    /** "0" (none) first, then names with ids (or 1, 2, ...); "3|1" selects ids 3 and 1, nothing selects "0". */
    private List<ProfileSelectBean> several(String[] names, String[] ids, String selected) {
        List<String> chosen = new ArrayList<>(Arrays.asList((selected == null ? "" : selected).split("\\|")));
        List<ProfileSelectBean> list = new ArrayList<>();
        boolean any = false;
        for (int i = 0; i < names.length; i++) {
            String id = ids == null ? String.valueOf(i + 1) : ids[i];
            boolean select = chosen.contains(id);
            any |= select;
            list.add(new ProfileSelectBean(id, names[i], select));
        }
        list.add(0, new ProfileSelectBean("0", context.getString(R.string.text_sex_null), !any));
        return list;
    }
}
