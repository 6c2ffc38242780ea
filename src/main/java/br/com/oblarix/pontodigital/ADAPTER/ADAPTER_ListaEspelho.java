/*
 * Binds each espelho record to a list row. For every position it reuses or inflates a row and
 * caches its child views in a ViewHolder. It looks up the collaborator by the record's
 * ex_colaborador through SLP_ColaboradorDAO to show the full name, formats the app timestamp with
 * FuncoesTempo, and picks a status icon from the server timestamp. The view-type overrides give
 * each position its own type, so the list only hands back a recycled row that was built for the
 * same position.
 */
package br.com.oblarix.pontodigital.ADAPTER;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.oblarix.pontodigital.APOIO.FuncoesTempo;
import br.com.oblarix.pontodigital.DAO.SLP_ColaboradorDAO;
import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

public class ADAPTER_ListaEspelho extends ArrayAdapter<SLP_EspelhoVO> {
    private int resource = 0;
    private Context context;
    private LayoutInflater inflater;
    private CheckBox cb;
    private SLP_ColaboradorDAO slp_colaboradorDAO;


    public ADAPTER_ListaEspelho(Context context, int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resource = resource;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View listItem = convertView;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // stored in a holder kept as the tag. The else branch can then reuse them without calling
        // findViewById again.
        if(convertView == null) {

            holder = new ViewHolder();
            listItem =  inflater.inflate(resource, parent, false);
            holder.txtNome = listItem.findViewById(R.id.txt_lista_historico_nome_colaborador);
            holder.txt_datahora = listItem.findViewById(R.id.txt_lista_historico_datahora);
            holder.img_status = listItem.findViewById(R.id.img_lista_historico_status);
            listItem.setTag( holder );
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        final SLP_EspelhoVO slp_espelhoVO = getItem(position);
        Log.d("sdasdasuhdasda", slp_espelhoVO.toString());

        // Preenche view
        slp_colaboradorDAO = new  SLP_ColaboradorDAO(this.context);
        // A new DAO is built on every bind and queried by ex_colaborador. When it returns null, or
        // a null name, the name text keeps whatever it already showed.
        SLP_ColaboradorVO slp_colaboradorVO = slp_colaboradorDAO.buscaRegistro(slp_espelhoVO.getEx_colaborador());

        if(slp_colaboradorVO != null){
            if(slp_colaboradorVO.getNome_completo() != null){
                holder.txtNome.setText( slp_colaboradorVO.getNome_completo() );
            }
        }


        if(slp_espelhoVO.getDatahora_app() != null){
            holder.txt_datahora.setText(FuncoesTempo.converte_datetime_pt_br(slp_espelhoVO.getDatahora_app()));
        }


        // A null or empty datahora_srv shows icone_salvo_ok, and any other value shows
        // icone_salva_srv_ok.
        if(slp_espelhoVO.getDatahora_srv() == null || slp_espelhoVO.getDatahora_srv().equals("")){
            holder.img_status.setImageResource(R.drawable.icone_salvo_ok);
        }else{
            holder.img_status.setImageResource(R.drawable.icone_salva_srv_ok);
        }
        return listItem;
    }

    @Override
    public int getViewTypeCount() {
        // Together with getItemViewType returning the position, every item counts as its own view
        // type, so a row is never reused at another position.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Caches the looked-up child views of one row so that rebinding skips the view lookups.
     */
    static class ViewHolder{
        TextView txtNome;
        TextView txt_datahora;
        ImageView img_status;
    }

}
