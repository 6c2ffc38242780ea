/*
 * Declares one form-encoded POST to arquivo.php carrying acao, a string objeto and ex_dispositivo,
 * and returning the response body as a String.
 */
package br.com.oblarix.pontodigital.RETROFIT;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ServiceArquivo {

    @FormUrlEncoded
    @POST("arquivo.php")
    public Call<String> salvar(@Field("acao") String acao,
                               @Field("objeto") String objeto,
                               @Field("ex_dispositivo") String ex_dispositivo);

}
