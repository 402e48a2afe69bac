/*
 * Checks SDCardMgr's file helpers on Robolectric's external storage. writeData makes the "seat
 * tracker" folder with settings and files under it, names each file by its number, replaces the
 * file's contents on each write and reports a failed write as false. deleteFile and deleteDir then
 * remove what it made.
 */
package seat.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

public class SDCardMgrTest extends AppTest {

	@Before
	public void mountExternalStorage() {
		// Storage is mounted before each test, because without it writeData cannot make its
		// folders, as the second test shows.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void writeDataMakesTheFoldersAndReplacesTheFile() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String app = Environment.getExternalStorageDirectory().getAbsolutePath() + "/seat tracker";
		File file = new File(app + "/files/42.txt");

		assertTrue(SDCardMgr.writeData(42, "text", context));
		assertTrue(new File(app + "/settings").isDirectory());
		assertEquals("text", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		SDCardMgr.writeData(42, "newer", context);
		assertEquals("newer", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		// Empty text empties a file that already exists but creates no new file, so 42.txt remains
		// with length 0 and 7.txt is never made.
		SDCardMgr.writeData(42, "", context);
		assertTrue(file.exists());
		assertEquals(0, file.length());
		SDCardMgr.writeData(7, "", context);
		assertFalse(SDCardMgr.fileExists(app + "/files/7.txt"));

		assertTrue(SDCardMgr.deleteFile(file.getPath()));
		assertFalse(SDCardMgr.fileExists(file.getPath()));
		// Deleting a file that no longer exists returns false.
		assertFalse(SDCardMgr.deleteFile(file.getPath()));
	}

	@Test
	public void writeDataReportsAFailedWrite() {
		// Unmounted storage: the folders are not made, so the file cannot be written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(SDCardMgr.writeData(42, "text", RuntimeEnvironment.getApplication()));
	}

	@Test
	public void deleteDirRemovesTheFolderAndAllWithin() throws Exception {
		SDCardMgr.writeData(1, "one", RuntimeEnvironment.getApplication());
		File app = new File(SDCardMgr.getAppDir());
		// deleteDir removes the files folder and its contents along with the app folder itself.
		assertTrue(SDCardMgr.deleteDir(app));
		assertFalse(app.exists());
	}
}
