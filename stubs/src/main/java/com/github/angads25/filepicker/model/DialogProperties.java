// Stand-in for the file picker's properties.
package com.github.angads25.filepicker.model;

import java.io.File;

public class DialogProperties {
    public File root;
    public File error_dir;
    public File offset;
    public String[] extensions;
}
