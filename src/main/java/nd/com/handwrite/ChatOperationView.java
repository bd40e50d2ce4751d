package nd.com.handwrite;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * What the hand-writing screen asks of its two boards (scrawl and write); the screen talks only
 * to the one shown.
 */
public interface ChatOperationView {

    /** Shows the board's title and sets the switch item (null before the menu exists). */
    void bindToolbar(Toolbar toolbar, MenuItem switchItem);

    /** Shows (true) or hides the board. */
    void setActive(boolean active);

    void setPenSize(int size);

    void saveInstanceState(Bundle outState);

    void restoreInstanceState(Bundle savedInstanceState);

    /** Drops what is drawn and the images it holds. */
    void release();

    boolean hasContent();

    /** Draws the picture at path under the strokes; reservedHeight is kept free at the bottom. */
    void loadBackground(String path, int reservedHeight);

    /** The board as it is to be sent, or null when there is nothing. */
    Bitmap getBitmapOnSend();

    void clear();
}
