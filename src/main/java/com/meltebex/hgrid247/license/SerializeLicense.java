/*
 * Stores one LicenseInfo in a file with Java object serialization and loads it back. The file name
 * and the object are held in fields, so callers set them through a constructor or setters and then
 * call saveLicense, or call readLicense and then getLicenseInfo. Neither operation throws on
 * failure; each returns false instead. readLicense also publishes its result in MiscUtils.GELDIG.
 */
package com.meltebex.hgrid247.license;

import com.meltebex.license.MiscUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SerializeLicense{

	private String fileName;
	
	private LicenseInfo licenseInfo;
	
	public SerializeLicense() {
	}
	
	public SerializeLicense(String fileName, LicenseInfo licenseInfo) {
		this.fileName = fileName;
		this.licenseInfo = licenseInfo;
	}
	
	public SerializeLicense(String fileName) {
		this.fileName = fileName;
	}
	
	public String getFileName() {
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public LicenseInfo getLicenseInfo() {
		return licenseInfo;
	}

	public void setLicenseInfo(LicenseInfo licenseInfo) {
		this.licenseInfo = licenseInfo;
	}

	/**
	 * Serialize the license info to a file
	 */
	public boolean saveLicense() {
		
		// Any exception, including a null fileName or a LicenseInfo that cannot be serialized,
		// turns into false after its stack trace is printed.
		boolean isSave = true;
		
		try {
			FileOutputStream fos = new FileOutputStream(fileName);
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			oos.writeObject(licenseInfo);
			oos.close();
		} catch (Exception e) {
			isSave = false;
			e.printStackTrace();
		}
		return isSave;
	}

	/**
	 * Deserialize the license info from a file
	 */
	public boolean readLicense() {
		ObjectInputStream ois = null;
		boolean isValid = true;
		try {
			FileInputStream fis = new FileInputStream(fileName);
			ois = new ObjectInputStream(fis);
			// The cast throws, and so the method returns false, when the file holds some other
			// class.
			licenseInfo = (LicenseInfo) ois.readObject();
			ois.close();
		} catch (Exception e) {
			isValid = false;
			e.printStackTrace();
		}finally {
		       // ois is still null if opening the file failed, and the exception that causes here
		       // is ignored. A second close after a successful read is ignored the same way.
		       try { ois.close(); } catch (Exception ignore) {}
		}
		
		// Written on every call, success or not, as "true" or "false".
		MiscUtils.GELDIG=Boolean.toString(isValid);
		return isValid;
	}
}
