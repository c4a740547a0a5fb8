// Stand-in for the patcher's hifi2007RemoveAdsjava, which no registry serves: Zero() stands where
// ad load and show calls were removed, and does nothing.
package apk.tool.patcher;

public class hifi2007RemoveAdsjava {

    public static void Zero() {
    }
}
