package br.com.oblarix.pontodigital.VIEW;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import br.com.oblarix.pontodigital.R;

public class SplashSolutio extends Activity {

    // Tempo de Duração do Splash em millissegundos (1000 = 1 segundo)
    private static int SPLASH_TIME_OUT = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_solutio);

        // This Handler is created in onCreate, so it uses the main thread's looper and run fires
        // on the UI thread SPLASH_TIME_OUT ms later.
        new Handler().postDelayed(new Runnable() {

            /* Exibir a tela inicial do app após o tempo do splash */
            @Override
            public void run() {
                // Principal is started before finish, so the splash leaves the back stack and Back
                // does not return to it.
                Intent i = new Intent(SplashSolutio.this,Principal.class);
                startActivity(i);

                // fecha a SplashScreen
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}
