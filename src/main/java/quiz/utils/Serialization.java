package quiz.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/*
 * Keeps objects in files with Java serialization: the whole domain in QuizDomain.bin and single
 * groups in the files of "Export Group to File".
 */
public class Serialization {

	public static void save(Object o, String path) {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
			out.writeObject(o);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Returns null when the file does not exist; a file that cannot be read as a serialized object
	 * throws.
	 */
	public static Object load(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		} catch (IOException | ClassNotFoundException ex) {
			throw new IllegalStateException("Cannot read " + path, ex);
		}
	}
}
