/*
 * Collects every class in the app/binding package whose name ends in Binding, optionally followed
 * by digits. It requires more than 60 of them, then calls each ViewBinding's static inflate
 * through reflection with the themed application inflater and checks that the binding has a root
 * view. Exceptions thrown inside inflate are gathered, so a single run reports every binding that
 * fails.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.live.handsomecall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** Every binding class in the build inflates its layout: the layout holds each bound view, of the bound type. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Set<String> names = new TreeSet<>();
        for (URL dir : Collections.list(getClass().getClassLoader().getResources("app/binding"))) {
            for (File f : new File(dir.toURI()).listFiles()) {
                String n = f.getName();
                // Accepts names such as FooBinding.class or FooBinding2.class and cuts off the six
                // characters of ".class"; nested classes carry a $, which \w does not match.
                if (n.matches("\\w+Binding\\d*\\.class")) names.add(n.substring(0, n.length() - 6));
            }
        }
        // Without this floor, a scan that found nothing would let the loop below pass without
        // testing anything.
        assertTrue(names.size() > 60);
        // Wrapping the application in AppTheme supplies the theme attributes the layouts resolve
        // while they inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ViewGroup parent = new FrameLayout(inflater.getContext());
        int inflated = 0;
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> cls = Class.forName("app.binding." + name);
            if (!ViewBinding.class.isAssignableFrom(cls)) continue;
            Method m = method(cls);
            if (m == null) continue;
            try {
                // The three-argument form gets the FrameLayout as parent with attachToParent
                // false, so the layout can read its parent without being added to it.
                Object b = m.getParameterCount() == 1 ? m.invoke(null, inflater) : m.invoke(null, inflater, parent, false);
                View root = ((ViewBinding) b).getRoot();
                assertNotNull(name, root);
                inflated++;
            } catch (InvocationTargetException e) {
                failed.add(name + ": " + e.getCause());
            }
        }
        assertTrue("bindings that do not inflate their layout: " + failed, failed.isEmpty());
        assertTrue(inflated > 60);
    }

    /**
     * The two passes make inflate(LayoutInflater) win over the three-parameter inflate whatever
     * order getMethods returns; null means the class has neither.
     */
    private static Method method(Class<?> cls) {
        for (Method m : cls.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals("inflate") && p.length == 1 && p[0] == LayoutInflater.class) return m;
        }
        for (Method m : cls.getMethods()) {
            Class<?>[] p = m.getParameterTypes();
            if (m.getName().equals("inflate") && p.length == 3 && p[0] == LayoutInflater.class) return m;
        }
        return null;
    }
}
