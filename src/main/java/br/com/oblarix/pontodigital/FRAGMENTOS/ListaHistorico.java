/*
 * Shows a list of SLP_EspelhoVO records under the title "Histórico". The list is drawn through an
 * adapter the caller supplies already filled, and the menu's back item asks the host activity to
 * return to the time clock.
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
import android.widget.ListView;

import br.com.oblarix.pontodigital.INTERFACE.PonteActivirtyPrincipal;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

/**
 * The adapter arrives only through the constructor. The framework re-instantiates this fragment
 * from saved state through the empty one, which leaves the list without an adapter.
 */
@SuppressLint("ValidFragment")

public class ListaHistorico extends Fragment {
    private View view;
    private ListView lst_historico;
    /**
     * The caller supplies this adapter already filled. The fragment only attaches it to the list
     * and never loads data itself.
     */
    private ArrayAdapter<SLP_EspelhoVO> slp_espelhoVOArrayAdapter;
    private PonteActivirtyPrincipal ponteActivirtyPrincipal;

    public ListaHistorico() {
    }

    @SuppressLint("ValidFragment")
    public ListaHistorico(ArrayAdapter<SLP_EspelhoVO> slp_espelhoVOArrayAdapter) {
        this.slp_espelhoVOArrayAdapter = slp_espelhoVOArrayAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lista_historico, container, false);
        // This relies on onAttach having stored the host before onCreateView runs.
        ponteActivirtyPrincipal.altera_titulo("Histórico");
        lst_historico = view.findViewById(R.id.lstHistoricoGeral);
        // The adapter is attached only when it exists and holds at least one item. An empty
        // adapter leaves the ListView with no adapter, so items added to it later do not show in
        // this view.
        if (slp_espelhoVOArrayAdapter != null) {
            if (slp_espelhoVOArrayAdapter.getCount() > 0) {
                lst_historico.setAdapter(slp_espelhoVOArrayAdapter);
            }
        }
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        // The host activity must implement PonteActivirtyPrincipal, or this cast throws
        // ClassCastException.
        ponteActivirtyPrincipal = (PonteActivirtyPrincipal) context;
        super.onAttach(context);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_lista_historico, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuitem_historico_voltar) {
            ponteActivirtyPrincipal.chama_relogio_ponto();
        }
        return super.onOptionsItemSelected(item);
    }
}
