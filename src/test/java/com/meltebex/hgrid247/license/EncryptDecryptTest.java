/*
 * Checks EncryptDecrypt: main must create key.gen and print a decrypted line, and decrypt must
 * reverse encrypt.
 */
package com.meltebex.hgrid247.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class EncryptDecryptTest {

	@Test
	void mainWritesKeyGenAndReadsItBack() {
		new File("key.gen").delete();
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			EncryptDecrypt.main(new String[0]);
		} finally {
			// Restored in finally so a failure in main does not leave System.out redirected for
			// later tests.
			System.setOut(out);
		}
		assertTrue(new File("key.gen").exists());
		assertTrue(captured.toString().contains("Decripted2 :Alex Sample"));
	}

	@Test
	void encryptRotatesLowByteRightAndDecryptUndoesIt() {
		EncryptDecrypt rot13 = new EncryptDecrypt();
		assertEquals("(", rot13.encrypt("A"));
		String text = "LXPTF0C06802228A5F2000 2013-05-20 ~";
		// The round trip covers digits, spaces, dashes and a tilde, not only letters.
		assertEquals(text, rot13.decrypt(rot13.encrypt(text)));
	}
}
