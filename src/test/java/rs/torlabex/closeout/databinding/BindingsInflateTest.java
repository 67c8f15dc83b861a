package rs.torlabex.closeout.databinding;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;

/**
 * Every binding class inflates its layout in the app theme: each layout holds the root type and
 * every id with the view type its binding casts to.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        String pkg = BindingsInflateTest.class.getPackage().getName();
        // The folder of the compiled bindings (the test classes share the package name).
        URL one = ActivityLoginBinding.class.getResource("ActivityLoginBinding.class");
        List<String> names = new ArrayList<>();
        for (File f : new File(one.toURI()).getParentFile().listFiles()) {
            String n = f.getName();
            if (n.endsWith("Binding.class")) {
                names.add(n.substring(0, n.length() - ".class".length()));
            }
        }

        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> type = Class.forName(pkg + "." + name);
            try {
                ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                        .invoke(null, inflater);
                if (binding.getRoot() == null) {
                    failures.add(name + ": no root");
                }
            } catch (InvocationTargetException e) {
                failures.add(name + ": " + e.getCause());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
