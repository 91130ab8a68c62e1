/*
 * Robolectric tests that check the generated R class against the packaged app resources. The first
 * test walks every field of every nested resource class and checks that its id maps back to the
 * same type and name. The second test checks the manifest's label, icon and theme, then reads back
 * a string, colors, an integer, a drawable and a raw font.
 */
package com.lorviro.remsenfarmerscoop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void everyIdResolvesToItsOwnTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // The fields are static ints, so they are read with a null instance.
        int id = field.getInt(null);
        // Style resource names use dots where the field names use underscores, so
        // Theme_App_SplashScreen is compared as Theme.App.SplashScreen.
        String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
        // getResourceName returns package:type/name, and the split keeps only type/name.
        assertEquals(type.getSimpleName() + "/" + name, resources.getResourceName(id).split(":")[1]);
        count++;
      }
    }
    // Total fields across all nested classes, so adding or removing any resource changes this
    // number.
    assertEquals(85, count);
  }

  @Test
  public void appReadsItsManifestAndValues() throws Exception {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
    assertEquals("Remsen Farmers Coop", context.getString(R.string.app_name));
    assertEquals(0xff023c69, context.getColor(R.color.colorPrimary));
    assertEquals(8081, resources.getInteger(R.integer.react_native_dev_server_port));
    // Reads colorPrimary as resolved through the splash theme, and the array is recycled once the
    // value is checked.
    TypedArray theme = context.obtainStyledAttributes(R.style.Theme_App_SplashScreen, new int[] {android.R.attr.colorPrimary});
    assertEquals(0xff023c69, theme.getColor(0, 0));
    theme.recycle();
    assertNotNull(context.getDrawable(R.drawable.splashscreen_logo));
    try (InputStream font = resources.openRawResource(R.raw.node_modules_expogooglefonts_opensans_opensans_400regular)) {
      // The first read already returns end of stream, so the raw font resource is expected to be
      // empty here.
      assertEquals(-1, font.read());
    }
  }
}
