/*
 * Builds one Retrofit client whose base URL comes from the pontodigital.ws system property, with a
 * built-in default, and whose bodies Jackson converts; each getter creates a proxy for one service
 * interface over that shared client.
 */
package br.com.oblarix.pontodigital.RETROFIT;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class RetrofitConfig {

    private final Retrofit retrofit;

    public RetrofitConfig(){
        // The property is read only here, so changing it later does not affect an existing
        // instance; Retrofit rejects a base URL that does not end in a slash.
        this.retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("pontodigital.ws", "https://pontodigital.example/ws/"))
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
    }

    public ServiceDispositivo getDispositivo(){
        return  this.retrofit.create(ServiceDispositivo.class);
    }

    public ServiceColaborador getColaborador(){
        return this.retrofit.create(ServiceColaborador.class);
    }

    public ServicePostoServico getPostoServico(){
        return this.retrofit.create(ServicePostoServico.class);
    }

    public ServiceEspelho getEspelho(){
        return this.retrofit.create(ServiceEspelho.class);
    }

    public ServiceNoticias getNoticias(){
        return this.retrofit.create(ServiceNoticias.class);
    }

    public ServiceArquivo getArquivo(){
        return this.retrofit.create(ServiceArquivo.class);
    }

}
