package com.galrivia.translatecnen;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.galrivia.translatecnja.R;

import java.util.function.BooleanSupplier;

import standin.TranslationService;

/** What the tests share: the translation stand-in and waiting for worker threads. */
final class TestSupport {
    private TestSupport() {
    }

    static void startTranslationService() throws Exception {
        TranslationService.start("src/main/assets/ja.db");
    }

    /** Runs the main looper until the condition holds (work of worker threads lands there). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen that the last tab tap added to the main screen's container. */
    static View lastScreen(android.app.Activity activity) {
        android.view.ViewGroup container = activity.findViewById(R.id.tb);
        return container.getChildAt(container.getChildCount() - 1);
    }

    static final int[] TABS = {R.id.home_page, R.id.speaking_page, R.id.result_page, R.id.settings_page};
}
