/*
 * Holds an image URL and an object id as private fields with no accessors.
 */
package apps.devpa.sofatv.Bollywood;

public class MyData {
    private String image_url;
    private String objectId;

}
