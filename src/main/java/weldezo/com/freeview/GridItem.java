/*
 * Mutable record of one hashtag, its total and its selection flag.
 */
package weldezo.com.freeview;

public class GridItem{
    boolean selected = false;
    String hastag = "";
    float total = 0;
}
