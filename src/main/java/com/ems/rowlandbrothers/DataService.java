/*
 * Downloads a URL fully into memory and writes the bytes as a file in the app's folder on external
 * storage. copyStream does the copy in 64 KB chunks; each call to saveFileDownloadToSDCard creates
 * or overwrites one file.
 */
package com.ems.rowlandbrothers;

import android.os.Environment;

import com.sydabex.utility.HTTPClientUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DataService {
	
	public static void saveFileDownloadToSDCard(String url, String newFileName) throws Exception {
		
		File root = Environment.getExternalStorageDirectory();
		
		// CREATE FOLDER
		File dir = new File(root.getPath(), App.APP_FOLDER_NAME);
		// The result of mkdirs is not checked, so a folder that cannot be created only shows up as
		// the exception from FileOutputStream.
		if (!dir.exists()) {
			dir.mkdirs();
		}
					
		// DOWNLOAD DATA
		byte[] data = HTTPClientUtil.getBytes(url);
		InputStream is = new ByteArrayInputStream(data);
		
		
		// PUT IT TO FOLDER		
		FileOutputStream fos = new FileOutputStream(new File(dir.getPath()+"/" + newFileName ));
		copyStream(is, fos);					
		is.close();
		fos.flush();
		fos.close();
		
	}

		      
	public static void copyStream(InputStream is, OutputStream os)
	{
	    try {   
	        byte[] bytes = new byte[64 * 1024]; // input buffer
	        while (true)
	        {
	            int count = is.read(bytes, 0, bytes.length);
	            // read returns -1 at end of stream. Any exception in the loop is printed and
	            // swallowed, so the caller cannot tell a partial file from a complete one.
	            if (count == -1)
	                break;
	            os.write(bytes, 0, count);
	            
	        }
	    } catch(Exception ex) {ex.printStackTrace();}
	}
	
}
