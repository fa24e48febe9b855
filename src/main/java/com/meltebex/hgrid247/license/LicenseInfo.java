/*
 * Holds a license's serial number, expiry date, host and last-run value as strings, which
 * SerializeLicense writes to a file as one object; the class does no encryption itself, so callers
 * pass values already encoded or plain.
 */
package com.meltebex.hgrid247.license;

import java.io.Serializable;

/**
 * The license data that SerializeLicense saves to and reads from a file
 */
public class LicenseInfo implements Serializable {

	/**
	 * Changing this value makes files saved under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String serialNumber;
	
	private String expiredDate;
	
	private String host;
	
	private String lastExecuted;
	
	/**
	 * Leaves host and lastExecuted null.
	 */
	public LicenseInfo(String serialNumber, String expiredDate) {
		this.serialNumber = serialNumber;
		this.expiredDate = expiredDate;
	}
	
	public LicenseInfo(String serialNumber, String expiredDate, String host, String lastExecuted) {
		this(serialNumber, expiredDate);
		this.host = host;
		this.lastExecuted = lastExecuted;
	}
	
	public String getSerialNumber() {
		return serialNumber;
	}
	
	public String getExpiredDate() {
		return expiredDate;
	}
	
	public void setExpiredDate(String expiredDate) {
		this.expiredDate = expiredDate;
	}
	
	public String getHost() {
		return host;
	}
	
	public String getLastExecuted() {
		return lastExecuted;
	}
}
