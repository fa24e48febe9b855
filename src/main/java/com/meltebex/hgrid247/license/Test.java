/*
 * Two standalone entry points for trying out the license pieces by hand. mainOrg encodes a fixed
 * serial number with EncryptDecrypt, pairs it with a fixed date in a LicenseInfo, and serializes
 * it to hgrid247.license. main runs lshw through sudo in an interactive bash shell and echoes each
 * line of its standard output.
 */
package com.meltebex.hgrid247.license;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Test {

	public static void mainOrg(String[] args) {
		
		String licenseFile = "hgrid247.license";
		
		//for motherboard or uuid
		String serialNumber = "LXPTF0C06802228A5F2000";

		
		
		EncryptDecrypt rot13 = new EncryptDecrypt();
		
		LicenseInfo licenseInfo = new LicenseInfo (rot13.encrypt(serialNumber), "2013-05-20") ;

		SerializeLicense serializeLicense= new SerializeLicense(licenseFile, licenseInfo);
		// saveLicense returns false on failure, and nothing is printed in that case.
		boolean bStatus = serializeLicense.saveLicense();
		if (bStatus){
			System.out.println("Licence saved");
		}
		
	}

	public static void main(String[] args) {
		String[] cmd = {"sudo", "bash", "-i", "-c", "lshw"}; 
		try {
			Process p = Runtime.getRuntime().exec(cmd);
			
	        BufferedReader input =
	            new BufferedReader(new InputStreamReader(p.getInputStream()));
	        
	        // Only standard output is read, so error output from sudo or lshw is not shown. The
	        // loop ends when the process closes its output.
	        String line = input.readLine();
	        
	        while (line != null) {
	        	System.out.println(line);

	        	line = input.readLine();
	        }
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
