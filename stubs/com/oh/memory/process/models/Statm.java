// Stand-in for the maker's process library (com.oh.memory.process.models, not to be fetched): a
// process's memory figures from /proc/<pid>/statm, b = the file's fields (in pages).
package com.oh.memory.process.models;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Statm {
    public final String[] b;

    public Statm(String path) throws IOException {
        this.b = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).trim().split("\\s+");
    }
}
