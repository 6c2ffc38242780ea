/*
 * Inflates the login screen, titles it, and forwards the two button presses to the host activity
 * through PonteActivirtyPrincipal, which onAttach takes from the attaching context and
 * onCreateView then uses. The fragment reads nothing from its text fields itself. It keeps them in
 * fields exposed by getters, so any code that needs the typed login and password must read them
 * from there after onCreateView has run.
 */
package br.com.oblarix.pontodigital.FRAGMENTOS;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.R;

public class Login extends Fragment {

    private EditText txt_login;
    private EditText txt_senha;

    private Button btn_entrar;
    private Button btn_cancelar;

    private View view;

    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateView; every use below
     * depends on that order.
     */
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;

    public Login() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_login, container, false);

        ponteActivirtyPrincipal.altera_titulo("Login");

        this.txt_login = view.findViewById(R.id.txt_login_gestor);
        this.txt_senha = view.findViewById(R.id.txt_login_senha);

        this.btn_cancelar = view.findViewById(R.id.btn_login_sair);
        this.btn_entrar = view.findViewById(R.id.btn_login_entrar);

        this.btn_entrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ponteActivirtyPrincipal.chama_login_conta();
            }
        });

        this.btn_cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ponteActivirtyPrincipal.chama_fecha_app();
            }
        });

        // Called last, after every widget field is assigned, so when the host reacts the getters
        // already return the inflated views rather than null.
        ponteActivirtyPrincipal.inicia_tela_login();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The cast throws ClassCastException if the hosting activity does not implement
        // PonteActivirtyPrincipal.
        this.ponteActivirtyPrincipal = (PonteActivirtyPrincipal) context;
        super.onAttach(context);
    }

    public EditText getTxt_login() {
        return txt_login;
    }

    public void setTxt_login(EditText txt_login) {
        this.txt_login = txt_login;
    }

    public EditText getTxt_senha() {
        return txt_senha;
    }

    public void setTxt_senha(EditText txt_senha) {
        this.txt_senha = txt_senha;
    }

    public Button getBtn_entrar() {
        return btn_entrar;
    }

    public void setBtn_entrar(Button btn_entrar) {
        this.btn_entrar = btn_entrar;
    }

    public Button getBtn_cancelar() {
        return btn_cancelar;
    }

    public void setBtn_cancelar(Button btn_cancelar) {
        this.btn_cancelar = btn_cancelar;
    }
}
