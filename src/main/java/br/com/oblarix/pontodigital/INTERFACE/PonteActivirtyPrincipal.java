/*
 * Defines the callbacks that fragments use to reach the host activity, which both fragments obtain
 * by casting their context. The chama_ methods carry requests from the screens, such as the typed
 * identifier for chama_registra_ponto. The inicia_tela_ methods signal that a screen's views are
 * bound. The depois_ and retorno_ methods take results as arguments, some of the same VO types the
 * Retrofit services return.
 */
package br.com.oblarix.pontodigital.INTERFACE;

import br.com.oblarix.pontodigital.VO.SLP_ColaboradorVO;
import br.com.oblarix.pontodigital.VO.SLP_DispositivoVO;
import br.com.oblarix.pontodigital.VO.SLP_PostoServicoVO;

import java.util.List;

public interface PonteActivirtyPrincipal {

    public void altera_titulo(String titulo);

    public void chama_relogio_ponto();

    /**
     * The list is raw, so its element type is not checked at compile time.
     */
    public void retorno_carrega_datahora(List datahora);

    public void chama_registra_ponto(String identificador);

    public void chama_sincroniza_colaboradores();

    /**
     * situacao and acao arrive as plain strings next to the device object.
     */
    public void depois_sincroniza_dispositivo(SLP_DispositivoVO slp_dispositivoVO, String situacao, String acao);

    public void depois_sincroniza_colaboradores(List<SLP_ColaboradorVO> slp_colaboradorVOs);

    public void chama_sair();

    public void chama_login_conta();

    public void depois_carrega_gps(String geoposicao);

    public void chama_servico_envio();

    public void depois_cadastra_dispositivo(SLP_DispositivoVO slp_dispositivoVO);

    public void chama_leitura_qr_code();

    public void chama_fecha_app();

    public void depois_vincula_postos(String resposta);

    public void inicia_tela_login();

    public void inicia_tela_relogio();

    public void chama_sincroniza_postos_trabalho();

    public void chama_lista_historico();

    public void depois_carrega_posto_servico_by_conta(List<SLP_PostoServicoVO> slp_postoServicoVOs);

    public void webview_ciente();

}
