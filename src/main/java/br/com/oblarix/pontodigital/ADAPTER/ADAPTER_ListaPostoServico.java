/*
 * Shows service posts as rows with a description, a numeric code and a checkbox. Rows are recycled
 * through a ViewHolder kept as each view's tag, and each position is its own view type. Clicking a
 * checkbox adds or removes that row's post in the static list
 * Principal.slp_postoServicoVOS_GLOBAL, which this adapter shares with other screens. The checked
 * state is never set from that list here, so the box shows only the widget's own state.
 */
package br.com.oblarix.pontodigital.ADAPTER;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.oblarix.pontodigital.R;
import br.com.oblarix.pontodigital.VIEW.Principal;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

public class ADAPTER_ListaPostoServico extends ArrayAdapter<SLP_PostoServicoVO> {

    private LayoutInflater inflater;
    private int resource = 0;
    private Context context;
    private CheckBox cb;

    public ADAPTER_ListaPostoServico(Context context, int resource) {
        super(context, resource);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resource = resource;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View listItem = convertView;
        if(convertView == null) {

            holder = new ViewHolder();
            listItem =  inflater.inflate(resource, parent, false);
            holder.txtDescricao = listItem.findViewById(R.id.txt_ronda_descricao_check);
            holder.txt_codigo_posto = listItem.findViewById(R.id.txt_codigo_posto);
            holder.checkBox = listItem.findViewById(R.id.checkbox_ronda);
            listItem.setTag( holder );
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        final SLP_PostoServicoVO slp_postoServicoVO = getItem(position);

        //atendendo ao click no checkbox
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cb is a single field shared by all rows and holds only the checkbox clicked most
                // recently.
                cb = (CheckBox) v ;
                if (cb.isChecked()){
                    Principal.slp_postoServicoVOS_GLOBAL.add(slp_postoServicoVO) ;
                    }else {
                    // Unchecking removes the post through the list's remove(Object), which matches
                    // on the VO's equals.
                    Principal.slp_postoServicoVOS_GLOBAL.remove(slp_postoServicoVO) ;
                }
            }
        });

        // Preenche view
        holder.txtDescricao.setText(slp_postoServicoVO.getDescricao());
        // The int code is turned into a String because TextView.setText(int) would treat the
        // number as a resource id.
        holder.txt_codigo_posto.setText(Integer.toString(slp_postoServicoVO.getCodigo()));


        return listItem;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per item, matched by getItemViewType returning the position, so recycled
        // rows stay at their own position.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    static class ViewHolder{
        TextView txtDescricao;
        TextView txt_codigo_posto;
        CheckBox checkBox;
    }
}
