/*
 * Checks that FileUtils.ensurePath returns true and leaves a directory behind, for one missing
 * level and for two nested missing levels in a temporary folder.
 */
package com.cytavex.tools.data.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void ensurePathMakesAMissingDirectory() {
        File dir = new File(folder.getRoot(), "downloads");
        assertTrue(FileUtils.ensurePath(dir.getPath()));
        assertTrue(dir.isDirectory());
        // Neither a nor b exists yet, so the parent has to be made as well.
        File nested = new File(folder.getRoot(), "a/b");
        assertTrue(FileUtils.ensurePath(nested.getPath()));
        assertTrue(nested.isDirectory());
    }
}
