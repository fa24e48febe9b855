/*
 * Runs the package's Test class: mainOrg must write hgrid247.license holding an encrypted serial
 * number and a plain expiry date, and main must print text containing "description:".
 */
package com.meltebex.hgrid247.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

class TestTest {

	/**
	 * The annotation is fully qualified because the simple name Test here means the class under
	 * test.
	 */
	@org.junit.jupiter.api.Test
	void mainOrgWritesLicenseForSerialNumber() {
		new File("hgrid247.license").delete();
		Test.mainOrg(new String[0]);

		SerializeLicense serializeLicense = new SerializeLicense("hgrid247.license");
		assertTrue(serializeLicense.readLicense());
		LicenseInfo licenseInfo = serializeLicense.getLicenseInfo();
		assertEquals("LXPTF0C06802228A5F2000", new EncryptDecrypt().decrypt(licenseInfo.getSerialNumber()));
		assertEquals("2013-05-20", licenseInfo.getExpiredDate());
	}

	@org.junit.jupiter.api.Test
	void mainPrintsHardwareListing() {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		try {
			Test.main(new String[0]);
		} finally {
			// Restored in finally so output is not left captured if main throws.
			System.setOut(out);
		}
		assertTrue(captured.toString().contains("description:"));
	}
}
