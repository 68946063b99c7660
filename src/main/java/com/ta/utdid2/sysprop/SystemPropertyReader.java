/*
 * Reads integer Android system properties by reflecting on the hidden SystemProperties class, and
 * falls back to the caller's default when lookup or invocation fails. The class and its getInt
 * method are resolved lazily, and the static initializer uses this to set the debug flag when the
 * alidebug property is 1.
 */
package com.ta.utdid2.sysprop;

import java.lang.reflect.Method;

public class SystemPropertyReader {
    private static Method getIntMethod = null;
    private static Class<?> systemPropertiesClass = null;
    public static boolean debugEnabled;

    public static int getInt(String key, int defaultValue) {
        ensureInitialized();

        try {
            // The invoked method is static, so the first argument is ignored; on any exception the
            // caller's default is returned unchanged.
            defaultValue = (Integer)getIntMethod.invoke(systemPropertiesClass, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    // Looks up the hidden android.os.SystemProperties class by reflection
    private static void ensureInitialized() {
        try {
            // If the class lookup fails, it is retried on the next call; if only the method lookup
            // fails, invoke later throws and getInt returns the default.
            if(systemPropertiesClass == null) {
                systemPropertiesClass = Class.forName("android.os.SystemProperties");
                systemPropertiesClass.getDeclaredMethod("get", new Class[]{String.class});
                getIntMethod = systemPropertiesClass.getDeclaredMethod("getInt", new Class[]{String.class, Integer.TYPE});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        debugEnabled = getInt("alidebug", 0) == 1;
    }
}
