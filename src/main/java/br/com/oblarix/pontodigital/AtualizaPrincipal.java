package br.com.oblarix.pontodigital;

import java.util.List;

/**
 * Callbacks that hand the activity result lists after a punch is saved or GPS is validated.
 */
public interface AtualizaPrincipal {

    public void depoisSalvaPonto(List lista);

    public void depoisValidaGPS(List lista);
}
