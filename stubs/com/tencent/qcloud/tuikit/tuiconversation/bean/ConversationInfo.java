/*
 * Holds a conversation's group flag, id, title, top flag and icon path behind plain getters and
 * setters.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

/**
 * Stand-in for the chat UI kit's conversation: only the fields the app sets.
 */
public class ConversationInfo {
    private boolean group;
    private String id;
    private String title;
    private boolean top;
    private String iconPath;

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
