/*
 * Obscures strings by rotating the low eight bits of each character three places right, and
 * restores them by rotating three places left, so for characters 0 to 255 decrypt(encrypt(s))
 * equals s. The encoding keeps the string length and handles each character on its own, with no
 * key. main shows the round trip, writes the encoded text to key.gen in the working directory, and
 * reads it back through readKey to decode it again.
 */
package com.meltebex.hgrid247.license;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class EncryptDecrypt  {

   /**
    * A set low bit is carried round into bit 0x80, so 'A' (0x41) becomes 0xA0, then 0x50, then
    * 0x28 after three shifts.
    */
   public char rotateRight(char ch, int shift) {
      char temp = ch;
      for (int i=1; i<=shift; i++){
         if (temp%2 > 0)
            temp = (char)((temp >>> 1) | 0x80);
         else
            temp = (char)(temp >>> 1);
      }
      return temp;
   }

   /**
    * Inverse of rotateRight for values up to 0xFF: bit 0x80 is cleared before the shift and comes
    * back as bit 0, which takes 0x28 back through 0x50 and 0xA0 to 0x41.
    */
   public char rotateLeft(char ch, int shift) {
      char temp = ch;
      for (int i=1; i<=shift; i++){
         if ((temp & 0x80) > 0)
            temp = (char)(((temp ^ 0x80) << 1) | 0x01);
         else
            temp = (char)(temp << 1);
      }
      return temp;
   }

   public String encrypt(String input) {
      char[] output = new char[input.length()];
      for (int i=0; i < input.length(); i++){
         output[i]=rotateRight(input.charAt(i), 3);
      }
      return new String(output);
   }

   public String decrypt(String input) {
       char[] output = new char[input.length()];
       for (int i=0; i < input.length(); i++){
          output[i] = rotateLeft(input.charAt(i), 3);
       }
       return new String(output);
   }

   public static void main(String[] args) {
      EncryptDecrypt rot13 = new EncryptDecrypt();
      String mystery = "Alex Sample";
      System.out.println("Original :" + mystery);

      String encryptMystery = rot13.encrypt(mystery);


      // Any failure to write key.gen is ignored, so readKey below then reads whatever file is
      // already there.
      try {
	      FileOutputStream fop = new FileOutputStream("key.gen");
	 
	      fop.write(encryptMystery.getBytes());
	     
          fop.close();
  	} catch (Exception e) {
  	}
      
      
      System.out.println("Encripted :" + encryptMystery);
      
      String sDecrypted = rot13.decrypt(encryptMystery);

      System.out.println("Decripted :" + sDecrypted);
      
      
      String sEncrypted = readKey();
      
      String sDecrypted2 = rot13.decrypt(sEncrypted);
      System.out.println("Decripted2 :" + sDecrypted2);
   
   }

public static String readKey(){
	
	   byte[] buffer = null;
	 
	   //copy file to string
       File file =new File("key.gen");
       
       FileInputStream fis;
	try {
		fis = new FileInputStream("key.gen");
		
	       // The buffer is sized to the file length and filled by a single read call.
	       buffer = new byte[(int)file.length()];
	       fis.read(buffer);
	       fis.close();
	} catch (IOException e) {
		e.printStackTrace();
	}
		
		// Bytes are decoded with the platform default charset, the same one getBytes used when
		// main wrote the file.
		String sContent = new String(buffer);
		
		System.out.println("sContent :" + sContent);
				
		return sContent;

}

}
