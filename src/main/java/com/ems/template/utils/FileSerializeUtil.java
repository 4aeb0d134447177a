/*
 * Static helpers that keep data on external storage and in preferences. Objects become
 * Java-serialized bytes, which are either written to a file or Base64-encoded into a string that
 * ConfigManager stores under a downloader's title and reads back. Reading a serialized file passes
 * each class through an allowlist. Downloaded content and a bundled default icon are saved in a
 * folder under /ems, each file named by the decimal hashCode of its URL, and the lookup methods
 * rebuild that name to find them. The serialization helpers print and swallow their errors, while
 * the file and download helpers throw.
 */
package com.ems.template.utils;

import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;
import android.util.Log;

import com.ems.template.downloader.IDownloader;
import com.ems.template.downloader.ServiceLoader;
import com.sydabex.common.ConfigManager;
import com.sydabex.http.RequestMethod;
import com.sydabex.http.RestClient;
import com.sydabex.utility.HTTPClientUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

@SuppressWarnings("deprecation")
public class FileSerializeUtil {

	/**
	 * Both objectToString and stringToObject read this flag, so a string must be decoded with the
	 * flag it was encoded with; changing it while stored strings exist can make them fail to
	 * decode.
	 */
	public static int SERIALIZABLE_FLAG = Base64.URL_SAFE;
	public final static String ROOT_FOLDER_SAVE = "/ems";
	public final static String PATH_ICON_DEFAULT = "icon.png";

