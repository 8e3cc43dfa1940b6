// Stand-in for the Android GPX parser library (io.ticofab.androidgpxparser), which no registry
// here serves:
// the metadata of a GPX file.
package io.ticofab.androidgpxparser.parser.domain;

/**
 * Only the name is kept; the library's Metadata holds more.
 */
public class Metadata {

    private String name;

    /** The file's name element; null when it has none. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
