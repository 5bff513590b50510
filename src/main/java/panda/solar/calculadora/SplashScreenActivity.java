package panda.solar.calculadora;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Landscape, full-screen splash that opens Calculadora after SPLASH_SCREEN_DELAY and then finishes
 * itself.
 */
public class SplashScreenActivity extends Activity {

    // Duración en milisegundos que se mostrará el splash
    private final static long SPLASH_SCREEN_DELAY = 5000;

    private Timer timer;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ocultar la ventana de titulo y barra de estado antes de cargar
        // los elementos visuales.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // requestWindowFeature has to be called before setContentView, otherwise Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cargamos la interfaz XML
        setContentView(R.layout.splash_screen);


        // Después de varios milisegundos (en nuestro caso cinco) se cargará la siguiente actividad
        TimerTask task = new TimerTask() {

            // run executes once, on the Timer's own background thread rather than the UI thread.
            @Override
            public void run() {
                // Creamos un Intent que se encargará de lanzar la siguiente actividad
                Intent mainIntent = new Intent().setClass(
                        SplashScreenActivity.this, Calculadora.class);
                startActivity(mainIntent);
                // Con esto la actividad splash queda inactiva, es decir, si presionamos
                // el botón "Atrás" no volveremos a esta actividad.
                finish();
            }

        };

        // Simulamos una carga de cinco segundos
        timer = new Timer();
        timer.schedule(task, SPLASH_SCREEN_DELAY);
    }

    @Override
    protected void onDestroy() {
        // Si salimos antes de los cinco segundos no se abre la siguiente actividad, y el hilo
        // del Timer termina.
        timer.cancel();
        super.onDestroy();
    }
}
