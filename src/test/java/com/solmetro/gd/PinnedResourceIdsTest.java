/*
 * Reflects over every nested class of R. For each static int field, it checks that the packaged
 * resources report the nested class's simple name as the id's type and the field's name as its
 * entry. The final count makes adding or removing a field without updating the test fail.
 */
package com.solmetro.gd;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * com.solmetro.gd.R carries its resource numbers in source; res/values/public.xml pins them. Each
 * number must name, in the packaged resources, the resource of the field that holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void everyGivenNumberNamesItsOwnResource() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // Fields that are not static or not plain int, such as int[] arrays, are neither
                // checked nor counted.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                    continue;
                }
                int id = field.getInt(null);
                String where = type.getSimpleName() + "." + field.getName();
                // The where string names the field, so a mismatch reports which one failed.
                assertEquals(where, type.getSimpleName(), res.getResourceTypeName(id));
                assertEquals(where, field.getName(), res.getResourceEntryName(id));
                checked++;
            }
        }
        // The exact total of fields checked; any change in R's int fields changes it.
        assertEquals(322, checked);
    }
}
