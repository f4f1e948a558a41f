/*
 * FilenameFilter that accepts only entries whose name equals the given string exactly, case
 * included; the directory is ignored.
 */
package app.translate;

import java.io.File;
import java.io.FilenameFilter;

public final class ExactNameFilter implements FilenameFilter {

    public  final String expectedName;

    @Override
    public final boolean accept(File dir, String name) {
        return name.equals(this.expectedName);
    }

    public ExactNameFilter(String name) {
        this.expectedName = name;
    }

}
