/*
 * Turns three value objects into pretty-printed JSON with Jackson. Each call builds its own
 * ObjectMapper and writer, so calls share no state. On JsonProcessingException each method returns
 * "", so an empty result means serialisation failed. converteJsonEspelho and converteJsonArquivo
 * also log the resulting JSON.
 */
package br.com.oblarix.pontodigital.APOIO;

import android.util.Log;

import br.com.oblarix.pontodigital.VO.SLP_ArquivoVO;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

public class FuncoesJSON {



    /**
     * A null argument serialises to the text "null".
     */
    public static String converteJsonDispositivo(SLP_DispositivoVO dispositivoVO){
        String jsonReq = "";
        ObjectMapper mapper = new ObjectMapper();
        ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter(); // Converte o objeto
        try {
            jsonReq = ow.writeValueAsString(dispositivoVO); // em formato legível
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return jsonReq;
    }

    public static String converteJsonEspelho(SLP_EspelhoVO espelhoVO){
        String jsonReq = "";
        ObjectMapper mapper = new ObjectMapper();
        ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter(); // Converte o objeto
        try {
            jsonReq = ow.writeValueAsString(espelhoVO); // em formato legível
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // Logs the whole JSON at error level, including "" after a failure.
        Log.e("232323232",jsonReq);
        return jsonReq;
    }

    public static String converteJsonArquivo(SLP_ArquivoVO arquivoVO){
        String jsonReq = "";
        // Calling toString first makes a null argument throw NullPointerException before
        // serialisation.
        Log.d("23232", String.valueOf(arquivoVO.toString()));
        ObjectMapper mapper = new ObjectMapper(); // Implementação de leitura e escrita (serialização)
        ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter(); // Converte o objeto
        try {
            jsonReq = ow.writeValueAsString(arquivoVO); // em formato legível
        } catch (JsonProcessingException e) {
            Log.d("3423432423", e.getMessage());
            e.printStackTrace();
        }

        Log.d("3423432423", jsonReq);
        return jsonReq;
    }

}
