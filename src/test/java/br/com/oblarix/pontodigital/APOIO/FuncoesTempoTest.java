/*
 * Checks FuncoesTempo against the live clock: hour differences are truncated, missing or
 * unreadable dates count as overdue, and each formatter gives the expected shape.
 */
package br.com.oblarix.pontodigital.APOIO;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FuncoesTempoTest {

    /**
     * Formats the moment that many hours ago in the stored pattern. Fractions are kept: 25.5 gives
     * a time 91,800,000 ms back.
     */
    private static String haHoras(double horas) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - (long) (horas * 3600000)));
    }

    @Test
    public void diferencaEmHorasContaHorasInteirasEDataAusenteComoVencida() {
        // 25.5 hours ago gives 25, not 26, because the division truncates.
        assertEquals(25, FuncoesTempo.retorna_diferenca_em_horas(haHoras(25.5)));
        assertEquals(1, FuncoesTempo.retorna_diferenca_em_horas(haHoras(1)));
        assertEquals(0, FuncoesTempo.retorna_diferenca_em_horas(FuncoesTempo.get_datahora_agora()));
        // A null or unreadable date gives Long.MAX_VALUE, asserted here only as more than a day.
        assertTrue(FuncoesTempo.retorna_diferenca_em_horas(null) > 24);
        assertTrue(FuncoesTempo.retorna_diferenca_em_horas("") > 24);
        assertTrue(FuncoesTempo.retorna_diferenca_em_horas("ontem") > 24);
    }

    @Test
    public void relogioEHistoricoFormatamAsDatas() {
        assertEquals("07", FuncoesTempo.resolve_zero_relogio(7));
        assertEquals("23", FuncoesTempo.resolve_zero_relogio(23));
        assertEquals("05/03/2024 08:09:10", FuncoesTempo.converte_datetime_pt_br("2024-03-05 08:09:10"));
        assertTrue(FuncoesTempo.get_datahora_agora().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertTrue(FuncoesTempo.get_datahora_agora_milissegundos().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}"));
        assertTrue(FuncoesTempo.get_hora_agora_sem_segundos().matches("\\d{2}:\\d{2}"));
        // With the pt-BR locale, day and month names come out in lower-case Portuguese, including
        // ç and the hyphen of names such as terça-feira.
        assertTrue(FuncoesTempo.retorna_data_descrita().matches("[a-zç-]+, \\d{1,2} de [a-zç]+ de \\d{4}"));
    }
}
