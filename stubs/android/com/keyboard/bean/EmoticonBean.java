// Small replacement for XhsEmoticonsKeyboard (com.keyboard, not served): one emoticon.
package com.keyboard.bean;

public class EmoticonBean {
    private final long eventType;
    private final String iconUri;
    private final String content;

    public EmoticonBean(long eventType, String iconUri, String content) {
        this.eventType = eventType;
        this.iconUri = iconUri;
        this.content = content;
    }

    public long getEventType() {
        return eventType;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
