package d.e.a.a;

import java.io.File;

/**
 * Stand-in for a file utility library (not served): cb gives a path's file name.
 */
public class a_2 {

    public static String cb(String path) {
        return new File(path).getName();
    }
}
