/*
 * Copies the .class entries of every AAR's inner classes.jar into one output tree, leaving out any
 * AAR whose file name also exists in the optional skip folder.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build tool: copies the classes of each AAR's classes.jar into a classes folder, since Maven puts no AAR
 * on a class path. Usage: AarClasses AAR_FOLDER CLASSES_FOLDER [SKIP_FOLDER]; an AAR that also lies in
 * SKIP_FOLDER is left out (so the test AARs skip those the main classes already hold).
 */
public class AarClasses {
	public static void main(String[] args) throws IOException {
		// listFiles gives null when the folder is missing or is not a directory, so the tool then
		// writes nothing.
		File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
		if (aars == null)
			return;
		Path out = Paths.get(args[1]);
		for (File aar : aars) {
			if (args.length > 2 && new File(args[2], aar.getName()).exists())
				continue;
			try (ZipFile zip = new ZipFile(aar)) {
				ZipEntry classes = zip.getEntry("classes.jar");
				if (classes == null)
					continue;
				// The nested jar is read as a stream, never unpacked to disk.
				try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
					for (ZipEntry entry; (entry = jar.getNextEntry()) != null;) {
						if (entry.isDirectory() || !entry.getName().endsWith(".class"))
							continue;
						Path target = out.resolve(entry.getName());
						Files.createDirectories(target.getParent());
						// Same-named classes from a later AAR replace earlier ones, in unsorted
						// listing order.
						Files.copy(jar, target, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}
}
