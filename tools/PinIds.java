/*
 * Reads the int fields of each nested class in R.java and groups them by that class name, collects
 * the resource names the res folders define, and then writes both XML files. Ids are always
 * declared and pinned. Other resources are pinned only when a res folder defines them, so aapt
 * gets no public entry for anything it will not build.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Build tool: pins the resource ids of the committed R.java for aapt. Usage: PinIds R_JAVA OUT_RES RES_FOLDER...
 * Writes OUT_RES/values/public.xml with a public entry for each resource that the resource folders define,
 * and OUT_RES/values/ids.xml declaring every id of R.id, so that aapt numbers them as R.java does.
 */
public class PinIds {
	private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
	private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) = (\\d+);");
	private static final Pattern TAG = Pattern.compile("<([\\w-]+)\\s([^>]*)>");
	private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");
	private static final Pattern TYPE = Pattern.compile("\\btype=\"(\\w+)\"");

	public static void main(String[] args) throws IOException {
		Map<String, Map<String, Integer>> pinned = new LinkedHashMap<>();
		// Holds the most recently opened nested class, so each field line is filed under the class
		// above it.
		String type = null;
		for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
			Matcher c = CLASS.matcher(line);
			if (c.find())
				type = c.group(1);
			Matcher f = FIELD.matcher(line);
			// Styleable fields are left out, so no public entry is written for them.
			if (f.find() && !"styleable".equals(type))
				pinned.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), Integer.valueOf(f.group(2)));
		}
		Map<String, Map<String, String>> defined = new HashMap<>();
		for (int i = 2; i < args.length; i++)
			collect(Paths.get(args[i]), defined);
		StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
		for (Map.Entry<String, Map<String, Integer>> t : pinned.entrySet()) {
			Map<String, String> names = defined.getOrDefault(t.getKey(), Collections.emptyMap());
			for (Map.Entry<String, Integer> r : t.getValue().entrySet()) {
				boolean id = "id".equals(t.getKey());
				if (id)
					ids.append("    <item type=\"id\" name=\"").append(r.getKey()).append("\"/>\n");
				// Ids need no definition in a res folder, since ids.xml declares them all.
				if (id || names.containsKey(r.getKey()))
					pub.append(String.format("    <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", t.getKey(),
							names.getOrDefault(r.getKey(), r.getKey()), r.getValue()));
			}
		}
		Path values = Paths.get(args[1], "values");
		Files.createDirectories(values);
		Files.write(values.resolve("public.xml"), (pub + "</resources>\n").getBytes(StandardCharsets.UTF_8));
		Files.write(values.resolve("ids.xml"), (ids + "</resources>\n").getBytes(StandardCharsets.UTF_8));
	}

	/** Adds the resources that a res folder defines, by R field name: files by folder type, values by element. */
	private static void collect(Path res, Map<String, Map<String, String>> defined) throws IOException {
		if (!Files.isDirectory(res))
			return;
		try (Stream<Path> files = Files.walk(res)) {
			for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
				// Qualifiers are dropped, so drawable-hdpi counts as drawable.
				String folder = file.getParent().getFileName().toString().split("-")[0];
				String name = file.getFileName().toString();
				if (!folder.equals("values")) {
					// The name is cut at the first dot, so icon.9.png gives icon.
					name = name.substring(0, name.indexOf('.'));
					defined.computeIfAbsent(folder, k -> new HashMap<>()).put(name, name);
					continue;
				}
				Matcher tag = TAG.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (tag.find()) {
					Matcher n = NAME.matcher(tag.group(2)), t = TYPE.matcher(tag.group(2));
					// Names with a namespace prefix, such as android:textColor, are skipped.
					if (!n.find() || n.group(1).contains(":"))
						continue;
					// A type attribute wins, so item type="id" counts as an id. Otherwise
					// string-array and integer-array become array and other tags keep their tag
					// name.
					String kind = t.find() ? t.group(1) : tag.group(1).replaceAll("^(string|integer)-array$", "array");
					// The key uses the R field form with dots turned to underscores, and the value
					// keeps the written name.
					defined.computeIfAbsent(kind, k -> new HashMap<>()).put(n.group(1).replace('.', '_'), n.group(1));
				}
			}
		}
	}
}
