/*
 * Sends pending punches first and pending files second, each in its own loop, with one blocking
 * Retrofit call per item on the IntentService worker thread. A punch that is accepted is written
 * back through SLP_EspelhoDAO.alterar with its send time and the server's DATAHORA_SRV. That takes
 * it off buscaNaoEnviado. A file is written back through SLP_ArquivoDAO.alterar with a new
 * DATAHORA_MODIFICACAO. An IOException on one item is logged, and the loop moves on to the next
 * item.
 */
package br.com.oblarix.pontodigital.SERVICE;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import br.com.oblarix.pontodigital.APOIO.FuncoesJSON;
import br.com.oblarix.pontodigital.APOIO.FuncoesTempo;
import br.com.oblarix.pontodigital.DAO.SLP_ArquivoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_DispositivoDAO;
import br.com.oblarix.pontodigital.DAO.SLP_EspelhoDAO;
import br.com.oblarix.pontodigital.RETROFIT.RetrofitConfig;
import br.com.oblarix.pontodigital.VO.SLP_ArquivoVO;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_EspelhoVO;

import java.io.IOException;

/**
 * Sends what is waiting on the device: every punch without DATAHORA_SRV and every file without
 * DATAHORA_MODIFICACAO. Runs on the service's worker thread and stops itself when done; what the
 * server does not take stays pending for the next start.
 */
public class Envio extends IntentService {

    private static final String TAG = "Envio";

    public Envio() {
        super("Envio");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        RetrofitConfig retrofitConfig = new RetrofitConfig();

        SLP_EspelhoDAO espelhoDAO = new SLP_EspelhoDAO(getApplicationContext());
        for (SLP_EspelhoVO espelho : espelhoDAO.buscaNaoEnviado()) {
            try {
                // Taken before the request, so DATAHORA_ENVIADO records when the send began, not
                // when the answer came. It is saved only if the server confirms.
                String enviado = FuncoesTempo.get_datahora_agora();
                SLP_EspelhoVO resposta = retrofitConfig.getEspelho()
                        .sincroniza_espelho(SLP_EspelhoVO.WS_SALVA, FuncoesJSON.converteJsonEspelho(espelho))
                        .execute().body();
                // execute().body() is null on a non-2xx answer. Both that case and a body without
                // DATAHORA_SRV leave the punch unchanged, so it is sent again on the next run.
                if (resposta != null && resposta.getDatahora_srv() != null) {
                    espelho.setDatahora_enviado(enviado);
                    espelho.setDatahora_srv(resposta.getDatahora_srv());
                    espelhoDAO.alterar(espelho);
                }
            } catch (IOException e) {
                Log.e(TAG, "espelho não enviado: " + e.getMessage());
            }
        }

        SLP_ArquivoDAO arquivoDAO = new SLP_ArquivoDAO(getApplicationContext());
        SLP_DispositivoVO dispositivo = new SLP_DispositivoDAO(getApplicationContext()).buscaDispositivo();
        // With no stored device, files are still sent, with a null ex_dispositivo. Otherwise the
        // registro goes as text: 7 gives "7".
        String ex_dispositivo = dispositivo == null ? null : String.valueOf(dispositivo.getRegistro());
        for (SLP_ArquivoVO arquivo : arquivoDAO.buscaNaoEnviados()) {
            try {
                String resposta = retrofitConfig.getArquivo()
                        .salvar(SLP_ArquivoVO.WS_SALVAR, FuncoesJSON.converteJsonArquivo(arquivo), ex_dispositivo)
                        .execute().body();
                // Only the exact answer "T" marks a file as sent. Calling equals on the literal
                // also copes with a null body.
                if ("T".equals(resposta)) {
                    arquivo.setDatahora_modificacao(FuncoesTempo.get_datahora_agora());
                    arquivoDAO.alterar(arquivo);
                }
            } catch (IOException e) {
                Log.e(TAG, "arquivo não enviado: " + e.getMessage());
            }
        }
    }
}
