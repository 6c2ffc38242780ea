/*
 * Declares a form-encoded POST to colaborador.php that sends acao and ex_dispositivo and parses
 * the reply into a list of SLP_ColaboradorVO, the same type depois_sincroniza_colaboradores
 * accepts.
 */
package br.com.oblarix.pontodigital.RETROFIT;

import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceColaborador {

    @FormUrlEncoded
    @POST("colaborador.php")
    public Call<List<SLP_ColaboradorVO>> carregar_aparelhos(@Field("acao") String acao,
                                                            @Field("ex_dispositivo") String ex_dispositivo);


}
