// Small replacement for XhsEmoticonsKeyboard (com.keyboard, not served): where an emoticon's image comes from.
package com.keyboard.utils.imageloader;

public interface ImageBase {
    enum Scheme {
        DRAWABLE
    }
}
