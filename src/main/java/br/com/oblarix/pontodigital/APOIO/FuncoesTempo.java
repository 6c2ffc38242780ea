package br.com.oblarix.pontodigital.APOIO;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as the app stores and shows them. Stored values are "yyyy-MM-dd HH:mm:ss", so
 * that they sort as text in date order.
 */
public class FuncoesTempo {

    private static final String FORMATO_DATAHORA = "yyyy-MM-dd HH:mm:ss";
    private static final Locale PT_BR = new Locale("pt", "BR");

    private static String formata(String formato, Date data) {
        return new SimpleDateFormat(formato, PT_BR).format(data);
    }

    public static String get_datahora_agora() {
        return formata(FORMATO_DATAHORA, new Date());
    }

    public static String get_datahora_agora_milissegundos() {
        return formata("yyyy-MM-dd HH:mm:ss.SSS", new Date());
    }

    public static String get_data_agora() {
        return formata("yyyy-MM-dd", new Date());
    }

    public static String get_hora_agora_sem_segundos() {
        return formata("HH:mm", new Date());
    }

    /**
     * The clock's hours, minutes and seconds on two digits: 7 gives "07".
     */
    public static String resolve_zero_relogio(int numero) {
        return String.format(Locale.US, "%02d", numero);
    }

    /**
     * Today written out, as "quinta-feira, 17 de dezembro de 2026".
     */
    public static String retorna_data_descrita() {
        return formata("EEEE, d 'de' MMMM 'de' yyyy", new Date());
    }

    /**
     * A stored "yyyy-MM-dd HH:mm:ss" as "dd/MM/yyyy HH:mm:ss"; text that does not parse is shown as is.
     */
    public static String converte_datetime_pt_br(String datahora) {
        try {
            return formata("dd/MM/yyyy HH:mm:ss", new SimpleDateFormat(FORMATO_DATAHORA, PT_BR).parse(datahora));
        } catch (ParseException e) {
            return datahora;
        }
    }

    /**
     * Whole hours from the given "yyyy-MM-dd HH:mm:ss" to now. A device never synced has no date:
     * a missing or unreadable one counts as longer ago than any sync interval.
     */
    public static long retorna_diferenca_em_horas(String datahora) {
        if (datahora == null) {
            return Long.MAX_VALUE;
        }
        try {
            Date data = new SimpleDateFormat(FORMATO_DATAHORA, PT_BR).parse(datahora);
            return (new Date().getTime() - data.getTime()) / (60 * 60 * 1000);
        } catch (ParseException e) {
            return Long.MAX_VALUE;
        }
    }
}