	@Deprecated
	public static void serializeObjectToFile(final Serializable fileObject,
			final String fileName, final String savePathFolder) {
		File sdcard = Environment.getExternalStorageDirectory();
		File folder = new File(sdcard, savePathFolder);
		try {
			boolean isExistFolder = folder.exists();
			if (!isExistFolder) {
				folder.mkdirs();
			}
			final File file = new File(folder, fileName);
			boolean isExistFile = file.exists();
			if (!isExistFile) {
				file.createNewFile();
			}
			FileOutputStream fout = new FileOutputStream(file);
			ObjectOutputStream oos = new ObjectOutputStream(fout);
			try {
				oos.writeObject(fileObject);
			} finally {
				oos.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Deprecated
	public static Serializable deserializeFileToObject(
			final String savedPathName) {
		Serializable fileObject = null;
		File sdcard = Environment.getExternalStorageDirectory();
		// Unlike the writer, which takes folder and name separately, this takes one path relative
		// to the external storage root.
		final File file = new File(sdcard, savedPathName);
		try {
			FileInputStream fin = new FileInputStream(file);
			try {
				// Other apps can write to shared storage, so only the app's own and the platform's
				// classes are read back.
				ObjectInputStream ois = new ObjectInputStream(fin) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Strips the leading brackets and L of an object-array name so that an
						// array is checked by its element class; a String array's name becomes
						// java.lang.String; and passes the prefix test.
						String name = desc.getName().replaceFirst("^\\[+L", "");
						if (!name.matches("\\[+[ZBCSIJFD]") && !name.startsWith("java.") && !name.startsWith("com.ems.")) {
							throw new InvalidClassException(desc.getName(), "not allowed");
						}
						return super.resolveClass(desc);
					}
				};
				fileObject = (Serializable) ois.readObject();
			} finally {
				fin.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Null when the file is missing or unreadable, or holds a rejected class.
		return fileObject;
	}

	public static String objectToString(final Serializable object) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			new ObjectOutputStream(out).writeObject(object);
			byte[] data = out.toByteArray();
			out.close();

			out = new ByteArrayOutputStream();
			Base64OutputStream b64 = new Base64OutputStream(out,
					SERIALIZABLE_FLAG);
			b64.write(data);
			b64.close();
			out.close();

			return new String(out.toByteArray());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Object stringToObject(final String encodedObject) {
		try {
			return new ObjectInputStream(new Base64InputStream(
					new ByteArrayInputStream(encodedObject.getBytes()),
					SERIALIZABLE_FLAG)).readObject();
		} catch (Exception e) {
			// A null argument throws on getBytes and lands here too, so a missing value yields
			// null instead of an exception.
			e.printStackTrace();
		}
		return null;
	}

	@Deprecated
	public static void saveDataFromSingletonToSharedPreferences(
			final ServiceLoader serviceLoader, final ConfigManager config) {
		// Each downloader whose getObjectData is not null is stored as a Base64 string keyed by
		// its getTitleDownload value. An object that is not Serializable throws ClassCastException
		// out of this method and stops the loop.
		if (serviceLoader != null) {
			Map<String, IDownloader> allServices = serviceLoader.getMap();
			if (allServices != null && allServices.size() != 0) {
				Iterator<Entry<String, IDownloader>> it = allServices
						.entrySet().iterator();
				while (it.hasNext()) {
					Entry<String, IDownloader> pairs = it.next();
					final IDownloader mIDownloader = pairs.getValue();
					final Object mObject = mIDownloader
							.getObjectData();
					if (mObject != null) {
						// put string to shared
						config.putString(mIDownloader.getTitleDownload(),
								objectToString((Serializable) mObject));
					}
				}
			}
		}
	}

	public static Object getDataFromSharedPreferences(String titleDownload,
			final ConfigManager config) {
		final String mStringData = config.getString(titleDownload, null);
		return stringToObject(mStringData);
	}
	public static boolean isNull(String s) {
		// Whitespace-only text also counts as null; for example, three spaces trim to length 0.
		return s == null || s.trim().length() <= 0;
	}

	public static byte[] fileToByteArray(File file) throws Exception {
		/* check if null */
		if (file == null || !file.exists())
			throw new FileNotFoundException();
		/* check if file is too big */
		if (file.length() > Integer.MAX_VALUE) {
			throw new RuntimeException(
					"Unsupported operation, file " + file.getAbsolutePath() + " is too big");
		}
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream is = null;
		// A read failure is kept here and rethrown only after the stream is closed in finally.
		Exception ioException = null;
		try {
			is = new FileInputStream(file);
			is.read(bytes);
		} catch (Exception ex) {
			ioException = new RuntimeException("Exception occured on reading file " + file.getAbsolutePath(), ex);
		}
		finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
					// keep the reading exception if one already occurred
					if (ioException == null)
						ioException = new RuntimeException("Exception occured on closing file" + file.getAbsolutePath(), ex);
				}
			}
			// The stored exception is wrapped again, so callers see a RuntimeException whose cause
			// is another RuntimeException.
			if (ioException != null)
				throw new RuntimeException(ioException);
		}
		return bytes;
	}


	public static File getFileFromSDCard(String url, String packageName) throws Exception {
		String SDCard = Environment.getExternalStorageDirectory().getAbsolutePath();
		File file ;
		if(!isNull(url)){
			// This must build the same name as loadFileToSDCard. packageName follows /ems with no
			// separator added, and the file is named by url.hashCode() in decimal, so a negative
			// hash puts a leading minus in the name.
			file = new File(SDCard + ROOT_FOLDER_SAVE + packageName + "/" + String.valueOf(url.hashCode()));
		} else {
			// A null or blank url maps to the default icon's file, which loadFileToSDCard writes
			// when it has no URL or no download.
			file = new File(SDCard + ROOT_FOLDER_SAVE + packageName + "/" + String.valueOf(PATH_ICON_DEFAULT.hashCode()));
		}
		if(!file.exists()){
			throw new FileNotFoundException();
		}
		return file;
	}
	public static void loadFileToSDCard(String url, String packageName, AssetManager assetManager) throws Exception {
		File root = Environment.getExternalStorageDirectory();
    	File folder = new File(root.getPath(), ROOT_FOLDER_SAVE + packageName);
    	if (!folder.isDirectory()) {
    		folder.mkdirs();
    	}
    	if(!isNull(url)){
			// A null download falls through to saving the default icon under its own name instead.
			byte[] image = HTTPClientUtil.getBytes(url);
			if(image != null){
				InputStream is = new ByteArrayInputStream(image);
				saveFile(folder.getPath() + "/" + String.valueOf(url.hashCode()), is);
				return ;
			} 
    	}
    	loadDefaultIconToSDCard(folder.getPath() + "/" + String.valueOf(PATH_ICON_DEFAULT.hashCode()), assetManager);		
	}
	
