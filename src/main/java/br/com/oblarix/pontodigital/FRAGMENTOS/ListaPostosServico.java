/*
 * Lists service posts through an ADAPTER_ListaPostoServico supplied at construction, and filters
 * that list as the user types in a search field. The options menu asks the host activity, reached
 * through PonteActivirtyPrincipal, to synchronize the posts. The fragment itself never reloads the
 * adapter's data. The inner FiltraDados class does the same forwarding from text changes to an
 * adapter's filter, for any ArrayAdapter of posts.
 */
package br.com.oblarix.pontodigital.FRAGMENTOS;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import br.com.oblarix.pontodigital.ADAPTER.ADAPTER_ListaPostoServico;
import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

/**
 * The adapter arrives only through the constructor. The framework re-instantiates this fragment
 * from saved state through the empty one, which leaves the list without an adapter.
 */
@SuppressLint("ValidFragment")

public class ListaPostosServico extends Fragment {
    private View view;
    private ListView lst_postos;
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;
    /**
     * Supplied by the caller. The fragment only attaches it to the list and drives its filter.
     */
    private ADAPTER_ListaPostoServico adapter_listaPostoServico;
    private EditText editText;

    public ListaPostosServico() {
    }

    public ListaPostosServico(ADAPTER_ListaPostoServico adapter_listaPostoServico) {
        this.adapter_listaPostoServico = adapter_listaPostoServico;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lista_postos_servico, container, false);
        ponteActivirtyPrincipal.altera_titulo("Postos de Trabalho");
        lst_postos = view.findViewById(R.id.lstPostos);
        // After the empty constructor the adapter is null, and the list shows nothing.
        lst_postos.setAdapter(adapter_listaPostoServico);

        editText = view.findViewById(R.id.edt_busca_postos);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (adapter_listaPostoServico != null) {
                    adapter_listaPostoServico.getFilter().filter(s.toString());
                }
                // Only the exact text "A" also triggers an immediate notifyDataSetChanged, on top
                // of the filtering above.
                if (s.toString().equals("A")) {
                    adapter_listaPostoServico.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });



        lst_postos.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Looks up the same ListView again. getView is non-null here because onCreateView has
        // already returned the inflated view.
        lst_postos = getView().findViewById(R.id.lstPostos);
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement PonteActivirtyPrincipal, or this cast throws
        // ClassCastException.
        ponteActivirtyPrincipal = (PonteActivirtyPrincipal) context;
        super.onAttach(context);
    }

    public ListView getLst_postos() {
        return lst_postos;
    }

    public void setLst_postos(ListView lst_postos) {
        this.lst_postos = lst_postos;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_lista_postos_servico, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Synchronization is left to the host. Any new data reaches this list only if the host
        // updates the adapter.
        if (item.getItemId() == R.id.menu_check_carrega_postos) {
            ponteActivirtyPrincipal.chama_sincroniza_postos_trabalho();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Forwards each text change to the filter of the ArrayAdapter it holds. The adapter must be
     * set, through the constructor or setArrayAdapter, before any text changes.
     */
    private class FiltraDados implements TextWatcher {
        private ArrayAdapter<SLP_PostoServicoVO> arrayAdapter;

        private FiltraDados(ArrayAdapter<SLP_PostoServicoVO> arrayAdapter) {
            this.arrayAdapter = arrayAdapter;
        }

        public void setArrayAdapter(ArrayAdapter<SLP_PostoServicoVO> arrayAdapter) {
            this.arrayAdapter = arrayAdapter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Logs the current search text at debug level before filtering.
            Log.d("shaudhasdsa", String.valueOf(s));
            arrayAdapter.getFilter().filter(s);

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
