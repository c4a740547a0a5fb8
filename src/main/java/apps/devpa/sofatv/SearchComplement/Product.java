/*
 * Holds a single public price value as a plain data object with no behavior.
 */
package apps.devpa.sofatv.SearchComplement;

public class Product {
    public double price;
}
