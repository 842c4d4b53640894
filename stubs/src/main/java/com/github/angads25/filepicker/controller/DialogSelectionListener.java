// Stand-in for the file picker's selection listener.
package com.github.angads25.filepicker.controller;

public interface DialogSelectionListener {

    void onSelectedFilePaths(String[] files);
}
