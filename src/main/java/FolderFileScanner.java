import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FolderFileScanner {
    static String jsContent = "";
    static int scanDepth = 0;
    static JSONArray pendingEntries = new JSONArray();
    static JSONArray configEntries = new JSONArray();
    static String subfolderName = "";

    public static void main(String[] args) throws JSONException {
        String[] out = {
                "resource"
        };
        String folderPath = System.getProperty("user.dir");

        for (int i = 0; i < out.length; i ++) {
            File sourceFolder = new File(folderPath, out[i]);
            System.out.println(sourceFolder);
            JSONArray entries = scanFolder(sourceFolder);
            // Depth exports were appended during the scan, so they come before this line, which
            // lists every file.
            jsContent = jsContent +  "export var " + out[i] + "Fest = " + entries.toString(2) + ";\n";
        }

        // запис в data.js
        try (FileWriter writer = new FileWriter(new File(folderPath, "/js/data.js"))) {
            writer.write(jsContent);
            System.out.println("JS create success");
        } catch (IOException e) {
            System.err.println("error: " + e.getMessage());
        }
    }

    private static JSONArray scanFolder(File folder) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        if (!folder.exists() || !folder.isDirectory()) {
            System.err.println("error : " + folder.getAbsolutePath());
            return jsonArray;
        }
        scanFolderRecursive(folder, folder, jsonArray);
        return jsonArray;
    }

    private static void scanFolderRecursive(File rootFolder, File currentFolder, JSONArray jsonArray) throws JSONException {
        File[] files = currentFolder.listFiles();
        // listFiles returns null for an unreadable folder, so this returns before scanDepth++ to
        // keep the depth counter balanced.
        if (files == null) return;
        scanDepth++;

        // Depth 1 is the root and depth 2 is each direct subfolder, whose name prefixes the ids of
        // every file beneath it.
        if(scanDepth == 2){
           subfolderName = currentFolder.getName();
           System.out.println(subfolderName);
        }

        for (File file : files) {

            //Якщо папка => передаємо в свою ж функцію шлях до неї
            if (file.isDirectory()) {
                scanFolderRecursive(rootFolder, file, jsonArray);

                //Не папка
            } else {
                //Зрізаємо коренову папку для { "src": "resource/menu/config" }
                Path rootPath = rootFolder.toPath();
                Path filePath = file.toPath();

                //Шлях до файлу відносно кореневої папки
                Path relativePath = rootPath.relativize(filePath);
                String rpString = relativePath.toString();
                String folderName = rootFolder.getName();

                //Створюємо строку "src" для { "src": "resource/menu/config" }
                String src = folderName + "/" + rpString;

                //Зрізаємо вид файлу
                String fileNameNoExt = file.getName().split("\\.")[0];

                //Создаемо JSONObject для нашого { "src": "resource/menu/config" }
                JSONObject srcJSON = new JSONObject();

                //Якщо файл не config => пишеме ID
                if(!fileNameNoExt.equals("config")) {
                    // For example, "bg.png" under subfolder "menu" gets id "menubg".
                    srcJSON.put("id", subfolderName+fileNameNoExt);
                }

                // Windows separators become "/" so src is the same on every OS.
                srcJSON.put("src", src.replace("\\", "/"));

                //Кидаємо в список файлів
                jsonArray.put(srcJSON);
                pendingEntries.put(srcJSON);

                //Файли прямо в кореневій папці йдуть у configFest
                if(scanDepth == 1) {
                    // Files directly in the root are gathered in configEntries, out of the subfolders'
                    // exports, and written as one configFest after the loop.
                    configEntries.put(srcJSON);
                    pendingEntries = new JSONArray();
                }
            }
        }

        if (scanDepth == 1 && configEntries.length() > 0) {
            jsContent = jsContent + "export var configFest = " + configEntries.toString(2) + ";\n";
        }

        //Описуємо список для JS
        if (scanDepth == 2) {
            System.out.println(currentFolder.getName());
            // Entries from this subfolder and all its nested folders are collected and written as
            // one "<name>Fest" export.
            jsContent = jsContent +  "export var " + currentFolder.getName() + "Fest = " + pendingEntries.toString(2) + ";\n";
            pendingEntries = new JSONArray();
            subfolderName = "";
        }
        scanDepth--;
    }
}
