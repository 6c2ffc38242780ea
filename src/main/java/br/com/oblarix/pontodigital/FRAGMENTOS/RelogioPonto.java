/*
 * Builds the time-clock screen: clock texts, an identifier box, a registration button, a QR image,
 * a history list and an options menu. Every user action is handed to the host activity through
 * PonteActivirtyPrincipal, obtained in onAttach; the fragment only passes the typed identifier
 * along and does no other work. History arrives as an ArrayAdapter either through the constructor,
 * applied when the view is built, or later through atualiza_lista. The host is told the screen is
 * ready through inicia_tela_relogio once all widgets are bound.
 */
package br.com.oblarix.pontodigital.FRAGMENTOS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

/**
 * Suppresses the lint check on the constructor that takes the adapter; the framework re-creates
 * this fragment through the empty one.
 */
@SuppressLint("ValidFragment")
public class RelogioPonto extends Fragment {

    private TextView txt_relogio_hora;
    private TextView txt_relogio_data;

    private EditText txt_identificador;

    private Button btn_registrar;

    private ListView lst_historico;

    private ImageView img_qr_code;

    private View view;

    private PonteActivirtyPrincipal ponteActivirtyPrincipal;

    /**
     * Null when the framework re-creates the fragment through the empty constructor, in which case
     * the history list starts with no adapter.
     */
    private ArrayAdapter<SLP_EspelhoVO> slp_espelhoVOArrayAdapter;

    public RelogioPonto() {
    }

    public RelogioPonto(ArrayAdapter<SLP_EspelhoVO> slp_espelhoVOArrayAdapter) {
        this.slp_espelhoVOArrayAdapter = slp_espelhoVOArrayAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_relogio_ponto, container, false);

        ponteActivirtyPrincipal.altera_titulo("Ponto Digital");

        this.txt_relogio_hora = view.findViewById(R.id.txt_relogio_hora);
        this.txt_relogio_data = view.findViewById(R.id.txt_relogio_data);
        this.txt_identificador = view.findViewById(R.id.txt_identificador);
        this.btn_registrar = view.findViewById(R.id.btn_registrar);
        this.lst_historico = view.findViewById(R.id.lst_historico);
        this.img_qr_code = view.findViewById(R.id.img_qr_code);

        this.btn_registrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed as read, so an empty box sends an empty string; no trimming
                // or checks happen here.
                ponteActivirtyPrincipal.chama_registra_ponto(txt_identificador.getText().toString());
            }
        });

        // An adapter that is null or has zero items is not attached, so on a fresh view the list
        // simply stays without an adapter.
        if (slp_espelhoVOArrayAdapter != null && slp_espelhoVOArrayAdapter.getCount() > 0) {
            this.lst_historico.setAdapter(slp_espelhoVOArrayAdapter);
        }

        this.img_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ponteActivirtyPrincipal.chama_leitura_qr_code();
            }
        });

        ponteActivirtyPrincipal.inicia_tela_relogio();

        // Without this the framework never calls onCreateOptionsMenu, and the menu below would not
        // appear.
        this.setHasOptionsMenu(true);

        return view;
    }

    /**
     * Must run after onCreateView, since lst_historico is null until then; unlike the constructor
     * path it attaches the adapter even when it is empty.
     */
    public void atualiza_lista(ArrayAdapter<SLP_EspelhoVO> slp_espelhoVOArrayAdapter) {
        this.lst_historico.setAdapter(slp_espelhoVOArrayAdapter);
    }

    @Override
    public void onAttach(Context context) {
        this.ponteActivirtyPrincipal = (PonteActivirtyPrincipal) context;
        super.onAttach(context);
    }

    public TextView getTxt_relogio_hora() {
        return txt_relogio_hora;
    }

    public void setTxt_relogio_hora(TextView txt_relogio_hora) {
        this.txt_relogio_hora = txt_relogio_hora;
    }

    public TextView getTxt_relogio_data() {
        return txt_relogio_data;
    }

    public void setTxt_relogio_data(TextView txt_relogio_data) {
        this.txt_relogio_data = txt_relogio_data;
    }

    public EditText getTxt_identificador() {
        return txt_identificador;
    }

    public void setTxt_identificador(EditText txt_identificador) {
        this.txt_identificador = txt_identificador;
    }

    public Button getBtn_registrar() {
        return btn_registrar;
    }

    public void setBtn_registrar(Button btn_registrar) {
        this.btn_registrar = btn_registrar;
    }

    public ImageView getImg_qr_code() {
        return img_qr_code;
    }

    public void setImg_qr_code(ImageView img_qr_code) {
        this.img_qr_code = img_qr_code;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_relogio_ponto, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each menu id is tested on its own, and whatever super returns is reported in every case,
        // which for the default Fragment implementation is false even for an item handled here.
        if (item.getItemId() == R.id.menu_sincroniza_colaboradores) {
            this.ponteActivirtyPrincipal.chama_sincroniza_colaboradores();
        }

        if (item.getItemId() == R.id.menu_sincroniza_registros) {
            this.ponteActivirtyPrincipal.chama_servico_envio();
        }

        if (item.getItemId() == R.id.menu_historico) {
            this.ponteActivirtyPrincipal.chama_lista_historico();
        }

        if (item.getItemId() == R.id.menuitem_registro_ponto_sair) {
            this.ponteActivirtyPrincipal.chama_sair();
        }

        return super.onOptionsItemSelected(item);
    }
}
