/*
 * Tests FolderFileScanner by running it in a separate Java process inside a temporary folder that
 * holds a js folder and, in one test, a resource tree. Each test then reads the generated
 * js/data.js, and the exports helper parses it into sets, so the assertions ignore entry order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FolderFileScannerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Runs the real main as a user does: a new java process whose working directory is dir.
    private String run(File dir) throws Exception {
        // Reuses this JVM's home and classpath, so the child process can load FolderFileScanner
        // and its libraries.
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "FolderFileScanner")
                .directory(dir).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The captured output is the failure message, so a nonzero exit shows what the program
        // printed.
        assertEquals(out, 0, p.waitFor());
        return out;
    }

    private static String dataJs(File dir) throws Exception {
        return Files.readString(new File(dir, "js/data.js").toPath());
    }

    // Each export's entries as "id src" ("- src" without an id); an export written twice fails.
    private static Map<String, Set<String>> exports(String js) {
        Map<String, Set<String>> exports = new TreeMap<>();
        // A file that starts with the prefix yields an empty first piece, which is skipped below.
        for (String part : js.split("export var ")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf(" = ");
            // Takes the text between " = " and the last semicolon as a JSON array, e.g. "gameFest
            // = [...];\n" gives "[...]".
            JSONArray arr = new JSONArray(part.substring(eq + 3, part.lastIndexOf(';')));
            Set<String> entries = new TreeSet<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // An entry without an id, such as {"src":"resource/config.json"}, becomes "-
                // resource/config.json".
                entries.add(o.optString("id", "-") + " " + o.getString("src"));
            }
            // Map.put returns the earlier set for a repeated name, so a non-null result fails the
            // test.
            assertNull("exported twice: " + part.substring(0, eq), exports.put(part.substring(0, eq), entries));
        }
        return exports;
    }

    private void touch(String path) throws Exception {
        File f = new File(tmp.getRoot(), path);
        f.getParentFile().mkdirs();
        f.createNewFile();
    }

    @Test
    public void writesOneExportPerSubfolderAndOneConfigFest() throws Exception {
        tmp.newFolder("js");
        touch("resource/game/levels/l1.json");
        touch("resource/game/hero.png");
        touch("resource/game/config.json");
        touch("resource/menu/bg.png");
        touch("resource/sounds.json");
        touch("resource/config.json");
        run(tmp.getRoot());

        Map<String, Set<String>> exports = exports(dataJs(tmp.getRoot()));
        // Expected ids join the top subfolder name and the file's base name, so levels/l1.json
        // gives "gamel1"; config.json files carry no id.
        Set<String> game = Set.of("gamel1 resource/game/levels/l1.json", "gamehero resource/game/hero.png",
                "- resource/game/config.json");
        Set<String> menu = Set.of("menubg resource/menu/bg.png");
        // Files directly under resource go to configFest, and resourceFest holds every entry.
        Set<String> config = Set.of("sounds resource/sounds.json", "- resource/config.json");
        Set<String> all = new TreeSet<>(game);
        all.addAll(menu);
        all.addAll(config);
        assertEquals(Map.of("gameFest", game, "menuFest", menu, "configFest", config, "resourceFest", all),
                exports);
    }

    @Test
    public void missingResourceFolderReportsErrorAndWritesEmptyResourceFest() throws Exception {
        tmp.newFolder("js");
        // The run helper still requires exit code 0 here, so the error is only printed.
        assertTrue(run(tmp.getRoot()).contains("error : "));
        assertEquals("export var resourceFest = [];\n", dataJs(tmp.getRoot()));
    }
}
