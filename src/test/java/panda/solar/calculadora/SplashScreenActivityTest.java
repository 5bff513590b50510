/*
 * Checks that the app's launcher entry opens a splash screen, what the splash shows, and that it
 * hands off to the calculator after a real five-second delay. The waits are real time, using
 * Thread.sleep polling, and they confirm that the delay lasts at least five seconds. A second test
 * backs out of the splash early, destroys it, and confirms that no later launch is recorded.
 */
package panda.solar.calculadora;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher opens the splash, which opens Calculadora after five seconds. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Test
    public void launcherShowsSplashThenOpensCalculadoraInItsInputState() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher intent must resolve to the splash class, so this is the activity a user
        // actually lands on.
        assertEquals(SplashScreenActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launcher, 0).activityInfo.name);

        // The clock starts before setup, so the elapsed time below covers the whole life of the
        // splash.
        long start = System.currentTimeMillis();
        SplashScreenActivity splash =
                Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        assertNotEquals(0, splash.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        TextView name = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(splash.getString(R.string.app_name), name.getText().toString());
        // Right after setup nothing has been started yet, so the hand-off must be delayed.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // This polls every 50 ms and gives up at 15000 ms, so a splash that never finishes fails
        // the assertions instead of hanging the test.
        while (!splash.isFinishing() && System.currentTimeMillis() - start < 15000) {
            Thread.sleep(50);
        }
        assertTrue(splash.isFinishing());
        assertTrue(System.currentTimeMillis() - start >= 5000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Calculadora.class.getName(), next.getComponent().getClassName());

        // Building the calculator from the captured intent checks that it opens in the input
        // state: calcular visible, reiniciar hidden.
        Calculadora calculadora = Robolectric.buildActivity(Calculadora.class, next).setup().get();
        assertEquals(View.VISIBLE, calculadora.findViewById(R.id.calcular).getVisibility());
        assertEquals(View.INVISIBLE, calculadora.findViewById(R.id.reiniciar).getVisibility());
    }

    @Test
    public void backBeforeFiveSecondsOpensNothing() throws Exception {
        ActivityController<SplashScreenActivity> controller =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();

        // Six seconds is longer than the five-second delay, so any launch still pending would have
        // been recorded by now.
        Thread.sleep(6000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
