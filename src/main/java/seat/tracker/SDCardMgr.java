/*
 * Builds paths under the external storage root for an app folder and its files and settings
 * subfolders. It creates those folders when storage is mounted and writes text files into the
 * files folder. writeData is the entry point: it checks storage and makes the folders through
 * getSDCardStatusAndCreate, builds the path, removes any old file and writes the new text with
 * createFile. Each path getter rereads the storage root and stores it in the shared static
 * SDCARD_DIR before appending its own suffix.
 */
package seat.tracker;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class SDCardMgr {
	public static final String ENCODING = "UTF-8";
	public static final String DEFAULT_TEXT = "";
	public static final String LINE_SEP = "\n";

	public static final String LINE_SEP_FOR_SYNC = "\r\n";
	public static String SDCARD_DIR = "/sdcard";
		
	public static boolean getSDCardStatus() {
		boolean status = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		return status;
	}
	
	/**
	 * Removes a directory tree depth first, deleting each child recursively. The walk stops at the
	 * first failed child and returns false, leaving the remaining entries in place. A plain file
	 * skips the loop and is deleted directly.
	 */
	public static boolean deleteDir(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i=0; i<children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }
	
	/**
	 * Returns whether storage is mounted; only in that case are the app, files and settings
	 * folders made.
	 */
	public static boolean getSDCardStatusAndCreate() {
		boolean status = getSDCardStatus();
		if (status) {
			createDir();
		}		
		return status;
	}
	
	
	public static final String APP_DIR = "/seat tracker";
	public static String getAppDir() {
		File sdDir = new File(Environment.getExternalStorageDirectory().getPath());
		// Overwrites the shared SDCARD_DIR on every call, so it holds the most recently read
		// storage root.
		SDCARD_DIR = sdDir.getAbsolutePath();		
		return SDCARD_DIR + APP_DIR;
	}
	
	public static final String DATA_DIR_FILES = "/files/";
	/**
	 * The result ends with a slash, so a file name can be appended directly, as writeData does.
	 */
	public static String getDataDir_Files() {
		File sdDir = new File(Environment.getExternalStorageDirectory().getPath());
		SDCARD_DIR = sdDir.getAbsolutePath();
		return SDCARD_DIR + APP_DIR + DATA_DIR_FILES;
	}
	
	public static final String DATA_DIR_Settings = "/settings/";
	public static String getDataDir_Settings() {
		File sdDir = new File(Environment.getExternalStorageDirectory().getPath());
		SDCARD_DIR = sdDir.getAbsolutePath();
		return SDCARD_DIR + APP_DIR + DATA_DIR_Settings;
	}
	
	private static boolean createDir() {
		createDir(getAppDir());
		createDir(getDataDir_Files());
		createDir(getDataDir_Settings());
		return true;
	}
	/**
	 * Returns true when the directory already exists, otherwise the result of mkdirs, which also
	 * makes missing parent folders.
	 */
	public static boolean createDir(String dirname) {
		File dirToCreate = new File(dirname);
		boolean dirStatus = dirToCreate.exists();
		boolean dirCreated = true;
		if (!dirStatus) {
			dirCreated = dirToCreate.mkdirs();
		}
		return dirCreated;
	}
	
	/**
	 * Returns false both when nothing exists at path and when the deletion fails.
	 */
	public static boolean deleteFile(String path){
		boolean fileDeleted=false;
		File deleteFile=new File(path);
		boolean fileExist=deleteFile.exists();
		if(fileExist){
			fileDeleted=deleteFile.delete();
		}
		return fileDeleted;
	}
	public static boolean fileExists(String path){
		File file=new File(path);
		return file.exists();
	}
	
	/**
	 * Returns false when the file could not be written.
	 */
	public static boolean createFile(String path, String data) {
		try {
			File myFile = new File(path);
            myFile.createNewFile();
            // try-with-resources closes the writer and the stream even if append throws; this
            // writer uses the platform default charset.
            try (FileOutputStream fOut = new FileOutputStream(myFile);
                 OutputStreamWriter myOutWriter = new OutputStreamWriter(fOut)) {
                myOutWriter.append(data);
            }
            return true;
		}catch(Exception e){
			return false;
		}
	}
	
	/**
	 * Returns false when the file could not be written; an existing file is already gone by then.
	 */
	public static boolean writeData(int fileName, String data, Context c) {
		getSDCardStatusAndCreate();
		
		// For fileName 42 the path is the files folder followed by "42.txt".
		String path = String.format("%s%s.txt", getDataDir_Files(), String.valueOf(fileName));
		// Empty data with no existing file writes nothing and returns true; empty data with an
		// existing file replaces it with an empty file.
		if((fileExists(path)||data.length()>0)){
			if(fileExists(path)){
				deleteFile(path);
			}
			return createFile(path, data);
		}
		return true;
	}
}
