/*
 * Checks which options FilterDataProvider marks as selected when built from a stored value.
 * Several choices are joined with "|", and an empty value marks the "none" entry where a list has
 * one. Each list is reduced by selectedIds to the ids of its selected entries, in list order.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.bean.ProfileSelectBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The option lists start from the stored value: "3|1" marks two choices, nothing marks "none". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterDataProviderTest {

    /**
     * Collects the ids of the selected entries in the order the list holds them, so the assertions
     * compare both which entries are selected and their order.
     */
    private static List<String> selectedIds(List<ProfileSelectBean> list) {
        List<String> ids = new ArrayList<>();
        for (ProfileSelectBean b : list) if (b.isSelect()) ids.add(b.getId());
        return ids;
    }

    @Test
    public void marksTheStoredChoices() {
        FilterDataProvider provider = new FilterDataProvider(ApplicationProvider.getApplicationContext());

        // The first interest option has id "0", the entry an empty value selects.
        List<ProfileSelectBean> interests = provider.interestOptions("3|1");
        assertEquals("0", interests.get(0).getId());
        // "3|1" selects ids 1 and 3, reported as ["1", "3"] in list order, not in the order they
        // were stored.
        assertEquals(List.of("1", "3"), selectedIds(interests));
        // An empty stored value selects only the "0" entry.
        assertEquals(List.of("0"), selectedIds(provider.interestOptions("")));
        assertEquals(List.of("th"), selectedIds(provider.languageOptions("th")));

        assertEquals(List.of("2"), selectedIds(provider.getGenderList("2")));
        assertEquals(List.of("0"), selectedIds(provider.getTypeList("0")));
        // For countries an empty value selects the entry whose id is itself "", while "JP" selects
        // that code alone.
        assertEquals(List.of(""), selectedIds(provider.getCountryList("")));
        assertEquals(List.of("JP"), selectedIds(provider.getCountryList("JP")));
        // For the yes/no list a stored "1" does not select "0".
        assertFalse(selectedIds(provider.yesNoOptions("1")).contains("0"));
        // Shapes have no entry for an empty value, so nothing is selected.
        assertTrue(selectedIds(provider.shapeOptions("")).isEmpty());
    }
}
