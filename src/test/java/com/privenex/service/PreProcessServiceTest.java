package com.privenex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;

import com.privenex.font.SystemFontLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Binding PreProcessService loads the system fonts. The JVM has no /system/fonts; the
 * setting system.fonts.dir points the service at the fonts folder Robolectric's native runtime
 * unpacks (the same on Arm and x86).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreProcessServiceTest {

    @After
    public void deviceFolder() {
        System.clearProperty("system.fonts.dir");
    }

    @Test
    public void bindLoadsTheRegularSystemFontsInKeywordOrder() throws Exception {
        String fonts = System.getProperty("robolectric.nativeruntime.fontdir");
        assertNotNull("Robolectric's fonts folder", fonts);
        System.setProperty("system.fonts.dir", fonts);

        Intent intent = new Intent(Intent.ACTION_MAIN);
        IBinder binder = Robolectric.buildService(PreProcessService.class, intent).create().get().onBind(intent);
        assertTrue(binder instanceof PreProcessBinder);

        Field field = SystemFontLoader.class.getDeclaredField("systemFontPaths");
        field.setAccessible(true);
        List<String> names = Arrays.stream((String[]) field.get(null)).map(p -> new File(p).getName()).toList();
        // Grouped by keyword in the loader's order (emoji, ..., nanum, droids, ...); bold faces left out.
        assertEquals(names.toString(), "NotoColorEmoji.ttf", names.get(0));
        assertTrue(names.toString(), names.indexOf("NanumGothic.ttf") < names.indexOf("DroidSans.ttf"));
        assertTrue(names.toString(), names.stream().noneMatch(n -> n.toLowerCase().contains("bold")));
    }
}
