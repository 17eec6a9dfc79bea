// Small replacement for XhsEmoticonsKeyboard (com.keyboard, not served): a named emoticon set and its grid.
package com.keyboard.bean;

import java.util.ArrayList;

public class EmoticonSetBean {
    private final String name;
    private final int line;
    private final int row;
    private String iconUri;
    private int itemPadding;
    private int verticalSpacing;
    private boolean showDelBtn;
    private ArrayList<EmoticonBean> emoticonList = new ArrayList<>();

    public EmoticonSetBean(String name, int line, int row) {
        this.name = name;
        this.line = line;
        this.row = row;
    }

    public String getName() { return name; }
    public int getLine() { return line; }
    public int getRow() { return row; }
    public String getIconUri() { return iconUri; }
    public int getItemPadding() { return itemPadding; }
    public int getVerticalSpacing() { return verticalSpacing; }
    public boolean isShowDelBtn() { return showDelBtn; }
    public ArrayList<EmoticonBean> getEmoticonList() { return emoticonList; }

    public void setIconUri(String iconUri) {
        this.iconUri = iconUri;
    }

    public void setItemPadding(int itemPadding) {
        this.itemPadding = itemPadding;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setShowDelBtn(boolean showDelBtn) {
        this.showDelBtn = showDelBtn;
    }

    public void setEmoticonList(ArrayList<EmoticonBean> emoticonList) {
        this.emoticonList = emoticonList;
    }
}
