/*
 * Finds a hardware identifier for the current machine and falls back to a UUID kept in
 * hgrid247.key. On systems whose file separator is "/", getMotherboardSN tries the DMI product
 * UUID, then a UUID from dmesg, then the CPU serial from cpuid, then the DMI board name, and
 * returns the first one that is not empty. On other systems it runs a VBScript through cscript
 * that prints the first baseboard serial number. If all of that gives an empty string, checkUUID
 * loads hgrid247.key through SerializeLicense, or creates it with createUUID, and the UUID stored
 * there is used. Every field in the key file is encoded with EncryptDecrypt.
 */
package com.meltebex.license;

import com.meltebex.hgrid247.license.EncryptDecrypt;
import com.meltebex.hgrid247.license.LicenseInfo;
import com.meltebex.hgrid247.license.SerializeLicense;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import javax.swing.JOptionPane;

public class MiscUtils {

    /**
     * Set by SerializeLicense.readLicense to "true" or "false", and empty until the first read.
     */
    public static String GELDIG = "";

    private MiscUtils() {
	}

	public static String getMotherboardSN()  {
		
	    String result = "";
		
		String fileSeparator = System.getProperty("file.separator");
	    
	    // The separator decides the platform: "/" takes the Linux probes, and anything else takes
	    // the Windows script.
	    if (fileSeparator.equals("/")){
	    	
	    	result=getLinuxProductUUID();
	    	
		   	 if (!result.equals("")){
				 return result;
			 }    	

		    // A dmesg result is not returned here. A non-empty one only skips the cpuid and
		    // board-name probes below and is returned at the end.
		    String line = null;
		    
			try {
				Process p = Runtime.getRuntime().exec("dmesg ");

		        BufferedReader input =
		            new BufferedReader(new InputStreamReader(p.getInputStream()));
		        
		        line = input.readLine();
		        
		        while (line != null) {
			       if (line.contains("UUID")){
		        		break;
		        	}
		        	
		        	line = input.readLine();
		        	
		        }
			       if (line!=null){
			        	
			        	// For a line "... UUID=ab12-cd34 rw", the text after "UUID=" up to the
			        	// next space gives "AB12-CD34". With no space, the rest of the line is
			        	// taken. A line that mentions UUID without "UUID=" leaves result empty.
			        	int idx =	line.indexOf("UUID=");
			        	  if(idx >= 0) {
			        		  int idx2 = line.indexOf(" ", idx);
			        		  if(idx2 >= 0) {
			        			  line=line.substring(idx+5,idx2);
			        			  
			        		  }else{
			        			    line=line.substring(idx+5);
			        		  }

					      
					      result = line.toUpperCase().trim();
			        	  }
			        }


			       
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
			if (result.trim().equals("")){
				result=getLinuxCPUID();
				 if (!result.equals("")){
					 return result;
				 }
			 } 
			
			   if (result.trim().equals("")){
				   result=getLinuxBoardName();
					 if (!result.equals("")){
						 return result;
					 }
			     } 

	    }else{

		    // Every error on this path is ignored, which leaves result empty so the key-file
		    // fallback runs.
		    try {
		    	
		        // File created in system temp directory automatically...
		        File  file = File.createTempFile("realhowto",".vbs");
		        file.deleteOnExit();
		        FileWriter fw = new FileWriter(file);

		        String vbs =
		             "Set objWMIService = GetObject(\"winmgmts:\\\\.\\root\\cimv2\")\n"
		             + "Set colItems = objWMIService.ExecQuery _ \n"
		             + "   (\"Select * from Win32_BaseBoard\") \n"
		             + "For Each objItem in colItems \n"
		             + "    Wscript.Echo objItem.SerialNumber \n"
		             + "    exit for  ' do the first cpu only! \n"
		             + "Next \n";

		        fw.write(vbs);
		        fw.close();


		        Process p = Runtime.getRuntime().exec("cscript //NoLogo "
		                        + file.getPath());

		        BufferedReader input =
		            new BufferedReader
		              (new InputStreamReader(p.getInputStream()));

		        String line;

		        // All output lines are joined without separators, and the script echoes only the
		        // first board.
		        while ((line = input.readLine()) != null) {
		            result += line;
		        }

		        input.close();
		    }
		    catch(Exception e){
		    }	    	
		    
	    }

	    // no hardware id found: fall back to the stored or a new UUID
	    if (result.trim().equals("")){
	    	result=checkUUID();
	    }
		return result.trim();
	}

	/**
	 * Returns the upper-cased text after the first colon on the first cpuid output line containing
	 * "serial number:". It returns "" if there is no such line or the command fails.
	 */
	public static String getLinuxCPUID(){

		String result="";
		String line = null;
		
		try {
			Process p = Runtime.getRuntime().exec("cpuid");

	        BufferedReader input =
	            new BufferedReader(new InputStreamReader(p.getInputStream()));
	        
	        line = input.readLine();
	        
	        while (line != null) {
	        	if (line.contains("serial number:")){
	        		break;
	        	}
	        	
	        	line = input.readLine();
	        	
	        }
	        
	        if (line!=null){
	        	
	        	int idx =	line.indexOf(":");
	        	 if(idx >= 0) { 
			      line=line.substring(idx+1);
			      result = line.toUpperCase().trim();
	        	 }
	        }
		} catch (Exception ex) {
			// do nothing
		}
		
		return result;
	}
	
	/**
	 * Creates a new UUID, valid for two years, and saves it to hgrid247.key
	 */
	public static String createUUID(){
		
		Calendar beginDate = Calendar.getInstance();
		Calendar currentDate = Calendar.getInstance();
		
		// beginDate becomes the expiry date two years ahead, while currentDate keeps today for the
		// last-executed field.
		beginDate.add(Calendar.YEAR, 2);
		 
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		Date EndDate = beginDate.getTime();
		String uuid = UUID.randomUUID().toString().toUpperCase();
		String sExpire = format.format(EndDate);
		String sFilename="hgrid247.key";
		String sLastExec = format.format(currentDate.getTime());

		//ACTION -> create hgrid247.key
		EncryptDecrypt rot13 = new EncryptDecrypt();
		// The arguments are serial number, expiry date, host and last executed, in that order,
		// each encoded; checkUUID reads them back through the matching getters.
		LicenseInfo licenseInfo = new LicenseInfo(rot13
				.encrypt(uuid),(rot13
				.encrypt(sExpire)), (rot13.encrypt(getHostName())), (rot13.encrypt(sLastExec)));
		SerializeLicense serializeLicense = new SerializeLicense(sFilename,licenseInfo);
		// The save result is not checked, so the returned UUID is used even when the file could
		// not be written.
		serializeLicense.saveLicense();
		
		return uuid;
		
	}

	/**
	 * Reads the UUID from hgrid247.key, creating a new one if missing or from another host
	 * @return serialNumber
	 */
	public static String checkUUID(){
		
		EncryptDecrypt rot13 = new EncryptDecrypt();
		SerializeLicense serializeLicense = new SerializeLicense("hgrid247.key");
		String uuid= null;
		
		// Any read failure, such as a missing or unreadable file, leads to a fresh UUID and a
		// rewritten file.
		boolean bStatus = serializeLicense.readLicense();
		if (!bStatus){
			uuid=createUUID();
		}else{
			LicenseInfo licenseInfo = serializeLicense.getLicenseInfo();
			uuid=rot13.decrypt(licenseInfo.getSerialNumber());
			String sUnlimit=rot13.decrypt(licenseInfo.getExpiredDate());
			String sHost=rot13.decrypt(licenseInfo.getHost());

			//Add Check HostName
			if (!sHost.equals(getHostName()))
			{
				// A key file from another host is replaced, so the UUID returned differs from the
				// one that was stored.
				uuid=createUUID();
				return uuid;
			} 
			
			  Calendar currentDate = Calendar.getInstance();
			  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			  String sCurrentDate = formatter.format(currentDate.getTime());
			  String sLastExec = rot13.decrypt(licenseInfo.getLastExecuted());
			  
			  // On each successful check the expiry-date field is overwritten with today's date
			  // and saved back. The serial number, host and last-executed fields keep their stored
			  // values.
			  licenseInfo.setExpiredDate(rot13.encrypt(sCurrentDate));
			  serializeLicense.setLicenseInfo(licenseInfo);
			  serializeLicense.saveLicense();
		}
			  


		return uuid;
		
	}

	/**
	 * Returns the local host name with spaces replaced by underscores, or "unknown_host" when it
	 * cannot be resolved. checkUUID compares this value with the stored host, so renaming the
	 * machine counts as a new host.
	 */
	public static String getHostName() {
	    String hostname = "unknown_host";
	    try {
	      InetAddress addr = InetAddress.getLocalHost();
		      hostname = addr.getHostName().trim();
		      hostname = hostname.replaceAll(" ", "_");
	    } catch (UnknownHostException ex) {

	    }
	    return hostname;
	  }
	
	/**
	 * Returns the last line of the DMI board_name file, upper-cased and trimmed, or "" when the
	 * file is missing, empty or unreadable.
	 */
	public static String getLinuxBoardName(){

		String motherboardLocation = "/sys/devices/virtual/dmi/id/board_name";
		
		String result="";
		
		String lastLine = null;
		
		try {
			BufferedReader bReader = new BufferedReader(new FileReader(motherboardLocation));

			String line = bReader.readLine(); 
			
			while(line != null) 
			{
				lastLine = line;
				line = bReader.readLine(); 
			}
			bReader.close();

			if (lastLine!=null){
				result=lastLine.toUpperCase().trim();
			}
			
		} catch (Exception ex) {
			// do nothing
		}
		
		return result;
		
	}

	/**
	 * Uses the same reading rule as getLinuxBoardName, applied to the DMI product_uuid file.
	 */
	public static String getLinuxProductUUID(){

		String productUUIDLocation = "/sys/devices/virtual/dmi/id/product_uuid";
		
		String result="";
		
		String lastLine = null;
		
		try {
			BufferedReader bReader = new BufferedReader(new FileReader(productUUIDLocation));

			String line = bReader.readLine(); 
			
			while(line != null) 
			{
				lastLine = line;
				line = bReader.readLine(); 
			}
			bReader.close();

			if (lastLine!=null){
				result=lastLine.toUpperCase().trim();
			}
			
		} catch (Exception ex) {
			// do nothing
		}
		
		return result;
		
	}
	
	
/**
 * Runs the full lookup, including any key-file creation, prints the result and shows it in a
 * dialog.
 */
public static void main(String[] args) {
		
		String sInfo=getMotherboardSN();

		System.out.println("cpuid :" + sInfo );
		
		JOptionPane.showConfirmDialog(null, sInfo, "Motherboard serial number",JOptionPane.DEFAULT_OPTION);


	}
}
