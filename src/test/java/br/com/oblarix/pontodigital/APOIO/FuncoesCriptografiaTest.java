/*
 * Checks that SHA1 of an accented name equals getSha1Hex's digest in upper case, covering
 * multi-byte characters.
 */
package br.com.oblarix.pontodigital.APOIO;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FuncoesCriptografiaTest {

    @Test
    public void sha1ContaTodosOsBytesDeUmTextoAcentuado() {
        assertEquals(FuncoesCriptografia.getSha1Hex("João Conceição").toUpperCase(), FuncoesCriptografia.SHA1("João Conceição"));
    }
}
