package com.quasano.peonylespark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void layoutInflatesAndPinnedIdsKeepTheirValues() {
        Application app = RuntimeEnvironment.getApplication();
        View first = LayoutInflater.from(app).inflate(R.layout.view_first, null);
        Button login = (Button) first.findViewById(R.id.b_login);
        assertNotNull(login);
        assertEquals(app.getString(R.string.b_login), login.getText().toString());
        // Pinned by res/values/public.xml from the first commit's R tables.
        assertEquals(0x7f080072, R.string.app_name);
        assertEquals(0x7f0d011e, R.id.age);
    }
}
