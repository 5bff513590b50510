/*
 * Drives the calculator activity through its buttons, the way a user would, and checks field texts
 * and view visibility after each click. Every test gets a fresh activity that starts in the input
 * state. The helpers fill the six inputs in INPUTS order, click a button, and then compare the
 * texts in RESULTS order. The screen has two states, input and result, and a flag picks which one
 * assertState checks. exitStatus catches a button's System.exit so the test can read the status
 * code.
 */
package panda.solar.calculadora;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;

/** The calculator's buttons, clicked as a user clicks them. */
@RunWith(RobolectricTestRunner.class)
public class CalculadoraTest {

    /**
     * Both INPUTS and RESULTS hold EditText ids, because field casts every id it looks up to
     * EditText. Their order fixes the order of the strings passed to calcular and assertTexts.
     */
    private static final int[] INPUTS = {R.id.PKV, R.id.CB, R.id.VBA, R.id.HCD, R.id.DCM, R.id.VBL};
    private static final int[] RESULTS = {R.id.CH, R.id.CD, R.id.CM, R.id.CT, R.id.CHL, R.id.CDL,
            R.id.CML, R.id.CTL, R.id.Ahorro};
    /**
     * Ids that must be visible exactly when RESULT_STATE ids are invisible, and the other way
     * round.
     */
    private static final int[] INPUT_STATE = {R.id.datos, R.id.PKVT, R.id.CBT, R.id.VBAT, R.id.HCDT,
            R.id.DCMT, R.id.VBLT, R.id.PKV, R.id.CB, R.id.VBA, R.id.HCD, R.id.DCM, R.id.VBL,
            R.id.calcular, R.id.borrar, R.id.cerrar};
    private static final int[] RESULT_STATE = {R.id.resultado, R.id.BA, R.id.CHT, R.id.CDT, R.id.CMT,
            R.id.CTT, R.id.BL, R.id.CHLT, R.id.CDLT, R.id.CMLT, R.id.CTLT, R.id.AhorroT, R.id.CH,
            R.id.CD, R.id.CM, R.id.CT, R.id.CHL, R.id.CDL, R.id.CML, R.id.CTL, R.id.Ahorro,
            R.id.reiniciar, R.id.salir};

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own freshly
     * set-up activity.
     */
    private final Calculadora calculadora =
            Robolectric.buildActivity(Calculadora.class).setup().get();

    private EditText field(int id) {
        return calculadora.findViewById(id);
    }

    private void click(int id) {
        calculadora.findViewById(id).performClick();
    }

    /**
     * inputs needs at least INPUTS.length entries, or setText runs past the end of the array.
     */
    private void calcular(String... inputs) {
        for (int i = 0; i < INPUTS.length; i++) {
            field(INPUTS[i]).setText(inputs[i]);
        }
        click(R.id.calcular);
    }

    private void assertTexts(int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) {
            assertEquals(texts[i], field(ids[i]).getText().toString());
        }
    }

    /**
     * With results true, every input-state view must be INVISIBLE and every result-state view
     * VISIBLE; with false, it is the reverse.
     */
    private void assertState(boolean results) {
        for (int id : INPUT_STATE) {
            assertEquals(results ? View.INVISIBLE : View.VISIBLE, calculadora.findViewById(id).getVisibility());
        }
        for (int id : RESULT_STATE) {
            assertEquals(results ? View.VISIBLE : View.INVISIBLE, calculadora.findViewById(id).getVisibility());
        }
    }

    private void assertAllEmpty() {
        assertTexts(INPUTS, "", "", "", "", "", "");
        assertTexts(RESULTS, "", "", "", "", "", "", "", "", "");
    }

    /** Returns the status that the button passes to System.exit, which is kept from ending the JVM. */
    private Integer exitStatus(int button) {
        // The status sits in a one-element array because the anonymous class can only capture
        // effectively final locals.
        final Integer[] status = {null};
        System.setSecurityManager(new SecurityManager() {
            // Leaving checkPermission empty lets every other check pass, including the later
            // setSecurityManager(null).
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing here stops System.exit from ending the JVM and unwinds back to the
                // click.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            click(button);
        } catch (SecurityException expected) {
        } finally {
            // Restoring null keeps the later tests free of this manager. A button that never calls
            // exit leaves null as the result.
            System.setSecurityManager(null);
        }
        return status[0];
    }

    @Test
    public void calcularFillsTheResultsTruncatingEachCostAndShowsTheResultState() {
        assertState(false);
        calcular("3", "10", "60", "5", "30", "9");
        assertTexts(RESULTS, "600", "3000", "90000", "270", "90", "450", "13500", "40", "230");
        assertState(true);
    }

    @Test
    public void calcularWithAnEmptyInputShowsTheToastAndStaysInTheInputState() {
        // The fifth input is empty, so calcular must fail its check, fill no results and leave the
        // screen in the input state.
        calcular("3", "10", "60", "5", "", "9");
        assertEquals("Debes Ingresar los Números para Realizar las Operaciones.",
                ShadowToast.getTextOfLatestToast());
        assertTexts(RESULTS, "", "", "", "", "", "", "", "", "");
        assertState(false);
    }

    @Test
    public void borrarEmptiesInputsAndResultsAndKeepsTheState() {
        for (int id : INPUTS) {
            field(id).setText("7");
        }
        // Results are filled as well, so the test shows that borrar clears both groups.
        for (int id : RESULTS) {
            field(id).setText("8");
        }
        click(R.id.borrar);
        assertAllEmpty();
        assertState(false);
    }

    @Test
    public void reiniciarEmptiesEveryFieldAndBringsBackTheInputStateWhereCalcularWorksAgain() {
        calcular("3", "10", "60", "5", "30", "9");
        click(R.id.reiniciar);
        assertAllEmpty();
        assertState(false);
        calcular("2", "1", "100", "10", "30", "10");
        assertTexts(RESULTS, "100", "1000", "30000", "60", "10", "100", "3000", "6", "54");
        assertState(true);
    }

    @Test
    public void salirAndCerrarEndTheProcessWithStatusZero() {
        assertEquals(Integer.valueOf(0), exitStatus(R.id.cerrar));
        // This reaches the result state, where salir is shown.
        calcular("3", "10", "60", "5", "30", "9");
        assertEquals(Integer.valueOf(0), exitStatus(R.id.salir));
    }
}
