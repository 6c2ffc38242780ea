/*
 * Declares two form-encoded POSTs to noticias.php, both sending ex_colaborador and ex_dispositivo
 * besides acao. carrega_noticia parses an SLP_NoticiasVO, while udapte_ciente_controle also sends
 * ex_noticias and returns the reply as a String. As with any Retrofit Call, nothing is sent until
 * the caller executes or enqueues it.
 */
package br.com.oblarix.pontodigital.RETROFIT;

import br.com.oblarix.pontodigital.VO.SLP_NoticiasVO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceNoticias {

    @FormUrlEncoded
    @POST("noticias.php")
    public Call<SLP_NoticiasVO> carrega_noticia(@Field("acao") String acao,
                                                @Field("ex_colaborador") String ex_colaborador,
                                                @Field("ex_dispositivo") String ex_dispositivo);

    @FormUrlEncoded
    @POST("noticias.php")
    public Call<String> udapte_ciente_controle(@Field("acao") String acao,
                                               @Field("ex_noticias") String ex_noticias,
                                               @Field("ex_colaborador") String ex_colaborador,
                                               @Field("ex_dispositivo") String ex_dispositivo);


}