	public static void saveFile(String path, InputStream is) throws Exception {
		File file = new File(path);
		if(!file.exists()){
			file.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(new File(path));
		try {
			copyStream(is, fos);
			fos.flush();
		} finally {
			// The caller's input stream is closed here too, even when copying fails.
			is.close();
			fos.close();
		}
	}
	
	public static void loadDefaultIconToSDCard(String path, AssetManager assetManager) throws Exception {
		// AssetManager.open throws IOException when the asset is missing, so that error reaches
		// the caller instead of the null check.
		InputStream is = assetManager.open(PATH_ICON_DEFAULT);
		if(is != null){
			saveFile(path, is);
		}
	}
	
	@Deprecated
	public static void saveFileDownloadToSDCard(String url, String folderPath) throws Exception{
		File root = Environment.getExternalStorageDirectory();
    	File folder = new File(root.getPath(), folderPath);
    	if (!folder.isDirectory()) {
    		folder.mkdirs();
    	}
    	// The response body is saved under the URL's hash, and a null body writes nothing.
    	String json = getJsonByUrl(url);
		if(json != null){
    		InputStream is = new ByteArrayInputStream(json.getBytes());
			saveFile(folder.getPath() + "/" + String.valueOf(url.hashCode()), is);
		}
	}
	@Deprecated
	public static File getFileIcon(String url, String pathFolder){
		String storagePath = Environment.getExternalStorageDirectory().toString();
 		// Names the file by the URL hash, as saveFileDownloadToSDCard does, and does not check
 		// that the file exists.
 		File file = new File(storagePath + "/" + pathFolder + "/" + String.valueOf(url.hashCode()));
		return file;
	}
	public static void copyStream(InputStream is, OutputStream os) throws Exception {
		// Copies in chunks of 65536 bytes until read reports -1 at end of stream; neither stream
		// is closed here.
		final int buffer_size = 1024 * 64;
		byte[] bytes = new byte[buffer_size];
		while (true) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1) {
				break;
			}
			os.write(bytes, 0, count);
		}
	}

	@Deprecated
	public static String getJsonByUrl(String url) throws Exception{
		RestClient client = new RestClient(url);
    	client.Execute(RequestMethod.GET);
    	String dataContent =  client.getResponse();
    	Log.i("FileSerializeUtil.getJsonByUrl()", "----> " + dataContent);
    	return dataContent;
	}
	
	@Deprecated
	public static byte[] getByteFromBitmap(String name, String pathFolder){
		final File file = getFileIcon(name, pathFolder);
		if (file == null) {
			return null;
		}
		/* check if file is too big */
		if (file.length() > Integer.MAX_VALUE) {
			throw new RuntimeException(
					"Unsupported operation, file " + file.getAbsolutePath() + " is too big");
		}
		// For a missing file length() returns 0, so an empty array is made and FileInputStream
		// then fails, which surfaces as a RuntimeException.
		byte[] bytes = new byte[(int) file.length()];
		FileInputStream is = null;
		Exception ioException = null;
		try {
			is = new FileInputStream(file);
			is.read(bytes);
		} catch (Exception ex) {
			ioException = new RuntimeException("Exception occured on reading file " + file.getAbsolutePath(), ex);
		}
		finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {
					// keep the reading exception if one already occurred
					if (ioException == null)
						ioException = new RuntimeException("Exception occured on closing file" + file.getAbsolutePath(), ex);
				}
			}
			if (ioException != null)
				throw new RuntimeException(ioException);
		}
		return bytes;
	}
}
