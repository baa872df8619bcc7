/*
 * Static access to a libGDX Preferences store named after this class. initSharedPreferences() must
 * run before any getter or setter, since they all use sPref, which is null until then.
 */
package acoustic.guitar.simple.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SPreferences {

    private static final String TEST_SP_NAME = "TEST_SP_NAME";
    private static final String START_COUNT = "START_COUNT";
    private static final String APP_SHARED_PREFS = SPreferences.class.getSimpleName();
    private static Preferences sPref;

    public static void initSharedPreferences() {
        // The null check makes repeated init calls reuse the same store.
        if (sPref == null)
            sPref = Gdx.app.getPreferences(APP_SHARED_PREFS);
    }

    public static String getTestSpName() {
        return sPref.getString(TEST_SP_NAME, "");
    }

    public static void setTestSpName(String name) {
        sPref.putString(TEST_SP_NAME, name);
        // Flushing persists the value right away.
        sPref.flush();
    }

    public static int getStartCount() {
        // Returns 0 when no count has been stored.
        return sPref.getInteger(START_COUNT, 0);
    }
}
