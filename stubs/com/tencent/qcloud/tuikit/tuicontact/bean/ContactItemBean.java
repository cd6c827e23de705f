package com.tencent.qcloud.tuikit.tuicontact.bean;

import java.io.Serializable;

/**
 * Stand-in for the chat UI kit's contact: its id and nickname. Serializable, as it travels in an
 * Intent.
 */
public class ContactItemBean implements Serializable {
    private String id;
    private String nickName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
