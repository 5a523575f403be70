// Stand-in for the Emojicon library (io.github.rockerhieu:emojicon, not served by Maven Central): only what this app calls.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for text with emojis (the platform draws the emoji characters itself).
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
