/*
 * Checks SpCashe's file store. A value saved under the base name and one saved under a suffix are
 * kept apart, and clearAllCashe removes the base entry but keeps the suffixed one.
 */
package com.example.hamid.instazoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpCasheTest {

    @Test
    public void keepsAnObjectUnderANameAndUnderANameWithASuffix() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SpCashe<String> cashe = new SpCashe<>(context, "profile");
        assertTrue(cashe.serializeObject("sara"));
        assertTrue(cashe.serializeObject("ali", "last"));
        // An empty suffix is refused.
        assertFalse(cashe.serializeObject("ali", ""));
        assertEquals("sara", cashe.deserializeObject());
        assertEquals("ali", cashe.deserializeObject("last"));
        assertNull(cashe.deserializeObject("other"));
        assertEquals("sara", cashe.deserializeObject());
        // The empty file profile_bad shows that suffixed entries live in files named base_suffix;
        // reading it gives null and deletes the file.
        context.openFileOutput("profile_bad", Context.MODE_PRIVATE).close();
        assertNull(cashe.deserializeObject("bad"));
        assertFalse(context.getFileStreamPath("profile_bad").exists());

        cashe.clearAllCashe();
        assertNull(cashe.deserializeObject());
        assertEquals("ali", cashe.deserializeObject("last"));
    }
}
