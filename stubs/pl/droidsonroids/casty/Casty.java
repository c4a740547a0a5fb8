// Stand-in for Casty, which no registry serves: there is no cast device here, so configuring the
// receiver app id does nothing.
package pl.droidsonroids.casty;

public class Casty {

    public static void configure(String receiverApplicationId) {
    }
}
