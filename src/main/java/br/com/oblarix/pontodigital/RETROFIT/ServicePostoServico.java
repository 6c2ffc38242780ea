/*
 * Declares a form-encoded POST to posto_servico.php that sends acao with the account email and
 * senha and parses the reply into a list of SLP_PostoServicoVO, the type
 * depois_carrega_posto_servico_by_conta accepts.
 */
package br.com.oblarix.pontodigital.RETROFIT;

import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServicePostoServico {

    @FormUrlEncoded
    @POST("posto_servico.php")
    public Call<List<SLP_PostoServicoVO>> carrega_postos_by_cliente(@Field("acao") String acao,
                                                                    @Field("email") String email,
                                                                    @Field("senha") String senha);


}
