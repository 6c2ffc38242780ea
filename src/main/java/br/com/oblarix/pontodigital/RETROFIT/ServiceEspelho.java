/*
 * Declares a form-encoded POST to espelho.php that sends one record as the string field objeto,
 * its format left to the caller, and parses the reply into an SLP_EspelhoVO.
 */
package br.com.oblarix.pontodigital.RETROFIT;

import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceEspelho {

    @FormUrlEncoded
    @POST("espelho.php")
    public Call<SLP_EspelhoVO> sincroniza_espelho(@Field("acao") String acao,
                                                             @Field("objeto") String objeto);

}
