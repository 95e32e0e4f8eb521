/*
 * Operations the message screen asks of its data layer: paged fetch by state, mark as read, accept
 * a request, and delete.
 */
package com.dorrivex.Interface.Views.PersonalCenter.MyNews;

import com.dorrivex.Interface.Bean.MessageBean;

public interface MyNewsModel {
    void getMessage(int state, int pageIndex, int pageSize);

    void setReadStatus(String messageID);

    void acceptRequest(String messageID);

    void deleteMessage(MessageBean messageBean);
}
