/*
 * Stand-in for the B4J runtime's File (anywheresoftware.b4a.objects.streams), a library no
 * registry serves. getDirAssets() names the classpath folder Files/; DirData(app) is a folder under
 * the user's home. Paths may use \ as a separator as well as /.
 */
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	/** A writable folder for the application's data, made if it is missing. */
	public static String DirData(String appName) {
		// This stub always makes the folder under the user's home directory, unlike B4J, which
		// returns the application's own folder (File.DirApp) on systems other than Windows and a
		// folder under the user's AppData\Roaming on Windows.
		java.io.File d = new java.io.File(System.getProperty("user.home"), appName);
		d.mkdirs();
		return d.getAbsolutePath();
	}

	private static String slashes(String s) {
		return s.replace('\\', '/');
	}

	private static java.io.File file(String dir, String fileName) {
		return new java.io.File(slashes(dir), slashes(fileName));
	}

	public static String GetName(String path) {
		String p = slashes(path);
		return p.substring(p.lastIndexOf('/') + 1);
	}

	public static String GetFileParent(String path) {
		String p = slashes(path);
		int i = p.lastIndexOf('/');
		return i < 0 ? "" : i == 0 ? "/" : p.substring(0, i);
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS.equals(dir))
			return File.class.getResource("/Files/" + fileName) != null;
		return file(dir, fileName).exists();
	}

	public static boolean Delete(String dir, String fileName) {
		return file(dir, fileName).delete();
	}

	public static String GetUri(String dir, String fileName) {
		return file(dir, fileName).toURI().toString();
	}

	public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
		InputStreamWrapper in = new InputStreamWrapper();
		if (ASSETS.equals(dir)) {
			InputStream s = File.class.getResourceAsStream("/Files/" + fileName);
			if (s == null)
				throw new java.io.FileNotFoundException(fileName);
			in.setObject(s);
		} else
			in.setObject(new java.io.FileInputStream(file(dir, fileName)));
		return in;
	}

	public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new java.io.FileOutputStream(file(dir, fileName), append));
		return out;
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		try (InputStream in = OpenInput(dirSource, fileSource).getObject();
				OutputStream out = OpenOutput(dirTarget, fileTarget, false).getObject()) {
			in.transferTo(out);
		}
	}

	public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
		public void InitializeFromBytesArray(byte[] buffer, int startOffset, int maxCount) {
			setObject(new java.io.ByteArrayInputStream(buffer, startOffset, maxCount));
		}
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() throws IOException {
			getObject().close();
		}
	}
}
