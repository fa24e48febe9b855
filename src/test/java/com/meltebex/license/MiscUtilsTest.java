/*
 * Checks MiscUtils against the hgrid247.key file in the working directory: checkUUID makes an
 * upper-case UUID once and then keeps it, but replaces a key saved for another host;
 * getMotherboardSN must be non-empty and repeatable.
 */
package com.meltebex.license;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.io.File;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import com.meltebex.hgrid247.license.EncryptDecrypt;
import com.meltebex.hgrid247.license.LicenseInfo;
import com.meltebex.hgrid247.license.SerializeLicense;

class MiscUtilsTest {

	@Test
	void checkUUIDCreatesKeyThenKeepsIt() {
		new File("hgrid247.key").delete();
		String uuid = MiscUtils.checkUUID();
		// Parsing and re-printing in upper case matches only if the value is a well-formed UUID
		// already in upper case.
		assertEquals(uuid, UUID.fromString(uuid).toString().toUpperCase());
		assertEquals(uuid, MiscUtils.checkUUID());
	}

	@Test
	void checkUUIDReplacesKeyOfAnotherHost() {
		EncryptDecrypt rot13 = new EncryptDecrypt();
		String other = "11111111-2222-3333-4444-555555555555";
		// Fields are stored encrypted, as checkUUID reads them, with a host name that should
		// differ from this machine's.
		LicenseInfo licenseInfo = new LicenseInfo(rot13.encrypt(other), rot13.encrypt("2030-01-01"),
				rot13.encrypt("another_host"), rot13.encrypt("2026-12-10"));
		new SerializeLicense("hgrid247.key", licenseInfo).saveLicense();

		String uuid = MiscUtils.checkUUID();
		assertNotEquals(other, uuid);

		SerializeLicense serializeLicense = new SerializeLicense("hgrid247.key");
		serializeLicense.readLicense();
		assertEquals(uuid, rot13.decrypt(serializeLicense.getLicenseInfo().getSerialNumber()));
		assertEquals(MiscUtils.getHostName(), rot13.decrypt(serializeLicense.getLicenseInfo().getHost()));
	}

	@Test
	void motherboardSNIsStable() {
		String id = MiscUtils.getMotherboardSN();
		assertFalse(id.isEmpty());
		assertEquals(id, MiscUtils.getMotherboardSN());
	}
}
