/*
 * Groups three form-encoded POSTs to the same dispositivo.php script, which differ in the fields
 * sent besides acao. The two that return SLP_DispositivoVO match what depois_cadastra_dispositivo
 * takes, and the String reply of the linking call matches depois_vincula_postos.
 */
package br.com.oblarix.pontodigital.RETROFIT;

import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceDispositivo {

    @FormUrlEncoded
    @POST("dispositivo.php")
    public Call<String> vincula_posto_servico(@Field("acao") String acao,
                                              @Field("ex_dispositivo") String colaborador,
                                              @Field("postos_servicos") String postos_servicos);

    @FormUrlEncoded
    @POST("dispositivo.php")
    public Call<SLP_DispositivoVO> cadastra_dispositivo(@Field("acao") String acao,
                                                        @Field("objeto") String objeto);

    @FormUrlEncoded
    @POST("dispositivo.php")
    public Call<SLP_DispositivoVO> carrega_dispositivo(@Field("acao") String acao,
                                                       @Field("imei") String imei);


}
