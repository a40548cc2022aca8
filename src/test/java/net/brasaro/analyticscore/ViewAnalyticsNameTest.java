/*
 * Builds an attribute set carrying the analytics name and an id reference, and lets
 * ViewAnalyticsDataProvider read it for a fresh View. It checks that the name comes through as
 * written, that the id reference resolves to the framework's button1 id, and that the parent id
 * stays null.
 */
package net.brasaro.analyticscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.AttributeSet;
import android.view.View;


import net.brasaro.analyticscore.dataprovider.ViewAnalyticsDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A view's analytics name and ids come from its XML attributes, through the fixed ids of the checked-in R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewAnalyticsNameTest {

    @Test
    public void readsNameAndIdsFromAttributes() {
        Application app = RuntimeEnvironment.getApplication();
        // The id is given as a resource reference, so the provider must resolve
        // "@android:id/button1" to its int id, not keep the string.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.analyticsName, "SearchButton")
                .addAttribute(R.attr.analyticsId, "@android:id/button1")
                .build();
        // A bare View with no parent or attributes of its own, so only the passed set supplies
        // values.
        ViewAnalyticsDataProvider provider = new ViewAnalyticsDataProvider(new View(app));

        provider.extractAnalyticsName(attrs, app);

        assertEquals("SearchButton", provider.getName());
        assertEquals(Integer.valueOf(android.R.id.button1), provider.getSelfId());
        // No parent id attribute was given, so the parent id stays null.
        assertNull(provider.getParentId());
    }
}
