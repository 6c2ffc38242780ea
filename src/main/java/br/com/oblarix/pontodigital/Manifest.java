package br.com.oblarix.pontodigital;

/**
 * Holds the custom C2D_MESSAGE permission name as a string constant for code to reference.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.com.oblarix.ponto_digital.permission.C2D_MESSAGE";
    }
}
