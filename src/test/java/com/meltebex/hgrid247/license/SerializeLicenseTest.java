/*
 * Tests SerializeLicense on real files in the working directory: a saved LicenseInfo must read
 * back field for field, and readLicense reports its outcome both as its return value and in the
 * static string MiscUtils.GELDIG.
 */
package com.meltebex.hgrid247.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import com.meltebex.license.MiscUtils;

class SerializeLicenseTest {

	@Test
	void savedLicenseReadsBackAndSetsGeldig() {
		LicenseInfo saved = new LicenseInfo("serial", "2030-01-01", "host", "2026-12-10");
		assertTrue(new SerializeLicense("roundtrip.license", saved).saveLicense());

		SerializeLicense reader = new SerializeLicense("roundtrip.license");
		assertTrue(reader.readLicense());
		// GELDIG is shared static state, so it is checked straight after this test's own read.
		assertEquals("true", MiscUtils.GELDIG);
		LicenseInfo read = reader.getLicenseInfo();
		assertEquals("serial", read.getSerialNumber());
		assertEquals("2030-01-01", read.getExpiredDate());
		assertEquals("host", read.getHost());
		assertEquals("2026-12-10", read.getLastExecuted());
	}

	@Test
	void missingFileIsNotValid() {
		// Deleting first keeps this on the failing path even if a prior run left the file.
		new File("missing.license").delete();
		assertFalse(new SerializeLicense("missing.license").readLicense());
		assertEquals("false", MiscUtils.GELDIG);
	}
}
